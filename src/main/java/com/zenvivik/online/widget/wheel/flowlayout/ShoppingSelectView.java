/*
 * Renders the goods specs from a GoodsDetails as a vertical list: setData clears the view and, for
 * each spec that has values, adds a heading and a FlowLayout row of value buttons tagged with
 * their SpecEntity. isChosen picks the initial choice and setChosen draws a button's state. One
 * ValueClick per row keeps a single chosen button in that row and reports the spec title, value
 * name and spValueId to the OnSelectedListener. The listener is read at click time, so it may be
 * set before or after setData.
 */
package com.zenvivik.online.widget.wheel.flowlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.SpecEntity;
import com.zenvivik.online.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Spec chooser of the goods popups, built in code: for every spec of the goods a heading with its
 * name and a wrapping row of value buttons. One value per spec is chosen (shown in red); choosing
 * another tells the OnSelectedListener, which looks up the matching SKU.
 */
public class ShoppingSelectView extends LinearLayout {
    /**
     * COLOR_SELECTED colours the chosen button's text and stroke, COLOR_NORMAL the headings and
     * other button text, and COLOR_BORDER the stroke of unchosen buttons.
     */
    private static final int COLOR_SELECTED = 0xFFE4393C;
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_BORDER = 0xFFCCCCCC;

    /**
     * May stay null; a click then still moves the choice but reports nothing.
     */
    private OnSelectedListener onSelectedListener;

    /**
     * Every constructor sets vertical orientation so that each heading stacks above its row.
     */
    public ShoppingSelectView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ShoppingSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Shows the specs of data.goodsSpecValueAll, each headed by its name from goodsSpec.specName
     * (or specName); the chosen values are those in data.spValueIdList, else those in
     * data.specMap.
     */
    public void setData(GoodsDetails data) {
        // A second call replaces all earlier rows; a null goods or value map leaves the view
        // empty.
        removeAllViews();
        if (data == null || data.goodsSpecValueAll == null) {
            return;
        }
        // Rows follow the map's iteration order; a spec with a null or empty value list gets no
        // heading.
        for (Map.Entry<String, List<SpecEntity>> entry : data.goodsSpecValueAll.entrySet()) {
            List<SpecEntity> values = entry.getValue();
            if (values == null || values.isEmpty()) {
                continue;
            }
            // The display title, not the map key, is what isChosen looks up in specMap and what
            // the listener receives.
            String title = specTitle(data, entry.getKey());
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setTextColor(COLOR_NORMAL);
            titleView.setPadding(0, dp(10), 0, dp(6));
            addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            FlowLayout group = new FlowLayout(getContext());
            addView(group, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Shared by every ValueClick of this row, so a click only restyles buttons of the same
            // spec.
            List<TextView> buttons = new ArrayList<>();
            for (SpecEntity value : values) {
                TextView button = new TextView(getContext());
                button.setText(value.spValueName);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                button.setGravity(Gravity.CENTER);
                button.setPadding(dp(12), dp(5), dp(12), dp(5));
                button.setTag(value);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, dp(10), dp(8));
                group.addView(button, lp);
                buttons.add(button);
            }
            for (TextView button : buttons) {
                SpecEntity value = (SpecEntity) button.getTag();
                // Several buttons of a row can start chosen if several of their ids are listed, or
                // none if nothing matches.
                setChosen(button, isChosen(data, title, value.spValueId));
                button.setOnClickListener(new ValueClick(title, buttons));
            }
        }
    }

    /**
     * The fallback order is goodsSpec.specName, then data.specName, then the raw key; for example,
     * key "1" with only data.specName mapping "1" to "Size" gives "Size".
     */
    private String specTitle(GoodsDetails data, String key) {
        if (data.goodsSpec != null && data.goodsSpec.specName != null && data.goodsSpec.specName.get(key) != null) {
            return data.goodsSpec.specName.get(key);
        }
        if (data.specName != null && data.specName.get(key) != null) {
            return data.specName.get(key);
        }
        return key;
    }

    /**
     * A non-empty spValueIdList decides alone, even if it holds none of this row's ids. Only a
     * null or empty one falls back to specMap, keyed by title and then by value id.
     */
    private boolean isChosen(GoodsDetails data, String title, String id) {
        if (id == null) {
            return false;
        }
        if (data.spValueIdList != null && !data.spValueIdList.isEmpty()) {
            return data.spValueIdList.contains(id);
        }
        if (data.specMap != null && data.specMap.get(title) != null) {
            return data.specMap.get(title).containsKey(id);
        }
        return false;
    }

    private void setChosen(TextView button, boolean chosen) {
        // ValueClick reads this flag to ignore taps on the value that is already chosen.
        button.setSelected(chosen);
        button.setTextColor(chosen ? COLOR_SELECTED : COLOR_NORMAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(3));
        // Math.max keeps the stroke visible: at density 0.4, dp(1) is (int) 0.9 = 0, which is
        // raised to 1 px.
        bg.setStroke(Math.max(1, dp(1)), chosen ? COLOR_SELECTED : COLOR_BORDER);
        button.setBackground(bg);
    }

    private class ValueClick implements OnClickListener {
        private final String title;
        private final List<TextView> buttons;

        ValueClick(String title, List<TextView> buttons) {
            this.title = title;
            this.buttons = buttons;
        }

        @Override
        public void onClick(View v) {
            // Tapping the chosen value neither clears it nor calls the listener again.
            if (v.isSelected()) {
                return;
            }
            for (TextView button : buttons) {
                setChosen(button, button == v);
            }
            SpecEntity value = (SpecEntity) v.getTag();
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(title, value.spValueName, value.spValueId);
            }
        }
    }

    /**
     * Rounds to the nearest pixel: dp(3) at density 1.5 is (int) (4.5 + 0.5) = 5.
     */
    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
