/*
 * Binds each market entry to a layout_market row with name, address, opening hours, distance and
 * image, and uses fallback text where a field is null. The tap handler opens that market's goods
 * list. The opening-hours text is built in the shared start and end fields, then copied into a
 * final local so each row's listener keeps its own value. On a tap, the id, name, address, hours,
 * image path, coordinates and index 3 go into a Bundle, and MarketGoodsListActivity is started via
 * MainActivity.act.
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
import com.zenvivik.online.change.bean.MarketIntoBean;
import com.zenvivik.online.change.home.activity.MarketGoodsListActivity;

public class MarketListAdapter extends QuickAdapter<MarketIntoBean> {

    /**
     * Scratch fields shared by all rows and reset at the start of each convert call; only the
     * final copy made from them survives into a listener.
     */
    String start = "";
    String end = "";

    @Override
    protected void convert(BaseAdapterHelper helper, final MarketIntoBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        String name = "";
        if (item.getMarketName() != null) {
            name = item.getMarketName();
        }
        tv_name.setText(name);

        TextView tv_intro = helper.getView(R.id.tv_intro);
        String intro = "地址：";
        if (item.getAreaAddress() != null) {
            intro = "地址：" + item.getAreaAddress();
        }
        // The address goes through Html.fromHtml, so any markup it contains is rendered instead of
        // shown as text.
        tv_intro.setText(Html.fromHtml(intro));


        TextView tv_business = helper.getView(R.id.tv_business_hours);
        start = "";
        end = "";
        if (item.getMarketOfficeHourStart() != null) {
            // With start "08:00" and end "22:00" the row reads "营业时间：  08:00 -- 22:00". If the
            // start is null, only the end time appears and the separator is left out.
            start = item.getMarketOfficeHourStart() + " -- ";
        }
        if (item.getMarketOfficeHourEnd() != null) {
            end = item.getMarketOfficeHourEnd();
        }
        tv_business.setText("营业时间：  " + start + end);
        // The listener runs later, after other rows have overwritten start and end, so it has to
        // capture this copy.
        final String businesssHour = start + end;

        TextView tv_distance = helper.getView(R.id.tv_distance);
        // A null distance is shown as "2 km" rather than left blank.
        String distance = "2";
        if (item.getDistance() != null) {
            distance = item.getDistance() + "";
        }
        tv_distance.setText(" " + distance + " km");


        ImageView im_logo = helper.getView(R.id.im_logo);
        Glide.with(context).load("http://www.shop-images.example" + item.getMarketImgUrl()).thumbnail(0.1f)
                .placeholder(R.drawable.img_default).into(im_logo);
        helper.setOnClickListener(R.id.ln_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("marketId", item.getMarketId());
                bundle.putString("marketName", item.getMarketName());
                bundle.putString("areaAddress", item.getAreaAddress());
                bundle.putString("officeHour", businesssHour);
                bundle.putString("imLogo", item.getMarketImgUrl());
                // Longitude and latitude are read through separately named getters on the item and
                // passed on as strings.
                bundle.putString("longitude", item.getMarketLongtidute());
                bundle.putString("latitude", item.getRecordLatidute());
                // Every market opened from this list carries index 3.
                bundle.putInt("index", 3);
                Intent intent1 = new Intent(MainActivity.act, MarketGoodsListActivity.class);
                if (bundle != null) {
                    intent1.putExtras(bundle);
                }
                MainActivity.act.startActivity(intent1);
            }
        });


    }

    public MarketListAdapter(Context context) {
        super(context, R.layout.layout_market);
    }

}
