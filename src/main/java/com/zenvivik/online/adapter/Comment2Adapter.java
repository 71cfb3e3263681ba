/*
 * Fills a comment_lv_item2 row from a Comment.BeanListEntity. The row shows a Glide avatar, a
 * masked author name, the formatted date, the star score, the text, an optional grid of images,
 * the spec text and the purchase date. Unlike CommentAdapter, this row shows the header and the
 * spec and purchase fields and hides comment_username.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.Comment;
import com.zenvivik.online.utils.TimeUtils;
import com.zenvivik.online.widget.RatingBar;

import java.util.Arrays;

public class Comment2Adapter extends QuickAdapter<Comment.BeanListEntity> {

    public Comment2Adapter(Context context) {
        super(context, R.layout.comment_lv_item2);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Comment.BeanListEntity item) {
        //设置头像
        helper.getView(R.id.comment_layout_header).setVisibility(View.VISIBLE);
        ImageView imageView = helper.getView(R.id.comment_header);
        Glide.with(context).load("http://www.shop-host.example" + item.gevalFrommemberAvatar).into(imageView);
        // The anonymous-user string and an empty name are shown as they are. Any other name keeps
        // only its first and last character: "Alice" becomes "A****e", and a one-letter name "Q"
        // becomes "Q****Q". A name that reaches the else branch must be non-null for substring.
        if ("匿名用户".equals(item.gevalFrommembername) || "".equals(item.gevalFrommembername)) {
            helper.setText(R.id.comment_name, item.gevalFrommembername);
        } else {
            String name = item.gevalFrommembername;
            String first = name.substring(0, 1);
            String last = name.substring(name.length() - 1);
            helper.setText(R.id.comment_name, first + "****" + last);
        }
        helper.setText(R.id.comment_date, TimeUtils.getTime(item.gevalAddTime));
        //评分
        helper.setVisible(R.id.comment_username, false);
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        ratingBar.setStar(item.gevalScore);
        helper.setText(R.id.comment_content, item.gevalContent);
        // gevalImage holds comma-separated image paths, so "a.jpg,b.jpg" gives CommentImgAdapter
        // two entries. A null or empty value hides the grid.
        if (!TextUtils.isEmpty(item.gevalImage)) {
            helper.setVisible(R.id.comment_img, true);
            // A new adapter is built on each bind, so a recycled row never keeps the images of an
            // earlier item.
            CommentImgAdapter adapter = new CommentImgAdapter(context, Arrays.asList(item.gevalImage.split(",")));
            helper.setAdapter(R.id.comment_img, adapter);
        } else {
            helper.setVisible(R.id.comment_img, false);
        }
        helper.setVisible(R.id.goods_spec, true);
        // String.valueOf keeps only the decoded text of the HTML spec and drops its styling.
        helper.setText(R.id.goods_spec,
                String.valueOf(Html.fromHtml(item.specInfo)));

        helper.setVisible(R.id.buy_date, true);
        // The purchase_date label is prefixed to the order time, which TimeUtils.getTime formats.
        helper.setText(R.id.buy_date,
                context.getString(R.string.purchase_date) + TimeUtils.getTime(item.orderAddTime));
    }
}
