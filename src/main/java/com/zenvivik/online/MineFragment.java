/*
 * Shows the account tab: a header with the member's avatar and name, counters for favourites,
 * history, orders, balance, points and coupons, and a two-column grid of recommended goods. Two
 * Retrofit calls feed it. getMemberDetail fills the counters and avatar and saves the user, and
 * initRecommendData fills the grid adapter. onResume reloads member details, while onHiddenChanged
 * and any RESULT_OK in onActivityResult run initUI, which switches between the logged-in layout
 * and the placeholder labels. Taps handled by onClick open login while logged out; the phone row
 * has its own listener, which confirms and checks the call permission before dialing.
 */
package com.zenvivik.online;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.adapter.RecommendAdapter;
import com.zenvivik.online.change.activity.PingLunGLActivity;
import com.zenvivik.online.entity.MemberVo;
import com.zenvivik.online.entity.RecommendForYouVo;
import com.zenvivik.online.entity.User;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.AppUtils;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.PreferenceUtil;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.widget.XScrollview;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Title-bar back button, made INVISIBLE in initViewsAndEvents so it keeps its space in the
     * bar.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    /**
     * Avatar view: loaded from the member's avatar URI when logged in, and reset to a bundled
     * resource URI by initUI when logged out.
     */
    @BindView(R.id.personal_header)
    SimpleDraweeView personalHeader;
    /**
     * Shown only while logged in; initUI always sets it and loginTv to opposite visibilities.
     */
    @BindView(R.id.member_detail_layout)
    LinearLayout memberDetailLayout;
    @BindView(R.id.login_tv)
    TextView loginTv;
    /**
     * Header row: it opens AccountManagerActivity with request code 33 when logged in, and login
     * otherwise.
     */
    @BindView(R.id.login)
    LinearLayout login;
    @BindView(R.id.account_name)
    TextView accountName;
    /**
     * Holds either the plain label (logged out) or a formatted count from getMemberDetail; the
     * same holds for attentionStore and lookRecode.
     */
    @BindView(R.id.attention_product)
    TextView attentionProduct;
    @BindView(R.id.attention_store)
    TextView attentionStore;
    @BindView(R.id.look_through_recode)
    TextView lookRecode;
    /**
     * Opens the order list at location 0; noPayment, alreadyShipped and noComment open it at
     * locations 1, 2 and 3.
     */
    @BindView(R.id.my_order)
    LinearLayout myOrder;
    @BindView(R.id.no_payment)
    TextView noPayment;
    @BindView(R.id.already_shipped)
    TextView alreadyShipped;
    @BindView(R.id.no_comment)
    TextView noComment;
    @BindView(R.id.already_complete)
    TextView alreadyComplete;
    @BindView(R.id.customer_service)
    TextView customerService;
    @BindView(R.id.use_balance)
    TextView useBalance;
    @BindView(R.id.integral_recode)
    TextView integralRecode;
    /**
     * Hidden in initViewsAndEvents.
     */
    @BindView(R.id.locking_balance)
    TextView lockingBalance;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.integral)
    LinearLayout integral;
    @BindView(R.id.account_manager)
    LinearLayout accountManager;
    @BindView(R.id.center_rec_layout)
    LinearLayout centerRecLayout;

    @BindView(R.id.rcy_for_you_goods)
    RecyclerView rcy_for_you_goods;
    /**
     * Unpaid-order badge: VISIBLE only when the count is non-zero, INVISIBLE otherwise and when
     * logged out.
     */
    @BindView(R.id.no_payment_count)
    TextView noPaymentCount;
    @BindView(R.id.already_shipped_count)
    TextView alreadyShippedCount;
    @BindView(R.id.no_comment_count)
    TextView noCommentCount;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.xscrollview)
    XScrollview xscrollview;

    /**
     * Static handle assigned this fragment in initViewsAndEvents, so code outside the fragment can
     * reach it.
     */
    public static MineFragment instance=null;
    /**
     * Adapter for the recommendation grid; starts empty and is refilled only by a successful,
     * non-empty recommendation reply.
     */
    RecommendAdapter merchantAdapter;
    /**
     * Phone row. It has its own listener instead of onClick, so its prompt appears whether or not
     * the user is logged in.
     */
    @BindView(R.id.ll_tel)
    LinearLayout ll_tel;
    @BindView(R.id.account_pinglun)
    LinearLayout account_pinglun;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initViewsAndEvents(View rootView, @Nullable Bundle saveInstanceState) {
        // Span count 2 puts two recommended items on each row.
        rcy_for_you_goods.setLayoutManager(new GridLayoutManager(mContext, 2));
        backBtn.setVisibility(View.INVISIBLE);
        titlebarTitle.setText(getString(R.string.main_mine));
        login.setOnClickListener(this);
        attentionProduct.setOnClickListener(this);
        attentionStore.setOnClickListener(this);
        lookRecode.setOnClickListener(this);
        coupon.setOnClickListener(this);
        integral.setOnClickListener(this);
        accountManager.setOnClickListener(this);
        account_pinglun.setOnClickListener(this);
        ll_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's yes callback leads to phone(); dismissing the dialog does
                // nothing here.
                DialogUtil.alertIosDialog(getActivity(), getString(R.string.system_prompt), "是否拨打店铺电话?\n010-55501234", new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {
                        phone();
                    }
                });
            }
        });
        useBalance.setOnClickListener(this);
        integralRecode.setOnClickListener(this);
        lockingBalance.setVisibility(View.GONE);
        coupon.setOnClickListener(this);
        customerService.setOnClickListener(this);
        myOrder.setOnClickListener(this);
        noPayment.setOnClickListener(this);
        alreadyShipped.setOnClickListener(this);
        alreadyComplete.setOnClickListener(this);
        noComment.setOnClickListener(this);
        merchantAdapter = new RecommendAdapter();
        rcy_for_you_goods.setAdapter(merchantAdapter);
        instance=this;

    }

    /**
     * Sends the longitude and latidute values kept in SpUtil as the request map. A null body,
     * which Retrofit returns for non-2xx replies, shows the aborted toast. A network failure is
     * only logged, and the grid keeps its old items.
     */
    private void initRecommendData() {
        // 精品推荐
        Map<String, String> map = new HashMap<>();
        map.put("longitude", SpUtil.getInstance(getActivity()).getStringValue("longitude"));
        map.put("latidute", SpUtil.getInstance(getActivity()).getStringValue("latidute"));
        Call<RecommendForYouVo> call = NetworkService.getInstance().getAPI().centRecommendList(map);
        call.enqueue(new Callback<RecommendForYouVo>() {
            @Override
            public void onResponse(Call<RecommendForYouVo> call, Response<RecommendForYouVo> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                RecommendForYouVo merchantVo = response.body();
                if (merchantVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // Only result 1 with at least one item replaces the grid; an empty list or any
                // other result leaves the previous items on screen.
                if (merchantVo.result == 1 && !ListUtils.isEmpty(merchantVo.data)) {
                    merchantAdapter.setNewData(merchantVo.data);
                }
            }

            @Override
            public void onFailure(Call<RecommendForYouVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getMemberDetail();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initUI();
        }
    }

    /**
     * Both branches reload recommendations. The logged-in branch also fetches member details, and
     * the logged-out branch restores every label and badge that getMemberDetail may have
     * overwritten.
     */
    private void initUI() {
        if (isLogin()) {
            loginTv.setVisibility(View.GONE);
            memberDetailLayout.setVisibility(View.VISIBLE);
            getMemberDetail();
            initRecommendData();
            // Stops the grid from taking focus as items arrive, so the surrounding XScrollview
            // does not jump to it.
            rcy_for_you_goods.setFocusable(false);
        } else {
            loginTv.setVisibility(View.VISIBLE);
            memberDetailLayout.setVisibility(View.GONE);
            // Resource URI scheme for Fresco, replacing the avatar of a previous member.
            personalHeader.setImageURI(Uri.parse("res:///2130903112"));
            // These six texts go back to their plain labels, undoing the formatted counts.
            attentionProduct.setText(getString(R.string.attention_product));
            attentionStore.setText(getString(R.string.attention_store));
            lookRecode.setText(getString(R.string.look_through_recode));
            useBalance.setText(getString(R.string.use_balance));
            integralRecode.setText(getString(R.string.recode_jifen));
            coupon.setText(getString(R.string.coupon));
            // Badges become INVISIBLE rather than GONE, so the order row keeps its layout.
            noPaymentCount.setVisibility(View.INVISIBLE);
            alreadyShippedCount.setVisibility(View.INVISIBLE);
            noCommentCount.setVisibility(View.INVISIBLE);
            initRecommendData();
        }
    }

    /**
     * Sends an empty parameter map. On result 1 it takes the first element of data, saves it under
     * the key "user" with PreferenceUtil, stores its chkPasswd in SpUtil, then fills the avatar,
     * name, counters and badges. A null body shows the aborted toast; any other result changes
     * nothing.
     */
    public void getMemberDetail() {
        Map<String, String> params = new HashMap<>();
        Call<MemberVo> call = NetworkService.getInstance().getAPI().memberDetail(params);
        call.enqueue(new Callback<MemberVo>() {
            @Override
            public void onResponse(Call<MemberVo> call, Response<MemberVo> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                MemberVo memberVo = response.body();
                if (memberVo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (memberVo.result == 1) {
                    User user = memberVo.data.get(0);
                    // 保存会员信息
                    PreferenceUtil.save(user, "user");
                    SpUtil.getInstance(activity).setValue("chkPasswd", user.chkPasswd);
                    // 完整地址直接使用，否则拼接服务器地址
                    if (!TextUtils.isEmpty(user.memberAvatar) && AppUtils.isUrl(user.memberAvatar)) {
                        personalHeader.setImageURI(Uri.parse(user.memberAvatar));
                    } else {
                        personalHeader.setImageURI(Uri.parse("http://www.mall.example" + user.memberAvatar));
                    }
                    // Each count goes into a localized format string; for example, favGoodsCount 5
                    // fills the template of concerned_about_the_goods_sb.
                    accountName.setText(String.format(getString(R.string.account_sb), user.memberName));
                    attentionProduct.setText(String.format(getString(R.string.concerned_about_the_goods_sb), user.favGoodsCount));
                    attentionStore.setText(String.format(getString(R.string.concerned_about_the_shops_sb), user.favStoreCount));
                    lookRecode.setText(String.format(getString(R.string.browsing_history_sb), user.browseCount));
                    // Each badge shows its count only when non-zero; for example, noPayOrder 3
                    // shows "3", and 0 makes the badge INVISIBLE.
                    if (user.noPayOrder != 0) {
                        noPaymentCount.setVisibility(View.VISIBLE);
                        noPaymentCount.setText(String.valueOf(user.noPayOrder));
                    } else {
                        noPaymentCount.setVisibility(View.INVISIBLE);
                    }
                    if (user.noReceiveOrder != 0) {
                        alreadyShippedCount.setVisibility(View.VISIBLE);
                        alreadyShippedCount.setText(String.valueOf(user.noReceiveOrder));
                    } else {
                        alreadyShippedCount.setVisibility(View.INVISIBLE);
                    }
                    // finishOrder is the count shown on the noComment entry's badge.
                    if (user.finishOrder != 0) {
                        noCommentCount.setVisibility(View.VISIBLE);
                        noCommentCount.setText(String.valueOf(user.finishOrder));
                    } else {
                        noCommentCount.setVisibility(View.INVISIBLE);
                    }
                    useBalance.setText(String.format(getString(R.string.available_balance_sb), user.availablePredeposit));
                    // Points and coupon counts are turned into strings with String.valueOf before
                    // formatting.
                    integralRecode.setText(String.format(getString(R.string.points_record_sb), String.valueOf(user.memberConsumePoints)));
                    coupon.setText(String.format(getString(R.string.coupons_sb), String.valueOf(user.couponCount)));
                }
            }

            @Override
            public void onFailure(Call<MemberVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (!isLogin()) {
            // Request code 22: a RESULT_OK return from login reaches onActivityResult, which
            // rebuilds the UI.
            skipActForResult(LoginActivity.class, 22);
        } else {
            switch (v.getId()) {
                case R.id.attention_product:
                    Bundle bundle = new Bundle();
                    // MyConcernActivity is opened with location 0 here and with location 1 for
                    // attention_store.
                    bundle.putInt("location", 0);
                    skipActForResult(MyConcernActivity.class, bundle, 44);
                    break;
                case R.id.attention_store:
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("location", 1);
                    skipActForResult(MyConcernActivity.class, bundle1, 55);
                    break;
                case R.id.look_through_recode:
                    skipActForResult(LookHistoryActivity.class, 66);
                    break;
                case R.id.login:
                    // Code 33 is the only request code that onActivityResult treats specially.
                    skipActForResult(AccountManagerActivity.class, 33);
                    break;
                //全部订单
                case R.id.my_order:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("location", 0);
                    // Only the full order list is opened for a result, with request code 0. The
                    // three filtered entries below use skipActivity, so their return does not call
                    // onActivityResult.
                    skipActForResult(OrderTotalActivity.class, bundle2, 0);
                    break;
                case R.id.no_payment:
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("location", 1);
                    skipActivity(OrderTotalActivity.class, bundle3);
                    break;
                case R.id.already_shipped:
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("location", 2);
                    skipActivity(OrderTotalActivity.class, bundle4);
                    break;
                case R.id.no_comment:
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("location", 3);
                    skipActivity(OrderTotalActivity.class, bundle5);
                    break;
                case R.id.customer_service:
                    skipActivity(CoustomerServiceActivity.class);
                    break;
                case R.id.integral_recode:
                    skipActivity(MyPointActivity.class);
                    break;
                case R.id.coupon:
                    skipActForResult(MyCouponActivity.class, 77);
                    break;
                case R.id.account_manager:
                    skipActForResult(AccountManagerActivity.class, 55);
                    break;
                //评论管理
                case R.id.account_pinglun:
                    skipActForResult(PingLunGLActivity.class, 55);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 33:
                    // After the account manager returns OK, the home fragment's data is cleared
                    // first. Any exception, including a null static reference, is only logged, and
                    // initUI still runs.
                    try{
                        MainActivity.activity_main.homeFragment.clearData();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
            }
            initUI();
        }
    }

    /**
     * 拨打电话前的动态权限申请
     */
    private void phone() {
        // Without CALL_PHONE there are two paths. When Android says a rationale should be shown,
        // meaning the user denied it before without blocking further prompts, a toast appears and
        // the app's settings page opens. Otherwise the system dialog is requested with code 1. The
        // number is dialed only when the permission is already granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 检查是否拥有权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                // 有些没有权限的解释，让用户再申请一次
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                // 使用intent启动授权界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI makes the settings screen open on this app's own details page.
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // 直接申请权限
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            CallPhone("010-55501234");
        }
    }


    /**
     * 拨打电话
     *
     */
    private void CallPhone(String movbile) {
        // An empty or null number only shows a toast and starts nothing.
        if (TextUtils.isEmpty(movbile)) {
            Toast.makeText(getActivity(), "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // 意图：想干什么事
            intent.setAction(Intent.ACTION_CALL);
            // 设置拨打电话的电话号码
            Uri data = Uri.parse("tel:"+movbile);
            // ACTION_CALL places the call directly, without the dialer's confirmation, and needs
            // the CALL_PHONE permission that phone() checks first.
            intent.setData(data);
            startActivity(intent);
        }
    }
}
