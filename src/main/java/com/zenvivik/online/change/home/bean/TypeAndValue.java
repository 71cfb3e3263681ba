package com.zenvivik.online.change.home.bean;

/**
 * One part of a market goods' mobile description (MarketGoodsDetails.mobileBody); value is an
 * image path on the image host.
 */
public class TypeAndValue {
    /**
     * Only value has a getter. type is stored but never read through this class.
     */
    private String type;
    private String value;

    public String getValue() {
        return value;
    }
}
