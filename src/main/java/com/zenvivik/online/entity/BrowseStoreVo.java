/*
 * Adds to ResultVo a data list of BrowseStore records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class BrowseStoreVo extends ResultVo {
    public List<BrowseStore> data;
}
