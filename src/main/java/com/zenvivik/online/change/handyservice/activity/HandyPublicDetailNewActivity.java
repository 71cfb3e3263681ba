/*
 * Fills a shop page from the launching intent's extras, with no request of its own besides the
 * logo image, and handles three clicks. initViewsAndEvents reads the extras once and keeps the
 * store id and phone in fields for the click handler; onClick then closes the page, hands the
 * phone to the dialer, or opens the store page with that id.
 */
package com.zenvivik.online.change.handyservice.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.MerchantActivity;
import com.zenvivik.online.R;

/**
 * A handy-service shop (from HandyPublicListAdapter): logo, name, address, opening hours and
 * phone. Extras "marketId" (the shop's store id), "marketName", "areaAddress", "officeHour",
 * "imLogo", "storeTel". The phone opens the dialer; "进店看看" opens the shop's store page.
 */
public class HandyPublicDetailNewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.im_logo)
    ImageView im_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_business_hours)
    TextView tv_business_hours;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_go_see)
    TextView tv_go_see;

    /**
     * Both default to empty, so the click handler sees "" rather than null when the extras lack
     * them.
     */
    private String storeId = "";
    private String storeTel = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_handy_public_detail;
    }

    @Override
    public void initViewsAndEvents() {
        Bundle bundle = getIntent().getExtras();
        // A launch without extras gets an empty bundle, so every lookup below falls back to its
        // default instead of throwing.
        if (bundle == null) {
            bundle = new Bundle();
        }
        storeId = bundle.getString("marketId", "");
        String name = bundle.getString("marketName", "");
        storeTel = bundle.getString("storeTel", "");
        // An empty or missing name leaves the title as 便民服务 while the name row stays blank.
        titlebar_title.setText(TextUtils.isEmpty(name) ? "便民服务" : name);
        tv_name.setText(name);
        tv_address.setText("地址：" + getUnNullString(bundle.getString("areaAddress"), ""));
        tv_business_hours.setText("营业时间：  " + getUnNullString(bundle.getString("officeHour"), ""));
        tv_phone.setText("电话：" + getUnNullString(storeTel, "暂无"));
        // The logo path is appended to a fixed host; Glide shows the placeholder while loading and
        // a tenth-size thumbnail first.
        Glide.with(this).load("http://www.app.example" + bundle.getString("imLogo", ""))
                .thumbnail(0.1f).placeholder(R.drawable.img_default).into(im_logo);

        back_btn.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_go_see.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_phone:
                // An empty number makes the tap do nothing.
                if (!TextUtils.isEmpty(storeTel)) {
                    // The dialer only fills in the number; the user places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeTel)));
                }
                break;
            case R.id.tv_go_see:
                // MerchantActivity is sent the id that arrived under "marketId", now under the key
                // "storeId".
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                skipActivity(MerchantActivity.class, bundle);
                break;
        }
    }
}
