/*
 * Extends ResultVo with a single string as its data payload.
 */
package com.zenvivik.online.entity;

public class UpLoadFileVo extends ResultVo {
    public String data;
}
