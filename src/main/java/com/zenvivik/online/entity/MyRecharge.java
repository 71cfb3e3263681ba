/*
 * One recharge record: id, serial number, member id, member name and amount, all kept as strings.
 */
package com.zenvivik.online.entity;

public class MyRecharge {
	/**
	 * 带打成"pdr_id":"46","pdr_sn":"20150914145134308576","pdr_member_id":"22","pdr_member_name":"test"pdr_amount":"3111.50"
	 * 
	 */
	public String pdrAmount;
	public String pdrId;
	public String pdrSn;
	public String pdrMemberId;
	public String pdrMemberName;
}
