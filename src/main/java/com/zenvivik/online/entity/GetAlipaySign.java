/*
 * Adds to ResultVo a single string as data rather than a list.
 */
package com.zenvivik.online.entity;

public class GetAlipaySign extends ResultVo {
    public String data;
}
