/*
 * One spec of a goods item: price strings, stock, sales, barcode, open flag, color, image, spec
 * maps and a cart count.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.Map;

public class GoodsSpecBean implements Serializable {
    /**
     * 商品编号
     */
    public String goodsId;
    /**
     * 商品规格编号
     */
    public String goodsSpecId;
    /**
     * 商品规格价
     */
    public String specGoodsPrice;
    /**
     * 商品规格库用量
     */
    public Integer specGoodsStorage;
    /**
     * 商品规格条形码
     */
    public String specGoodsSerial;
    /**
     * 商品规格名称
     */
    public String specName;
    /**
     * 商品规格原价
     */
    public String specCostPrice;
    /**
     * 商品规格市场价
     */
    public String specMarketPrice;
    /**
     * 商品规格是否开启
     */
    public Integer specIsOpen;
    /**
     * Boxed like specGoodsStorage and specIsOpen, so it may be null and must be checked before
     * unboxing.
     */
    public Integer specSalenum;
    /**
     * "颜色" : "规格值" : "黑色"
     */
    public String specGoodsColor;
    private String specGoodsSpec;
    public String colImg;
    public Map<String,String> specGoodsSpecMap;
   public Map<String,String> sepcMap;
   public String specValueIdStr;
   /**
    * A Short, unlike the int cart counts elsewhere, so values above 32767 do not fit.
    */
   public Short cartCount;
}
