/*
 * Extends ResultVo with a storeTel string and two independent public lists of MarketGoodsDetails,
 * data and marketPriceList.
 */
package com.zenvivik.online.change.home.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class MardetGoodsDetailsVo extends ResultVo {
   public String storeTel;
   public List<MarketGoodsDetails> data;
   public List<MarketGoodsDetails> marketPriceList;
}
