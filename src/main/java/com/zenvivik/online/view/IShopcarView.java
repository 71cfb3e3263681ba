/*
 * Contract for the shopping cart screen, extending the loading callbacks. Callers push cart
 * sections, coupons, recommendations, activity groups and bottom totals into the view, and toggle
 * the logged-in and logged-out layouts. They also read back the adapter's cart ids, prices and
 * quantities so totals can be computed outside the view.
 */
package com.zenvivik.online.view;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.zenvivik.online.adapter.ShopCarAdapter;
import com.zenvivik.online.change.bean.CartActivity;
import com.zenvivik.online.entity.CartGoodsSection;
import com.zenvivik.online.entity.Coupon;
import com.zenvivik.online.entity.RecommendForYou;

import java.util.List;

public interface IShopcarView extends ILoadingView {
    void couponAdaptersetData(List<Coupon> couponList);
    void setRvVisible(boolean isVisible);
    void setShopcarBottomVisible(boolean isVisible);
    void showToast(String desc);

    void setRecommedData(List<RecommendForYou> recommend_goods);

    void setcartLoginLayoutVisible(boolean isVisible);
    void setcartNoLoginLayoutVisible(boolean isVisible);
    /**
     * 设置购物车数据
     */
    void setShopCarData(List<CartGoodsSection> retData);
    ShopCarAdapter getShopCarAdapter();
    /**
     * All three arrays are keyed by int and read side by side, and the price is held as a string
     * rather than a number.
     */
    SparseArray<String> getAdapterCartIds();
    SparseArray<String> getAdapterGoodsPrice();
    SparseIntArray getAdapterGoodsNum();

    void adapterNotify();



    /**
     * 保存购物车数量
     * @param cartTotal
     */
    void saveCarNum(int cartTotal);
    /**
     * 设置活动数据
     */
    void setcartActivity(List<List<CartActivity>> activityList);
    //设置选中
    void setcartCheck(boolean check);
    void cbAllsetCheck(boolean check);
    //设置底部数据
    void setBottomText(int selectedGoodsCount, double selectedGoodsTotal);
    /**
     * 带参数的Acitivity 跳转
     */
    void skipActivitywithBundle(Class<?> cls, Bundle bundle);

    void smoothScrollTo();//平滑滚动
    int getSelectedGoodsPosition();

    /**
     * 删除商品，还原商品
     */
    void restoreGoodsAndSum();

    Context getContext();

    void showPopWindow(String retData);

    void dismissPop();

    void showDialog(String content);

    void shopCarAdapterItemNotify(int position);

    void refreshComplete();
}
