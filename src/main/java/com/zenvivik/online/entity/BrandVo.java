/*
 * Adds to ResultVo a data list of Brand records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class BrandVo extends ResultVo {
    public List<Brand> data;
}
