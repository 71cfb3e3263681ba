/*
 * Shows a news screen whose tabs come from a category list fetched from the server, with each tab
 * page served by NewsTabAdapter. initViewsAndEvents wires the back button, sets the title, starts
 * the request and reads an optional store id from the launching intent. The Retrofit callback
 * stores the reply in data and calls intUI, which builds the tab adapter, hands it the store id
 * and attaches it to the pager and the tab strip.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.NewsTabAdapter;
import com.zenvivik.online.entity.ClassListBean;
import com.zenvivik.online.entity.NewsIndex;
import com.zenvivik.online.entity.NewsIndexVo;
import com.zenvivik.online.network.NetworkService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:咨询
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.advice_tab)
    TabLayout adviceTab;
    @BindView(R.id.advie_vp)
    ViewPager advieVp;
    private NewsIndex data;

    /**
     * Empty means no storeId extra was read; only a non-empty value is copied to the tab adapter
     * in intUI.
     */
    public String stordid="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.information);

        // The request starts before the extras are read, but Retrofit delivers the callback on the
        // main thread after this method has returned, so stordid is already set when intUI reads
        // it.
        requestNet();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // Any extras at all replace the title set above, even when storeId itself is absent.
            titlebarTitle.setText("店铺动态");
            stordid=bundle.getString("storeId");
        }
    }

    private void requestNet() {
        startAnim();
        Call<NewsIndexVo> call = NetworkService.getInstance().getAPI().newsIndex("5");
        call.enqueue(new Callback<NewsIndexVo>() {
            @Override
            public void onResponse(Call<NewsIndexVo> call, Response<NewsIndexVo> response) {
                hideAnim();
                NewsIndexVo vo = response.body();
                // A null body, such as after an HTTP error status, shows the empty-data toast; a
                // result other than 1, or a missing data object, shows the server's own message
                // instead.
                if (vo == null) {
                    showToast(getString(R.string.data_is_empty));
                } else if (vo.result == 1&&vo.data!=null) {
                    data = vo.data;
                    intUI();
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<NewsIndexVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void intUI() {
        List<ClassListBean> classList = data.classList;
        // An empty list only shows a toast; the adapter is still built, so the pager ends up with
        // no pages.
        if (classList.size()==0){
            showToast("无数据~");
        }

        NewsTabAdapter newsTabAdapter = new NewsTabAdapter(getSupportFragmentManager(), classList);

        if(!stordid.equals("")){
            newsTabAdapter.stordid=stordid;
        }

        adviceTab.setupWithViewPager(advieVp);
        // Scrollable mode lets a long category list overflow sideways instead of squeezing every
        // tab into the screen width.
        adviceTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        advieVp.setAdapter(newsTabAdapter);
        advieVp.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        finish();

    }
}
