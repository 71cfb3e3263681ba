/*
 * Opens a screen of limited-time-sale tabs. The screen reads dictionaryValue from the launching
 * Intent and makes one list request with that value as the activity class and "60" as the type.
 * The first returned entry's qiangClass is used to build a FlashSaleTabAdapter, which feeds a
 * CustomViewPager that the TabLayout is linked to. A failed or unusable response leaves the tabs
 * empty.
 */
package com.zenvivik.online;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.FlashSaleTabAdapter;
import com.zenvivik.online.entity.BuydayVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.CustomViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlashSaleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This value comes from the Intent extras in initViewsAndEvents, so the screen has to be
     * launched with extras that carry it.
     */
    String dictionaryValue;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.customer_vp)
    CustomViewPager customerVp;
    int pageNo = 1;
    /**
     * The request asks for one item per page, and only data.get(0) is read from the reply.
     */
    int pageSize = 1;

    @Override
    public int getLayoutId() {
        return R.layout.flash_sale_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.limit_buy);
        dictionaryValue = getIntent().getExtras().getString("dictionaryValue");
        backBtn.setOnClickListener(this);
        customerVp.setNoScroll(true);
        initData(dictionaryValue,"60");
    }

    @Override
    public void onClick(View v) {
        // Only backBtn registers this listener, so any click ends the activity.
        finish();
    }

    private void initData(String activityClass, String activityType) {
        startAnim();
        // Tabs are cleared before the request, so the tab strip stays empty unless a usable
        // response rebuilds it.
        tabLayout.removeAllTabs();
        Call<BuydayVo> call = NetworkService.getInstance().getAPI().list(activityClass, activityType, String.valueOf(pageNo), String.valueOf(pageSize));
        call.enqueue(new Callback<BuydayVo>() {
            @Override
            public void onResponse(Call<BuydayVo> call, Response<BuydayVo> response) {
                hideAnim();
                BuydayVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    // Only the first element of data is used; its qiangClass becomes the list of
                    // pages.
                    final FlashSaleTabAdapter grouponTabAdapter = new FlashSaleTabAdapter(getSupportFragmentManager(), vo.data.get(0).qiangClass);
                    customerVp.setAdapter(grouponTabAdapter);
                    // setupWithViewPager builds the tabs from the adapter's pages, so it has to
                    // run after setAdapter.
                    tabLayout.setupWithViewPager(customerVp);
                    customerVp.setCurrentItem(0);
                } else {
                    // This branch is taken when result is not 1 or when data is empty, and it
                    // shows the server's message.
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BuydayVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                // On failure only the animation is hidden, and no message is shown.
                call.cancel();
            }
        });

    }
}
