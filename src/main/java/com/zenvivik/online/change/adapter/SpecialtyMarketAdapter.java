/*
 * Shows specialty markets in the layout_market row using only market fields: name, area address,
 * business hours, distance and market image. A tap opens MarketGoodsListActivity with the market's
 * id, name, address, hours, image and coordinates, flagged with index 3. The hours are copied into
 * a final local when the row is bound, so each click listener carries the value of its own row.
 */
package com.zenvivik.online.change.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.bean.SpecialtyIntoBean;
import com.zenvivik.online.change.home.activity.MarketGoodsListActivity;

public class SpecialtyMarketAdapter extends QuickAdapter<SpecialtyIntoBean> {
    String start = "";
    String end = "";

    public SpecialtyMarketAdapter(Context context) {
        super(context, R.layout.layout_market);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final SpecialtyIntoBean item) {
        //市场名称
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        // A null market name shows as an empty string.
        tv_name.setText((item.getMarketName() != null) ? item.getMarketName() : "");
        //市场地址
        TextView tv_intro = (TextView) helper.getView(R.id.tv_intro);
        tv_intro.setText(Html.fromHtml(((item.getAreaAddress() != null) ? "地址：" + item.getAreaAddress() : "地址：")));
        //营业时间
        TextView tv_business = (TextView) helper.getView(R.id.tv_business_hours);
        start = (item.getMarketOfficeHourStart() != null) ? item.getMarketOfficeHourStart() + " -- " : "";
        end = (item.getMarketOfficeHourEnd() != null) ? item.getMarketOfficeHourEnd() : "";
        // Unlike the store adapters, two spaces sit between the label and the hours, as in 营业时间：
        // 09:00 -- 17:00.
        tv_business.setText("营业时间：" + "  " + start + end);
        // 保存本条目的营业时间，供点击时使用
        final String officeHour = start + end;
        //距离
        TextView tv_distance = (TextView) helper.getView(R.id.tv_distance);
        // A null distance falls back to 2 km.
        tv_distance.setText(" " + ((item.getDistance() != null) ? item.getDistance() + "" : "2") + " km");
        //市场logo
        ImageView im_logo = (ImageView) helper.getView(R.id.im_logo);
        Glide.with(context).load("http://www.shop.example" + item.getMarketImgUrl())
                .thumbnail(0.1f)
                .placeholder(R.drawable.img_default)
                .into(im_logo);
        helper.setOnClickListener(R.id.ln_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("marketId", item.getMarketId());
                bundle.putString("marketName", item.getMarketName());
                bundle.putString("areaAddress", item.getAreaAddress());
                // Only the hours string goes under officeHour here, without the label the view
                // shows.
                bundle.putString("officeHour", officeHour);
                bundle.putString("imLogo", item.getMarketImgUrl());
                // The coordinates are passed as the strings their getters return.
                bundle.putString("longitude", item.getMarketLongtidute());
                bundle.putString("latitude", item.getRecordLatidute());
                // index 3 sets this launch apart from the index 1 used by the store and search
                // adapters.
                bundle.putInt("index", 3);
                Intent intent = new Intent(MainActivity.act, MarketGoodsListActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                MainActivity.act.startActivity(intent);
            }
        });
    }
}
