/*
 * Response type extending ResultVo whose public data field holds a list of EvaluateGoods entries.
 */
package com.zenvivik.online.change.bean;

import com.zenvivik.online.entity.ResultVo;

import java.util.List;

/*
评论

 */
public class PingLunBean extends ResultVo {
    public List<EvaluateGoods> data;
}
