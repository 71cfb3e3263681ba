/*
 * A return record: all RejectGoods fields plus its list of RejectLog steps.
 */
package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @typename RejectDetails
 * @Description 退货详情
 *
 */
public class RejectDetails extends RejectGoods implements Serializable {
	public List<RejectLog> returnLogList;
}
