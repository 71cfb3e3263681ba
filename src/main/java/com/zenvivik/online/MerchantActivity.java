/*
 * Shows one store's page. It reads the store id from the launching intent, records a browse visit,
 * then loads the store detail and fills the header, goods grid, flash-sale and group-buy lists and
 * promotion panel from that one response. The response and store are kept in fields that later
 * click handlers read, so taps such as store details or the flash-sale "more" link do nothing
 * until a load has succeeded. Following sends a network call and then reloads the detail, and so
 * does every resume after the first response. Scrolling to the bottom arms a pull-up handler whose
 * load-more opens the store's category screen and closes this one.
 */
package com.zenvivik.online;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.adapter.MerchantAdapter;
import com.zenvivik.online.adapter.PromotionNewAdapter;
import com.zenvivik.online.change.activity.MerchantXsqgListActivity;
import com.zenvivik.online.change.adapter.MerchantCztgAdapter;
import com.zenvivik.online.change.adapter.MerchantXsqgAdapter;
import com.zenvivik.online.change.bean.GoodsDetailsTg;
import com.zenvivik.online.change.classify.activity.ClassifyGreengrocerActivity;
import com.zenvivik.online.entity.AddShopCarVo;
import com.zenvivik.online.entity.CollectVo;
import com.zenvivik.online.entity.GoodsBrowseVo;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.PromotionGoodsList;
import com.zenvivik.online.entity.Store;
import com.zenvivik.online.entity.StoreVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.ClearEditText;
import com.zenvivik.online.widget.MyPtrHeader;
import com.zenvivik.online.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for every control registered in initViewsAndEvents and as the
 * pull-to-refresh handler. Only pull-up is ever accepted.
 */
public class MerchantActivity extends BaseActivity implements View.OnClickListener, PtrHandler2 {

