/*
 * Adds to ResultVo a data list of Filter records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class FilterVo extends ResultVo {
    public List<Filter> data;
}
