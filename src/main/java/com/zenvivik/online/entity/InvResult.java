package com.zenvivik.online.entity;

import java.util.List;

/**
 * @ClassName: InvResult
 * @Description: 发票信息集合
 */
public class InvResult extends ResultVo {
	
	/**
	 * 发票信息集合
	 */
	public List<Inv> data;
}
