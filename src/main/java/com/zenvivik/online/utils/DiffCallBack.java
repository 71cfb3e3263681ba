package com.zenvivik.online.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.zenvivik.online.entity.CartGoodsSection;
import com.zenvivik.online.entity.SC_Goods;

import java.util.List;

public class DiffCallBack extends DiffUtil.Callback {

    private List<CartGoodsSection> mOldDatas, mNewDatas;

    public DiffCallBack(List<CartGoodsSection> mOldDatas, List<CartGoodsSection> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    //判断是否同一个item
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CartGoodsSection goodsSection = mOldDatas.get(oldItemPosition);
        CartGoodsSection goodsSection1 =mNewDatas.get(newItemPosition);
        // When both sections have a null headerId, they are treated as goods rows and matched by
        // cartId. Otherwise the headers are compared, so a goods row never matches a header row.
        if(goodsSection.headerId== null&&goodsSection1.headerId== null){
            return goodsSection.t.getCartId().equals(goodsSection1.t.getCartId());
        }else {
            return TextUtils.equals(goodsSection.header, goodsSection1.header);
        }

    }

    //当是同一个item时，再判断item的内容是否改变
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CartGoodsSection beanOld = mOldDatas.get(oldItemPosition);
        CartGoodsSection beanNew = mNewDatas.get(newItemPosition);

        // Contents count as unchanged only when the checked state and, for goods rows, cartId,
        // name and price match. Header rows carry no goods.
        //如果有内容不同,就返回false
        if (!beanOld.isHeader && (!((SC_Goods)beanOld.t).cartId.equals(((SC_Goods)beanNew.t).cartId)
                || !TextUtils.equals(beanOld.t.getGoodsName(), beanNew.t.getGoodsName())
                || !TextUtils.equals(((SC_Goods)beanOld.t).goodsPrice, ((SC_Goods)beanNew.t).goodsPrice))) {
            return false;
        }
        if (beanOld.isChecked() != beanNew.isChecked()) {
            return false;
        }
        return true;
    }

    //获取新旧item的不同点，用于局部刷新item
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        CartGoodsSection oldBean = mOldDatas.get(oldItemPosition);
        CartGoodsSection newBean = mNewDatas.get(newItemPosition);

        // For header rows, or when both specIds are null, no payload is returned and the row is
        // fully rebound. Otherwise only the changed name and price are sent.
        if (oldBean.isHeader || ((SC_Goods)oldBean.t).specId == null&&((SC_Goods)newBean.t).specId == null) {
            return null;
        } else {
            Bundle diffBundle = new Bundle();
            if(!oldBean.t.getGoodsName().equals(newBean.t.getGoodsName())){
                // The goods name is stored under "KEY_NUM". The adapter reading the payload must
                // use this key.
                diffBundle.putString("KEY_NUM",newBean.t.getGoodsName());
            }
            if(!TextUtils.equals(((SC_Goods)oldBean.t).goodsPrice, ((SC_Goods)newBean.t).goodsPrice)){
                diffBundle.putString("KEY_PRC", ((SC_Goods)newBean.t).goodsPrice);
            }

            // An empty bundle is returned as null, so the adapter falls back to a full bind.
            if (diffBundle.size() == 0)
                return null;
            return diffBundle;
        }

    }
}
