/*
 * Extends ResultVo with a store type name and a DataEntity payload. That payload bundles a time
 * value, activity lists, goods lists and store lists.
 */
package com.zenvivik.online.entity;

import com.zenvivik.online.change.bean.GoodsDetailsTg;

import java.util.List;

public class StoreVo extends ResultVo {
    /**
     * Package-private with a getter and setter, unlike the public data field.
     */
    String storeTypeName;

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    /**
     * Static, so a DataEntity can be created without an enclosing StoreVo instance.
     */
    public static class DataEntity {
        /**
         * A primitive long, so it reads 0 when not set.
         */
        public long nowTime;
        public List<PromotionGoodsList> shopActivityList;
        public List<GoodsDetails> goodsList;
        public List<GoodsDetailsTg> xgoodsList;
        public List<GoodsDetailsTg> tgoodsList;
        /**
         * A list, even though it holds store data for one response.
         */
        public List<Store> store;
    }

    public DataEntity data;
}
