/*
 * Groups a spec's id and name with its SpecEntity values.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class SpecValueAllList implements Serializable {
    public String spId;
    public String spName;
    public List<SpecEntity> specValueList;
}
