/*
 * Binds goods rows in the right column. The minus button, the quantity and the badge appear only
 * when the cart count is above zero. One corner icon marks either a promotion or a recommendation,
 * and name and spec scroll as marquees. The market price is struck through, and the store price is
 * followed by an optional "/supplement". The image is loaded from a fixed host, and the plus,
 * minus and info buttons report clicks to the adapter's child-click listener. Multi-spec items
 * show the info area instead of the quantity controls.
 */
package com.zenvivik.online.change.classify.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.change.classify.bean.ClassifyRightGoodsName;
import com.zenvivik.online.widget.MarqueTextView;

public class ClassifyRightGoodsAdapter extends BaseQuickAdapter<ClassifyRightGoodsName> {

    public ClassifyRightGoodsAdapter() {
        super(R.layout.item_right_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifyRightGoodsName item) {
        // At zero only the plus button is left, so the first tap is always an add.
        if (item.getCartCount()>0){
            helper.setVisible(R.id.tv_number, true);
            helper.setVisible(R.id.tv_minus, true);
            helper.setVisible(R.id.cart_count, true);
        }else{
            helper.setVisible(R.id.tv_number, false);
            helper.setVisible(R.id.tv_minus, false);
            helper.setVisible(R.id.cart_count, false);
        }
        // Promotion wins: an item with a promotion type name and goodsCommend "1" shows icon_cx.
        if (item.getPromotionTypeName()!=null&&!item.getPromotionTypeName().equals("")){
            helper.setVisible(R.id.iv_jx, true);
            helper.setImageResource(R.id.iv_jx, R.mipmap.icon_cx);
        }else if (item.getGoodsCommend()!=null&&item.getGoodsCommend().equals("1")){
            helper.setVisible(R.id.iv_jx, true);
            helper.setImageResource(R.id.iv_jx, R.mipmap.icon_tj);
        }else{
            helper.setVisible(R.id.iv_jx, false);
        }
        String name="  "+ item.getGoodsName();
        helper.setText(R.id.item_goods_list_des, name);
        helper.setText(R.id.tv_spec, item.getSpecInfo());
        MarqueTextView tv_des = (MarqueTextView) helper.getView(R.id.item_goods_list_des);
        // A TextView marquee only scrolls while the view is selected, so both marquee views are
        // selected on every bind.
        tv_des.setSelected(true);
        tv_des.setText(name);
        MarqueTextView tv_spec = (MarqueTextView) helper.getView(R.id.tv_spec);
        tv_spec.setSelected(true);
        helper.setText(R.id.tv_number,item.getCartCount()+"");
        helper.setText(R.id.cart_count,item.getCartCount()+"");
        TextView tv_oldPrice = (TextView) helper.getView(R.id.item_old_price);
        tv_oldPrice.setText("￥" + item.getGoodsMarketPrice());
        tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, store price 3.5 with supplement "kg" shows "￥3.5/kg"; with an empty
        // supplement it shows "￥3.5".
        helper.setText(R.id.item_now_price,"￥" + item.getGoodsStorePrice()+(TextUtils.isEmpty(item.getSpecSupplement())?"":("/"+item.getSpecSupplement())));
        SimpleDraweeView dv_logo = (SimpleDraweeView) helper.getView(R.id.item_goods_list_icon);
        // The image path is appended with no separator, so it must begin with its own "/".
        dv_logo.setImageURI(Uri.parse("http://www.vegmarket.example" + item.getGoodsImage()));


        // These listeners pass the clicked view and row to the child-click listener set on the
        // adapter.
        helper.setOnClickListener(R.id.tv_plus,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_minus,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_goods_info, new OnItemChildClickListener());
        // "1" marks a multi-spec item, which gets the info area instead of plus and minus.
        if(item.getIsMoreSpec().equals("1")){
            helper.setVisible(R.id.rl_goods_info, true);
            helper.setVisible(R.id.rl_goods_num, false);
        }else{
            helper.setVisible(R.id.rl_goods_info, false);
            helper.setVisible(R.id.rl_goods_num, true);
        }

    }
}