    @BindView(R.id.tv_dian_detail)
    TextView tvDiandetail;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_collect)
    TextView tvConllect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_icon)
    SimpleDraweeView image;
    @BindView(R.id.sdv_banner_view)
    SimpleDraweeView sdvBannerView;

    @BindView(R.id.rb_allgoods)
    RadioButton rbAllGoods;
    @BindView(R.id.rb_upnews)
    RadioButton rbUpNews;
    @BindView(R.id.rb_store_dynamics)
    RadioButton rbStoreDynamics;
    @BindView(R.id.rb_coupon)
    RadioButton rbCoupon;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.back_menus)
    TextView tvSearch;

    @BindView(R.id.search)
    ClearEditText clearEditText;
    @BindView(R.id.merchant_info)
    RecyclerView recyclerView;
    @BindView(R.id.rv_xsqg)
    NoScrollListView rv_xsqg;
    @BindView(R.id.rv_tg)
    NoScrollListView rv_tg;
    @BindView(R.id.tv_xsqg_more)
    TextView tv_xsqg_more;
    @BindView(R.id.tv_cztg_more)
    TextView tv_cztg_more;
    @BindView(R.id.scroll_refresh)
    PtrClassicFrameLayout scrollRefresh;
    @BindView(R.id.ll_xsqg)
    LinearLayout ll_xsqg;
    @BindView(R.id.ll_cztg)
    LinearLayout ll_cztg;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_yhhd)
    LinearLayout ll_yhhd;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_hd)
    TextView tv_hd;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.lv_promotion)
    NoScrollListView lv_promotion;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.tv_hot_classify)
    TextView tv_hot_classify;
    @BindView(R.id.tv_call_maijia)
    TextView tv_call_maijia;
    /**
     * Store id from the intent extras. It is sent with the detail, follow and browse requests and
     * passed on to the screens opened from here.
     */
    private String storeId;
    private String goodName;
    MerchantXsqgAdapter xsqgAdpter;
    MerchantCztgAdapter tgAdpter;
    private PromotionNewAdapter promotionAdapter;
    MerchantAdapter merchantAdpter;
    /**
     * First entry of the store list from a detail response. It stays null until a response arrives
     * whose first entry is non-null.
     */
    private Store store;
    /**
     * Latest detail response body. It is overwritten on each reload, even when the body is null or
     * the result is unsuccessful.
     */
    private StoreVo vo;
    /**
     * Promotions from the latest response that had any. The promotion toggle, the rule link and
     * the store-details screen all read it.
     */
    public List<PromotionGoodsList> shopActivityList;
    /**
     * Stays false until the first detail response arrives, so onResume does not reload before
     * then.
     */
    private boolean isFirst = false;
    private String allGoods;

    @Override
    public int getLayoutId() {
        return R.layout.merchant;
    }

    @Override
    public void initViewsAndEvents() {
        // The header block is sized to the screen width by a third of it. For example, a width of
        // 1080 gives 1080 x 360. promotion() switches between this size and wrap-content.
        int width = UIUtil.getWidth();
        ll_layout.setLayoutParams(new LinearLayout.LayoutParams(width, width / 3));
        // The goods grid shows two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Requires the launching intent to carry extras holding a "storeId" string. getExtras()
        // returns null when there are no extras at all.
        storeId = getIntent().getExtras().getString("storeId");
        LogUtil.e("storeId>>>" + storeId);
        // The browse record and the store detail are both requested at once. Nothing waits for the
        // browse result.
        storeHistory();
        initDetail();
        ll_content.setOnClickListener(this);
        tv_xsqg_more.setOnClickListener(this);
        tv_cztg_more.setOnClickListener(this);
        tvDiandetail.setOnClickListener(this);
        tvGuanzhu.setOnClickListener(this);
        rbAllGoods.setOnClickListener(this);
        rbCoupon.setOnClickListener(this);
        rbStoreDynamics.setOnClickListener(this);
        rbUpNews.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        // The custom header is set both as the header view and as a UI handler, so it can follow
        // the pull state.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        scrollRefresh.setHeaderView(myPtrHeader);
        scrollRefresh.addPtrUIHandler(myPtrHeader);
        xsqgAdpter = new MerchantXsqgAdapter(this);
        tgAdpter = new MerchantCztgAdapter(this);
        merchantAdpter = new MerchantAdapter();
        recyclerView.setAdapter(merchantAdpter);
        rv_xsqg.setAdapter(xsqgAdpter);
        rv_tg.setAdapter(tgAdpter);
        promotionAdapter = new PromotionNewAdapter(this);
        lv_promotion.setAdapter(promotionAdapter);
        tvSearch.setOnClickListener(this);
        tv_call_maijia.setOnClickListener(this);
        tv_hot_classify.setOnClickListener(this);

        // Must run after the adapters are set above, because initData attaches its child-click
        // listener to merchantAdpter.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        NestedScrollView xScrollview = (NestedScrollView) findViewById(R.id.scroll_view);
        // Bottom means scrollY equals the content height minus the viewport height. For example,
        // content 3000 and viewport 1800 match at scrollY 1200. The handler is never set anywhere
        // else, so pulling does nothing until the bottom has been reached once, and it stays set
        // afterwards.
        xScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // enable pull-up handling once scrolled to the bottom
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    scrollRefresh.setPtrHandler(MerchantActivity.this);
                }
            }
        });

        // A click on any reporting child view of a grid item adds that item to the cart. The
        // adapter decides which child views report clicks.
        merchantAdpter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addToCart(merchantAdpter.getItem(position));
            }
        });
        rv_xsqg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        rv_tg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Logged-out users are sent to login instead. Otherwise the call sends quantity "1" for the
     * goods' id and spec with an empty activity type. On success the locally stored cart count is
     * raised by one rather than read back from the server.
     */
    private void addToCart(GoodsDetails goodsDetail) {
        String activityType = "";
        if (!isLogin()) {
            skipActivity(LoginActivity.class);
        } else {
            startAnim();
            Call<AddShopCarVo> call = NetworkService.getInstance().getAPI().addCart(goodsDetail.goodsId, goodsDetail.specId, "1", "0", activityType);
            call.enqueue(new Callback<AddShopCarVo>() {
                @Override
                public void onResponse(Call<AddShopCarVo> call, Response<AddShopCarVo> response) {
                    hideAnim();
                    AddShopCarVo vo = response.body();
                    if (vo != null) {
                        if (vo.result == 1) {
                            AddShopCarVo.Cart cart = vo.data.get(0);
                            // The count defaults to "0" when nothing is stored. For example, a
                            // stored "4" becomes "5".
                            String count = "0";
                            if (SpUtil.getInstance(mContext).getStringValue("cartcount") != null) {
                                count = SpUtil.getInstance(mContext).getStringValue("cartcount");
                            }
                            SpUtil.getInstance(activity).setValue("cartcount", String.valueOf(Integer.valueOf(count) + 1));
                            showToast(getString(R.string.the_merchandise_has_been_added_to_the_shopping_cart));

                        } else {
                            // When the result is not 1, the server's message is shown.
                            showToast(vo.getMsg());
                        }
                    } else {
                        // A null body, which Retrofit returns for an unsuccessful HTTP status,
                        // shows the aborted-request message.
                        showToast(getString(R.string.request_was_aborted));
                    }
                }

                @Override
                public void onFailure(Call<AddShopCarVo> call, Throwable t) {
                    hideAnim();
                    t.printStackTrace();
                    call.cancel();
                }
            });
        }

    }

    /**
     * Fetches the store detail and redraws every section from it. It is called on creation, after
     * each successful follow request and on each resume after the first response.
     */
    private void initDetail() {
        // startAnim is paired with hideAnim in both callbacks, so the indicator clears on success
        // and on failure.
        startAnim();
        Call<StoreVo> call = NetworkService.getInstance().getAPI().storedetail(storeId);
        call.enqueue(new Callback<StoreVo>() {
            @Override
            public void onResponse(Call<StoreVo> call, Response<StoreVo> response) {
                // Set before any check on the body, so every later onResume reloads the store even
                // if this first load found no data; a null body is treated as no data.
                isFirst = true;
                hideAnim();
                vo = response.body();
                // Only result 1 with non-null data counts as success. Anything else shows the
                // no-data toast.
                if (vo != null && vo.result == 1 && vo.data != null) {
                    // initStore fills the header texts and images only when the first store entry
                    // is present.
                    if (vo.data.store != null && vo.data.store.get(0) != null) {
                        store = vo.data.store.get(0);
                        initStore();
                    }
                    // The follow state comes from isFav: 0 shows the follow label and icon, and
                    // any other value shows the followed label. Logged-out users always see the
                    // follow state.
                    if (isLogin()) {
                        if (store.isFav == 0) {
                            tvGuanzhu.setText(R.string.attention);
                            iv_collect.setBackgroundResource(R.mipmap.shop_collect);
                        } else {
                            tvGuanzhu.setText(R.string.has_been_concerned);
                            iv_collect.setBackgroundResource(R.mipmap.shop_uncollect);

                        }
                    } else {
                        tvGuanzhu.setText(R.string.attention);
                        iv_collect.setBackgroundResource(R.mipmap.shop_collect);
                    }
                    List<GoodsDetails> goodsDetails = vo.data.goodsList;
                    // An empty or missing goods list leaves the grid's previous data in place.
                    if (!ListUtils.isEmpty(goodsDetails)) {
                        merchantAdpter.setNewData(goodsDetails);
                    }
                    List<GoodsDetailsTg> qgDetails = vo.data.xgoodsList;
                    if (!ListUtils.isEmpty(qgDetails)) {
                        ll_xsqg.setVisibility(View.VISIBLE);
                        // The server time from the response is handed to the flash-sale adapter
                        // before its items are replaced. The flash-sale "more" link passes the
                        // same nowTime on.
                        xsqgAdpter.setNowTime(vo.data.nowTime);
                        xsqgAdpter.replaceAll(qgDetails);
                    } else {
                        ll_xsqg.setVisibility(View.GONE);
                    }
                    List<GoodsDetailsTg> tgDetails = vo.data.tgoodsList;
                    if (!ListUtils.isEmpty(tgDetails)) {
                        ll_cztg.setVisibility(View.VISIBLE);
                        tgAdpter.replaceAll(tgDetails);
                    } else {
                        ll_cztg.setVisibility(View.GONE);
                    }
                    // Only the first promotion's name and description are shown inline, while the
                    // count label shows the total. For example, three promotions give "3个活动".
                    if (vo.data.shopActivityList != null && vo.data.shopActivityList.size() > 0) {
                        shopActivityList = vo.data.shopActivityList;
                        tv_status.setText(shopActivityList.get(0).activityName);
                        // setText resets the description before the link is appended, so repeated
                        // reloads do not stack links.
                        tv_content.setText(shopActivityList.get(0).activityDescription);
                        // The appended span opens the first promotion's detail screen by its id.
                        // The link movement method set below is what makes the span respond to
                        // taps.
                        SpannableString spannableString = new SpannableString("查看细则");
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(MerchantActivity.this, ActivitysInfoActivity.class);
                                intent.putExtra("activityId", shopActivityList.get(0).id);
                                startActivity(intent);
                            }
                        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_content.append(spannableString);
                        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_hd.setText((shopActivityList.size()) + "个活动");
                        // Visibility follows the current collapse state, so a reload keeps an
                        // expanded panel expanded.
                        if (status == true) {
                            ll_yhhd.setVisibility(View.VISIBLE);
                            lv_promotion.setVisibility(View.INVISIBLE);
                        } else {
                            ll_yhhd.setVisibility(View.INVISIBLE);
                            lv_promotion.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no promotions only the count label changes.
                        tv_hd.setText("0" + "个活动");
                    }
                } else {
                    showToast("暂无数据");
                }
            }

            @Override
            public void onFailure(Call<StoreVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * The logo and banner paths from the store are appended to a fixed host prefix to build full
     * image URIs. Each count fills the placeholder of its tab's format string.
     */
    private void initStore() {
        tvName.setText(store.storeName);
        tvConllect.setText(String.format(getString(R.string.people_attention_sb), store.storeCollect));
        image.setImageURI(Uri.parse("http://www.shopmall.example" + store.storeLogo));
        sdvBannerView.setImageURI(Uri.parse("http://www.shopmall.example" + store.storeBanner));
        rbAllGoods.setText(String.format(getString(R.string.all_products_sb), store.storeGoodsCount));
        rbUpNews.setText(String.format(getString(R.string.newest_sb), store.newGoodsNum));
        rbCoupon.setText(String.format(getString(R.string.coupon_sb), store.couponNum));
        rbStoreDynamics.setText(String.format(getString(R.string.shop_dynamic_sb), store.dynamicNum));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                // Expanding the promotions needs a loaded, non-empty list.
                if (shopActivityList != null && shopActivityList.size() > 0) {
                    promotion();
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.back_menus:
                // The search text, possibly empty, goes to the store goods search screen together
                // with the store id.
                goodName = getStringByUI(clearEditText);
                Bundle bundleGoodname = new Bundle();
                bundleGoodname.putString("storeId", storeId);
                bundleGoodname.putString("goodsName", goodName);
                skipActivity(MerchantShopGoodsActivity.class, bundleGoodname);
                break;
            case R.id.tv_guanzhu:
                // Following requires login.
                if (!isLogin()) {
                    skipActivity(LoginActivity.class);
                } else {
                    initCollect();

                }
                break;
            // The all-goods tab and the hot-category link both open the same category screen with
            // an empty goods name.
            case R.id.rb_allgoods:
                Bundle bundleGoodname1 = new Bundle();
                bundleGoodname1.putString("storeId", storeId);
                bundleGoodname1.putString("goodsName", "");
                skipActivity(ClassifyGreengrocerActivity.class, bundleGoodname1);

                break;
            case R.id.rb_upnews:
                Bundle bundle1 = new Bundle();
                bundle1.putString("storeId", storeId);
                skipActivity(MerchantUpNewActivity.class, bundle1);
                break;
            case R.id.rb_coupon:
                Bundle bundle2 = new Bundle();
                bundle2.putString("storeId", storeId);
                skipActivity(StoreCouponListActivity.class, bundle2);

                break;
            case R.id.tv_xsqg_more:
                Bundle b = new Bundle();
                b.putString("storeId", storeId);
                b.putString("type", "xianshiqiang");
                b.putString("title", "限时抢购");
                // Needs the store detail to have loaded; tapping this before a successful response
                // does nothing.
                if (vo == null || vo.data == null) {
                    break;
                }
                // The server time from the last detail response is passed on to the list screen.
                b.putLong("nowTime",vo.data.nowTime);
                skipActivity(MerchantXsqgListActivity.class, b);

                break;
            // Unlike the flash-sale link, the group-buy link needs no loaded data and sends no
            // time.
            case R.id.tv_cztg_more:
                Bundle b1 = new Bundle();
                b1.putString("storeId", storeId);
                b1.putString("type", "tuangou");
                b1.putString("title", "超值团购");
                skipActivity(MerchantXsqgListActivity.class, b1);

                break;
            case R.id.tv_dian_detail:
                if (store != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("store", store);
                    // shopActivityList may still be null here. Casting null to Serializable
                    // succeeds and stores null.
                    bundle.putSerializable("shopActivityList", (Serializable) shopActivityList);
                    bundle.putString("storeId", storeId);
                    skipActivity(MerchantDetailsActivity.class, bundle);
                }

                break;
            case R.id.tv_hot_classify:
                Bundle bundleGoodname2 = new Bundle();
                bundleGoodname2.putString("storeId", storeId);
                bundleGoodname2.putString("goodsName", "");
                skipActivity(ClassifyGreengrocerActivity.class, bundleGoodname2);
                break;
            case R.id.tv_call_maijia:
                // No dialog appears without a loaded store and a phone number. Confirming the
                // dialog calls phone().
                if (store == null || store.storeTel == null) {
                    return;
                } else {
                    DialogUtil.alertIosDialog(this, getString(R.string.system_prompt), "是否拨打店铺电话?\n" + store.storeTel, new DialogUtil.DialogAlertListener() {
                        @Override
                        public void yes() {
                            phone();
                        }
                    });
                }


                break;
        }
    }
    /**
     * True while the promotion panel is collapsed and its summary shows, false while the full list
     * is expanded. promotion() flips it and initDetail reads it.
     */
    private boolean status = true;

    /**
     * Expanding lets the header block grow to fit the list and loads every promotion into it.
     * Collapsing restores the width-by-third size, hides the list and shows the summary again.
     */
    private void promotion() {
        if (status == true) {
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_layout.setLayoutParams(ll);
            promotionAdapter.replaceAll(shopActivityList);
            status = false;
            lv_promotion.setVisibility(View.VISIBLE);
            ll_yhhd.setVisibility(View.INVISIBLE);
            iv_arrow.setBackgroundResource(R.mipmap.up_arrow);
        } else {
            status = true;
            int width = UIUtil.getWidth();
            ll_layout.setLayoutParams(new LinearLayout.LayoutParams(width, width / 3));
            lv_promotion.setVisibility(View.GONE);
            ll_yhhd.setVisibility(View.VISIBLE);
            iv_arrow.setBackgroundResource(R.mipmap.icon_arrow_down_w);
        }

    }

    /**
     * 电话
     */
    private void phone() {

        // Without the call permission it takes one of two paths. If the system says a rationale
        // should be shown, it opens this app's settings page; otherwise it requests the permission
        // with request code 1. It dials only when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            CallPhone(store.storeTel);
        }
    }

    /**
     * ACTION_CALL places the call directly without the dialer screen, which is why CALL_PHONE is
     * required. An empty or null number shows a toast instead.
     */
    private void CallPhone(final String number) {
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }
    }


    /**
     * Sends the follow request for this store, with "" and "2" passed as given. The reply's isfav
     * sets the label and icon, and then the whole detail reloads and sets them again from the
     * store's isFav.
     */
    private void initCollect() {
        startAnim();
        Call<CollectVo> call = NetworkService.getInstance().getAPI().storecollection("","2",storeId);
        call.enqueue(new Callback<CollectVo>() {
            @Override
            public void onResponse(Call<CollectVo> call, Response<CollectVo> response) {
                hideAnim();
                CollectVo vo = response.body();
                // A null body or a result other than 1 leaves the label unchanged and skips the
                // reload.
                if (vo != null && vo.result == 1) {
                    if (vo.isfav == 0) {
                        tvGuanzhu.setText(R.string.attention);
                        iv_collect.setBackgroundResource(R.mipmap.shop_collect);

                    } else {
                        tvGuanzhu.setText(R.string.has_been_concerned);
                        iv_collect.setBackgroundResource(R.mipmap.shop_uncollect);

                    }
                    initDetail();
                }
            }

            @Override
            public void onFailure(Call<CollectVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * 保存浏览记录
     */
    private void storeHistory() {
        // Records that this store was viewed. The request shows no progress indicator and nothing
        // waits for it.
        Call<GoodsBrowseVo> call = NetworkService.getInstance().getAPI().storeBrowseSaveOrUpdate(storeId);
        call.enqueue(new Callback<GoodsBrowseVo>() {
            @Override
            public void onResponse(Call<GoodsBrowseVo> call, Response<GoodsBrowseVo> response) {
                GoodsBrowseVo vo = response.body();
                // The result is not used; a null body is ignored.
                if(vo != null && vo.result==1){

                }
            }

            @Override
            public void onFailure(Call<GoodsBrowseVo> call, Throwable t) {
                // A failure is only logged.
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume after the first detail response fetches the store again, for example on
        // returning from the details, login or search screens.
        if (isFirst) {
            initDetail();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down refresh is always refused.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Pull-up is allowed only when the library helper judges that the goods grid can be pulled
        // up. It checks recyclerView, not the outer scroll view.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);

    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Pulling up at the bottom opens this store's category screen with an empty goods name,
        // then finishes this activity so that back does not return here.
        Bundle bundleGoodname1 = new Bundle();
        bundleGoodname1.putString("storeId", storeId);
        bundleGoodname1.putString("goodsName", "");
        Log.e("TAG", "onLoadMoreBegin: " + storeId);
        skipActivity(ClassifyGreengrocerActivity.class, bundleGoodname1);
        finish();
    }
}
