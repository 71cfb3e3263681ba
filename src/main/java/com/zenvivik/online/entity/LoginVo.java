/*
 * Result envelope whose data lists User objects for a login.
 */
package com.zenvivik.online.entity;

import java.util.List;

/**
 * 登陆结果
 */
public class LoginVo extends ResultVo {
	public List<User> data;


}
