/*
 * Lets the user enter a delivery company and tracking number for an exchange or a return, and
 * submits them to the server. The "barterId" extra chooses the mode: when present, the title
 * changes and the form posts to "barterDelivery" with that id. Otherwise it posts to
 * "returnDelivery" with the "refundId" extra. onClick validates both fields before requestService
 * sends the parameter map. On a result of 1 the activity finishes with RESULT_OK for the launching
 * screen.
 */
package com.zenvivik.online;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputExpressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.etxt_name)
    EditText etxtName;
    @BindView(R.id.etxt_no)
    EditText etxtNo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Non-empty means exchange mode; null or empty means return mode.
     */
    String barterId;

    @Override
    public int getLayoutId() {
        return R.layout.input_express;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.fill_out_the_express_number);

        backBtn.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Requires extras on the launching intent.
        barterId = getIntent().getExtras().getString("barterId");

        if (!TextUtils.isEmpty(barterId)) {
            titlebarTitle.setText(R.string.fill_out_a_single_express_courier);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click other than the back button counts as a submit, since only the back and submit
        // views get this listener.
        if (v.getId() == R.id.back_btn) {
            finish();
        } else {

            Map<String, String> params = new HashMap<>();
            // The company is checked before the number, so with both fields empty only the company
            // message shows.
            if (TextUtils.isEmpty(getStringByUI(etxtName))) {
                showToast(getString(R.string.distribution_company_can_not_be_empty));
            } else if (TextUtils.isEmpty(getStringByUI(etxtNo))) {
                showToast(getString(R.string.express_number_can_not_be_empty));
            } else {

                String refundId;
                String url;

                if (!TextUtils.isEmpty(barterId)) {
                    url = "barterDelivery";
                    params.put("invoiceNo", getStringByUI(etxtNo));
                    params.put("expressName", getStringByUI(etxtName));
                    params.put("barterId", barterId);
                } else {
                    // refundId is read at submit time, not at startup.
                    refundId = getIntent().getExtras().getString("refundId");
                    url = "returnDelivery";
                    params.put("invoiceNo", getStringByUI(etxtNo));
                    params.put("expressName", getStringByUI(etxtName));
                    params.put("refundId", refundId);

                }
                // url is the endpoint path segment that inputExpress sends along with the
                // parameters.
                requestService(url, params);
            }

        }
    }

    private void requestService(String url, Map<String, String> params) {
        hideAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().inputExpress(url, params);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo resultVo = response.body();
                // A null body, as Retrofit gives for a non-success HTTP status, shows an aborted
                // toast. Any result other than 1 leaves the user on the form with no message.
                if (resultVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (resultVo.result == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                call.cancel();
            }
        });
    }
}
