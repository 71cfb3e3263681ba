/*
 * Sectioned shopping-cart adapter. Header rows show each seller with a select-all checkbox; goods
 * rows show a cart item with image, spec, price, quantity controls and a checkbox. Every tappable
 * view is routed through the library's item-child click mechanism, so the host screen performs
 * selection, quantity and delete actions. While binding goods rows, convert records quantity, cart
 * id and price by layout position. The host reads these tables through the three getters to total
 * or submit the cart.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.CartGoodsSection;
import com.zenvivik.online.entity.SC_Goods;

public class ShopCarAdapter extends
    BaseSectionQuickAdapter<CartGoodsSection>{
    /**
     * Maps layout position to goods quantity. Entries exist only for goods rows that have been
     * bound; header positions are never written.
     */
    private SparseIntArray sparseIntArray = new SparseIntArray();
    /**
     * Maps layout position to cart id, filled in step with sparseIntArray.
     */
    private SparseArray<String> cartIds = new SparseArray<>();
    /**
     * Maps layout position to the unit price string as shown in the row.
     */
    private SparseArray<String> goodsPrice = new SparseArray<>();
    public ShopCarAdapter() {
        // Goods rows use item_shopping_car and headers use item_shopping_cart_header; the data
        // starts empty.
        super(R.layout.item_shopping_car, R.layout.item_shopping_cart_header, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper,CartGoodsSection item) {
        helper.setText(R.id.tv_seller_name, item.header);
        // The header checkbox image reflects the section's checked flag, which the host updates
        // before refreshing.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.cb_head,R.mipmap.ckbox_commen_checked);
        } else {
            helper.setBackgroundRes(R.id.cb_head,R.mipmap.ckbox_commen_uncheck);
        }
        helper.setOnClickListener(R.id.cb_head_layout, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_coupons, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_seller_name,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_delete,new OnItemChildClickListener());

    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoodsSection item) {
        SC_Goods scGoods = item.t;
        SimpleDraweeView view = helper.getView(R.id.iv_shophoto);
        // The image path is stored as the view's tag, so a rebind of the same goods skips
        // setImageURI and avoids reloading. A recycled view with another path loads the new one.
        if (!scGoods.goodsImages.equals(view.getTag())) {
            view.setTag(scGoods.goodsImages);
            view.setImageURI(Uri.parse("http://www.mall.example" + scGoods.goodsImages));
        }
        helper.setText(R.id.tv_goods_value, Html.fromHtml(scGoods.specInfo));
        helper.setText(R.id.tv_goods_price,scGoods.goodsPrice);
        helper.setText(R.id.tv_goods_name, scGoods.goodsName);
        final TextView tv_goodsnum = helper.getView(R.id.tv_goodsnum);
        // The quantity text is disabled, so it only changes through the add and subtract buttons.
        tv_goodsnum.setEnabled(false);
        tv_goodsnum.setText(scGoods.goodsNum);
        helper.setOnClickListener(R.id.shop_img_sub, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.shop_img_add, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.cb_child_layout, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.shopcar_onedelete,new OnItemChildClickListener());
        // goodsNum is a string parsed with Integer.valueOf, so "3" stores 3 under this row's
        // position.
        sparseIntArray.put(helper.getLayoutPosition(), Integer.valueOf(scGoods.goodsNum));
        cartIds.put(helper.getLayoutPosition(), scGoods.cartId);
        goodsPrice.put(helper.getLayoutPosition(), scGoods.goodsPrice);
        // An isCheck of 1 shows the checked box; any other value shows unchecked.
        if (scGoods.getIsCheck()==1) {
            helper.setBackgroundRes(R.id.cb_child,R.mipmap.ckbox_commen_checked);
        } else {
            helper.setBackgroundRes(R.id.cb_child,R.mipmap.ckbox_commen_uncheck);
        }
        // An off-shelf item (isDown equal to 1) shows the overlay and replaces the checkbox image.
        // Because this runs after the checked/unchecked choice, it overrides that image.
        if (!TextUtils.isEmpty(scGoods.getIsDown().toString()) && scGoods.isDown.equals(1)) {
            helper.setVisible(R.id.iv_shophoto_isdown, true);
            helper.setBackgroundRes(R.id.cb_child,R.drawable.ckbox_noselect);
        } else {
            helper.setVisible(R.id.iv_shophoto_isdown, false);
        }
    }
    /**
     * Returns the live table, not a copy, so later binds update what the caller holds.
     */
    public SparseIntArray getGoodsNum() {
        return sparseIntArray;
    }
    public SparseArray<String> getCartIds() {
        return cartIds;
    }
    public SparseArray<String> getGoodsPrice() {
        return goodsPrice;
    }
}
