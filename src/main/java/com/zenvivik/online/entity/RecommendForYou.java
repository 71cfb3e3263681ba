/*
 * One recommended item: spec id, image, name and store price as strings.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

/**
 * @ClassName: RecommendForYou
 * @Description: 为您推荐
 */
public class RecommendForYou implements Serializable {
    public String specId;
    public String goodsImage;
    public String goodsName;
    public String goodsStorePrice;
}
