/*
 * Lets the user edit their nickname. The current name arrives in the "nickname" extra and prefills
 * the field. The back button closes the screen, and the title-bar button validates the trimmed
 * text and sends it as "nichen" to updateMember. On result 1, the new name is returned in a
 * RESULT_OK intent and the screen closes. Otherwise the server's message is toasted and the user
 * can edit again.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyNickNameActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.other_btn)
    TextView otherBtn;
    @BindView(R.id.nickname)
    ClearEditText nickName;

    @Override
    public int getLayoutId() {
        return R.layout.modify_nickname_activity;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.modify_nickname);
        otherBtn.setText(R.string.commint2);
        backBtn.setOnClickListener(this);
        otherBtn.setOnClickListener(this);

        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        String nickname = getIntent().getExtras().getString("nickname");
        nickName.setText(nickname);

    }

    @Override
    public void onClick(View v) {
        // Only backBtn and otherBtn use this listener, so any other id means submit.
        if (v.getId() == R.id.back_btn) {
            finish();
        } else {
            String nickname = nickName.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                showToast(getResources().getString(R.string.please_input_nickname));
            } else {
                // The pattern requires a first non-digit character, then 1 to 19 letters, digits,
                // underscores or CJK characters, for 2 to 20 characters in all. For example, "a_b"
                // passes, "9abc" fails on the leading digit, and "x" is too short.
                if (nickname.matches("^(\\D)[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,19}$")) {
                    updateNickName(nickname);
                } else {
                    showToast(getString(R.string.nickname_does_not_match_rule_please_edit));
                }
            }
        }
    }

    /**
     * Hides the keyboard and starts the loading animation. Both callbacks stop the animation
     * before anything else, so it never stays on screen after a reply or failure.
     */
    private void updateNickName(final String nickname) {
        UIUtil.hideInputMethod(this);
        startAnim();
        Map<String, String> params = new HashMap<>();
        params.put("nichen", nickname);
        Call<ResultVo> call = NetworkService.getInstance().getAPI().updateMember(params);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo resultVo = response.body();
                // An HTTP error without a body is ignored once the spinner is hidden.
                if (resultVo == null) {
                    return;
                }
                // The server message is shown for success and failure alike.
                showToast(resultVo.msg);
                if (resultVo.result == 1) {
                    Intent intent = new Intent();
                    // The accepted name goes back to the caller, so it can update its display
                    // without another request.
                    intent.putExtra("nickname", nickname);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
}
