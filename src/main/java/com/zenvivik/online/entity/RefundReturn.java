package com.zenvivik.online.entity;

/**
 * A refund record (element of RefundReturnVo.data); no field of it is read by the app.
 */
public class RefundReturn {
}
