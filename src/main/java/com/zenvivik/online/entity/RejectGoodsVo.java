/*
 * Result envelope whose data lists RejectGoods records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class RejectGoodsVo extends ResultVo {
	/**
	 * @Fields data : 退货数据
	 */
	public List<RejectGoods> data;
}
