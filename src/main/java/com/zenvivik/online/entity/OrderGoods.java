/*
 * One line of an order: goods, spec, quantities, string prices, and flags for evaluation, custom
 * goods and deletion.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class OrderGoods implements Serializable {
    public String goodsId;
    public String goodsImage;
    public String goodsName;
    public int goodsNum;
    public int goodsOriginNum;
    public String goodsPayPrice;
    public String goodsPrice;
    public String orderId;
    public String recId;
    public String specId;
    public String specInfo;
    public String storeId;
    public String timeout;
    public int evaluationStatus;

    /**
     * 是否自定义商品,0否,1是
     */
    public int isCustomer;

    /**
     * 是否删除，0否，1是
     */
    public int isDel;
    /**
     * The only setter; it stores the status as given, with no range check.
     */
    public void setEvaluationStatus(int status){
        this.evaluationStatus=status;
    }
}
