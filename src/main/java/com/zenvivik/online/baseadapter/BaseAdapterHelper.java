package com.zenvivik.online.baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of one QuickAdapter row: inflates the row once, keeps it as the convert view's
 * tag, caches its child views by id and offers chainable setters on them.
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final int layoutId;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.layoutId = layoutId;
        // attachToRoot is false: the row takes the parent's layout params and the adapter view
        // attaches it.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what lets get() recognise and reuse this row.
        convertView.setTag(this);
    }

    /** The helper of convertView if it holds a row of this layout, else a new row. */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper helper = null;
        // A convert view with another tag or another layout gets a fresh row, so adapters with
        // several layouts never mix rows.
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
            helper = (BaseAdapterHelper) convertView.getTag();
            if (helper.layoutId != layoutId) {
                helper = null;
            }
        }
        if (helper == null) {
            helper = new BaseAdapterHelper(context, parent, layoutId);
        }
        // The position is updated on every reuse. getPosition called later from a listener gives
        // the row's current position.
        helper.position = position;
        return helper;
    }

    /** The row view. */
    public View getView() {
        return convertView;
    }

    /** The row's child view with this id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Each id is searched once per row and then served from the cache. An id not in the layout
        // yields null, and the setters below then throw.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This cast is unchecked. The caller's type must match the view, or the assignment throws
        // ClassCastException.
        return (T) view;
    }

    /** The row's position in the adapter. */
    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** VISIBLE or GONE. */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Sets the adapter of a list or grid inside the row. */
    @SuppressWarnings("unchecked")
    public BaseAdapterHelper setAdapter(int viewId, Adapter adapter) {
        // The id must belong to an AdapterView such as a ListView or GridView.
        AdapterView<Adapter> view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }
}
