/*
 * Holds a store's identity, owner, classification, location, contact, ratings, display assets and
 * hours. Almost every field is a public string. Values such as storeLongitude, storeSales and
 * storeServicecredit must therefore be parsed by callers, which must also handle null or malformed
 * text. Only storeId has an accessor; other fields are read directly.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;

public class Store implements Serializable {
    public String memberId;    //  Member_id
    public String browseId;
    public String memberName;    //  Member_name
    public String newGoodsNum;
    public String scId;
    public String gradeId;
    public String storeclassname;
    public String storeCode;
    public String dynamicNum;
    public String storeGoodsCount;
    public String couponNum;
    public String nameAuth;
    public String cityId;
    public String provinceId;
    public String areaInfo;
    public String createTimeStr;

    /**
     * The only int field; it defaults to 0 when not set.
     */
    public int isFav;
    /**
     * Declared before storeId but returns it; it is the class's single getter.
     */
    public String getStoreId() {
        return storeId;
    }

    public String storeId;    //  Store_id
    public String storeName;    //  Store_name
    public String storeCredit;    //  Store_credit
    public String storeDescription;    //  Store_description
    public String storeImage;    //  Store_image
    public String storeLogo;    //  Store_logo
    public String storeImage1;    //  Store_image1
    public String storeSales;    //  Store_sales
    public String storeClick;    //  Store_click
    public String storeTel;    //  Store_tel
    public String storeSms;    //  Store_sms
    public String storeSort;    //  Store_sort
    public String storeRecommend;    //  Store_recommend
    public String storeAtitude;    //  Store_atitude
    public String storeLongitude;    //  Store_longitude
    public String storeOwnerCard;    //  Store_owner_card
    public String storeAuth;    //  Store_auth
    public String storeState;    //  Store_state
    public String storeAddress;    //  Store_address
    public String storeZy;    //  Store_zy
    public String storeZip;    //  Store_zip
    public String storeDeliverycredit;
    public String storeServicecredit;
    public String storeDesccredit;
    public String praiseRate;
    public String storeKeywords;    //  Store_keywords
    public String storeBanner;    //  Store_banner
    public String storeTheme;    //  Store_theme
    public String storeDomainTimes;    //  Store_domain_times
    public String storeCollect;    //  Store_collect
    public String storeOfficeHourStart;    //  Store_office_hour_start
    public String storeOfficeHourEnd;    //  Store_office_hour_end
}
