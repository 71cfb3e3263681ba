/*
 * Lists the user's promotion activities. Each row shows the activity name, then its description
 * followed by a tappable "查看细则" link that opens the activity info screen for that activity's id.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenvivik.online.ActivitysInfoActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.PromotionGoodsList;

/**
 * 我的活动
 */

public class PromotionAdapter extends QuickAdapter<PromotionGoodsList> {


    public PromotionAdapter(Context context) {
        super(context, R.layout.promotion_lv_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PromotionGoodsList item) {
        helper.setText(R.id.tv_status, item.activityName);
        final TextView view = (TextView) helper.getView(R.id.tv_content);
        // The trailing space separates the description from the link text appended below.
        view.setText(item.activityDescription+" ");

        SpannableString sp = new SpannableString("查看细则");
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, ActivitysInfoActivity.class);
                // The id is turned into a string here, so the info screen must read activityId as
                // a string extra.
                intent.putExtra("activityId", ""+item.id);
                context.startActivity(intent);
            }
        }, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.append(sp);
        // Without LinkMovementMethod, the ClickableSpan would not respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
