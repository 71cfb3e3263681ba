/*
 * Binds group-buy goods to rows showing the name, the current price, a struck-through earlier
 * price and an image, and routes taps on groupon_btn to the adapter's child-click listener.
 */
package com.zenvivik.online.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GrouponGoodsList;

public class GroupFraAdapter extends BaseQuickAdapter<GrouponGoodsList> {

    public GroupFraAdapter() {
        super(R.layout.item_groupfragment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrouponGoodsList item) {

        helper.setText(R.id.groupon_name, item.goodsName)
                .setText(R.id.groupon_nowprice, "¥"+item.price)
                .setText(R.id.groupon_preprice, "¥"+item.specGoodsPrice);
        SimpleDraweeView img = helper.getView(R.id.groupon_sdv);
        img.setImageURI(Uri.parse("http://www.shop.example" + item.goodsImage));
        // OnItemChildClickListener forwards the tap to whatever child-click listener the host
        // registered on the adapter.
        helper.setOnClickListener(R.id.groupon_btn, new BaseQuickAdapter.OnItemChildClickListener());
        TextView textView = helper.getView(R.id.groupon_preprice);
        // setFlags replaces the paint's flags with only the strike-through flag, which draws a
        // line through the earlier price.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
