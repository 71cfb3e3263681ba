/*
 * Adds to ResultVo a list of string-keyed AddShippingType maps.
 */
package com.zenvivik.online.entity;

import java.util.HashMap;
import java.util.List;

/**
 * 是否可以包邮
 */

public class AddShippingVo extends ResultVo {

    public List<HashMap<String,AddShippingType>> data;

}
