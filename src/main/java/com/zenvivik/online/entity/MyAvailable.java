package com.zenvivik.online.entity;

/**
 * @ClassName: MyAvailable
 * @Description: 出来接口数据
 */
public class MyAvailable {
	/**
	 * "meberPredepositInfoMap" : { "availablePredeposit" : "价格" }}"
	 */
	public String availablePredeposit;
}
