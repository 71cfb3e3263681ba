/*
 * Response wrapper that adds a list of ActivitysInfo entries to ResultVo.
 */
package com.zenvivik.online.entity;

import java.util.List;

/**
 * 积分抽奖
 */
public class ActivityResult extends ResultVo  {
    public List<ActivitysInfo> data;
}
