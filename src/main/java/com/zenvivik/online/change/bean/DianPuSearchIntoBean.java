package com.zenvivik.online.change.bean;

/**
 * A store in the store search results; same fields as VegetableIntoBean.
 */
public class DianPuSearchIntoBean extends VegetableIntoBean {
}
