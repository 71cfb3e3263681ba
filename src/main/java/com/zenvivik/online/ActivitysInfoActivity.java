/*
 * Shows the rules of one store activity whose id arrives in the "activityId" intent extra. The
 * screen fetches the activity, takes the first entry of the result and writes the store scope,
 * phone number, validity period, description, discount rule and applicable goods into text views.
 * Tapping a non-empty phone number opens a confirmation dialog, then requests CALL_PHONE and dials
 * the number directly. Any other click that reaches onClick, which here can only be the back
 * button, closes the screen. The goods line depends on activityType: types "50" and "60" list the
 * activity objects by source name, and all others choose a list by goodsType and list the entries
 * by name.
 */
package com.zenvivik.online;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.entity.ActivityResult;
import com.zenvivik.online.entity.ActivitysInfo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.permission.PermissionListener;
import com.zenvivik.online.utils.permission.XPermission;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivitysInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_syfw)
    TextView tvSyfw;
    @BindView(R.id.tv_yxq)
    TextView tvYxq;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.tv_syyh)
    TextView tvSyyh;
    @BindView(R.id.tv_sysp)
    TextView tvSysp;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.tv_dh)
    TextView tvDh;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    //活动编号
    private String activityId = "";
    @Override
    public void onClick(View v) {
        // Only tvDh and backBtn register this listener, so the default branch serves the back
        // button.
        switch (v.getId()){
            case R.id.tv_dh:
                // The number is taken from the text view that initData filled. An empty text means
                // the store gave no phone, and a toast is shown instead.
                if(!TextUtils.isEmpty(tvDh.getText().toString())){
                    DialogUtil.alertIosDialog(ActivitysInfoActivity.this, "拨打电话", tvDh.getText().toString(), new DialogUtil.DialogAlertListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void yes() {
                            // The call starts only in onSucceed, after the permission is granted.
                            // Only onSucceed is handled here, so a refusal leads to no call and no
                            // message.
                            new XPermission(ActivitysInfoActivity.this).permissions(android.Manifest.permission.CALL_PHONE)
                                    .request(new PermissionListener() {
                                @Override
                                public void onSucceed() {
                                    //调用系统打电话
                                    Intent intent = new Intent(Intent.ACTION_CALL); //直接拨打电话
                                    // The number is read again at grant time and placed in a tel:
                                    // URI for ACTION_CALL, which dials without a further prompt.
                                    Uri data = Uri.parse("tel:" + tvDh.getText().toString());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }else{
                    showToast("暂无商家联系方式");
                }
                break;
            default:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.store_activity_layout;
    }

    @Override
    public void initViewsAndEvents() {
        this.titlebarTitle.setText("活动细则说明");
        backBtn.setOnClickListener(this);
        tvDh.setOnClickListener(this);
        activityId = getIntent().getStringExtra("activityId");
        // Runs after activityId is read, because the request sends it as its only argument.
        requestService();
    }

    private void requestService() {

        startAnim();
        Call<ActivityResult> call = NetworkService.getInstance().getAPI().activityInfo(activityId);
        call.enqueue(new retrofit2.Callback<ActivityResult>() {
            @Override
            public void onResponse(Call<ActivityResult> call, Response<ActivityResult> response) {
                hideAnim();
                ActivityResult vo = response.body();
                // A null body, such as one from an error response, shows the request_was_aborted
                // message.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));

                } else {
                    // A result other than 1 is ignored without any feedback. A success with an
                    // empty list shows the invalid_order message.
                    if (vo.result == 1) {
                        if (!ListUtils.isEmpty(vo.data)) {
                            //列表数据显示
                            initData(vo.data.get(0));
                        } else {
                            //无数据
                            showToast(getString(R.string.invalid_order));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityResult> call, Throwable t) {
                hideAnim();
                call.cancel();
            }
        });

    }

    /**
     * Each field is first copied into a local that defaults to "". TextUtils.isEmpty treats null
     * and "" alike, so a null value never reaches the text. For example, a missing store name
     * produces "仅限可用" rather than "仅限null可用". The restriction values are read into locals, but
     * none of them is written to a view here.
     */
    private void initData(ActivitysInfo activity) {
        //适用范围
        String name = "";
        //电话
        String Tel = "";
        //开始时间
        String startTime = "";
        //结束时间
        String endTime = "";
        //活动说明
        String activityDes = "";
        //是否限制下单
        String isTed = "";
        //限制下单阀值
        String tedNumber = "";
        //限制下单等级
        String tedLevel = "";
        //使用优惠
        String ruleDes = "";
        //商品类型(0全部，1商品分类，2商品类型，3品牌,4指定商品)
        String goodType = "";
        //活动类型
        String activityType = "";
        if (TextUtils.isEmpty(activity.getShopActivity().getStoreName())) {
            name = "";
        } else {
            name = activity.getShopActivity().getStoreName();
        }
        if (TextUtils.isEmpty(activity.getStoreTel())) {
            Tel = "";
        } else {
            Tel = activity.getStoreTel();
        }
        if (TextUtils.isEmpty(activity.getShopActivity().getStartTimeStr())) {
            startTime = "";
        } else {
            startTime = activity.getShopActivity().getStartTimeStr();
        }
        if (TextUtils.isEmpty(activity.getShopActivity().getEndTimeStr())) {
            endTime = "";
        } else {
            endTime = activity.getShopActivity().getEndTimeStr();
        }
        if (TextUtils.isEmpty(activity.getShopActivity().getActivityDescription())) {
            activityDes = "";
        } else {
            activityDes = activity.getShopActivity().getActivityDescription();
        }
        if (!TextUtils.isEmpty(activity.getShopActivity().getIsRestriction())) {
            isTed = activity.getShopActivity().getIsRestriction();
        } else {
            isTed = "";
        }
        if (!TextUtils.isEmpty(activity.getShopActivity().getRestrictionNum())) {
            tedNumber = activity.getShopActivity().getRestrictionNum();
        } else {
            tedNumber = "";
        }
        if (!TextUtils.isEmpty(activity.getShopActivity().getMemberLevelName())) {
            tedLevel = activity.getShopActivity().getMemberLevelName();
        } else {
            tedLevel = "";
        }
        if (TextUtils.isEmpty(activity.getShopActivity().getRuleDescription())) {
            ruleDes = "";
        } else {
            ruleDes = activity.getShopActivity().getRuleDescription();
        }
        if (TextUtils.isEmpty(activity.getShopActivity().getGoodsType())) {
            goodType = "";
        } else {
            goodType = activity.getShopActivity().getGoodsType();
        }
        if (TextUtils.isEmpty(activity.getShopActivity().getActivityType())) {
            activityType = "";
        } else {
            activityType = activity.getShopActivity().getActivityType();
        }
        //适用范围
        tvSyfw.setText("仅限" + name + "可用");
        //电话
        tvDh.setText(Tel);
        //有效期
        tvYxq.setText(startTime + " ~ " + endTime);
        //活动说明
        tvXz.setText(activityDes);
        //使用优惠
        tvSyyh.setText(ruleDes);
        // Starts as an empty list, so a branch that finds nothing to assign leaves the join loops
        // with no work and goodsName stays "".
        List<ActivitysInfo.GoodsList> goodsLists = new ArrayList<>();
        String goodsName = "";
        //适用商品
        tvSysp.setText("适用商品：");
        // Both type strings are non-null by this point, so equals is safe. An empty activityType
        // falls through to the goods-type branch.
        if (activityType.equals("50") || activityType.equals("60")) {
            //指定商品
            if (activity.getShopActivityObjects() != null && activity.getShopActivityObjects().size() > 0) {
                goodsLists = activity.getShopActivityObjects();
            }
            if (goodsLists != null && goodsLists.size() > 0) {
                // Joins names with one space and no trailing space; sources A, B and C become "A B
                // C".
                for (int i = 0; i < goodsLists.size(); i++) {
                    if (i == goodsLists.size() - 1) {
                        goodsName += goodsLists.get(i).getSourceName();
                    } else {
                        //以空格分隔
                        goodsName += goodsLists.get(i).getSourceName() + " ";
                    }
                }
            }
            // The label for these two types is fixed. The parenthesized names are added only if at
            // least one name was found.
            tvSysp.append("指定商品");
            if (!TextUtils.isEmpty(goodsName)) {
                tvSysp.append("(" + goodsName + ")");
            }
        } else {
            //适用商品類型
            switch (goodType) {
                case "1":
                    if (activity.getClassList() != null && activity.getClassList().size() > 0) {
                        goodsLists = activity.getClassList();
                    }
                    break;
                case "2":
                    if (activity.getTypeList() != null && activity.getTypeList().size() > 0) {
                        goodsLists = activity.getTypeList();
                    }
                    break;
                case "3":
                    if (activity.getBrandList() != null && activity.getBrandList().size() > 0) {
                        goodsLists = activity.getBrandList();
                    }
                    break;
                case "4":
                    if (activity.getGoodsList() != null && activity.getGoodsList().size() > 0) {
                        goodsLists = activity.getGoodsList();
                    }
                    break;
            }

            if (goodsLists != null && goodsLists.size() > 0) {
                for (int i = 0; i < goodsLists.size(); i++) {
                    if (i == goodsLists.size() - 1) {
                        goodsName += goodsLists.get(i).getName();
                    } else {
                        //以空格分隔
                        goodsName += goodsLists.get(i).getName() + " ";
                    }
                }
            }

            // Picks the label from the code meanings listed at goodType. An unrecognized code
            // appends nothing, leaving just "适用商品：".
            if (goodType.equals("0")) {
                tvSysp.append("全部商品");
            } else if (goodType.equals("1")) {
                tvSysp.append("指定商品分类");
            } else if (goodType.equals("2")) {
                tvSysp.append("指定商品类型");
            } else if (goodType.equals("3")) {
                tvSysp.append("指定品牌");
            } else if (goodType.equals("4")) {
                tvSysp.append("指定商品");
            }

            // For example, goodType "3" with brands X and Y gives "适用商品：指定品牌(X Y)", while "0"
            // gives "适用商品：全部商品" with no brackets.
            if (!TextUtils.isEmpty(goodsName)) {
                tvSysp.append("(" + goodsName + ")");
            }
        }
    }
}
