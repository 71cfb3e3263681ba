/*
 * Binds group-buy goods rows (the tap sends activityType "tuangou") into item_merchant_xsqg. Each
 * row shows name, image, current price with an optional spec suffix, a struck-through original
 * price, remaining stock, and a bar showing the share already sold. The shared layout's countdown
 * block is hidden. A tap opens GoodsDetailActivity2 with the spec id, activity type and current
 * price.
 */
package com.zenvivik.online.change.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.bean.GoodsDetailsTg;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.UIUtil;

public class MerchantCztgAdapter extends QuickAdapter<GoodsDetailsTg> {
    /**
     * Screen width, read once when the adapter is constructed; the progress bar's full width is a
     * quarter of it.
     */
    int screen = UIUtil.getWidth();

    public MerchantCztgAdapter(Context context) {
        super(context, R.layout.item_merchant_xsqg);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final GoodsDetailsTg item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());

        ImageView draweeView = helper.getView(R.id.iv_goods_icon);
        Glide.with(context).load("http://www.shop-images.example" + item.getGoodsImage()).into(draweeView);

        // Concatenating with an empty string means getUnNullString always receives a non-null
        // string. This same text is later sent as the "price" extra.
        final String current = TextUtil.getUnNullString(item.getPrice() + "", "");
        String old = TextUtil.getUnNullString(item.getGoodsStorePrice() + "", "");
        // With price 9.9 and supplement "斤" the text is "￥9.9/斤"; an empty or null supplement
        // leaves off the slash part.
        helper.setText(R.id.tv_price, "￥" + current + (TextUtils.isEmpty(item.getSpecSupplement()) ? "" : ("/" + item.getSpecSupplement())));
        TextView tv_oldPrice = helper.getView(R.id.tv_old_price);
        tv_oldPrice.setText("￥" + old);
        // setFlags replaces every paint flag with strike-through alone instead of adding it to the
        // existing flags.
        tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        helper.setText(R.id.tv_residue, "仅剩" + TextUtil.getUnNullString(item.getSpecGoodsStorage() + "", "") + "件");


        View view_all = helper.getView(R.id.view_all);//显示为背景颜色
        View view_inventory = helper.getView(R.id.view_inventory);//商品实际进度

        // For a 1080 px screen, widthAll is 270. With 30 sold and 90 left, total is 120, scale is
        // 0.25, and the filled part is 67.5, truncated to 67 px.
        int widthAll = screen / 4;
        int total = item.getSpecSalenum() + item.getSpecGoodsStorage();//总库存
        int salenum = item.getSpecSalenum();//商品活动售卖的数量

        // When sold and remaining are both 0 this is 0.0/0.0, which gives NaN; the int cast below
        // turns it into 0, so the filled part has no width.
        double scale = (double) salenum / (double) total;//百分比
        double xianshigoodsW = scale * widthAll;//显示在前面的

        ViewGroup.LayoutParams para = view_all.getLayoutParams();
        para.width = widthAll;//轮廓
        view_all.setLayoutParams(para);
        ViewGroup.LayoutParams para2 = view_inventory.getLayoutParams();
        para2.width = (int) xianshigoodsW;
        view_inventory.setLayoutParams(para2);

        helper.getView(R.id.ll_timer).setVisibility(View.GONE);


        helper.setOnClickListener(R.id.ll_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.getGoodsSpecId());
                bundle.putString("activityType", "tuangou");
                bundle.putString("price", current);
                Intent intent = new Intent(MainActivity.act, GoodsDetailActivity2.class);
                intent.putExtras(bundle);
                // The intent is built with MainActivity.act, but it is started from the adapter's
                // context.
                context.startActivity(intent);
            }
        });


    }
}
