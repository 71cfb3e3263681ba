/*
 * Defines password login and parameter-map third-party login, both reporting through OnNetListener
 * callbacks.
 */
package com.zenvivik.online.biz;

import java.util.Map;

public interface ILoginBiz {

	public void login(String username, String password, final OnNetListener onNetListener);

	public void thirdLogin(Map<String, String> params, final OnNetListener onNetListener);
}
