package com.zenvivik.online.entity;

import java.util.List;

/**
 * Order list / order detail response; orderInvoice holds the VAT invoice of a detail.
 */
public class OrderResult extends ResultVo {
    public List<Order> data;
    /**
     * Gson leaves this null when the response has no orderInvoice key.
     */
    public List<ZzsInv> orderInvoice;
}
