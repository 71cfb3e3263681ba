package com.zenvivik.online.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 广告列表
 */
public class AdvPosition implements Serializable{
     /**
      * apId is a string here although the server documents an integer.
      */
     public String apId;// apId (integer, optional): 广告位ID ,
     public String apName;// apName (string, optional): 广告位名称 ,
     public String apClass;//apClass (integer, optional): 店铺ID },
     public String apKey;// apKey (string, optional): 广告位仅能为一个ID规则为英文字母(前台标签调用)数字的组合 ,
     public String apIntro;// apIntro (string, optional): 广告简介 ,
     /**
      * Width and height default to 0 when the server omits them.
      */
     public int apWidth;//apWidth (integer, optional): 宽度 ,
     public int apHeight;// apHeight (integer, optional): 高度 ,
     public int isUse;//isUse (integer, optional): 是否使用),
     /**
      * An empty or missing list means the position has no ads to show.
      */
     public List<AdvList> advList;//广告的列表

}
