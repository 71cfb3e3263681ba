/*
 * Shows group-buy goods as tabs: on start it reads a category value from the intent extras,
 * requests the group-buy data and, on success, builds one page per entry of the first result's
 * qiangClass list, linking the TabLayout to the ViewPager. The back button closes the screen.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.GrouponTabAdapter;
import com.zenvivik.online.entity.GrouponVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼购
 */
public class GrouponActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @BindView(R.id.groupon_tab)
    TabLayout grouponTab;
    @BindView(R.id.groupon_vp)
    ViewPager grouponVp;

    String activityClass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupon;
    }

    @Override
    public void initViewsAndEvents() {

        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.group_buy);

        // The activity must be started with extras, and "dictionaryValue" supplies the category
        // sent in the request; without extras getExtras returns null and this line throws.
        Bundle bundle=getIntent().getExtras();
        activityClass= bundle.getString("dictionaryValue");

        requestNet();


    }

    private void requestNet(){
        // The loading animation started here is hidden in both callbacks, so it stops whether the
        // request succeeds or fails.
        startAnim();
        Call<GrouponVo> call= NetworkService.getInstance().getAPI().groupon("",activityClass,"50","1","1");
        call.enqueue(new Callback<GrouponVo>() {
            @Override
            public void onResponse(Call<GrouponVo> call, Response<GrouponVo> response) {
                hideAnim();
                GrouponVo vo=response.body();
                if (vo==null){
                    showToast(getString(R.string.request_was_aborted));
                }else {
                    // A null body shows a generic aborted message; a body with a result other than
                    // 1 or no data shows the server's own message instead.
                    if (vo.result==1&&!ListUtils.isEmpty(vo.data)){
                        GrouponTabAdapter grouponTabAdapter =new GrouponTabAdapter(getSupportFragmentManager(),vo.data.get(0).qiangClass);
                        grouponVp.setAdapter(grouponTabAdapter);
                        // setupWithViewPager takes the tab titles from the adapter, so it has to
                        // follow setAdapter.
                        grouponTab.setupWithViewPager(grouponVp);
                        grouponVp.setCurrentItem(0);
                    }else {
                        showToast(vo.getMsg());
                    }

                }

            }

            @Override
            public void onFailure(Call<GrouponVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so a click here closes the
        // screen.
        finish();
    }
}
