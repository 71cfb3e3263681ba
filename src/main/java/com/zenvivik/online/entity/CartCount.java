/*
 * Serializable holder of a single cartCount value, kept as a string.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class CartCount implements Serializable {
    public String cartCount;
}
