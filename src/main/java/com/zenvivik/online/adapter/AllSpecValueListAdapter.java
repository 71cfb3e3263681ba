/*
 * Shows the spec groups of a goods filter, but draws a tag row only for the group named "颜色" and
 * hides every other row. Each drawn TagFlowLayout is stored under its row position. reset walks
 * these stored layouts to clear their selections, and confirm walks them to collect the spValueIds
 * of the selected tags. confirm also writes a selected index into the static
 * GoodsListActivity.checkBack.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivik.online.GoodsListActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.SpecEntity;
import com.zenvivik.online.entity.SpecValueAllList;
import com.zenvivik.online.widget.FlowLayout;
import com.zenvivik.online.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AllSpecValueListAdapter extends QuickAdapter<SpecValueAllList> {
    /**
     * -1 means no value was given; any other value is passed to TagFlowLayout.setAdapter together
     * with the new tag adapter.
     */
    private int click = -1;
    /**
     * Maps row position to the tag layout bound for it. Rebinding a row overwrites its entry, so
     * each position holds at most one layout.
     */
    private SparseArray<TagFlowLayout> sparseArray = new SparseArray<>();

    public AllSpecValueListAdapter(Context context) {
        super(context, R.layout.goods_list_specname_item);
    }

    public AllSpecValueListAdapter(Context context, int click) {
        super(context, R.layout.goods_list_specname_item);
        this.click = click;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SpecValueAllList item) {
        // A null spName or any name other than "颜色" collapses the row with GONE and stores
        // nothing.
        if (item.spName != null && item.spName.equals("颜色")) {
            LinearLayout lnMain = helper.getView(R.id.ln_main);
            lnMain.setVisibility(View.VISIBLE);
            helper.setText(R.id.spec_name, item.spName);
            TagFlowLayout mFlowLayout = helper.getView(R.id.spec_value);
            if (click == -1) {
                SpecValueAdapter specValueAdapter = new SpecValueAdapter(item.specValueList, mFlowLayout);
                mFlowLayout.setAdapter(specValueAdapter);
                sparseArray.put(helper.getPosition(), mFlowLayout);
            } else {
                SpecValueAdapter specValueAdapter = new SpecValueAdapter(item.specValueList, mFlowLayout);
                mFlowLayout.setAdapter(specValueAdapter, click);
                sparseArray.put(helper.getPosition(), mFlowLayout);
            }
        } else {
                LinearLayout lnMain = helper.getView(R.id.ln_main);
                lnMain.setVisibility(View.GONE);
        }
    }

    /**
     * Both loops walk the stored entries by index, so each layout is read under its own key.
     */
    public void reset() {
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.valueAt(i).setListClear();
            sparseArray.valueAt(i).onChanged();
        }
    }

    public List<String> confirm() {
        List<String> specListValue = new ArrayList<>();
        specListValue.clear();
        // Ends up holding the last selected index seen across all layouts, or 0 if nothing is
        // selected; it is used only for the log line.
        int kk = 0;
        // Example: if the layout stored at position 2 has tag 1 selected, the result is
        // [data.get(2).specValueList.get(1).spValueId].
        for (int i = 0; i < sparseArray.size(); i++) {
            TagFlowLayout mFlowLayout = sparseArray.valueAt(i);
            Set<Integer> set = mFlowLayout.getSelectedList();
            for (int index : set) {
                // The layout stored under key keyAt(i) is matched to data.get(keyAt(i)), and each
                // selected index is used to read that row's spec value.
                specListValue.add(data.get(sparseArray.keyAt(i)).specValueList.get(index).spValueId);
                // checkBack is overwritten for each selected index, so it keeps the last one
                // visited.
                kk = index;
                GoodsListActivity.checkBack = index;
            }
        }
        Log.i("specListValue", kk + "");
        return specListValue;
    }


    /**
     * Tag adapter that inflates one tag_item2 TextView for each SpecEntity and shows its
     * spValueName.
     */
    private class SpecValueAdapter extends TagAdapter<SpecEntity> {
        TagFlowLayout mFlowLayout;

        SpecValueAdapter(List<SpecEntity> datas, TagFlowLayout mFlowLayout) {
            super(datas);
            this.mFlowLayout = mFlowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, SpecEntity specEntity) {
            // Inflating against the flow layout with attachToRoot false gives the view that
            // parent's layout params without adding it.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_item2, mFlowLayout, false);
            view.setText(specEntity.spValueName);
            return view;
        }
    }
}
