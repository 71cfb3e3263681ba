/*
 * Result envelope whose data lists MyRecharge records.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class RechargeVo extends ResultVo {
	/**
	 * "存值"
	 */
	public  List<MyRecharge> data;
}
