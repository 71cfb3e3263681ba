/*
 * Wraps the list of AdvList entries shown as home page slides.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

public class HomeAdBean implements Serializable {
	
	/**首页幻灯*/
	
	public List<AdvList> advList;
}
