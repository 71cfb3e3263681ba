/*
 * Renders search results that can be either a store or a market into the shared layout_market row.
 * It prefers store fields and falls back to market fields whenever the store value is empty. Each
 * row shows name, address, business hours, distance and logo. A tap opens MarketGoodsListActivity
 * with the id, name, address, hours text and logo chosen by the same store-first rule. The start
 * and end fields are reused for every row, so they only hold the hours of the row bound last.
 */
package com.zenvivik.online.change.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.bean.ShopSearchIntoBean;
import com.zenvivik.online.change.home.activity.MarketGoodsListActivity;

public class ShopSearchListAdapter extends QuickAdapter<ShopSearchIntoBean> {

    /**
     * Each convert call overwrites both of these before reading them.
     */
    String start = "";
    String end = "";

    public ShopSearchListAdapter(Context context) {
        super(context, R.layout.layout_market);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ShopSearchIntoBean item) {
        //市场名称
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        // A non-empty store name is parsed as HTML; otherwise the market name is set as plain
        // text, or an empty string if that is null too.
        if(!TextUtils.isEmpty(item.getStoreName())){
            tv_name.setText(Html.fromHtml("" +((item.getStoreName()!= null) ? item.getStoreName() : "")));
        }else{
            tv_name.setText(((item.getMarketName()!= null) ? item.getMarketName() : ""));
        }
        //地址
        TextView tv_intro = (TextView) helper.getView(R.id.tv_intro);
        tv_intro.setText(Html.fromHtml(((item.getStoreAddress() != null) ? "地址：" + item.getStoreAddress() : "地址：")));
        //营业时间
        final TextView tv_business = (TextView) helper.getView(R.id.tv_business_hours);
        // The store start time decides which pair is used: store hours 08:00 and 18:00 make the
        // row read 营业时间：08:00 -- 18:00, and a missing end leaves 08:00 -- .
        if (!TextUtils.isEmpty(item.getStoreOfficeHourStart())) {
            start = (item.getStoreOfficeHourStart() != null) ? item.getStoreOfficeHourStart() + " -- " : "";
            end = (item.getStoreOfficeHourEnd() != null) ? item.getStoreOfficeHourEnd() : "";
        } else {
            start = (item.getMarketOfficeHourStart() != null) ? item.getMarketOfficeHourStart() + " -- " : "";
            end = (item.getMarketOfficeHourEnd() != null) ? item.getMarketOfficeHourEnd() : "";
        }
        tv_business.setText("营业时间："+start + end);
        //距离
        TextView tv_distance = (TextView) helper.getView(R.id.tv_distance);
        // A null distance is shown as 2 km rather than left blank.
        tv_distance.setText(" " + ((item.getDistance() != null) ? item.getDistance() + "" : "2") + " km");
        //logo
        String imgUrl = "";
        if(!TextUtils.isEmpty(item.getStoreLogo())){
            imgUrl = item.getStoreLogo();
        }else{
            imgUrl = item.getMarketImgUrl();
        }
        ImageView im_logo = (ImageView) helper.getView(R.id.im_logo);
        // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image loads,
        // with img_default shown until then.
        Glide.with(context).load("http://www.shop.example" + imgUrl)
                .thumbnail(0.1f)
                .placeholder(R.drawable.img_default)
                .into(im_logo);
        helper.setOnClickListener(R.id.ln_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A market row without store fields passes its market id, name and image, as the
                // row shows them.
                bundle.putString("marketId",
                        TextUtils.isEmpty(item.getStoreId()) ? item.getMarketId() : item.getStoreId());
                bundle.putString("marketName",
                        TextUtils.isEmpty(item.getStoreName()) ? item.getMarketName() : item.getStoreName());
                bundle.putString("areaAddress", item.getStoreAddress());
                // Passes the text the hours view shows when tapped, label included.
                bundle.putString("officeHour", ""+tv_business.getText().toString());
                bundle.putString("imLogo",
                        TextUtils.isEmpty(item.getStoreLogo()) ? item.getMarketImgUrl() : item.getStoreLogo());
                // index 1 tells MarketGoodsListActivity the extras came from a search result row.
                bundle.putInt("index", 1);
                // The activity is started from MainActivity.act, not from the adapter's context.
                Intent intent = new Intent(MainActivity.act, MarketGoodsListActivity.class);
                intent.putExtras(bundle);
                MainActivity.act.startActivity(intent);
            }
        });
    }
}
