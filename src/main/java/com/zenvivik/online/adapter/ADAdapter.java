/*
 * Supplies the pages of an advertisement banner ViewPager that can be swiped without end. getCount
 * reports Integer.MAX_VALUE, and instantiateItem maps each requested position onto the fixed lists
 * of ImageViews and AdvList entries by taking the remainder. Both lists are read at the same
 * index, so they must match in length and order. Each page loads its image with Glide from the
 * site host plus the entry's resUrl. A tap opens a merchant screen, a goods detail screen or a web
 * screen, depending on urlType.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.HomeBannerWebActivity;
import com.zenvivik.online.MerchantActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.AdvList;

import java.util.ArrayList;
import java.util.List;

public class ADAdapter extends PagerAdapter {

    private ArrayList<ImageView> viewlist;
    private List<AdvList> advList;
    private Context mContext;

    public ADAdapter(Context mContext, ArrayList<ImageView> viewlist, List<AdvList> advList) {
        this.viewlist = viewlist;
        this.advList = advList;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the pager scroll for practically ever; instantiateItem reduces
        // each position modulo the list size.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the view itself, because instantiateItem returns the view it added.
        return arg0 == arg1;
    }

    /**
     * The ImageViews are shared between positions; a destroyed page's view is removed here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 views, position 7 maps to 1. Java's remainder keeps the sign of the
        // dividend, so a negative result gets the size added back. An empty viewlist makes this
        // throw ArithmeticException.
        position = position % viewlist.size();
        if (position < 0) {
            position = viewlist.size() + position;
        }
        ImageView view = viewlist.get(position);
        final AdvList adv = advList.get(position);
        // as we use mod to find the adjusted position, we can use it to get the
        // correct viewgroup
        ViewParent vp = view.getParent();
        // A View cannot have two parents. If the shared view is already in this container, a new
        // ImageView with the same scale type is used instead; if it is attached elsewhere, it is
        // detached first.
        if (vp == container) {
            ImageView copy = new ImageView(mContext);
            copy.setScaleType(view.getScaleType());
            view = copy;
        } else if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }

        // The placeholder shows until the image loads, and a 0.4-scale thumbnail is requested
        // first.
        Glide.with(mContext).load("http://www.shop.example" + adv.resUrl).placeholder(R.drawable.img_default).thumbnail(0.4f).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless both urlType and urlTypeId are non-empty.
                if (TextUtils.isEmpty(adv.urlTypeId) || TextUtils.isEmpty(adv.urlType)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // "1" opens MerchantActivity with storeId, and "2" opens GoodsDetailActivity2 with
                // specId. Any other value passes both raw fields to HomeBannerWebActivity.
                if (adv.urlType.equals("1")) {
                    bundle.putString("storeId", adv.urlTypeId);
                    mContext.startActivity(new Intent(mContext, MerchantActivity.class).putExtras(bundle));
                } else if (adv.urlType.equals("2")) {
                    bundle.putString("specId", adv.urlTypeId);
                    mContext.startActivity(new Intent(mContext, GoodsDetailActivity2.class).putExtras(bundle));
                } else {
                    bundle.putString("urlType", adv.urlType);
                    bundle.putString("urlTypeId", adv.urlTypeId);
                    mContext.startActivity(new Intent(mContext, HomeBannerWebActivity.class).putExtras(bundle));
                }

            }
        });
        container.addView(view);

        return view;
    }

}
