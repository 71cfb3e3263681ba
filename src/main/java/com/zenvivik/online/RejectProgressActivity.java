/*
 * Shows the progress of one refund record: it reads "refundId" from the launching intent, fetches
 * that record's details asynchronously through Retrofit, and fills the labelled text views from
 * the first entry returned. The record's log list goes into the nested adapter, which renders one
 * list row per log entry. startAnim runs before the request and hideAnim runs in both callbacks,
 * so the progress animation ends whatever the outcome. The views and the adapter must be ready
 * before the request starts, because the callback writes straight into them on response.
 */
package com.zenvivik.online;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.entity.RejectDetails;
import com.zenvivik.online.entity.RejectDetailsVo;
import com.zenvivik.online.entity.RejectLog;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.widget.NoScrollListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectProgressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn) ImageView backBtn;
    @BindView(R.id.titlebar_title) TextView titlebarTitle;
    @BindView(R.id.txt_describe) TextView txtDescribe;
    @BindView(R.id.txt_message) TextView txtMessage;
    @BindView(R.id.lv) NoScrollListView lv;
    @BindView(R.id.tv_corp) TextView tv_corp;
    @BindView(R.id.tv_number) TextView tv_number;
    @BindView(R.id.is_take) TextView isRecyclingGoods;
    @BindView(R.id.buyer_name) TextView trueName;
    @BindView(R.id.buyer_tel) TextView mobPhone;
    @BindView(R.id.buyer_address) TextView address;
    @BindView(R.id.take_name) TextView senderName;
    @BindView(R.id.take_tel) TextView senderMobile;
    @BindView(R.id.take_time) TextView planRecvTime;

    /**
     * Created in initViewsAndEvents before the request is sent, so the response callback always
     * has an adapter to refill.
     */
    VerifyAdapter verifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.reject_progress;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        titlebarTitle.setText(R.string.detailed_progress);
        Bundle bundle = getIntent().getExtras();
        // Assumes the activity was started with extras; a missing "refundId" key gives null, which
        // is passed on to the request unchanged.
        String refundId = bundle.getString("refundId");
        verifyAdapter = new VerifyAdapter(mContext);
        // The list is attached while still empty; rows appear only once a successful response
        // replaces the adapter's data.
        lv.setAdapter(verifyAdapter);
        getRejectDetails(refundId);
    }

    private void getRejectDetails(String refundId) {
        startAnim();
        final Call<RejectDetailsVo> call = NetworkService.getInstance().getAPI().returnDetail(refundId);
        call.enqueue(new Callback<RejectDetailsVo>() {
            @Override
            public void onResponse(Call<RejectDetailsVo> call, Response<RejectDetailsVo> response) {
                hideAnim();
                RejectDetailsVo vo = response.body();
                // A null body, as Retrofit gives for a non-successful HTTP status, produces only a
                // toast and leaves the views unchanged.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else {
                    // The views are filled only when result is 1 and data has at least one
                    // element, and only the first element is shown; any other result leaves the
                    // layout's default text without a message.
                    if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                        RejectDetails details = vo.data.get(0);
                        txtDescribe.setText(details.buyerMessage);
                        txtMessage.setText(details.sellerMessage);
                        // Each line keeps its label even when the value is null, so a null
                        // expressName shows the bare "配送公司：" prefix rather than the text "null".
                        tv_corp.setText(details.expressName != null ? "配送公司：" + details.expressName : "配送公司：");
                        tv_number.setText(details.invoiceNo != null ? "物流单号：" + details.invoiceNo : "物流单号：");
                        String isRecyclingGoods = "是否取货：";
                        // Only the exact string "1" shows "是"; any other non-null value shows "否",
                        // and null leaves just the label.
                        if (details.isRecyclingGoods != null) isRecyclingGoods += details.isRecyclingGoods.equals("1") ? "是" : "否";
                        // The local string shadows the field of the same name, so the view has to
                        // be reached through RejectProgressActivity.this.
                        RejectProgressActivity.this.isRecyclingGoods.setText(String.format(isRecyclingGoods));
                        trueName.setText(details.trueName != null ? "收货人姓名：" + details.trueName : "收货人姓名：");
                        mobPhone.setText(details.mobPhone != null ? "收货人电话：" + details.mobPhone : "收货人电话：");
                        address.setText(details.address != null ? "收货人地址：" + details.address : "收货人地址：");
                        senderName.setText(details.senderName != null ? "派送人姓名：" + details.senderName : "派送人姓名：");
                        senderMobile.setText(details.senderMobile != null ? "派送人电话：" + details.senderMobile : "派送人电话：");
                        planRecvTime.setText(details.planRecvTime != null ? "派送时间：" + details.planRecvTime : "派送时间：");
                        // Swaps the whole log list into the adapter, which redraws one row per
                        // RejectLog.
                        verifyAdapter.replaceAll(details.returnLogList);
                    }
                }
            }

            @Override
            public void onFailure(Call<RejectDetailsVo> call, Throwable t) {
                hideAnim();
                // A failed call hides the animation but shows the user no message.
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so any click here closes the
        // screen.
        finish();
    }

    /**
     * Maps each RejectLog onto one verify_progress_list_item row, copying its time, state text and
     * operator into three text views.
     */
    class VerifyAdapter extends QuickAdapter<RejectLog> {

        VerifyAdapter(Context context) { super(context, R.layout.verify_progress_list_item); }

        @Override
        protected void convert(BaseAdapterHelper helper, RejectLog item) {
            helper.setText(R.id.txt_time, item.createTimeStr);
            helper.setText(R.id.txt_content, item.stateInfo);
            helper.setText(R.id.txt_verifier, item.operator);
        }
    }
}
