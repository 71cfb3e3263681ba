/*
 * Lists product specs in a filter panel. Each row shows the spec name and either the chosen value
 * in the now_buy color or the "all" label in gray. The base adapter's hooks split the work:
 * getConvertView inflates a row, getHolder makes an empty holder, findView fills the holder's text
 * views, and refreshView writes an item's data into them. findView must therefore run on a view
 * before refreshView reads its holder.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvivik.online.R;
import com.zenvivik.online.entity.Spec;

public class GoodsFilterAdapter extends ViewHolderListAdapter<Spec, GoodsFilterAdapter.GoodsFilterHolder> {

    private Context context;
    private boolean isShowGrid;

    public GoodsFilterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setIsShowGrid(boolean isShowGrid) {
        this.isShowGrid = isShowGrid;
    }

    @Override
    protected void findView(View view, GoodsFilterHolder goodsFilterHolder, Spec spec) {
        goodsFilterHolder.txtSpecName = (TextView) view.findViewById(R.id.txt_spec_name);
        goodsFilterHolder.txtSpecValue = (TextView) view.findViewById(R.id.txt_spec_value);
    }

    @Override
    protected View getConvertView(Spec spec, LayoutInflater mInflater, int position) {
        // Inflating with a null parent means the root's layout attributes in
        // goods_filter_list_item are not applied.
        return mInflater.inflate(R.layout.goods_filter_list_item, null);
    }

    @Override
    protected GoodsFilterHolder getHolder() {
        return new GoodsFilterHolder();
    }

    @Override
    protected void refreshView(int i, Spec item, View view, GoodsFilterHolder goodsFilterHolder) {
        goodsFilterHolder.txtSpecName.setText(getUnNullString(item.spName,""));
        // A null goodsSpec means no value has been chosen for this spec, so the row shows the
        // "all" string in gray instead of a value.
        if(item.goodsSpec!=null){
            goodsFilterHolder.txtSpecValue.setText(getUnNullString(item.goodsSpec.spValueName,""));
            goodsFilterHolder.txtSpecValue.setTextColor(context.getResources().getColor(R.color.now_buy));
        }else{
            goodsFilterHolder.txtSpecValue.setText(R.string.all);
            goodsFilterHolder.txtSpecValue.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    class GoodsFilterHolder {
        public TextView txtSpecName, txtSpecValue;
    }
}
