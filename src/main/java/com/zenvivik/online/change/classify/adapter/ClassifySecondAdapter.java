/*
 * Binds second-level category rows. The row whose id equals the stcId given at construction gets
 * yellow text on a pale yellow background. Other rows get dark text on a light grey background.
 * Both views are tagged with the row position, and every bind hands the row to the caller's
 * listener to wire clicks.
 */
package com.zenvivik.online.change.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.classify.bean.ClassifyListBean;

public class ClassifySecondAdapter extends QuickAdapter<ClassifyListBean> {

    private ClassifySecondClickListener onClassifySecondClick;
    private Context context;
    /**
     * Set only in the constructor, so moving the highlight needs a new adapter.
     */
    private String stcId;
    public ClassifySecondAdapter(Context context, ClassifySecondClickListener onClassifySecondClick,String stcId) {
        super(context, R.layout.item_classify_second);
        this.onClassifySecondClick = onClassifySecondClick;
        this.stcId=stcId;
        this.context=context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ClassifyListBean item) {
        helper.setText(R.id.item_goods_name,item.getStcName());
        LinearLayout ll_goods = (LinearLayout) helper.getView(R.id.ll_goods);
        // The position tags let one shared click handler find which row was tapped.
        ll_goods.setTag(helper.getPosition());
        TextView tv_goods = (TextView) helper.getView(R.id.item_goods_name);
        tv_goods.setTag(helper.getPosition());
        // A null stcId highlights no row, since equals returns false for null.
        if(item.getStcId().equals(stcId)){
            tv_goods.setTextColor(context.getResources().getColor(R.color.yellow));
            ll_goods.setBackgroundColor(context.getResources().getColor(R.color.faint_yellow));
        }else{
            ll_goods.setBackgroundColor(Color.parseColor("#f0f2f5"));
            tv_goods.setTextColor(Color.parseColor("#252525"));
        }
        // This runs on every bind, including rebinds of reused views, so the listener should
        // replace handlers rather than add new ones.
        onClassifySecondClick.onClassifySecondClick(helper,item,ll_goods,tv_goods);
    }
    public interface ClassifySecondClickListener{
        void onClassifySecondClick(BaseAdapterHelper helper, ClassifyListBean item, LinearLayout ll_goods, TextView tv_goods);
    }
}
