/*
 * Shows the details of one refund or return request, looked up through the returnDetail endpoint
 * with the refundId extra. The detail block stays hidden until the first record of a successful
 * response is shown. The amount is drawn in red, and the status lines are chosen from refundState,
 * sellerState and goodsState. The title extra, when present, sets the title bar and also decides
 * whether the number is labelled as a return or a refund.
 */
package com.zenvivik.online;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.RejectDetails;
import com.zenvivik.online.entity.RejectDetailsVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.TextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only when the title extra is present; the callback reads it again to choose the number
     * label.
     */
    private String title;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_pay_price)
    TextView txtPayPrice;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_chae)
    TextView txtChae;
    @BindView(R.id.txt_status1)
    TextView txtStatus1;

    @Override
    public int getLayoutId() {
        return R.layout.reject_details;
    }

    @Override
    public void initViewsAndEvents() {
        backBtn.setOnClickListener(this);
        // Hidden until a detail record arrives, so an empty or failed response leaves only the
        // title bar visible.
        layout.setVisibility(View.GONE);
        String refunId = getIntent().getExtras().getString("refundId");
        if (getIntent().getExtras().getString("title") != null) {
            title = getIntent().getExtras().getString("title");
            titlebarTitle.setText(title);
        }
        getRejectDetails(refunId);
    }

    private void getRejectDetails(String refunId) {
        startAnim();
        Call<RejectDetailsVo> call = NetworkService.getInstance().getAPI().returnDetail(refunId);
        call.enqueue(new Callback<RejectDetailsVo>() {
            @Override
            public void onResponse(Call<RejectDetailsVo> call, Response<RejectDetailsVo> response) {
                hideAnim();
                RejectDetailsVo vo = response.body();
                // A missing body shows the aborted-request message. A body whose result is not 1
                // falls through with nothing shown.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    // An empty data list ends here with no message. Otherwise only the first entry
                    // is used.
                    if (ListUtils.isEmpty(vo.data)) {
                        return;
                    }
                    RejectDetails details = vo.data.get(0);
                    if (details != null) {
                        layout.setVisibility(View.VISIBLE);
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(getString(R.string.tuikuan_money));
                        // The amount sits in brackets after a currency sign and is coloured red;
                        // getUnNullString is given an empty string as the fallback.
                        ssb.append(TextUtil.getSpannableString("【￥" + BaseActivity.getUnNullString(details.refundAmount, "") + "】", Color.RED));
                        txtPrice.setText(ssb);
                        String str;
                        // A title containing the return-goods word selects the return-number
                        // label, and any other title selects the refund-number label.
                        if (title.contains("退货")) {
                            str = "退货编号：%s";
                        } else {
                            str = "退款编号：%s";
                        }

                        txtPayPrice.setText(String.format(str, details.refundSn));
                        txtTime.setText(String.format(getString(R.string.refund_application_time_sb), details.createTimeStr));
                        txtChae.setText(R.string.balance_reason_other);
                        Log.i("details.refundState", "=" + details.refundState);
                        // The checks run in order, so refundState 3 wins over everything else; for
                        // example, refundState 3 with sellerState 3 still shows completed. Next,
                        // sellerState 2 with goodsState 1 shows the agreed-to-return text, and
                        // sellerState 3 shows a refusal and hides tv_tips2. Any other combination
                        // shows in progress.
                        if (details.refundState == 3) {
                            txtStatus.setText(R.string.has_been_completed);
                            txtStatus1.setText(R.string.refund_status_completed);
                        } else if (details.sellerState == 2 && details.goodsState == 1) {
                            txtStatus.setText(R.string.status_businesses_agree_to_return);
                            txtStatus1.setText(R.string.status_businesses_agree_to_return);
                        } else if (details.sellerState == 3) {
                            txtStatus.setText("卖家不同意");
                            txtStatus1.setText("状态：卖家不同意");
                            findViewById(R.id.tv_tips2).setVisibility(View.INVISIBLE);
                        } else {
                            txtStatus.setText("进行中");
                            txtStatus1.setText(R.string.status_in_the);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RejectDetailsVo> call, Throwable t) {
                // Only the animation is hidden, and the detail block stays hidden.
                hideAnim();
                call.cancel();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
