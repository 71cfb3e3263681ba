/*
 * Fills each item_goodslist row with goods name, a price rounded to two decimals, comment and
 * sales counts, and an image from the image host. The store name is set but then hidden. The
 * remaining-stock text and the sold-out image are hidden on every bind, so this list never shows
 * stock state.
 */
package com.zenvivik.online.change.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.change.bean.GoodsDetailsNew;
import com.zenvivik.online.utils.AppNumberUtil;

public class GoodslistAdapterNew extends BaseQuickAdapter<GoodsDetailsNew> {

    public GoodslistAdapterNew() {
        super(R.layout.item_goodslist, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsNew item) {
        // parseDouble throws during binding if goodsStorePrice is null or not a number, so every
        // item needs a parsable price string.
        double price = Double
                .parseDouble(item.goodsStorePrice);

        // The comment line is the raw count followed by the tiao_comments string. The sales line
        // passes salenum into the sales_sb format string.
        helper.setText(R.id.item_goods_list_des, item.goodsName)
                .setText(R.id.item_goods_list_monney, String.format("￥%s", AppNumberUtil.round(price, 2)))
                .setText(R.id.item_goods_list_evalue, item.commentnum + mContext.getString(R.string.tiao_comments))
                .setText(R.id.item_goods_list_sale, String.format(mContext.getString(R.string.sales_sb), item.salenum))
                .setText(R.id.item_goods_list_storename, item.storeName);
        SimpleDraweeView draweeView = helper.getView(R.id.item_goods_list_icon);
        Uri uri = Uri.parse("http://www.shop-images.example" + item.goodsImage);
        draweeView.setImageURI(uri);
        // goodsTotalStorage is read here but only printed; it has no effect on which views are
        // shown.
        int lastCount = item.goodsTotalStorage;
        System.out.print("-------------------------------------" + lastCount);
        TextView lastView = helper.getView(R.id.item_goods_list_last);
        ImageView overImage = helper.getView(R.id.item_goods_list_overImage);

        // Both stock views are set INVISIBLE rather than GONE, so they keep their space in the row
        // layout.
        overImage.setVisibility(View.INVISIBLE);
        lastView.setVisibility(View.INVISIBLE);
        TextView tvStore = helper.getView(R.id.item_goods_list_storename);
        // The store name set a few lines above stays in the TextView but is not displayed.
        tvStore.setVisibility(View.GONE);

    }

}
