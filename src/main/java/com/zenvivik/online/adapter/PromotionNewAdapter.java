/*
 * Adapter for promotion rows: it shows each activity's name and description, then appends a
 * tappable label that opens ActivitysInfoActivity for that activity. The constructor fixes the row
 * layout. All the per-row work happens in convert, which builds the label span, its click handler
 * and the movement method that makes it clickable.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenvivik.online.ActivitysInfoActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.PromotionGoodsList;

public class PromotionNewAdapter extends QuickAdapter<PromotionGoodsList>{
    private Context mContext;
    public PromotionNewAdapter(Context context) {
        super(context, R.layout.promotion_new_lv_item);
        mContext = context;
    }

    /**
     * Rebuilds the whole text on each bind: it sets the description followed by a space, then
     * appends a fresh span, so a recycled row does not keep an old activity's link.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, final PromotionGoodsList item) {
        helper.setText(R.id.tv_status, item.activityName);
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.activityDescription + " ");
        SpannableString spanString = new SpannableString("查看细则");
        // Captures the final item, so a tap always opens the activity bound to this row. It uses
        // the inherited context field, not mContext.
        ClickableSpan span=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, ActivitysInfoActivity.class);
                // The id is concatenated with an empty string, so the extra "activityId" is always
                // stored as a String.
                intent.putExtra("activityId",""+item.id);
                context.startActivity(intent);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE from 0 to the label length makes the whole label, and nothing
        // else, the clickable region.
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spanString);
        // Without LinkMovementMethod a TextView does not deliver taps to a ClickableSpan, so the
        // label would show but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
