/*
 * Serializable wrapper around one string field, content, with no other state.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class ContentBean implements Serializable {
    public String content;
}
