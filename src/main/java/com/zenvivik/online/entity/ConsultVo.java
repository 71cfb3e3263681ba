/*
 * Adds to ResultVo a data list of Consult records.
 */
package com.zenvivik.online.entity;

import java.util.List;

/**商品咨询
 */
public class ConsultVo extends ResultVo {
    public List<Consult> data;
}
