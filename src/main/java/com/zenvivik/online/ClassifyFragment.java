/*
 * Category browser shown as a fragment: a left list of top-level goods categories and a right
 * three-column grid, with a banner header, that shows the sections of the selected category.
 * refreshUI loads the left list the first time the fragment becomes visible, then loads the right
 * side for the first category. Tapping a left entry highlights it and calls refreshRight for that
 * entry. refreshRight stores the first GoodsClass it gets back in goodsClass and sets the banner
 * image, and dealData flattens that category's sub-categories into header and item sections for
 * the grid.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenvivik.online.adapter.ClassifyNameAdapter;
import com.zenvivik.online.adapter.ClassifyRightAdapter;
import com.zenvivik.online.entity.ClassCustomList;
import com.zenvivik.online.entity.ClassDetailSection;
import com.zenvivik.online.entity.GoodsClass;
import com.zenvivik.online.entity.GoodsClassName;
import com.zenvivik.online.entity.GoodsClassNameVo;
import com.zenvivik.online.entity.GoodsClassVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.widget.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分类
 */

@SuppressWarnings("all")
public class ClassifyFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.classify_name)
    XRecyclerView classifyName;
    @BindView(R.id.classify_lv)
    RecyclerView classifyLv;
    @BindView(R.id.classify_layout)
    LinearLayout classifyLayout;

    /**
     * Banner image inside the header view that is added to rightAdapter; it is shown or hidden
     * depending on whether the selected category has an advert position.
     */
    ImageView draweeView;
    /**
     * The last category detail loaded by refreshRight. dealData reads it, so it must be set before
     * dealData runs.
     */
    private GoodsClass goodsClass;
    private ClassifyNameAdapter adapter;
    private ClassifyRightAdapter rightAdapter;
    private NetworkService service;

    /**
     * Makes refreshUI run only the first time the fragment is shown, not on each later show.
     */
    private boolean isRefreshOne = true;

    @Override
    public int getLayoutId() {
        return R.layout.classify_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        backBtn.setVisibility(View.INVISIBLE);
        titlebarTitle.setText(R.string.classification);

        service = NetworkService.getInstance();

        classifyName.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassifyNameAdapter();
        classifyName.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.classify_right_banner, null);

        draweeView = (ImageView) headView.findViewById(R.id.banner_img);

        classifyLv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rightAdapter = new ClassifyRightAdapter();
        // The banner is the adapter's header, so it scrolls with the grid and sits above the
        // section rows.
        rightAdapter.addHeaderView(headView);
        classifyLv.setAdapter(rightAdapter);
    }

    /**
     * onHiddenChanged is called when show or hide transactions change the fragment's visibility,
     * so the first call with hidden false triggers the single load.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("xxxxxxxxx" + hidden);
        if (!hidden) {
            if (isRefreshOne) {
                isRefreshOne = false;
                refreshUI();
            }
        }
    }

    public void refreshUI() {
        // No loading animation is started here; refreshRight starts its own for the right side.
        final Call<GoodsClassNameVo> call = service.getAPI().classlist("0");
        call.enqueue(new Callback<GoodsClassNameVo>() {
            @Override
            public void onResponse(Call<GoodsClassNameVo> call, Response<GoodsClassNameVo> response) {
                GoodsClassNameVo vo = response.body();
                if (vo == null) {
                    // A null body ends silently and leaves both lists empty.
                    return;
                }
                if (vo.result == 1) {
                    List<GoodsClassName> goodsClassNameList = vo.data;
                    if (!ListUtils.isEmpty(goodsClassNameList)) {
                        adapter.setNewData(goodsClassNameList);
                        // The right side starts with the first category's id and advert id.
                        refreshRight(goodsClassNameList.get(0).gcId, goodsClassNameList.get(0).gcAdvid);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsClassNameVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    private void refreshRight(final String pId, final String advId) {
        startAnim();
        final Call<GoodsClassVo> call = service.getAPI().getGoodsClass(pId, advId);
        call.enqueue(new Callback<GoodsClassVo>() {
            @Override
            public void onResponse(Call<GoodsClassVo> call, Response<GoodsClassVo> response) {
                hideAnim();
                GoodsClassVo vo = response.body();
                if (vo == null) {
                    return;
                }

                if (vo.result == 1) {
                    if (!ListUtils.isEmpty(vo.data)) {
                        // Only the first GoodsClass in the response is used.
                        goodsClass = vo.data.get(0);
                        draweeView.setVisibility(View.VISIBLE);

                        Gson gson = new Gson();
                        gson.toJson(goodsClass.advPosition);

                        Log.i("pIdpId", "" + pId);
                        Log.i("advIdadvId", "" + advId);


                        // A missing advert position hides the banner and empties the grid, even
                        // when the category has sub-categories. Otherwise the sub-categories are
                        // shown whether or not an advert image exists.
                        if (goodsClass.advPosition != null) {
                            if (!ListUtils.isEmpty(goodsClass.advPosition.advList)) {
                                // The first advert's resUrl is appended to a fixed host. A
                                // 0.1-scale thumbnail loads first, and the default image shows
                                // until the load ends.
                                Glide.with(mContext).load("http://www.mall.example" + goodsClass.advPosition.advList.get(0).resUrl).thumbnail(0.1f).placeholder(R.drawable.img_default).into(draweeView);
                            }
                            dealData();
                        } else {
                            rightAdapter.setNewData(new ArrayList<ClassDetailSection>());
                            draweeView.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty data list keeps the previous grid and banner and only shows a
                        // toast.
                        showToast(getString(R.string.data_is_empty));
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsClassVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
                // On failure the grid is emptied, but the banner keeps its last image and
                // visibility.
                rightAdapter.setNewData(new ArrayList<ClassDetailSection>());
            }
        });
    }

    /**
     * Builds the flat list that the sectioned adapter needs: for each entry in classCustomList,
     * one header section with its gcName, followed by one item section per child. For example, two
     * groups with 3 and 2 children give 2 + 3 + 2 = 7 sections.
     */
    private void dealData() {
        List<ClassDetailSection> secList = new ArrayList<ClassDetailSection>();
        for (int i = 0; i < goodsClass.classCustomList.size(); i++) {
            secList.add(new ClassDetailSection(true, goodsClass.classCustomList.get(i).gcName));
            List<ClassCustomList> cus = goodsClass.classCustomList.get(i).getClassCustomList();
            for (int j = 0; j < cus.size(); j++) {
                secList.add(new ClassDetailSection(cus.get(j)));
            }
        }
        Log.i("secList", "==" + secList.size());
        rightAdapter.setNewData(secList);
        // Scrolls back to the first position so a newly selected category starts at its banner.
        classifyLv.smoothScrollToPosition(0);
        // This is the only place in this class that changes classifyLayout's visibility.
        classifyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        classifyName.smoothToCenter(position);
        adapter.setSelect(position);
        refreshRight(adapter.getItem(position).gcId, adapter.getItem(position).gcAdvid);
    }
}
