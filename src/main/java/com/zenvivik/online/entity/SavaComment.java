/*
 * Declares an empty Serializable type that serves only as the data payload of SavaCommentVo.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class SavaComment implements Serializable {
}
