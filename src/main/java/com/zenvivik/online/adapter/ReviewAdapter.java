/*
 * Adapter for goods awaiting review. Each row shows name and image, and evaluationStatus chooses
 * between a review button (0) and a reviewed label (1). Image, name and button taps all go through
 * the library's item-child click mechanism, so the host handles opening the review flow.
 */
package com.zenvivik.online.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.OrderGoods;

public class ReviewAdapter extends BaseQuickAdapter<OrderGoods> {

    public ReviewAdapter() {
        super(R.layout.review_rv_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoods item) {
        helper.setText(R.id.review_name, item.goodsName);
        SimpleDraweeView view = helper.getView(R.id.review_sdv);
        view.setImageURI(Uri.parse("http://www.mall.example" + item.goodsImage));
        TextView btn_review = helper.getView(R.id.btn_review);
        TextView txt_review = helper.getView(R.id.txt_review);

        helper.setOnClickListener(R.id.review_sdv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.review_name, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.btn_review, new OnItemChildClickListener());

        // Status 0 shows the button and hides the label, and status 1 does the reverse. Any other
        // value leaves both views as they were, which on a recycled row is the previous item's
        // state.
        if (item.evaluationStatus == 0) {
            btn_review.setVisibility(View.VISIBLE);
            txt_review.setVisibility(View.GONE);
        } else if (item.evaluationStatus == 1) {
            btn_review.setVisibility(View.GONE);
            txt_review.setVisibility(View.VISIBLE);
        }
        // Sets the same item-child listener again on btn_review, which was already wired above.
        helper.setOnClickListener(R.id.btn_review,new OnItemChildClickListener());
    }
}
