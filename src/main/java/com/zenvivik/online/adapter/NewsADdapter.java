/*
 * Feeds a pager with banner images that repeat without end. Each page position is folded onto the
 * list of ImageViews and onto the advert at the same index, the image is loaded into that view,
 * and a tap opens the article by its id. viewlist and advList are read by the same index, so
 * advList needs at least as many entries as viewlist.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.NewsDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.NewsAdvList;

import java.util.ArrayList;

/**
 * Endless news banner: the same few ImageViews repeat, page position modulo their count; a tap
 * opens the article of that banner.
 */
public class NewsADdapter extends PagerAdapter {

    private ArrayList<ImageView> viewlist;
    private ArrayList<NewsAdvList> advList;
    private Context mContext;

    public NewsADdapter(Context mContext, ArrayList<ImageView> viewlist, ArrayList<NewsAdvList> advList) {
        this.mContext = mContext;
        this.viewlist = viewlist;
        this.advList = advList;
    }

    @Override
    public int getCount() {
        // NewsFragment starts at page 250 and steps forward, so the count is effectively unbounded.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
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
        // With three views, position 250 gives 250 % 3 = 1, so the second view and the second
        // advert are used; a negative remainder is shifted up by the size.
        position = position % viewlist.size();
        if (position < 0) {
            position = viewlist.size() + position;
        }
        ImageView view = viewlist.get(position);
        final NewsAdvList adv = advList.get(position);
        ViewParent vp = view.getParent();
        // If the view is still in this container under another position, a fresh ImageView with
        // the same scale type stands in, since one view cannot be added to a container twice.
        if (vp == container) {
            ImageView copy = new ImageView(mContext);
            copy.setScaleType(view.getScaleType());
            view = copy;
        } else if (vp != null) {
            ((ViewGroup) vp).removeView(view);
        }
        Glide.with(mContext).load("http://www.mall.example" + adv.thumb).placeholder(R.drawable.img_default).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article is chosen by the advert's id, passed as the extra contentId.
                Bundle bundle = new Bundle();
                bundle.putString("contentId", adv.id);
                mContext.startActivity(new Intent(mContext, NewsDetailActivity.class).putExtras(bundle));
            }
        });
        container.addView(view);
        return view;
    }
}
