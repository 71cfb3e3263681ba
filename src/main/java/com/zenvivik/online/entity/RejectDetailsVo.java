/*
 * Result envelope whose data lists RejectDetails records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class RejectDetailsVo extends ResultVo {
	/**
	 * @Fields data : 退货的数据
	 */
	public List<RejectDetails> data;
}
