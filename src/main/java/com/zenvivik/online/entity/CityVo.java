/*
 * Adds to ResultVo a data list of City nodes.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CityVo extends ResultVo {
    public List<City> data;
}
