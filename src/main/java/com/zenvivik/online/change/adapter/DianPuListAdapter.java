/*
 * Binds each store entry to a layout_dianpu row showing name, address, per-capita spend, sales
 * count, distance and logo, and makes the whole row open the store page. QuickAdapter calls
 * convert for every bound row, and convert reads only that row's item plus the context field used
 * for image loading. A tap packs the store id into a Bundle and starts MerchantActivity through
 * the static MainActivity.act rather than the adapter's own context.
 */
package com.zenvivik.online.change.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.MerchantActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.bean.DianPuIntoBean;

public class DianPuListAdapter extends QuickAdapter<DianPuIntoBean> {



    @Override
    protected void convert(BaseAdapterHelper helper, final DianPuIntoBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // Concatenating with an empty string means setText never receives null; a null store name
        // shows as the text "null".
        tv_name.setText(item.getStoreName()+"");

        TextView tv_adress = helper.getView(R.id.tv_adress);
        tv_adress.setText("地址：" + item.getStoreAddress());

        TextView tv_count = helper.getView(R.id.tv_count);
        tv_count.setText("人均消费：" + item.getPercapita()+"元");

        TextView tv_sales = helper.getView(R.id.tv_sales);
        tv_sales.setText(item.getStoreSales()+"人付款");

        ImageView im_logo = helper.getView(R.id.im_logo);
        // The logo path is appended to a fixed image host. Glide first shows a thumbnail at 10% of
        // full size, with img_default in place until loading finishes.
        Glide.with(context).load("http://www.shop-images.example"+item.getStoreLogo()).thumbnail(0.1f)
                .placeholder(R.drawable.img_default).into(im_logo);
        helper.setOnClickListener(R.id.ln_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("storeId",item.getStoreId());
                // Both building and starting the intent go through MainActivity.act, so a tap
                // depends on that static field being set at click time.
                Intent intent1 = new Intent(MainActivity.act, MerchantActivity.class);
                if (bundle != null) {
                    intent1.putExtras(bundle);
                }
                MainActivity.act.startActivity(intent1);
            }
        });

        TextView tv_phone = helper.getView(R.id.tv_phone);
        // The distance is written into the view whose id is tv_phone, followed by "km".
        tv_phone.setText(item.getDistance() + "km");


    }

    public DianPuListAdapter(Context context) {
        super(context,R.layout.layout_dianpu);
    }

}
