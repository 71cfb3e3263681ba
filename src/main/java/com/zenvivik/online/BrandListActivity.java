/*
 * Lets the user pick a brand for a goods filter and returns it to the caller. The spId from the
 * launching intent is sent to the specValue request; on result 1 the list is filled with a leading
 * "all" entry followed by the server's brands. Tapping a row returns RESULT_OK with a GoodsSpec
 * holding the brand id and name under "spec", or a null spec for the "all" row, then closes the
 * screen.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.BrandAdapter;
import com.zenvivik.online.entity.Brand;
import com.zenvivik.online.entity.BrandVo;
import com.zenvivik.online.entity.GoodsSpec;
import com.zenvivik.online.network.NetworkService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.lv)
    ListView lv;
    private BrandAdapter adapter;
    private String spId;
    @Override
    public int getLayoutId() {
        return R.layout.goods_filter;
    }

    @Override
    public void initViewsAndEvents() {
        // The launching intent must carry an "spId" string; it selects which spec values are
        // listed.
        spId=getIntent().getExtras().getString("spId");
        backBtn.setOnClickListener(this);
        titlebar_title.setText(R.string.brand);
        adapter =new BrandAdapter(BrandListActivity.this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        requestService();
    }

    private void requestService() {
        startAnim();
        Call<BrandVo> call= NetworkService.getInstance().getAPI().specValue(spId);
        call.enqueue(new Callback<BrandVo>() {
            @Override
            public void onResponse(Call<BrandVo> call, Response<BrandVo> response) {
                hideAnim();
                BrandVo vo=response.body();
                // A missing body shows the request-failed toast instead.
                if (vo==null){
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (vo.result==1){
                    List<Brand> list=new ArrayList<>();
                    // The added first row uses brandId "all", which onItemClick treats as no brand
                    // chosen.
                    list.add(new Brand("all",getString(R.string.all)));
                    list.addAll(vo.data);
                    adapter.replaceAll(list);
                }else {
                    showToast(vo.msg);
                }
            }

            @Override
            public void onFailure(Call<BrandVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener, so a click just closes the screen without
        // setting a result.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Brand brand=adapter.getItem(position);
        if (brand==null){
            showToast(getString(R.string.brand_is_null));
        }else {
            Intent intent =new Intent();
            GoodsSpec spec=new GoodsSpec();
            spec.spValueId=brand.brandId;
            spec.spValueName=brand.brandName;
            if ("all".equals(brand.brandId)){
                // The "spec" key is still put, but with a null value, so the caller gets RESULT_OK
                // with no spec for the all choice.
                spec=null;
                intent.putExtra("spec",spec);
            }else {
                intent.putExtra("spec",spec);
            }
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
