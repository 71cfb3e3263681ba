/*
 * Adapter for purchase-consultation rows. Each row shows the asker's avatar, a masked name, the
 * date, the question and the reply. Only convert does work; mContext is kept for string lookups.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Consult;

public class PurchaseAdviceListAdapter extends BaseQuickAdapter<Consult> {
    private Context mContext;

    public PurchaseAdviceListAdapter(Context context) {
        // Passing null data starts the adapter empty; rows arrive later through the library's data
        // methods.
        super(R.layout.purchase_advice_list_item, null);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Consult consult) {
        SimpleDraweeView imageView = helper.getView(R.id.img_user);
        imageView.setImageURI(
                Uri.parse("http://www.mall.example" + consult.memberImg));
        String comment = consult.cmemberName;
        // Masks the name to its first and last characters, so "Alice" becomes "A****e". A
        // one-character name "A" gives "A****A". An empty or null name shows an empty label.
        if (!TextUtils.isEmpty(comment)) {
            String str_comment = comment.substring(0, 1) + "****" + comment.substring(comment.length() - 1, comment.length());
            helper.setText(R.id.username, str_comment);
        } else {
            helper.setText(R.id.username, "");
        }
        helper.setText(R.id.date, consult.createTimeStr);
        helper.setText(R.id.content, mContext.getString(R.string.consultation) + consult.consultContent);
        // A null reply still shows the reply prefix with nothing after it, so every row keeps the
        // same shape.
        if (consult.consultReply != null) {
            helper.setText(R.id.request, "回复：" + consult.consultReply);
        } else {
            helper.setText(R.id.request, "回复：");
        }
    }
}
