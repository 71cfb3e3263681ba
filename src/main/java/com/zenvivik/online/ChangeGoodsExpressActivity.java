/*
 * Shows the details of one barter request: it reads a "barterId" from the launching intent's
 * extras, fetches the matching detail record through the API, and fills the bound text views and
 * log list with it. initViewsAndEvents wires the back button, title and list adapter, then calls
 * getChangeGoodsDetails. That method's asynchronous callback writes to the views only when the
 * response has result 1 and a non-empty data list. Any other outcome leaves the views as the
 * layout set them. A click on the back button finishes the activity.
 */
package com.zenvivik.online;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.adapter.VerifyAdapter;
import com.zenvivik.online.entity.ChangeGoodsDetail;
import com.zenvivik.online.entity.ChangeGoodsDetailsVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.widget.NoScrollListView;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeGoodsExpressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.txt_describe)
    TextView txtDescribe;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.tv_corp)
    TextView tv_corp;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.is_take)
    TextView isRecyclingGoods;
    @BindView(R.id.buyer_name)
    TextView trueName;//收件人姓名
    @BindView(R.id.buyer_tel)
    TextView mobPhone;//收件人电话
    @BindView(R.id.buyer_address)
    TextView address;//收件人地址
    @BindView(R.id.take_name)
    TextView senderName;//派件人姓名
    @BindView(R.id.take_tel)
    TextView senderMobile;//派件人电话
    @BindView(R.id.take_time)
    TextView planRecvTime;//派送时间

    @BindView(R.id.lv)
    NoScrollListView lv;

    /**
     * Created in initViewsAndEvents before the request is sent, so the callback always has an
     * adapter to fill.
     */
    VerifyAdapter verifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.reject_progress;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.detailed_schedule);

        // The key must match the one the list fragment puts in its bundle when it opens this
        // screen.
        String barterId = getIntent().getExtras().getString("barterId");
        LogUtil.e("barterId>>>>" + barterId);
        verifyAdapter = new VerifyAdapter(mContext);
        lv.setAdapter(verifyAdapter);
        getChangeGoodsDetails(barterId);
    }
    private void getChangeGoodsDetails(String barterId) {
        // Every path through the callback below calls hideAnim, so the loading animation is always
        // stopped.
        startAnim();
        Call<ChangeGoodsDetailsVo> call = NetworkService.getInstance().getAPI().barterDetail(barterId);
        call.enqueue(new retrofit2.Callback<ChangeGoodsDetailsVo>() {
            @Override
            public void onResponse(Call<ChangeGoodsDetailsVo> call, Response<ChangeGoodsDetailsVo> response) {
                hideAnim();
                ChangeGoodsDetailsVo changeGoodsVo = response.body();
                // A null body, for example from a non-success HTTP response, shows a toast and
                // leaves the screen unfilled.
                if (changeGoodsVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (changeGoodsVo.result == 1) {
                    if (!ListUtils.isEmpty(changeGoodsVo.data)) {
                        // Only the first record is shown, even if the server returns several.
                        ChangeGoodsDetail shopChange = changeGoodsVo.data.get(0);
                        txtDescribe.setText(shopChange.buyerMessage);
                        // sellerMessage is rendered as HTML markup, and a null value shows an
                        // empty string.
                        txtMessage.setText(shopChange.sellerMessage != null ? Html.fromHtml(shopChange.sellerMessage) : "");

                        //物流信息
                        tv_corp.setText(shopChange.buyerExpressName != null ? "配送公司：" + shopChange.buyerExpressName : "配送公司：");
                        // Each line pairs a fixed label with its value, and a null value leaves
                        // only the label, as with the express company line above.
                        tv_number.setText(shopChange.buyerInvoiceNo != null ? "物流单号：" + shopChange.buyerInvoiceNo : "物流单号：");
                        // Three cases: "1" gives the yes label, any other non-null value gives the
                        // no label, and null gives the bare label.
                        isRecyclingGoods.setText(String.format(shopChange.isRecyclingGoods != null ? shopChange.isRecyclingGoods.equals("1") ? "是否取货：是" : "是否取货：否" : "是否取货："));

                        //买家信息
                        trueName.setText(shopChange.trueName != null ? "收货人姓名：" + shopChange.trueName : "收货人姓名：");
                        mobPhone.setText(shopChange.mobPhone != null ? "收货人电话：" + shopChange.mobPhone : "收货人电话：");
                        address.setText(shopChange.address != null ? "收货人地址：" + shopChange.address : "收货人地址：");

                        //派件信息
                        senderName.setText(shopChange.senderName != null ? "派送人姓名：" + shopChange.senderName : "派送人姓名：");
                        senderMobile.setText(shopChange.senderMobile != null ? "派送人电话：" + shopChange.senderMobile : "派送人电话：");
                        planRecvTime.setText(shopChange.planRecvTime != null ? "派送时间：" + shopChange.planRecvTime : "派送时间：");

                        // Replaces the whole log list with the record's shopBarterLogList.
                        verifyAdapter.replaceAll(shopChange.shopBarterLogList);

                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeGoodsDetailsVo> call, Throwable t) {
                hideAnim();
                // Cancels the failed call and shows no message, so the views keep their layout
                // defaults.
                call.cancel();
            }
        });

    }

    /**
     * Only the back button registers this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {

        finish();
    }
}
