/*
 * Binds flash-sale Goods to buying_today_item: image, name, struck-through store price, sale price
 * and a live countdown to the end of the sale. A tap anywhere on the row opens
 * GoodsDetailActivity2. convert writes back into the item itself, so the item records that its end
 * time has already been moved onto the device clock.
 */
package com.zenvivik.online.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Goods;

public class FlashSaleAdapter extends BaseQuickAdapter<Goods> {
    public FlashSaleAdapter() {
        super(R.layout.buying_today_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        SimpleDraweeView dv_logo = helper.getView(R.id.sdw_good_image);
        Uri uri_logo = Uri.parse("http://www.shop-host.example" + item.goodsImage);
        dv_logo.setImageURI(uri_logo);

        helper.setText(R.id.tv_goods_name, item.goodsName);
        helper.setText(R.id.tv_guoqi_price, "¥" + item.goodsStorePrice);
        helper.setText(R.id.tv_goods_price, "¥" + item.price);

        CountdownView countdownView = helper.getView(R.id.cv_time);
        countdownView.setTag("time");
        // The first bind moves endTime from server time to device time (an end 3600 ms after the
        // server's time becomes 3600 ms after the device's), so a rebind counts on from the time
        // really left. An ended sale shows zero and runs no countdown.
        if (item.currentTime != 0) {
            // Adds the device-minus-server clock difference. For example, a device 1000 ms ahead
            // of the server moves endTime 1000 ms later.
            item.endTime += System.currentTimeMillis() - item.currentTime;
            // Zero marks the item as already shifted, so scrolling back to the row never adds the
            // offset a second time.
            item.currentTime = 0;
        }
        long left = Math.max(0, item.endTime - System.currentTimeMillis());
        // Stopping first ends any countdown still running on this recycled view for an earlier
        // item before it restarts with this item's time.
        countdownView.stop();
        countdownView.updateShow(left);
        countdownView.start(left);

        TextView textView = helper.getView(R.id.tv_guoqi_price);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线

        final LinearLayout linearLayout = helper.getView(R.id.ll_sale_item);
        // The listener covers the whole row and passes goodsSpecId under the key specId.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.goodsSpecId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
}
