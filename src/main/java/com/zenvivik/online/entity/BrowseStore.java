/*
 * Serializable record pairing a browseId with a store's id, name and logo string.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class BrowseStore implements Serializable {
    public String browseId;
    public String storeId;
    public String storeName;
    public String storeLogo;
}
