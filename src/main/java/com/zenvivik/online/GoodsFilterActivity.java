/*
 * Lets the user pick goods filter conditions and hands the picks back to the calling screen. On
 * start it reads classId (or keyWord when classId is empty) and searchType from the launching
 * intent and fetches the condition list from the server. Each condition row is pre-filled with the
 * selection saved earlier in SystemEnv. Tapping a row opens a picker for result, and the returned
 * GoodsSpec is stored in the row at currentIndex. The other button gathers the chosen values,
 * saves them back to SystemEnv and finishes with them as result extras.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.GoodsFilterAdapter;
import com.zenvivik.online.entity.GoodsFilterVo;
import com.zenvivik.online.entity.GoodsSpec;
import com.zenvivik.online.entity.Spec;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
* 商品筛选
*/
public class GoodsFilterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.other_btn)
    TextView otherBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    private GoodsFilterAdapter adapter;
    private String classId;
    private String keyWord;
    private String searchType;
    /**
     * Position of the row tapped last. onActivityResult writes the picked spec into this row, so
     * it is set before the picker is launched.
     */
    private int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.goods_filter;
    }

    @Override
    public void initViewsAndEvents() {
        titlebar_title.setText(R.string.screen);
        classId = getIntent().getStringExtra("classId");
        // A non-empty classId is sent to goodsfilter as the keyword, and the keyWord extra is then
        // never read.
        if (!TextUtils.isEmpty(classId)) {
            keyWord = classId;
        } else {
            keyWord = getIntent().getStringExtra("keyWord");
        }
        searchType = getIntent().getStringExtra("searchType");
        LogUtil.e("keyWord==" + keyWord + "searchType=" + searchType);
        backBtn.setOnClickListener(this);
        otherBtn.setOnClickListener(this);

        adapter = new GoodsFilterAdapter(this);
        lv.setAdapter(adapter);
        goodsFilter();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentIndex = position;
                Spec spec = (Spec) parent.getAdapter().getItem(position);
                if (spec != null) {
                    // Rows whose spId starts with "0000" open BrandListActivity and all others
                    // open GoodsSpecListActivity. Both use request code 0, the only code
                    // onActivityResult handles.
                    if (spec.spId.startsWith("0000")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("spId", spec.spId);
                        skipActForResult(BrandListActivity.class, bundle, 0);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("spId", spec.spId);
                        skipActForResult(GoodsSpecListActivity.class, bundle, 0);
                    }
                } else {
                    showToast(getString(R.string.screen_not_condition));
                }
            }
        });
    }

    private void goodsFilter() {
        startAnim();
        Call<GoodsFilterVo> call = NetworkService.getInstance().getAPI().goodsfilter(searchType, keyWord);
        call.enqueue(new Callback<GoodsFilterVo>() {
            @Override
            public void onResponse(Call<GoodsFilterVo> call, Response<GoodsFilterVo> response) {
                hideAnim();
                final GoodsFilterVo vo = response.body();
                // When the body is null or result is not 1, only the animation is hidden: the list
                // stays as it was and no toast is shown.
                if (vo != null && vo.result == 1) {
                    if (!ListUtils.isEmpty(vo.data)) {
                        // Only the first data entry's specList is shown; any further entries are
                        // ignored.
                        List<Spec> specList = vo.data.get(0).specList;
                        HashMap<String, GoodsSpec> map = SystemEnv.getGoodsFilter();
                        if (!ListUtils.isEmpty(specList)) {
                            if (map != null) {
                                for (Spec spec : specList) {
                                    if (spec.specId.startsWith("0000")) {
                                        // Saved selections use the key "0000" for the brand row
                                        // and spId for the others, the same keys onClick writes. A
                                        // key with no saved value leaves goodsSpec null, so the
                                        // row starts unselected.
                                        spec.goodsSpec = map.get("0000");
                                    } else {
                                        spec.goodsSpec = map.get(spec.spId);
                                    }
                                }
                            }
                            adapter.addListData(specList);
                            adapter.notifyDataSetChanged();
                            otherBtn.setVisibility(View.VISIBLE);
                        } else {
                            showToast(getString(R.string.no_screening_conditions));
                            // With nothing to filter on, the confirm button is hidden so an empty
                            // filter cannot be returned.
                            otherBtn.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        showToast(getString(R.string.no_screening_conditions));
                        otherBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsFilterVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else {
            // Any view other than the back button is treated as the confirm button.
            StringBuffer specIds = new StringBuffer();
            String result;
            String brandId = null;
            HashMap<String, GoodsSpec> map = new HashMap<>();
            // If the adapter has no list, nothing is saved and the screen stays open.
            if (adapter.getListData() != null) {
                for (int i = 0; i < adapter.getListData().size(); i++) {
                    GoodsSpec gs = adapter.getListData().get(i).goodsSpec;
                    if (!adapter.getListData().get(i).spId.startsWith("0000")) {
                        if (gs != null) {
                            specIds.append(gs.spValueId + ",");
                            map.put(adapter.getListData().get(i).spId, gs);
                        }
                    } else {
                        if (gs != null) {
                            // Only one brand id is returned. If several rows start with "0000",
                            // the last one with a value wins.
                            brandId = gs.spValueId;
                            map.put("0000", gs);
                        }
                    }
                }
                // The saved map holds only rows that have a value, so a row left empty is not
                // pre-filled next time.
                SystemEnv.saveGoodsFilter(map);
                if (specIds.length() > 0) {
                    result = specIds.substring(0, specIds.length() - 1);
                } else {
                    result = null;
                }
                Intent intent = new Intent();
                intent.putExtra("searchFilter", result);
                intent.putExtra("brandId", brandId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // The "spec" extra replaces the value of the row at currentIndex. A cancelled
                    // picker leaves the row unchanged.
                    adapter.getListData().get(currentIndex).goodsSpec = (GoodsSpec) data.getSerializableExtra("spec");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
