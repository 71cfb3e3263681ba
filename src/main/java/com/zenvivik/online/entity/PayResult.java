/*
 * Result envelope with one added string field, tn.
 */
package com.zenvivik.online.entity;

public class PayResult extends ResultVo {
	public String tn;
}
