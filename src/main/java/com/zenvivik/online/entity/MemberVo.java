/*
 * Result envelope whose data lists User member objects.
 */
package com.zenvivik.online.entity;

import java.util.List;

public class MemberVo extends ResultVo {
	/**
	 * 
	 * @Fields data : 会员对象数据
	 */
	public List<User> data;

}
