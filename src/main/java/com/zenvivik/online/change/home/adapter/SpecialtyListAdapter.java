/*
 * Shows each SpecialtyIntoBean in the shared layout_market row with name, address, business hours,
 * distance and logo. Tapping the row opens MarketTradeDetailActivity. start and end are instance
 * fields rewritten on every convert call, so this row's hours are captured in a local before the
 * listener is built. The extras use the same keys as the market trade and convenience-store
 * adapters; only type differs, and it is 2 here.
 */
package com.zenvivik.online.change.home.adapter;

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
import com.zenvivik.online.change.home.activity.MarketTradeDetailActivity;

public class SpecialtyListAdapter extends QuickAdapter<SpecialtyIntoBean> {

    /**
     * These hold the hours of whichever row was bound last and are reused as scratch space by each
     * bind.
     */
    String start = "";
    String end = "";

    public SpecialtyListAdapter(Context context) {
        super(context, R.layout.layout_market);

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final SpecialtyIntoBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getMarketName() != null ? item.getMarketName() : "");

        TextView tv_intro = helper.getView(R.id.tv_intro);
        // The address text goes through Html.fromHtml, so markup in it is rendered. A null address
        // shows the label alone.
        tv_intro.setText(Html.fromHtml((item.getAreaAddress() != null ? "地址：" + item.getAreaAddress() : "地址：")));

        TextView tv_business = helper.getView(R.id.tv_business_hours);

        // " -- " follows only a present start time. For example, 07:30 and 17:00 give "07:30 --
        // 17:00", and a missing start shows just "17:00".
        start = item.getMarketOfficeHourStart() != null ? item.getMarketOfficeHourStart() + " -- " : "";
        end = item.getMarketOfficeHourEnd() != null ? item.getMarketOfficeHourEnd() : "";
        tv_business.setText("营业时间：  " + start + end);
        // keep this row's hours; the fields are overwritten by later rows
        final String officeHour = start + end;

        TextView tv_distance = helper.getView(R.id.tv_distance);
        // When the distance is null the row shows 2 km. Otherwise it shows the distance's string
        // form followed by km.
        tv_distance.setText(" " + (item.getDistance() != null ? item.getDistance() + "" : "2") + " km");

        ImageView im_logo = helper.getView(R.id.im_logo);
        // Glide displays img_default during loading and shows a thumbnail at one tenth of full
        // size before the full image.
        Glide.with(context).load("http://www.market.example" + item.getMarketImgUrl()).
                thumbnail(0.1f).placeholder(R.drawable.img_default).into(im_logo);

        helper.setOnClickListener(R.id.ln_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("marketId", item.getMarketId());
                bundle.putString("marketName", item.getMarketName());
                bundle.putString("areaAddress", item.getAreaAddress());
                bundle.putString("officeHour", officeHour);
                bundle.putString("imLogo", item.getMarketImgUrl());
                bundle.putString("longitude", item.getMarketLongtidute());
                bundle.putString("latitude", item.getRecordLatidute());
                bundle.putInt("index", 3);
                // type 2 distinguishes the specialty list from the trade list (1) and the
                // convenience-store list (3) on the shared detail screen.
                bundle.putInt("type", 2);
                Intent mIntent = new Intent(MainActivity.act, MarketTradeDetailActivity.class);
                if (bundle != null) {
                    mIntent.putExtras(bundle);
                }
                MainActivity.act.startActivity(mIntent);
            }
        });
    }
}
