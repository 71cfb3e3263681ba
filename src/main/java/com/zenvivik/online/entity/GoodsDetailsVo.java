/*
 * Result envelope with a GoodsDetails list plus shippingExplain and storeTel strings.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class GoodsDetailsVo extends ResultVo{
    public List<GoodsDetails> data;
	public String shippingExplain;
	public String storeTel;
}
