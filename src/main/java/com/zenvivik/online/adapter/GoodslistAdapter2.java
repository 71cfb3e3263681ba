/*
 * Binds GoodsDetails to rows of the item_goodslist2 layout with name, rounded price, comment
 * count, sales figure, store name and an image from the shop server. Unlike the first goods list
 * adapter, it adds no unit suffix after the price.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.utils.AppNumberUtil;

public class GoodslistAdapter2 extends BaseQuickAdapter<GoodsDetails> {

    public GoodslistAdapter2() {
        super(R.layout.item_goodslist2, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails item) {
        // Double.parseDouble throws on a null or non-numeric goodsStorePrice, so that field must
        // hold a number.
        double money= Double.parseDouble(item.goodsStorePrice);
        // The comment count is placed directly before the tiao_comments text, while the sales
        // count fills the sales_sb format string.
        helper.setText(R.id.item_goods_list_des,item.goodsName)
                .setText(R.id.item_goods_list_monney,String.format("￥%s",AppNumberUtil.round(money,2)))
                .setText(R.id.item_goods_list_evalue, item.commentnum + mContext.getString(R.string.tiao_comments))
                .setText(R.id.item_goods_list_sale,String.format(mContext.getString(R.string.sales_sb), item.salenum))
                .setText(R.id.item_goods_list_storename,item.storeName);
        SimpleDraweeView iv=helper.getView(R.id.item_goods_list_icon);
        iv.setImageURI(Uri.parse("http://www.shop.example" + item.goodsImage));
        // Stock is read and printed to standard output, but the stock label and overImage below
        // are set INVISIBLE, keeping their space in the row.
        int last=item.goodsTotalStorage;
        System.out.print("-------------------------------------"+last);
        TextView tv=helper.getView(R.id.item_goods_list_last);
        ImageView iv2=helper.getView(R.id.item_goods_list_overImage);
        iv2.setVisibility(View.INVISIBLE);
        tv.setVisibility(View.INVISIBLE);
    }
}
