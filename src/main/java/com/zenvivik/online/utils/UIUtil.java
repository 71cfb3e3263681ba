package com.zenvivik.online.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivik.online.MyApp;

/**
 * Screen and view helpers: screen width, list footers, ListView height inside a scroll view,
 * hiding the soft keyboard.
 */
public class UIUtil {

    /** Screen width in pixels. */
    public static int getWidth() {
        // The width of the whole display from the application resources, not of any window or
        // view.
        return MyApp.instance.getResources().getDisplayMetrics().widthPixels;
    }

    /** The "no more data" footer of a RecyclerView list. */
    public static View getView(Context context, RecyclerView recyclerView) {
        // Builds a new view on each call; a view can have only one parent.
        return footer(context, "没有更多数据了");
    }

    /** The view shown when a RecyclerView list has nothing at all. */
    public static View getEmptyView(Context context, RecyclerView recyclerView) {
        return footer(context, "暂无数据");
    }

    private static View footer(Context context, String text) {
        TextView view = new TextView(context);
        // 12 dp in pixels, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        // RecyclerView params so the view can be added as a list item directly: full width, its
        // own height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view supplies this window's token, which
        // hideSoftInputFromWindow needs.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Sizes a ListView (inside a scroll view) to show all its rows: the rows' heights, the
     * dividers, plus extraHeight pixels; maxCount > 0 limits the rows counted.
     */
    public static void setListViewHeight(ListView listView, int extraHeight, int maxCount) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // maxCount 0 or less means no limit.
        if (maxCount > 0 && count > maxCount) {
            count = maxCount;
        }
        // Rows are measured against the full screen width, not the list's own width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < count; i++) {
            // A null convertView makes the adapter build every row anew, so the cost grows with
            // the count.
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED height lets each row report its full height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // The list must already have layout params, i.e. be inside a parent.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows. With 3 rows of 100 px, a 2 px divider and extraHeight
        // 10: 300 + 4 + 10 = 314. With no rows it is just extraHeight.
        params.height = height + listView.getDividerHeight() * Math.max(count - 1, 0) + extraHeight;
        listView.setLayoutParams(params);
    }
}
