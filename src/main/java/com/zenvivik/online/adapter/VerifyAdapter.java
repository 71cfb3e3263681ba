/*
 * Lists the steps of a goods-change log. Each row shows when the step happened, its state message
 * and who handled it.
 */
package com.zenvivik.online.adapter;

import android.content.Context;

import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.ChangeGoodsLog;

public class VerifyAdapter extends QuickAdapter<ChangeGoodsLog>{

    public VerifyAdapter(Context context) {
        super(context, R.layout.verify_progress_list_item);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChangeGoodsLog item) {
        helper.setText(R.id.txt_time,item.createTimeStr);
        helper.setText(R.id.txt_content,item.stateInfo);
        helper.setText(R.id.txt_verifier,item.operator);

    }
}
