/*
 * Adapts a list of any element type to rows inflated from layout_dianpu. getView creates or reuses
 * a row and its ViewHolder, then calls the listener with the holder and the position, so all row
 * content comes from the owning screen. The adapter reads the list only for its size and for
 * getItem.
 */
package com.zenvivik.online.change.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivik.online.R;

import java.util.List;

/**
 * Store rows of a search result. The adapter only holds the rows' views; the screen that owns the
 * list fills each row through ListViewHolderListener.setData(holder, position).
 */
public class DianPuSearchAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept by reference, so changes the owner makes to it show once the adapter is notified.
     */
    private final List<?> list;
    private final ListViewHolderListener listener;

    public DianPuSearchAdapter(Context context, List<?> list, ListViewHolderListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they don't stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder as its tag; only new rows are inflated and
        // looked up.
        if (convertView == null) {
            // Inflated with parent for its layout params but not attached, because the ListView
            // adds the row itself.
            convertView = inflater.inflate(R.layout.layout_dianpu, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.im_logo = (ImageView) convertView.findViewById(R.id.im_logo);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_adress = (TextView) convertView.findViewById(R.id.tv_adress);
            viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_sales = (TextView) convertView.findViewById(R.id.tv_sales);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Without a listener, a row is returned as inflated or as it was last filled.
        if (listener != null) {
            listener.setData(viewHolder, position);
        }
        return convertView;
    }

    /**
     * Fills the row at position; implemented by the screen that owns the data.
     */
    public interface ListViewHolderListener {
        void setData(ViewHolder viewHolder, int position);
    }

    /**
     * Public fields let the listener write each row's logo, name, address, phone, sales and count
     * views directly.
     */
    public static class ViewHolder {
        public ImageView im_logo;
        public TextView tv_name;
        public TextView tv_adress;
        public TextView tv_phone;
        public TextView tv_sales;
        public TextView tv_count;
    }
}
