/*
 * Adds to ResultVo a data list of MyAvailable entries.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class AvailableVo extends ResultVo {
    public List<MyAvailable> data;
}
