/*
 * Default constants for an add-to-cart floating text animation: black size-16 text that fades from
 * alpha 1 to 0 while moving 60 units over a duration of 800.
 */
package com.zenvivik.online.widget;

import android.graphics.Color;

/**
 * 类描述：加入购物车接口设置
 */
public interface IGoodView {
    /** 文字内容 */
    public final static String TEXT = "";
    /** 文字颜色 */
    public final static int TEXT_COLOR = Color.BLACK;
    /** 文字大小 */
    public final static int TEXT_SIZE = 16;
    /** 透明度 */
    public final static float FROM_ALPHA = 1.0f;
    public final static float TO_ALPHA = 0.0f;
    /** 移动距离 */
    public final static int DISTANCE = 60;
    /** 动画时间 */
    public final static int DURATION= 800;
    /** 偏移量 */
    public final static int FROM_Y_DELTA= 0;
    /**
     * Ends at DISTANCE, so changing that constant also moves the end offset.
     */
    public final static int TO_Y_DELTA = DISTANCE;

}
