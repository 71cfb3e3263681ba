/*
 * Binds an EvaluateGoodsList item to the compact comment_lv_item row: star score, masked author
 * name in comment_username, text and an optional image grid. It uses the same name masking and
 * comma-split image list as Comment2Adapter, but shows no avatar, date or spec fields.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.EvaluateGoodsList;
import com.zenvivik.online.widget.RatingBar;

import java.util.Arrays;

public class CommentAdapter extends QuickAdapter<EvaluateGoodsList> {

    public CommentAdapter(Context context) {
        super(context, R.layout.comment_lv_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, EvaluateGoodsList item) {
        //评分
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        ratingBar.setStar(item.gevalScore);
        // Only the anonymous-user string and empty names appear unmasked, while "Bob" is shown as
        // "B****b". The name must be non-null here, because the else branch calls substring on it.
        if ("匿名用户".equals(item.gevalFrommembername) || "".equals(item.gevalFrommembername)) {
            helper.setText(R.id.comment_username, item.gevalFrommembername);
        } else {
            String name = item.gevalFrommembername;
            String first = name.substring(0, 1);
            String last = name.substring(name.length() - 1);
            helper.setText(R.id.comment_username, first + "****" + last);
        }
        helper.setText(R.id.comment_content, item.gevalContent);
        // Each bind either shows and refills comment_img or hides it, so a recycled row never
        // shows images left from an earlier item.
        if (!TextUtils.isEmpty(item.gevalImage)) {
            helper.setVisible(R.id.comment_img, true);
            CommentImgAdapter adapter = new CommentImgAdapter(context, Arrays.asList(item.gevalImage.split(",")));
            helper.setAdapter(R.id.comment_img, adapter);
        } else {
            helper.setVisible(R.id.comment_img, false);
        }
    }
}
