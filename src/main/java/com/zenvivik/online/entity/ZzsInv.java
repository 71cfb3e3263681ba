/*
 * Read-only VAT invoice record. It has no setters or constructor, so its fields are filled only by
 * reflection-based deserialization. It is Serializable, so it can be passed as a whole.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * A VAT invoice: company, taxpayer code, registered address and phone, bank and account.
 */
public class ZzsInv implements Serializable {
    private String invId;
    private String invCompany;
    private String invCode;
    private String invRegAddr;
    private String invRegPhone;
    private String invRegBname;
    private String invRegBaccount;

    /**
     * Each getter returns its field unchanged, or null when it was never set.
     */
    public String getInvId() {
        return invId;
    }

    public String getInvCompany() {
        return invCompany;
    }

    public String getInvCode() {
        return invCode;
    }

    public String getInvRegAddr() {
        return invRegAddr;
    }

    public String getInvRegPhone() {
        return invRegPhone;
    }

    public String getInvRegBname() {
        return invRegBname;
    }

    public String getInvRegBaccount() {
        return invRegBaccount;
    }
}
