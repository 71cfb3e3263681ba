/*
 * Extends ResultVo with a single SavaComment payload in the public data field.
 */
package com.zenvivik.online.entity;

public class SavaCommentVo extends ResultVo {
    public SavaComment data;
}
