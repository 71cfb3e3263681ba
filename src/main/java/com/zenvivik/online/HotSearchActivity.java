/*
 * Search entry screen: it shows the stored search history, and a keyword typed and submitted by
 * the search button or the Enter key is added to the history when new and non-empty, saved to
 * preferences and passed to GoodsListActivity as a keyword search before this screen closes.
 * Tapping a history entry runs that search without closing or saving, and the clean button wipes
 * both the stored and the in-memory history.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.HotSearchHistoryListViewAdapter;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.PreferenceUtil;
import com.zenvivik.online.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 包 名  com.zenvivik.online
 * <p>  搜索
 */
public class HotSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.et_search)
    EditText et_context;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.search_history_lv)
    ListView lvSearch;

    HotSearchHistoryListViewAdapter listAdapter;
    /**
     * Static, so the list outlives the activity and keeps earlier entries across visits. It is
     * loaded from preferences once per process and then extended by new searches.
     */
    private static List<String> historyList;


    @Override
    public int getLayoutId() {
        return R.layout.hot_search;
    }

    @Override
    public void initViewsAndEvents() {

        // Only the first visit in a process loads the stored entries; later visits reuse the
        // static list as it stands.
        if (null == historyList) {
            historyList = new ArrayList<String>();
            if (!ListUtils.isEmpty(PreferenceUtil.getList("history"))) historyList.addAll(PreferenceUtil.getList("history"));
        }
        backBtn.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvClean.setOnClickListener(this);

        listAdapter = new HotSearchHistoryListViewAdapter(mContext);
        lvSearch.setAdapter(listAdapter);
        lvSearch.setOnItemClickListener(this);
        // The displayed history is read from preferences, and historyList holds the stored
        // entries plus this process's additions.
        if (!ListUtils.isEmpty(PreferenceUtil.getList("history"))) {
            listAdapter.replaceAll(PreferenceUtil.getList("history"));
            tvClean.setVisibility(View.VISIBLE);
        }


        TextUtil.noEmojiEditAdd50Length(et_context,mContext);
        et_context.setOnKeyListener(new View.OnKeyListener() { //监听回车键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one press runs a single search rather
                // than one per down and up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(HotSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Empty text and exact duplicates are not stored, so the history keeps one
                    // copy of each distinct keyword; an empty keyword is still sent to the goods
                    // list.
                    if (!TextUtils.isEmpty(getStringByUI(et_context)) && !historyList.contains(getStringByUI(et_context))) {
                        historyList.add(getStringByUI(et_context));
                        PreferenceUtil.saveList(historyList, "history");

                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("searchType", "keywordSearch");
                    bundle.putString("keyWord", getStringByUI(et_context));
                    skipActivity(GoodsListActivity.class, bundle);
                    finish();

                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });


    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_search:

                // Saving historyList replaces the stored list with the stored entries plus this
                // process's additions.
                if (!TextUtils.isEmpty(getStringByUI(et_context)) && !historyList.contains(getStringByUI(et_context))) {
                    historyList.add(getStringByUI(et_context));
                    PreferenceUtil.saveList(historyList, "history");

                }

                Bundle bundle = new Bundle();
                bundle.putString("searchType", "keywordSearch");
                bundle.putString("keyWord", getStringByUI(et_context));
                skipActivity(GoodsListActivity.class, bundle);


                finish();
                break;
            case R.id.tv_clean:

                // Clears preferences, the shown rows and the static list together, so a later
                // search does not write the old entries back.
                PreferenceUtil.deleteList("history");
                listAdapter.clear();
                historyList.clear();

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // Runs the tapped entry as a keyword search; unlike the search button, this screen stays
        // open and the history is not changed.
        Bundle bundle = new Bundle();
        bundle.putString("searchType", "keywordSearch");
        bundle.putString("keyWord", listAdapter.getItem(position));
        skipActivity(GoodsListActivity.class, bundle);

    }
}
