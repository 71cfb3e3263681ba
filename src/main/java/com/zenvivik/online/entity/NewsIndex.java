/*
 * News index data, kept as a list of ClassListBean entries.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class NewsIndex implements Serializable {
    public List<ClassListBean> classList;
}
