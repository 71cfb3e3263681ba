/*
 * Binds each activity to a row with its name, type name and a horizontal list of its objects, and
 * reports to the HomeFragment through setVisible. A row whose object list is empty is hidden and
 * reports at once; otherwise setVisible runs whenever the child adapter reports a final or a
 * failed image.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvivik.online.HomeFragment;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.ActivityBean;

public class MainActivityAdapter extends QuickAdapter<ActivityBean> {

    private HomeFragment homeFragment;

    private RecyclerView recyclerView;

    public MainActivityAdapter(Context context, HomeFragment homeFragment) {
        super(context, R.layout.activity_lv_item);
        this.homeFragment = homeFragment;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ActivityBean item) {


        LinearLayout layout = helper.getView(R.id.ll_activity);
        helper.setText(R.id.activity_tv, item.activityName);
        helper.setText(R.id.activity_sub_tv, item.activityTypeName);



        // The field only ever holds the list view of the most recently bound row.
        recyclerView = (RecyclerView) helper.getView(R.id.activity_goods_lv);
        if (item.objectUnionVOList.size() == 0) {
            layout.setVisibility(View.GONE);
            homeFragment.setVisible();
        } else {
            layout.setVisibility(View.VISIBLE);
            // Each bind builds a fresh horizontal layout manager and child adapter, since a reused
            // row view may still hold another activity's list.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            MainChildAdapter childAdapter = new MainChildAdapter(item.objectUnionVOList, item.activityName,item.activityTypeValue);
            childAdapter.setFrescoControll(new MainChildAdapter.FrescoControll() {
                @Override
                public void onFinalImage() {
                    homeFragment.setVisible();
                }

                @Override
                public void onFailImage() {
                    homeFragment.setVisible();
                }
            });
            recyclerView.setAdapter(childAdapter);
        }


    }
}
