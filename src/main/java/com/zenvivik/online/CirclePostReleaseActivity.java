/*
 * Lets the user write a post for a circle and send it to the server. initViewsAndEvents reads the
 * circle id and its audit status from the launching intent's extras and wires the two title-bar
 * buttons. Tapping the submit button reads both text fields, and only when the audit status is
 * "20" does it call cardsSave. cardsSave posts a three-entry form map through the shared
 * NetworkService and closes the screen when the server answers with result 1.
 */
package com.zenvivik.online;

import android.os.Bundle;
import android.view.View;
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

public class CirclePostReleaseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.other_btn)
    TextView other_btn;
    @BindView(R.id.card_name)
    EditText cardName;
    @BindView(R.id.card_content)
    EditText cardContent;


    String strCardName;
    String strCardContent;
    /**
     * Both values come from the intent extras in initViewsAndEvents and stay fixed for the life of
     * the screen; auditStatus decides in onClick whether a post is sent at all.
     */
    String circleId;
    String auditStatus;

    @Override
    public int getLayoutId() {
        return R.layout.circle_post_release_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.post_a_post);
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the next line would then fail.
        Bundle bundle = getIntent().getExtras();
        circleId = bundle.getString("circleId");
        auditStatus = bundle.getString("auditStatus");
        other_btn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        other_btn.setText(R.string.commint2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.other_btn:
                strCardName = getStringByUI(cardName);
                strCardContent = getStringByUI(cardContent);
                // Only status "20" sends the post. "10" and "30" show the toasts from the
                // under-review and audit-failure strings, and any other value does nothing.
                if (auditStatus.equals("20")) {
                    cardsSave(strCardName, strCardContent, circleId);
                } else if (auditStatus.equals("10")) {
                    showToast(getString(R.string.sorry_circles_are_under_review));
                } else if (auditStatus.equals("30")) {
                    showToast(getString(R.string.audit_failure));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the post asynchronously with Retrofit. The loading animation started here is hidden in
     * both callbacks, so every way the request can end also stops it.
     */
    private void cardsSave(String strCardName, String strCardContent, String circleId) {
        startAnim();
        Map<String, String> map = new HashMap<>();
        map.put("postingsName", strCardName);
        map.put("postingsContent", strCardContent);
        map.put("circleId", circleId);
        Call<ResultVo> call = NetworkService.getInstance().getAPI().postingsSave(map);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo resultVo = response.body();
                // A null body, for example from a non-2xx response, is reported to the user as an
                // aborted request.
                if (resultVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Any other result code leaves the screen open with no message, so the user can
                // edit the text and submit again.
                if (resultVo.result == 1) {
                    showToast(getString(R.string.published_successfully));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                // On a network failure the animation is stopped and the error is only logged; the
                // user sees no toast and the screen stays open.
                hideAnim();
                t.printStackTrace();
                call.cancel();

            }
        });
    }


}
