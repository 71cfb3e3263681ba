/*
 * Plain holder whose public data field carries DianPuIntoBean entries; unlike the Vo types, it
 * does not extend ResultVo.
 */
package com.zenvivik.online.change.bean;

import java.util.List;

/*
店铺

 */
public class DianPuBean {
    public List<DianPuIntoBean> data;
}
