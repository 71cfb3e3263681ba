/*
 * Serializable area node whose childern list holds nested City records, so one node can carry a
 * tree of any depth.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable{
    public String areaId;
    public String areaName;
    public String countChilren;
    public String isDel;
    public List<City> childern;

}
