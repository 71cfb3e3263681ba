package com.zenvivik.online.change.bean;

/**
 * A store in the home store list (element of DianPuBean.data); same fields as VegetableIntoBean.
 */
public class DianPuIntoBean extends VegetableIntoBean {
}
