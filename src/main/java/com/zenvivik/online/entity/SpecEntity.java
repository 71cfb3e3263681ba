/*
 * Holds one spec value's ids and display name.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class SpecEntity implements Serializable {
   public String spId;
   public String spValueId;
   public String spValueName;
}
