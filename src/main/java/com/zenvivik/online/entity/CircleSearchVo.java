/*
 * Adds to ResultVo a data list of Circle records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CircleSearchVo extends ResultVo {
    public List<Circle> data;
}
