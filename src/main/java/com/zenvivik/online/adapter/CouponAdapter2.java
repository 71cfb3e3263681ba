/*
 * Shows a Coupon in the same coupon_activity_item layout as CouponAdapter. Here the member and
 * goods-scope labels are built from literal strings rather than resources, and every row gets the
 * blue strip.
 */
package com.zenvivik.online.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Coupon;

public class CouponAdapter2 extends BaseQuickAdapter<Coupon> {
    public CouponAdapter2() {
        super(R.layout.coupon_activity_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        helper.setText(R.id.tv_name, item.shopActivity.storeName);
        String str = "";
        String goodsStr = "";

        // A null memberLevelName leaves only the prefix in the membership label.
        if (item.shopActivity.memberLevelName != null)
            str = item.shopActivity.memberLevelName;

        helper.setText(R.id.tv_huiyuan, "会员限制： " + str);

        // Values outside 0 to 4 leave goodsStr empty, so only the prefix is shown.
        switch (item.shopActivity.goodsType) {
            case 0:
                goodsStr = "全部商品";
                break;
            case 1:
                goodsStr = "指定商品分类";
                break;
            case 2:
                goodsStr = "指定商品类型";
                break;
            case 3:
                goodsStr = "指定品牌";
                break;
            case 4:
                goodsStr = "指定商品";
                break;
        }

        helper.setText(R.id.tv_shangpin, "商品限制： " + goodsStr);


        helper.setText(R.id.tv_price, "￥" + item.couponSource);
        // createTimeStr and endTimeStr must each have at least ten characters for substring(0,
        // 10).
        helper.setText(R.id.tv_start_time, item.shopActivity.createTimeStr.substring(0, 10) + mContext.getString(R.string.to));
        helper.setText(R.id.tv_end_time, item.shopActivity.endTimeStr.substring(0, 10));
        helper.setText(R.id.tv_describe, item.description);

        ImageView imageView = helper.getView(R.id.imageView);
        imageView.setBackgroundResource(R.mipmap.blue_line);
    }
}
