package com.zenvivik.online.entity;

/**
 * 判断是否收藏
 */
public class CollectVo extends ResultVo {
    /**
     * 1 means collected, and any other value is treated as not collected.
     */
    public int isfav; // 0未收藏, 1收藏
}
