/*
 * Lists vegetable shops in the layout_market row using store fields only. A tap opens the same
 * MarketGoodsListActivity that markets use, with the store's id, name, address, hours and logo
 * under the market extra keys and index 1. Distance is left blank when missing instead of falling
 * back to a default.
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
import com.zenvivik.online.change.bean.VegetableIntoBean;
import com.zenvivik.online.change.home.activity.MarketGoodsListActivity;

public class VegetableShopAndMarketListAdapter extends QuickAdapter<VegetableIntoBean> {
    String start = "";
    String end = "";

    public VegetableShopAndMarketListAdapter(Context context) {
        super(context, R.layout.layout_market);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final VegetableIntoBean item) {
        //市场名称
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        tv_name.setText(((item.getStoreName() != null) ? item.getStoreName() : ""));
        //市场地址
        TextView tv_intro = (TextView) helper.getView(R.id.tv_intro);
        // Html.fromHtml lets markup in the address render; a null address leaves only the label.
        tv_intro.setText(Html.fromHtml(((item.getStoreAddress() != null) ? "地址：" + item.getStoreAddress() : "地址：")));
        //营业时间
        final TextView tv_business = (TextView) helper.getView(R.id.tv_business_hours);
        start = (item.getStoreOfficeHourStart() != null) ? item.getStoreOfficeHourStart() + " -- " : "";
        end = (item.getStoreOfficeHourEnd() != null) ? item.getStoreOfficeHourEnd() : "";
        tv_business.setText("营业时间：" + start + end);
        //距离
        TextView tv_distance = (TextView) helper.getView(R.id.tv_distance);
        // A null distance concatenates to the text "null" and is dropped, so the row reads "  km";
        // a distance of 1.5 reads " 1.5 km".
        tv_distance.setText(" " + ("null".equals("" + item.getDistance()) ? "" : (item.getDistance() + "")) + " km");
        //市场logo
        ImageView im_logo = (ImageView) helper.getView(R.id.im_logo);
        Glide.with(context).load("http://www.shop.example" + item.getStoreLogo())
                .thumbnail(0.1f)
                .placeholder(R.drawable.img_default)
                .into(im_logo);
        helper.setOnClickListener(R.id.ln_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The store id and name go under marketId and marketName, so the target screen
                // reads them as it would a market's.
                bundle.putString("marketId", item.getStoreId());
                bundle.putString("marketName", item.getStoreName());
                bundle.putString("areaAddress", item.getStoreAddress());
                // The full hours text, label included, is read from the view when the row is
                // tapped.
                bundle.putString("officeHour", tv_business.getText().toString()+"");
                bundle.putString("imLogo", item.getStoreLogo());
                // index 1 is the same value ShopSearchListAdapter sends.
                bundle.putInt("index", 1);
                Intent intent = new Intent(MainActivity.act, MarketGoodsListActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                MainActivity.act.startActivity(intent);
            }
        });
    }
}
