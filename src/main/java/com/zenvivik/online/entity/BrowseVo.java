/*
 * Adds to ResultVo a data list of Browse records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class BrowseVo extends ResultVo {
    public List<Browse> data;
}
