/*
 * Serializable holder of one specList of SpecValueAllList entries.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 *筛选条件
 */
public class Filter implements Serializable {
    public List<SpecValueAllList> specList;

}
