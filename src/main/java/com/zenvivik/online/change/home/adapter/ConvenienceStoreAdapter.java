/*
 * Fills the shared layout_market row for each MarketIntoBean with its name, address, business
 * hours, distance and logo. It also wires a tap that opens MarketTradeDetailActivity with the
 * market's details. The start and end fields are instance state that every convert call reuses, so
 * the current row's hours are copied into a local before the click listener captures them. The
 * trade and specialty list adapters send the same keys to the same screen; only the type value
 * differs, and this list sends 3.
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
import com.zenvivik.online.change.bean.MarketIntoBean;
import com.zenvivik.online.change.home.activity.MarketTradeDetailActivity;

public class ConvenienceStoreAdapter extends QuickAdapter<MarketIntoBean>{

    /**
     * These are scratch values for the hours text, and after any bind they hold only the most
     * recently bound row's data.
     */
    String start = "";
    String end = "";

    public ConvenienceStoreAdapter(Context context) {
        super(context, R.layout.layout_market);

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final MarketIntoBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getMarketName()!=null?item.getMarketName():"");
        TextView tv_intro = helper.getView(R.id.tv_intro);
        // The address goes through Html.fromHtml, so any markup in it is rendered rather than
        // shown as text. A null address leaves only the label.
        tv_intro.setText(Html.fromHtml((item.getAreaAddress()!=null?"地址："+item.getAreaAddress():"地址：")));

        TextView tv_business = helper.getView(R.id.tv_business_hours);

        // The separator is added only when a start time exists. For example, 08:00 and 18:00 give
        // "08:00 -- 18:00", a missing start gives just "18:00", and both missing leave nothing
        // after the label.
        start = item.getMarketOfficeHourStart()!=null?item.getMarketOfficeHourStart()+" -- " :"";
        end = item.getMarketOfficeHourEnd()!=null?item.getMarketOfficeHourEnd():"";
        tv_business.setText("营业时间：  " + start + end);
        // keep this row's hours; the fields are overwritten by later rows
        final String officeHour = start + end;

        TextView tv_distance = helper.getView(R.id.tv_distance);
        // A null distance is shown as 2 km. Any other value is shown in its string form, followed
        // by km.
        tv_distance.setText(" " + (item.getDistance()!=null?item.getDistance()+"":"2")+" km");

        ImageView im_logo = helper.getView(R.id.im_logo);
        // Glide shows img_default while the image loads and first displays a thumbnail at one
        // tenth of full size.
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
                // index is 3 in all three adapters that open this screen; type 3 marks this list.
                bundle.putInt("index",3);
                bundle.putInt("type", 3);
                Intent mIntent = new Intent(MainActivity.act, MarketTradeDetailActivity.class);
                if (bundle != null) {
                    mIntent.putExtras(bundle);
                }
                MainActivity.act.startActivity(mIntent);
            }
        });
    }
}
