/*
 * Adds to ResultVo one Code object as data, not a list.
 */
package com.zenvivik.online.entity;

public class CodeVo extends ResultVo {
    public Code data;
}
