/*
 * Serializable pair of a memberId and a verifyCode, both strings.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Code implements Serializable {
    public String memberId;
    public String verifyCode;
}
