/*
 * Home floor record that extends MultiItemEntity and derives the inherited itemType from
 * floorType. Because of this, setType must be called after floorType is filled and before itemType
 * is read. For example, a floorType of 4*8 gives 1.
 */
package com.zenvivik.online.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页楼层信息
 */
public class FloorIndex extends MultiItemEntity implements Serializable {
    public String floorType; // 楼层的类型
    public String floorName;// 楼层的名称
    public String bannerUrl; // 楼层的轮播图
    public String gcId;// 楼层关联的商品的分类
    public AdvPosition advPosition;// 广告广告的集合包含图片以及链接参考广告管理模块
    public List<GoodsList> goodsList;// 楼层的商品
    public FloorIndex() {
    }
    // 按楼层类型设置条目类型：2*8 为 0，4*8 为 1，其余为 2
    public  void setType(){
        // Calling equals on the literal keeps a null floorType from throwing, so a null value
        // falls through to itemType 2.
        if ("2*8".equals(floorType)){
            itemType =0;
        }else if ("4*8".equals(floorType)){
            itemType =1;
        }else {
            itemType =2;
        }
    }
}
