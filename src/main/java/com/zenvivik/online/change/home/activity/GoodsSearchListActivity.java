/*
 * Search entry screen with a keyword box, six hot-term labels and a history list stored through
 * SpUtil under SEARCH_HISTORY as one comma-separated string. Submitting through back_menus saves
 * the typed term to that history, then sends searchName, longitude, latitude, index and storeId on
 * to another screen and finishes. Index 0, 1 or 2 goes to ShopSearchListActivity, and any other
 * index goes to GoodsSearchDetailActivity. Tapping a history row forwards the same bundle, with
 * that row's text as the term.
 */
package com.zenvivik.online.change.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.change.home.adapter.SearchListAdapter;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the item-click listener so that tapping a history row starts a search right away.
 */
public class GoodsSearchListActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.ll_clean)
    LinearLayout ll_clean;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.back_menus)
    TextView backMenus;
    @BindView(R.id.tv_hot_one)
    TextView tvHotOne;
    @BindView(R.id.tv_hot_two)
    TextView tvHotTwo;
    @BindView(R.id.tv_hot_three)
    TextView tvHotThree;
    @BindView(R.id.tv_hot_four)
    TextView tvHotFour;
    @BindView(R.id.tv_hot_five)
    TextView tvHotFive;
    @BindView(R.id.tv_hot_six)
    TextView tvHotSix;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    private String stSearch = "";
    public List<String> data = new ArrayList<>();
    /**
     * These defaults stay in place unless index is 0, 1 or 2; then they are overwritten from the
     * extras, which may be null if the keys are missing.
     */
    private String longitude = "116.661144";
    private String latitude = "40.136389";
    private int index;
    private String storeId="";
    private String skipActivity = "";
    private SearchListAdapter mAdapter;
    private List<String> hotSearchList;
    private static final String SEARCH_HISTORY = "search_history";

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public void initViewsAndEvents() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SearchListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(this);

        Bundle b = getIntent().getExtras();
        index = b.getInt("index");
        // storeId changes only when the extra is present and non-empty, so it stays "" otherwise;
        // every outgoing bundle carries it.
        if (b.getString("storeId") != null && !"".equals(b.getString("storeId"))) {
            storeId= b.getString("storeId");
        }
        // The same index set, 0 to 2, later routes to ShopSearchListActivity, which is the screen
        // that receives these coordinates.
        if (index == 0 || index == 1||index ==2) {
            longitude = b.getString("longitude");
            latitude = b.getString("latitude");
        }
        search.setFocusable(true);
        search.requestFocus();
        // The history is loaded once on open; the rows and the clean button appear only when at
        // least one entry exists.
        hotSearchList = readHistory(GoodsSearchListActivity.this, SEARCH_HISTORY);
        if (hotSearchList != null && hotSearchList.size() > 0) {
            mAdapter.setNewData(hotSearchList);
            ll_clean.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_btn, R.id.back_menus, R.id.tv_hot_one, R.id.tv_hot_two, R.id.tv_hot_three, R.id.tv_hot_four, R.id.tv_hot_five, R.id.tv_hot_six,R.id.tv_clean})
    public void onViewClicked(View view) {
        // A fresh bundle is built on every click, but only the back_menus case fills and sends it.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.back_menus:
                // The term is saved before the screen is left, so the next visit to this screen
                // lists it first.
                saveHotSearch();
                hotSearchList = readHistory(GoodsSearchListActivity.this, SEARCH_HISTORY);
                stSearch = search.getText().toString();
                b.putString("searchName", stSearch);
                b.putString("longitude", longitude);
                b.putString("latitude", latitude);
                b.putInt("index", index);
                b.putString("storeId", storeId);
                if (index == 0 || index == 1||index ==2) {
                    skipActivity(ShopSearchListActivity.class, b);
                } else{
                    skipActivity(GoodsSearchDetailActivity.class, b);
                }
                finish();
                break;
            case R.id.tv_clean:
                cleanHistory();
                break;
            // The hot labels only copy their text into the search box; the search itself still
            // needs back_menus.
            case R.id.tv_hot_one:
                search.setText(tvHotOne.getText());
                break;
            case R.id.tv_hot_two:
                search.setText(tvHotTwo.getText());
                break;
            case R.id.tv_hot_three:
                search.setText(tvHotThree.getText());
                break;
            case R.id.tv_hot_four:
                search.setText(tvHotFour.getText());
                break;
            case R.id.tv_hot_five:
                search.setText(tvHotFive.getText());
                break;
            case R.id.tv_hot_six:
                search.setText(tvHotSix.getText());
                break;
        }
    }

    /**
     * 保存搜索记录
     */
    public void saveHotSearch() {
        // Prepends the query to the stored string. Example: stored "tea," and query "milk" gives
        // "milk,tea,". An empty query, or one whose text followed by a comma already appears in
        // the stored string, leaves storage unchanged, but the clean row is shown either way.
        String query = search.getText().toString();
        String temp = SpUtil.getInstance(this).getStringValue(SEARCH_HISTORY);
        StringBuilder sb = new StringBuilder(query);
        sb.append("," + temp);
        if (!TextUtils.isEmpty(query) && !temp.contains(query + ",")) {
            SpUtil.getInstance(this).setValue(SEARCH_HISTORY, sb.toString());
        }
        ll_clean.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the stored history, hides the clean row, then clears hotSearchList and refreshes the
     * adapter so the rows disappear.
     */
    public void cleanHistory() {
        // 清空
        SpUtil.getInstance(this).setValue(SEARCH_HISTORY, "");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        ToastUtil.getInstance().showToast("清除成功");
        ll_clean.setVisibility(View.GONE);
        hotSearchList.clear();
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 获取搜索记录
     */
    public List<String> readHistory(Context context, String historyKey) {
        // Splits on commas and keeps only non-empty pieces. Example: "milk,tea," gives [milk,
        // tea], and an empty stored string splits to [""], so the result is an empty list.
        String[] histroys = SpUtil.getInstance(context).getStringValue(historyKey).split(",");
        List<String> list = new ArrayList<>();
        if (histroys.length > 0) {
            for (int j = 0; j < histroys.length; j++) {
                if (histroys[j] != null && histroys[j].length() > 0) {
                    list.add(histroys[j]);
                }
            }
        }

        return list;
    }

    /**
     * Fills the six hot labels from the first six entries in order; extra entries are ignored, and
     * labels beyond the list size keep their text.
     */
    public void updateData(ArrayList<String> s) {
        for (int i = 0; i < s.size(); ++i) {
            switch (i) {
                case 0:
                    tvHotOne.setText(s.get(i));
                    break;
                case 1:
                    tvHotTwo.setText(s.get(i));
                    break;
                case 2:
                    tvHotThree.setText(s.get(i));
                    break;
                case 3:
                    tvHotFour.setText(s.get(i));
                    break;
                case 4:
                    tvHotFive.setText(s.get(i));
                    break;
                case 5:
                    tvHotSix.setText(s.get(i));
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped row's history text becomes the search term.
        stSearch = mAdapter.getItem(position);
        Bundle b = new Bundle();
        b.putString("searchName", stSearch);
        b.putString("longitude", longitude);
        b.putString("latitude", latitude);
        b.putInt("index", index);
        b.putString("storeId", storeId);
        if (index == 0 || index == 1||index ==2) {
            // skipActivity is initialised to "" and not changed in this class, so taps with index
            // 0 to 2 reach ShopSearchListActivity.
            if(skipActivity.equals("MarketGoodsListActivity")){
                skipActivity(GoodsSearchDetailActivity.class, b);
            }else{
                skipActivity(ShopSearchListActivity.class, b);
            }

        } else{
            skipActivity(GoodsSearchDetailActivity.class, b);
        }
        // Finishing removes this screen, so going back from the results skips the search page.
        finish();
    }
}
