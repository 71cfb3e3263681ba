package com.zenvivik.online.entity;

import java.util.List;

/**
 * Detail of one store activity (element of ActivityResult.data): the activity itself, the store
 * phone, and the goods, classes, types or brands it applies to.
 */
public class ActivitysInfo {
    /**
     * Every member is exposed through a getter only. No setter or logic here changes them.
     */
    private String storeTel;
    private ShopActivityBean shopActivity;
    private List<GoodsList> shopActivityObjects;
    private List<GoodsList> classList;
    private List<GoodsList> typeList;
    private List<GoodsList> brandList;
    private List<GoodsList> goodsList;

    public String getStoreTel() {
        return storeTel;
    }

    public ShopActivityBean getShopActivity() {
        return shopActivity;
    }

    public List<GoodsList> getShopActivityObjects() {
        return shopActivityObjects;
    }

    public List<GoodsList> getClassList() {
        return classList;
    }

    public List<GoodsList> getTypeList() {
        return typeList;
    }

    public List<GoodsList> getBrandList() {
        return brandList;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    /**
     * The activity: store, validity, rules, order restriction, goodsType (0 all, 1 class, 2 type,
     * 3 brand, 4 chosen goods) and activityType.
     */
    public static class ShopActivityBean {
        private String storeName;
        /**
         * Times are held as strings. Nothing here parses or checks them.
         */
        private String startTimeStr;
        private String endTimeStr;
        private String activityDescription;
        /**
         * isRestriction and restrictionNum are strings, so numeric checks must parse them first.
         */
        private String isRestriction;
        private String restrictionNum;
        private String memberLevelName;
        private String ruleDescription;
        /**
         * goodsType and activityType are strings, so compare codes such as "0" as text, not as
         * numbers.
         */
        private String goodsType;
        private String activityType;

        public String getStoreName() {
            return storeName;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public String getActivityDescription() {
            return activityDescription;
        }

        public String getIsRestriction() {
            return isRestriction;
        }

        public String getRestrictionNum() {
            return restrictionNum;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public String getRuleDescription() {
            return ruleDescription;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getActivityType() {
            return activityType;
        }
    }

    /**
     * One object the activity applies to: name for classes, types, brands and goods, sourceName
     * for the activity objects.
     */
    public static class GoodsList {
        /**
         * Only one of name and sourceName is expected per list, depending on where the element
         * came from.
         */
        private String name;
        private String sourceName;

        public String getName() {
            return name;
        }

        public String getSourceName() {
            return sourceName;
        }
    }
}
