/*
 * Collects invoice details and returns them to the calling screen, using two tabs: an ordinary
 * invoice with a title and a content choice, and a VAT invoice with six company fields. On start
 * it fills the title and content from an optional Inv passed under the "inv" extra, then
 * requestInv fetches saved VAT details into the company fields. inVcont tracks the content choice
 * and type tracks the tab. btn_ok runs isCheck first, then saveZzsInv for type 1 or requestNet for
 * type 0. Each success path calls setResult with RESULT_OK, puts an Inv under "ne", and finishes.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.Inv;
import com.zenvivik.online.entity.InvResult;
import com.zenvivik.online.entity.ZzsInv;
import com.zenvivik.online.entity.ZzsInvResult;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_corp)
    EditText et_corp; /*单位名称*/
    @BindView(R.id.et_code)
    EditText et_code; /*纳税人识别号*/
    @BindView(R.id.et_address)
    EditText et_address; /*注册地址*/
    @BindView(R.id.et_tel)
    EditText et_tel; /*注册电话*/
    @BindView(R.id.et_bank)
    EditText et_bank; /*开户银行*/
    @BindView(R.id.et_account)
    EditText et_account; /*银行账号*/
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_inv)
    TextView tv_inv;
    @BindView(R.id.tv_zzs)
    TextView tv_zzs;
    @BindView(R.id.ll_zzs)
    LinearLayout ll_zzs;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.rb)
    RadioButton rb;
    @BindView(R.id.rb_un)
    RadioButton rb_un;
    @BindView(R.id.rg)
    RadioGroup rg;
    private String title;

    /**
     * Content choice as a code: "1" when rb_un is checked, "2" when rb is checked, "3" when
     * neither is; it starts at "3" so nothing counts as chosen until a button is checked.
     */
    String inVcont = "3";
    /**
     * 0 for the ordinary tab, 1 for the VAT tab; it starts at 0 and changes only in onClick, where
     * btn_ok reads it to pick the request.
     */
    private int type = 0;
    private Inv inv;
    @BindView(R.id.etxt)
    EditText etxt;//发票抬头

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.invoice_information);
        // May be null when the caller passes no "inv" extra; the branch below then falls back to
        // the title "个人".
        inv = (Inv) getIntent().getSerializableExtra("inv");
        //点普通发票和增值税发票的时候 替换按钮的背景和字体颜色 并显示和隐藏与之关联的布局
        tv_inv.setOnClickListener(this);
        tv_zzs.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // 去掉输入框中的表情
        TextUtil.noEmojiEditAdd50Length(et_corp, mContext);
        TextUtil.noEmojiEditAdd50Length(et_address, mContext);
        TextUtil.noEmojiEditAdd50Length(et_tel, mContext);
        TextUtil.noEmojiEditAdd50Length(etxt, mContext);
        if (inv != null) {
            etxt.setText(inv.invTitle); //发票抬头
            // setChecked here runs before the listener below is registered, so inVcont is copied
            // by hand; any content other than "1" or "2" clears the group and leaves inVcont at
            // "3".
            if ("2".equals(inv.invContent)) {
                //内容
                rb.setChecked(true);
                inVcont = "2";
            } else if ("1".equals(inv.invContent)) {
                rb_un.setChecked(true);
                inVcont = "1";
            } else {
                rg.clearCheck();
            }
        } else {//个人默认
            etxt.setText("个人");
        }
        //发票内容 radioGroup 选择监听
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two buttons maps back to "3", which isCheck treats as no
                // choice.
                if (checkedId == R.id.rb_un) {
                    inVcont = "1";
                } else if (checkedId == R.id.rb) {
                    inVcont = "2";
                } else {
                    inVcont = "3";
                }
            }
        });
        //获取发票信息
        requestInv();
    }

    /**
     * Returns true only for content "2". For "3" it shows a prompt and returns false. For "1" it
     * finishes the screen itself with a personal Inv and also returns false, whichever tab is
     * open. Example: on the VAT tab with rb_un checked, OK returns invTitle "个人" and content "1"
     * without calling saveZzsInv.
     */
    private boolean isCheck() {
        if ("3".equals(inVcont)) {
            showToast("请填写发票内容");
        } else if ("1".equals(inVcont)) { //不开发票
            Intent intent = new Intent();
            Inv ne = new Inv();
            ne.invTitle = "个人";
            ne.invContent = inVcont;
            intent.putExtra("ne", ne);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_inv:
                // Switching tabs only swaps type, panel visibility and the tab colours; text typed
                // on the hidden panel is kept.
                type = 0;
                ll_title.setVisibility(View.VISIBLE);
                ll_zzs.setVisibility(View.GONE);
                //灰框灰字
                tv_zzs.setTextColor(getResources().getColor(R.color.gray));
                tv_zzs.setBackground(getResources().getDrawable(R.drawable.btn_gray_box));
                //红框红字
                tv_inv.setTextColor(getResources().getColor(R.color.price_red_color));
                tv_inv.setBackground(getResources().getDrawable(R.drawable.btn_red_box));
                break;
            case R.id.tv_zzs:
                type = 1;
                ll_title.setVisibility(View.GONE);
                ll_zzs.setVisibility(View.VISIBLE);
                tv_inv.setTextColor(getResources().getColor(R.color.gray));
                tv_inv.setBackground(getResources().getDrawable(R.drawable.btn_gray_box));
                tv_zzs.setTextColor(getResources().getColor(R.color.price_red_color));
                tv_zzs.setBackground(getResources().getDrawable(R.drawable.btn_red_box));
                break;
            case R.id.btn_ok:
                // isCheck may finish the activity; a request runs only when it returns true, and
                // type then picks which one.
                if (isCheck()) {
                    if (type == 1) {
                        saveZzsInv();
                    } else {
                        requestNet();
                    }
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestNet() {
        // Reached from btn_ok only after isCheck passed, so rb is checked and ivContent ends up
        // "2"; an empty title is therefore rejected here with a prompt before any request is sent.
        String title = etxt.getText().toString().trim();
        String ivContent = "1";
        if (rb.isChecked()) {
            ivContent = "2";
        }
        if (TextUtils.isEmpty(title) && "2".equals(ivContent)) {
            ToastUtil.getInstance().showToast(getString(R.string.please_fill_in_the_invoice_header));
            return;
        }
        Call<InvResult> call = NetworkService.getInstance().getAPI().getSaveInv("1", ivContent, title);
        call.enqueue(new Callback<InvResult>() {
            @Override
            public void onResponse(Call<InvResult> call, Response<InvResult> response) {
                hideAnim();
                InvResult vo = response.body();
                if (vo == null) {
                    ToastUtil.getInstance().showToast(getString(R.string.server_error));
                } else if (vo.result == 1) {
                    Inv result = vo.data.get(0);
                    Intent intent = new Intent();
                    intent.putExtra("invTitle", result.invTitle);
                    intent.putExtra("ne", result);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // A failed call only logs and cancels; the form stays filled so the user can press OK
            // again.
            @Override
            public void onFailure(Call<InvResult> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void requestInv() {
        Call<ZzsInvResult> call = NetworkService.getInstance().getAPI().getZzsInv("2");
        call.enqueue(new Callback<ZzsInvResult>() {
            @Override
            public void onResponse(Call<ZzsInvResult> call, Response<ZzsInvResult> response) {
                hideAnim();
                ZzsInvResult vo = response.body();
                if (vo == null) {
                    ToastUtil.getInstance().showToast(getString(R.string.server_error));
                } else if (vo.result == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("invState", "2"); //发票状态
                    map.put("invCompany", String.valueOf(et_corp.getText()));
                    map.put("invCode", String.valueOf(et_code.getText()));
                    map.put("invRegAddr", String.valueOf(et_address.getText()));
                    map.put("invRegPhone", String.valueOf(et_tel.getText()));
                    map.put("invRegBname", String.valueOf(et_bank.getText()));
                    map.put("invRegBaccount", String.valueOf(et_account.getText()));
                    // The fields change only when data is non-null and its first record is
                    // non-null; otherwise they keep their current text.
                    if (vo.data != null) {
                        ZzsInv result = vo.data.get(0);
                        if (result != null) {
                            et_corp.setText(result.getInvCompany());
                            et_code.setText(result.getInvCode());
                            et_address.setText(result.getInvRegAddr());
                            et_tel.setText(result.getInvRegPhone());
                            et_bank.setText(result.getInvRegBname());
                            et_account.setText(result.getInvRegBaccount());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ZzsInvResult> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    //增值税发票保存 ZzsInv
    private void saveZzsInv() {
        // Checks the six fields in screen order and reports only the first empty one, so no
        // request is sent until all six hold text.
        if (TextUtils.isEmpty(et_corp.getText())) {
            showToast("请填写单位名称");
        } else if (TextUtils.isEmpty(et_code.getText())) {
            showToast("请填写纳税人识别号");
        } else if (TextUtils.isEmpty(et_address.getText())) {
            showToast("请填写注册地址");
        } else if (TextUtils.isEmpty(et_tel.getText())) {
            showToast("请填写注册电话");
        } else if (TextUtils.isEmpty(et_bank.getText())) {
            showToast("请填写开户银行");
        } else if (TextUtils.isEmpty(et_account.getText())) {
            showToast("请填写银行帐户");
        } else {
            // Each value is the field's text as typed, not trimmed, and invState is always sent as
            // "2".
            Map<String, String> map = new HashMap<>();
            map.put("invState", "2"); //发票状态
            map.put("invCompany", String.valueOf(et_corp.getText()));
            map.put("invCode", String.valueOf(et_code.getText()));
            map.put("invRegAddr", String.valueOf(et_address.getText()));
            map.put("invRegPhone", String.valueOf(et_tel.getText()));
            map.put("invRegBname", String.valueOf(et_bank.getText()));
            map.put("invRegBaccount", String.valueOf(et_account.getText()));
            Call<ZzsInvResult> call = NetworkService.getInstance().getAPI().getSaveZzsInv(map);
            call.enqueue(new Callback<ZzsInvResult>() {
                @Override
                public void onResponse(Call<ZzsInvResult> call, Response<ZzsInvResult> response) {
                    hideAnim();
                    ZzsInvResult vo = response.body();
                    if (vo == null) {
                        ToastUtil.getInstance().showToast(getString(R.string.server_error));
                    } else if (vo.result == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("invTitle", "增值税发票");
                        Inv ne = new Inv();
                        ne.invTitle = "";
                        ne.invContent = inVcont;
                        ne.invId = vo.data.get(0).getInvId();
                        intent.putExtra("ne", ne);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<ZzsInvResult> call, Throwable t) {
                    hideAnim();
                    t.printStackTrace();
                    call.cancel();
                }
            });
        }
    }
}
