/*
 * Result envelope whose data lists RefundReturn records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class RefundReturnVo extends ResultVo {
	/**
	 * 
	 * @Fields data : 返回给我们的退款数据
	 */
	public List<RefundReturn> data;
}
