/*
 * Compound view for a map marker's info window. Every constructor inflates the info_window layout
 * into this LinearLayout and keeps its three text fields. The setters then write the store name,
 * distance and address into those fields.
 */
package com.zenvivik.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivik.online.R;

/**
 * 类描述：地图上marker点击的布局
 */
public class InfoWindowView extends LinearLayout {
    TextView store_name,store_distance,detail_address;
    public InfoWindowView(Context context) {
        super(context);
        init(context);
    }
    public InfoWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InfoWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout's own root layout params, and addView then
        // gives it this LinearLayout's defaults.
        View view  = inflater.inflate(R.layout.info_window, null);
        store_name = (TextView) view.findViewById(R.id.store_name);
        store_distance = (TextView) view.findViewById(R.id.store_distance);
        detail_address = (TextView) view.findViewById(R.id.detail_address);
        this.addView(view);
        // Alpha 0.6 makes the whole window, children included, 60% opaque over the map.
        this.setAlpha(0.6f);
    }

    public void setStoreName(String store_name) {
        this.store_name.setText(store_name);
    }

    public void setStoreDistance(String store_distance) {
        this.store_distance.setText(store_distance);
    }

    public void setDetailAddress(String detail_address) {
        this.detail_address.setText(detail_address);
    }
}
