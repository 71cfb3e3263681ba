/*
 * Adds to ResultVo a data list of CircleType records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class CircleTypeVo extends ResultVo {
    public List<CircleType> data;
}
