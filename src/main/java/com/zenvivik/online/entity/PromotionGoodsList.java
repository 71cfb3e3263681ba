/*
 * One promotion activity: its id, name and description.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class PromotionGoodsList implements Serializable {
    public String id;
    public String activityName;
    public String activityDescription;
}
