/*
 * Serializable brand record whose fields are all public strings. Its only constructor sets brandId
 * and brandName, so every other field stays null until it is assigned.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Brand implements Serializable {
    public String brandId;
    public String brandName;
    public String brandClass;
    public String brandPic;
    public String brandApply;
    public String brandSort;
    public String brandRecommend;
    public String storeId;
    public String createdTime;
    public String updatedTime;
    public String classId;

    public Brand(String brandId, String brandName) {
        this.brandId = brandId;
        this.brandName = brandName;
    }
}
