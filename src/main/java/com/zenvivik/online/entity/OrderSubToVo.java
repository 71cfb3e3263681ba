/*
 * Result envelope carrying OrderSubTo data plus hours and minutes as strings.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class OrderSubToVo extends ResultVo {
    public List<OrderSubTo> data;
    public String hours;//": "0",
    public String minutes;//": "0"
}
