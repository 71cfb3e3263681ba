/*
 * Adds to ResultVo a data list of GoodsBrowse records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GoodsBrowseVo extends ResultVo {
    public List<GoodsBrowse> data;
}
