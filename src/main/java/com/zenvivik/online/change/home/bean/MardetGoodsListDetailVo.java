/*
 * Extends ResultVo with a marketTypeName and a public shopMarket list of MarketGoodsLIstDetail
 * entries; nothing ties this marketTypeName to the entries' own.
 */
package com.zenvivik.online.change.home.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class MardetGoodsListDetailVo extends ResultVo {
    String marketTypeName ;

    public String getMarketTypeName() {
        return marketTypeName;
    }

    public void setMarketTypeName(String marketTypeName) {
        this.marketTypeName = marketTypeName;
    }

    public List<MarketGoodsLIstDetail>  shopMarket ;
}
