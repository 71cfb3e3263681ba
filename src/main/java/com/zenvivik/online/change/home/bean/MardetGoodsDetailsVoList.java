/*
 * Same shape as MardetGoodsDetailsVo without the data list: just a storeTel string and a
 * marketPriceList.
 */
package com.zenvivik.online.change.home.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

public class MardetGoodsDetailsVoList extends ResultVo {
   public String storeTel;
   public List<MarketGoodsDetails> marketPriceList;
}
