/*
 * Lets the user type a purchase inquiry about one product and submit it. The title bar's other
 * button submits. Empty text only shows a prompt; otherwise commit reads the product id and name
 * from the launching intent and sends them with the text. On result 1 the server's message is
 * shown and the activity finishes with RESULT_OK and a "success" extra.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.TextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseAdviceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    /**
     * Used as the submit button; its label is set in initViewsAndEvents.
     */
    @BindView(R.id.other_btn)
    TextView titlebarOther;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.consult_content)
    EditText consultContent;

    @Override
    public int getLayoutId() {
        return R.layout.purchase_advice;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.purchase_advice);
        titlebarOther.setText(getString(R.string.commint2));
        backBtn.setOnClickListener(this);
        titlebarOther.setOnClickListener(this);

        //限制EditText输入超过255个提示
        TextUtil.noEmojiEditAdd255Length(consultContent,this);
    }


    @Override
    public void onClick(View v) {
        // Only back_btn and other_btn have this listener, so the else branch always means submit.
        if (v.getId() == R.id.back_btn) {
            finish();
        } else {
            String content = getStringByUI(consultContent);
            // TextUtils.isEmpty is true for null or ""; text made only of spaces still goes to
            // commit.
            if (TextUtils.isEmpty(content)) {
                showToast(getString(R.string.please_enter_your_inquiry));
            } else {
                commit(content);
            }
        }
    }

    private void commit(String content) {
        // Extras must exist and should hold "goodsId" and "goodsName"; a missing key gives null,
        // which is passed on to saveConsult.
        Bundle bundle = getIntent().getExtras();
        String goodsId = bundle.getString("goodsId");
        String goodsName = bundle.getString("goodsName");

        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().saveConsult(goodsId, content, goodsName);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }

                // Both outcomes show the server's message, but only result 1 closes the screen.
                if (vo.result == 1) {
                    showToast(vo.getMsg());
                    // finishActivty then calls setResult again with an intent, replacing this
                    // result, so the caller receives the "success" extra.
                    setResult(RESULT_OK);
                    finishActivty();
                } else {
                    showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                // A failure shows nothing and keeps the typed text for another try.
                call.cancel();
            }
        });
    }

    private void finishActivty() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
