/*
 * Lists the values of one product specification and returns the one the user picks to the calling
 * screen. On setup it reads the spec id from the intent, shows the loading animation and requests
 * the values. On success it puts an "all" entry first and fills the list. A tap puts the chosen
 * spec, or null for "all", into the result intent with RESULT_OK and closes the screen; the back
 * button closes without setting a result here.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.GoodsSpecAdapter;
import com.zenvivik.online.entity.GoodsSpec;
import com.zenvivik.online.entity.GoodsSpecVo;
import com.zenvivik.online.network.NetworkService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 规格选择
 */

public class GoodsSpecListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.lv)
    ListView lv;

    private String specId;

    private GoodsSpecAdapter adapter;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;

    @Override
    public int getLayoutId() {
        return R.layout.goods_filter;
    }

    @Override
    public void initViewsAndEvents() {

        backBtn.setOnClickListener(this);
        titlebar_title.setText(R.string.product_specifications);

        // The starting intent must carry extras holding "spId"; a null from getExtras() would
        // throw here.
        specId = getIntent().getExtras().getString("spId");
        adapter = new GoodsSpecAdapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        requestService();
    }

    private void requestService() {

        startAnim();
        Call<GoodsSpecVo> call = NetworkService.getInstance().getAPI().specValue2(specId);
        call.enqueue(new retrofit2.Callback<GoodsSpecVo>() {
            @Override
            public void onResponse(Call<GoodsSpecVo> call, Response<GoodsSpecVo> response) {

                hideAnim();
                GoodsSpecVo vo = response.body();
                if (vo == null) {
                    return;
                }
                if (vo.result == 1) {
                    List<GoodsSpec> specList = new ArrayList<>();
                    // The synthetic first row uses "all" as its value id, which onItemClick
                    // recognises in order to return no spec.
                    specList.add(new GoodsSpec("all", getString(R.string.all)));
                    specList.addAll(vo.data);
                    adapter.replaceAll(specList);

                } else {
                    // Any result other than 1 shows the server's message and leaves the list as it
                    // was.
                    showToast(vo.msg);
                }
            }

            @Override
            public void onFailure(Call<GoodsSpecVo> call, Throwable t) {

                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        GoodsSpec spec = adapter.getItem(position);
        Intent intent = new Intent();

        // Picking the "all" row sends a null spec, so the caller receives no particular value.
        if (spec != null && "all".equals(spec.spValueId)) {
            spec = null;
            intent.putExtra("spec", spec);
        } else {
            intent.putExtra("spec", spec);
        }

        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClick(View v) {
        finish();
    }
}
