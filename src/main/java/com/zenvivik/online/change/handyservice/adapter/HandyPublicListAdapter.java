/*
 * Binds each store record to a list row and makes the row open a store detail screen. Each row
 * shows the name, the address, the office hours and a logo that Glide loads from a fixed host plus
 * the record's logo path. The click handler copies the store's id, name, address, hours, logo path
 * and phone into a Bundle with index 1, then starts the detail activity from MainActivity.act.
 */
package com.zenvivik.online.change.handyservice.adapter;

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
import com.zenvivik.online.change.handyservice.activity.HandyPublicDetailNewActivity;

public class HandyPublicListAdapter extends QuickAdapter<VegetableIntoBean> {
    /**
     * start and end are shared by all rows and are overwritten on every convert call, so after
     * binding they hold only the last row's values.
     */
    String start = "";
    String end = "";

    public HandyPublicListAdapter(Context context) {
        super(context, R.layout.item_handy_public_list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final VegetableIntoBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        String name = item.getStoreName() != null ? item.getStoreName() : "";
        tv_name.setText(name);
        TextView tv_intro = helper.getView(R.id.tv_intro);
        // A null address still shows the bare label. The text passes through Html.fromHtml, so any
        // markup in the address is rendered rather than shown literally.
        String intro = item.getStoreAddress() != null ? "地址：" + item.getStoreAddress() : "地址：";
        tv_intro.setText(Html.fromHtml(intro));
        TextView tv_business = helper.getView(R.id.tv_business_hours);
        // Example: start "08:00" and end "20:00" display "营业时间：  08:00 -- 20:00". A null start
        // drops the " -- " separator as well and leaves only the end time.
        start = item.getStoreOfficeHourStart() != null ? item.getStoreOfficeHourStart() + " -- " : "";
        end = item.getStoreOfficeHourEnd() != null ? item.getStoreOfficeHourEnd() : "";
        tv_business.setText("营业时间：  " + start + end);
        // office hours of this row, captured for the click handler
        final String officeHour = start + end;
        ImageView im_logo = helper.getView(R.id.im_logo);
        // thumbnail(0.1f) first shows the image at a tenth of its size, and the placeholder stays
        // until the load finishes.
        Glide.with(context)
                .load("http://www.app.example" + item.getStoreLogo())
                .thumbnail(0.1f)
                .placeholder(R.drawable.img_default)
                .into(im_logo);
        helper.setOnClickListener(R.id.ln_background, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("marketId", item.getStoreId());
                bundle.putString("marketName", item.getStoreName());
                bundle.putString("areaAddress", item.getStoreAddress());
                bundle.putString("officeHour", officeHour);
                bundle.putString("imLogo", item.getStoreLogo());
                bundle.putString("storeTel", item.getStoreTel());
                bundle.putInt("index", 1);
                // The Intent is built from the static MainActivity.act rather than the adapter's
                // context, so the click depends on that field being set.
                Intent intent = new Intent(MainActivity.act, HandyPublicDetailNewActivity.class);
                intent.putExtras(bundle);
                MainActivity.act.startActivity(intent);
            }
        });
    }


}
