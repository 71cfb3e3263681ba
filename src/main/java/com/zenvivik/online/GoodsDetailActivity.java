/*
 * Shows one product's detail page and lets the user favourite, share, call the store, or add it to
 * the cart. On start it reads spec id, activity type, price and limit from the launching intent
 * and requests the goods detail; refreshUI then fills the image pager, price, shipping, comments,
 * promotions, store scores and recommendations from the first returned record. The spec,
 * add-to-cart and buy-now clicks all open one shared spec popup, whose callback stores the chosen
 * spec, quantity and save type before posting the cart request. Touch handling hides the title bar
 * on upward drags and keeps the sliding menu from taking touches inside the first scroll page.
 */
package com.zenvivik.online;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenvivik.online.adapter.CommentAdapter;
import com.zenvivik.online.adapter.GoodsDetailImgAdapter;
import com.zenvivik.online.adapter.PromotionAdapter;
import com.zenvivik.online.adapter.RecommendGoodsAdapter;
import com.zenvivik.online.entity.AddShopCarVo;
import com.zenvivik.online.entity.CollectVo;
import com.zenvivik.online.entity.Goods;
import com.zenvivik.online.entity.GoodsBrowseVo;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.GoodsDetailsVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.MapUtils;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ViewUtils;
import com.zenvivik.online.widget.GridLinearLayout;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.SlidingMenu;
import com.zenvivik.online.widget.YsnowScrollViewPageOne;
import com.zenvivik.online.widget.YsnowWebView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:商品详情
 */

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, GoodsNewSpecPopUpwindow.OnClickListener, View.OnTouchListener {

    @BindView(R.id.goods_img_viewpager)
    ViewPager goodsImgViewpager;
    @BindView(R.id.sliding_menu)
    SlidingMenu slidingMenu;
    @BindView(R.id.ln_kkk)
    LinearLayout ln_kkk;
    @BindView(R.id.rl_hide)
    RelativeLayout rl_hide;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.cart_num)
    TextView cartNum;
    @BindView(R.id.cart)
    TextView cart;
    @BindView(R.id.img_btn)
    ImageView img_btn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.img_index)
    TextView imgIndex;
    @BindView(R.id.img_total_num)
    TextView imgTotalNum;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_activity)
    TextView goodsActivity;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.goods_freemail)
    TextView shippingExplain;
    @BindView(R.id.carriage)
    TextView carriage;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.comment_rate)
    TextView commentRate;
    @BindView(R.id.comment_lv)
    NoScrollListView commentLv;
    @BindView(R.id.product_show)
    TextView productShow;
    @BindView(R.id.buy_ask)
    TextView buyAsk;
    @BindView(R.id.store_img)
    SimpleDraweeView storeImg;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_score)
    TextView storeScore;
    @BindView(R.id.attention_num)
    TextView attentionNum;
    @BindView(R.id.product_total)
    TextView productTotal;
    @BindView(R.id.product_score)
    TextView productScore;
    @BindView(R.id.service_score)
    TextView serviceScore;
    @BindView(R.id.logistics_score)
    TextView logisticsScore;
    @BindView(R.id.store_dynamic)
    TextView storeDynamic;
    @BindView(R.id.recommended)
    RadioButton recommended;
    @BindView(R.id.ranking_list)
    RadioButton rankingList;
    @BindView(R.id.goods_spec)
    TextView goodsSpec;
    @BindView(R.id.ysnowswebview)
    YsnowWebView wrapperContent;
    @BindView(R.id.add_to_cart)
    TextView addToCart;
    @BindView(R.id.now_buy)
    TextView nowBuy;
    @BindView(R.id.is_plateform)
    LinearLayout isPlateform;
    @BindView(R.id.spec_layout)
    LinearLayout specLayout;
    @BindView(R.id.goods_show)
    ImageView goods_show;
    @BindView(R.id.enter_store)
    LinearLayout enterStore;
    @BindView(R.id.title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.ysnowScrollViewPageOne)
    YsnowScrollViewPageOne ysnowScrollViewPageOne;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_commentRate;
    @BindView(R.id.store_contact)
    LinearLayout storeContact;
    @BindView(R.id.more_tv)
    TextView moreTv;

    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;

    @BindView(R.id.lv_promotion)
    NoScrollListView lv_promotion;

    /**
     * Activity type from the intent. refreshUI replaces it with the server's activiType only when
     * it was "tuangou" or "xianshiqiang", and with "" otherwise. That value then goes to addCart,
     * to the spec popup and to any reload.
     */
    public String activityType;// 活动类型


    /**
     * Spec id from the intent, sent with the detail request. The popup callback overwrites it with
     * the chosen spec before addCart is posted.
     */
    public String specId;// 规格ID

    @BindView(R.id.coupon_layout)
    LinearLayout coupon_layout;


    /**
     * Grid shared by the recommended and ranking tabs. It is looked up by id in initViewsAndEvents
     * rather than bound by annotation.
     */
    private GridLinearLayout productGrid;

    /**
     * First record of the last successful detail response. It is null until then, and the click
     * handlers read it without a check.
     */
    private GoodsDetails goodsDetail;

    private GoodsDetailImgAdapter imgAdapter;

    private RecommendGoodsAdapter recommendGoodsAdapter;

    private CommentAdapter commentAdapter;

    private PromotionAdapter promotionAdapter;

    private NetworkService service;

    /**
     * Created on the first spec, add-to-cart or buy-now click and reused afterwards. It keeps the
     * goodsDetail, price, limit and activityType it was built with, even after initData reloads
     * the page.
     */
    private GoodsNewSpecPopUpwindow specNewPopUpwindow;// 新的规格选择对话框

    /**
     * Filled by refreshUI from the loaded record and read by share().
     */
    private String shareContent, shareUrl, shareImage;

    private int stockNum;
    /**
     * Quantity chosen in the popup, kept as a string. After a normal add-to-cart it is added to
     * the stored cart count.
     */
    private String goodsNum;
    /**
     * Price passed in by the caller. When it is empty and the goods has a spec, refreshUI sets it
     * to goodsStorePrice so the popup receives a price.
     */
    private String price;
    /**
     * Read without a default, so it can be null when the caller did not pass it; it is only handed
     * on to the popup.
     */
    private String limit;


    /**
     * Type chosen in the popup. "1" sends the addCart result straight to order filling; any other
     * value only updates the cart count badge.
     */
    private String saveType;// 保存类型

    @Override
    public int getLayoutId() {
        return R.layout.goods_detail_activity;
    }

    /**
     * Adapters, the network service and the click listeners are all set up before the extras are
     * read and initData is called, because the response callback uses them.
     */
    @Override
    public void initViewsAndEvents() {
        rl_hide.setOnClickListener(this);
        // Resets the sliding menu to its top position when the screen opens.
        slidingMenu.smoothScrollTo(0, 0);
        backBtn.setOnClickListener(this);
        cart.setOnClickListener(this);
        // Hands the web view to the sliding menu before refreshUI gives the menu its URL.
        initWebView();
        titlebarTitle.setText(R.string.product_details);
        img_btn.setVisibility(View.VISIBLE);
        img_btn.setBackgroundResource(R.mipmap.icon_share);
        // The pager starts at page 0, shown as 1; onPageSelected keeps this label in step
        // afterwards.
        imgIndex.setText("1");
        imgAdapter = new GoodsDetailImgAdapter(this, R.layout.goods_image_item);
        goodsImgViewpager.addOnPageChangeListener(this);
        recommendGoodsAdapter = new RecommendGoodsAdapter(this);
        productGrid = (GridLinearLayout) findViewById(R.id.product_grid);
        productGrid.setSpecial(false);
        service = NetworkService.getInstance();
        commentAdapter = new CommentAdapter(this);
        commentLv.setAdapter(commentAdapter);

        promotionAdapter = new PromotionAdapter(this);
        lv_promotion.setAdapter(promotionAdapter);

        collection.setOnClickListener(this);
        addToCart.setOnClickListener(this);
        nowBuy.setOnClickListener(this);

        productShow.setOnClickListener(this);

        buyAsk.setOnClickListener(this);

        recommended.setOnClickListener(this);

        rankingList.setOnClickListener(this);

        specLayout.setOnClickListener(this);

        enterStore.setOnClickListener(this);
        commentRate.setOnClickListener(this);
        rl_commentRate.setOnClickListener(this);

        moreTv.setOnClickListener(this);

        img_btn.setOnClickListener(this);

        coupon_layout.setOnClickListener(this);

        storeContact.setOnClickListener(this);


        // Checks the recommended tab to match refreshUI, which first fills the grid with
        // recommendList.
        recommended.setChecked(true);

        // specId, activityType and price default to the empty string when absent, while limit has
        // no default.
        Bundle bundle = this.getIntent().getExtras();
        specId = bundle.getString("specId", "");
        activityType = bundle.getString("activityType", "");
        price = bundle.getString("price", "");
        limit = bundle.getString("limit");
        LogUtil.e("specId>>>" + specId);

        //遍历scrollview中所有view，触摸时禁止slidingMenu拦截事件
        List<View> viewList = ViewUtils.find(ysnowScrollViewPageOne, View.class);
        // Each view found under the first scroll page gets this activity as its touch listener.
        // onTouch returns false, so the views still handle their own touches.
        if (viewList != null && viewList.size() > 0) {
            for (View view : viewList) {
                view.setOnTouchListener(this);
            }
        }
        // Loads the product only after all views and adapters exist.
        initData();
    }

    /**
     * Raw screen Y of the last ACTION_DOWN, compared on every ACTION_MOVE.
     */
    private int downY; //屏幕按下时的坐标位置
    //上滑时隐藏title，下滑或抬起时显示
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child sees the event and always passes it on to super, so showing or
        // hiding the title never consumes a touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                title_bar.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                float diffY = ev.getRawY() - downY;
                // Measured in raw pixels from the down point. For example, down at 500 and a move
                // to 470 gives -30, below -20, so the title hides. Moving back to 490 gives -10
                // and shows it again.
                if (diffY < -20) {
                    title_bar.setVisibility(View.INVISIBLE);
                } else {
                    title_bar.setVisibility(View.VISIBLE);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Turns on JavaScript and turns off zooming for the product description web view, which the
     * sliding menu later loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = wrapperContent.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        slidingMenu.setWebview(wrapperContent);
    }


    /**
     * Store phone number from the detail response, stored even when result is not 1. It is shown
     * in the call dialog and dialled by phone(), and stays empty until a response arrives.
     */
    private String storeTel = "";

    /**
     * 初始化数据
     */
    private void initData() {
        // Shows the loading animation; both callbacks hide it.
        startAnim();
        // Uses the current specId and activityType. On a reload from onActivityResult these may
        // already be the popup's spec and the activity type rewritten by refreshUI.
        Call<GoodsDetailsVo> call = service.getAPI().goodsDetail(specId, activityType);

        Log.i("specId", "==" + specId);

        call.enqueue(new Callback<GoodsDetailsVo>() {
            @Override
            public void onResponse(Call<GoodsDetailsVo> call, Response<GoodsDetailsVo> response) {
                hideAnim();
                GoodsDetailsVo vo = response.body();


                // A null body only shows a toast; the rl_hide overlay and the share button are
                // left as they were.
                if (null == vo) {
                    showToast(getString(R.string.data_is_empty));
                } else {
                    storeTel = vo.storeTel;
                    // Result 1 hides the rl_hide overlay and renders the page. Any other result
                    // shows the overlay, detaches the share button's listener and toasts the
                    // server message.
                    if (vo.result == 1) {
                        rl_hide.setVisibility(View.GONE);
                        shippingExplain.setText(TextUtils.isEmpty(vo.shippingExplain) ? "" : vo.shippingExplain);
                        // Only the first element of data is used.
                        goodsDetail = vo.data.get(0);
                        refreshUI();
                    } else {
                        rl_hide.setVisibility(View.VISIBLE);
                        img_btn.setOnClickListener(null);
                        showToast(vo.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<GoodsDetailsVo> call, Throwable t) {
                // A network failure leaves the page in the same state as a non-1 result, but shows
                // no toast.
                rl_hide.setVisibility(View.VISIBLE);
                img_btn.setOnClickListener(null);
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {
        // The share link embeds specId, and the share image is the server host followed by the
        // goodsImage path.
        shareContent = goodsDetail.goodsName;
        shareUrl = "http://www.shop.example/portal/apps/b2c/weixin/detail.jsp?path=classify&id=" + goodsDetail.specId;
        shareImage = "http://www.shop.example" + goodsDetail.goodsImage;

        // Virtual goods grey out add-to-cart and make it unclickable; buy-now stays usable.
        // setClickable(false) comes after setOnClickListener, which had made the view clickable,
        // so it takes effect.
        if (goodsDetail.virtualGoods == 1) {
            addToCart.setBackgroundResource(R.color.gray);
            addToCart.setClickable(false);
        }
        // Store id "0" hides the isPlateform block; any other id shows it.
        if ("0".equals(goodsDetail.storeId)) {
            isPlateform.setVisibility(View.GONE);
        } else {
            isPlateform.setVisibility(View.VISIBLE);
        }

        //商品图片集合
        imgAdapter.setData(goodsDetail.goodsCallyList);
        // The adapter is attached only after its data is set, so the pager builds its pages from
        // this record's gallery.
        goodsImgViewpager.setAdapter(imgAdapter);
        // With 5 gallery images this shows "/5", which next to imgIndex reads as "1/5".
        imgTotalNum.setText(String.format("/%s", goodsDetail.goodsCallyList.size()));
        //商品名，副标题
        goodsName.setText(goodsDetail.goodsName);
        goodsActivity.setText(goodsDetail.goodsSubtitle);
        //商品规格列表
        if (goodsDetail.goodsSpec != null) {
            specLayout.setVisibility(View.VISIBLE);
            // A price from the intent wins over goodsStorePrice. For example, price "99" with
            // specSupplement "box" shows "¥99/box", and with an empty supplement shows "¥99".
            if (!TextUtils.isEmpty(price)) {
                goodsPrice.setText(String.format("¥%s", price) + (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : "/" + goodsDetail.specSupplement));
            } else {
                // Only this branch writes the store price back into the price field, so only goods
                // with a spec pass it on to the popup.
                price = goodsDetail.goodsStorePrice;
                goodsPrice.setText(String.format("¥%s", price) + (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : "/" + goodsDetail.specSupplement));
            }
            // The spec label is filled from specGoodsSpec through MapUtils.getValue, and only when
            // that map is present.
            if (goodsDetail.goodsSpec.specGoodsSpec != null)
                goodsSpec.setText(MapUtils.getValue(goodsDetail.goodsSpec.specGoodsSpec));
        } else {
            specLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(price)) {
                goodsPrice.setText(String.format("¥%s", price) + (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : "/" + goodsDetail.specSupplement));
            } else {
                goodsPrice.setText(String.format("¥%s", goodsDetail.goodsStorePrice) + (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : "/" + goodsDetail.specSupplement));
            }
        }

        // For example, "tuangou" from the intent becomes the server's activiType, while any other
        // non-empty value and null both become "".
        if (activityType == null || "".equals(activityType)) {
            activityType = "";
        } else {
            if ("tuangou".equals(activityType) || "xianshiqiang".equals(activityType)) {
                activityType = goodsDetail.activiType;
            } else {
                activityType = "";
            }
        }

        //市区
        deliveryAddress.setText(goodsDetail.cityName);
        //运费承担方式
        if (goodsDetail.goodsTransfeeCharge == 1) {
            //卖家包邮
            carriage.setText(R.string.seller_bear_freight);
        } else {
            //买家承担
            carriage.setText(R.string.buyers_bear_the_freight);
        }
        //商品评价
        int commentNums = goodsDetail.commentnum;
        // Shows the comment count, such as "商品评价(12)". commentRate is cleared on the next line.
        commentNum.setText(String.format("商品评价(%s)", commentNums));

        commentRate.setText("");
        commentAdapter.replaceAll(goodsDetail.evaluateGoodsList);

        // An empty or null promotion list hides the whole promotion section.
        if (goodsDetail.shopActivityList != null && goodsDetail.shopActivityList.size() > 0) {
            promotionAdapter.replaceAll(goodsDetail.shopActivityList);
        } else {
            ll_promotion.setVisibility(View.GONE);
        }

        //商品晒单
        //商品咨询
        productShow.setText(String.format(getString(R.string.commodities_drying_single_sb), "" + goodsDetail.imgCount));
        buyAsk.setText(String.format(getString(R.string.purchase_advice_sb), goodsDetail.consultationNum));
        //店铺数据
        storeImg.setImageURI(Uri.parse("http://www.shop.example" + goodsDetail.storeLabel));
        storeName.setText(goodsDetail.storeName);
        // The store scores all come from evaluateStore, and the product, service and logistics
        // lines append "分" to each score.
        storeScore.setText(goodsDetail.evaluateStore.averageCredit);
        //商品服务信誉描述
        productScore.setText(String.format(getString(R.string.goods_sb), goodsDetail.evaluateStore.sevalDesccredit + "分"));
        //人关注了本店
        attentionNum.setText(String.format("%s", goodsDetail.evaluateNum));
        //服务服务信誉描述
        serviceScore.setText(String.format(getString(R.string.services_sb), goodsDetail.evaluateStore.sevalServicecredit + "分"));
        //全部商品数量
        productTotal.setText(goodsDetail.storeGoodsNum);
        //物流服务信誉描述
        logisticsScore.setText(String.format(getString(R.string.logistics_sb), goodsDetail.evaluateStore.sevalDeliverycredit + "分"));
        //本店新品数量
        storeDynamic.setText(goodsDetail.newGoodsNum);
        //推荐商品
        List<Goods> recommendList = goodsDetail.recommendList;
        // Three or more items use three columns and fewer use one. For example, 2 recommended
        // goods are shown as a single column.
        if (recommendList.size() >= 3) {
            productGrid.setColumns(3);
        } else {
            productGrid.setColumns(1);
        }
        recommendGoodsAdapter.replaceAll(recommendList);
        productGrid.setAdapter(recommendGoodsAdapter);
        // The grid builds its rows only after both the column count and the adapter are set.
        productGrid.bindLinearLayout();

        // The sliding menu's lower page loads the product description from the product API base
        // plus goodsId.
        slidingMenu.setUrl(NetworkService.API_PRODUCT_URL + "goods/api/bottemDetail?goodsId=" + goodsDetail.goodsId);

        Log.e("ContentUrl", "商品详情: " + NetworkService.API_PRODUCT_URL + "goods/api/bottemDetail?goodsId=" + goodsDetail.goodsId);

        // The cart badge comes from the locally stored "cartcount" value. An empty value or "0"
        // hides it.
        String cartCount = SpUtil.getInstance(mContext).getStringValue("cartcount");
        if (TextUtils.isEmpty(cartCount) || Integer.parseInt(cartCount) == 0) {
            cartNum.setVisibility(View.INVISIBLE);
        } else {
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setText(cartCount);
        }
        //商品是否收藏
        if (isLogin()) {
            if (goodsDetail.isFav == 1) {
                collection.setSelected(true);

            } else {
                collection.setSelected(false);
            }
        }


        // Browsing history is recorded only for a logged-in user.
        if (isLogin()) {
            initAddHistory(goodsDetail.goodsId);
        }

        // goodsShow 1 hides the goods_show image. Any other value shows it and disables both
        // add-to-cart and buy-now.
        if (goodsDetail.goodsShow == 1) {
            goods_show.setVisibility(View.GONE);
        } else {
            goods_show.setVisibility(View.VISIBLE);
            addToCart.setEnabled(false);
            nowBuy.setEnabled(false);
        }
    }

    /**
     * 添加浏览历史
     */
    private void initAddHistory(String goodsId) {

        // Records the goods in browsing history. The response is ignored and a failure only prints
        // its stack trace.
        Call<GoodsBrowseVo> call = NetworkService.getInstance().getAPI().GoodsBrowseSaveOrUpdate(goodsId);
        call.enqueue(new Callback<GoodsBrowseVo>() {
            @Override

            public void onResponse(Call<GoodsBrowseVo> call, Response<GoodsBrowseVo> response) {
            }

            @Override
            public void onFailure(Call<GoodsBrowseVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Both the back key and the back button finish with RESULT_OK and success=true for the caller.
     */
    private void finishAct() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the result above is always set; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Shared bundle for cases that need extras; some cases build their own bundle instead.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Spec, add-to-cart and buy-now all show the same popup at the bottom centre, anchored
            // on specLayout. The type the popup reports back decides whether the cart request
            // leads to checkout.
            case R.id.spec_layout:
                if (specNewPopUpwindow == null) {
                    specNewPopUpwindow = new GoodsNewSpecPopUpwindow(this, goodsDetail, price, limit, activityType, this);
                }
                specNewPopUpwindow.showAtLocation(specLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                specNewPopUpwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                break;

            case R.id.back_btn:
                finishAct();
                break;


            // Share is enabled only while img_btn keeps its listener, which initData removes when
            // the load fails.
            case R.id.img_btn:
                share();
                break;


            case R.id.coupon_layout:
                bundle.putString("storeId", goodsDetail.storeId);
                skipActivity(StoreCouponListActivity.class, bundle);
                break;

            // Both comment views open the comment list with type 0 for this goods.
            case R.id.rl_comment://商品评论
            case R.id.comment_rate:
                Bundle bundle2 = new Bundle();
                bundle2.putString("goodsId", goodsDetail.goodsId);
                bundle2.putInt("type", 0);
                skipActivity(GoodsCommentActivity.class, bundle2);
                break;

            // Product show opens the same comment screen with the same type 0.
            case R.id.product_show://商品晒图
                bundle.putString("goodsId", goodsDetail.goodsId);
                bundle.putInt("type", 0);
                skipActivity(GoodsCommentActivity.class, bundle);
                break;

            case R.id.buy_ask: //商品咨询
                Bundle bundle3 = new Bundle();
                bundle3.putString("goodsId", goodsDetail.goodsId);
                bundle3.putString("goodsName", goodsDetail.goodsName);
                // Request code 1003 makes onActivityResult reload the detail so the advice count
                // is refreshed.
                skipActForResult(PurchaseAdviceListActivity.class, bundle3, 1003);
                break;

            case R.id.store_contact:
                // Confirming the dialog goes through phone(), which checks the call permission
                // before dialling storeTel.
                DialogUtil.alertIosDialog(this, getString(R.string.system_prompt), "是否拨打店铺电话?\n" + storeTel, new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {
                        phone();
                    }
                });
                break;

            case R.id.enter_store:
                Bundle bundle1 = new Bundle();
                bundle1.putString("storeId", goodsDetail.storeId);
                skipActivity(MerchantActivity.class, bundle1);
                break;

            // Uses the same column rule as refreshUI: three columns for three or more items,
            // otherwise one.
            case R.id.recommended:
                List<Goods> recommendList = goodsDetail.recommendList;
                if (recommendList.size() >= 3) {
                    productGrid.setColumns(3);
                } else {
                    productGrid.setColumns(1);
                }
                recommendGoodsAdapter.replaceAll(recommendList);
                productGrid.setAdapter(recommendGoodsAdapter);
                productGrid.bindLinearLayout();
                break;

            // Swaps the grid to the ranking list, with the same column rule as the recommended
            // tab.
            case R.id.ranking_list:
                List<Goods> orderList = goodsDetail.orderList;
                if (orderList.size() >= 3) {
                    productGrid.setColumns(3);
                } else {
                    productGrid.setColumns(1);
                }
                recommendGoodsAdapter.replaceAll(orderList);
                productGrid.setAdapter(recommendGoodsAdapter);
                productGrid.bindLinearLayout();
                break;

            case R.id.more_tv:
                skipActivity(GoodsRecommedActivity.class);
                break;

            case R.id.collection:
                collection();
                break;

            case R.id.cart:
                skipActivity(ShopCarActivity.class);
                break;

            case R.id.add_to_cart:
                if (specNewPopUpwindow == null) {
                    specNewPopUpwindow = new GoodsNewSpecPopUpwindow(this, goodsDetail, price, limit, activityType, this);
                }
                specNewPopUpwindow.showAtLocation(specLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                specNewPopUpwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                break;

            case R.id.now_buy:
                if (specNewPopUpwindow == null) {
                    specNewPopUpwindow = new GoodsNewSpecPopUpwindow(this, goodsDetail, price, limit, activityType, this);
                }
                specNewPopUpwindow.showAtLocation(specLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                specNewPopUpwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                break;
            // rl_hide is visible only after a failed or rejected load, and tapping it just shows a
            // notice.
            case R.id.rl_hide:
                showToast("该规格的商品已下架！");
                break;
        }
    }

    /**
     * Request code for the CALL_PHONE permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the prompt is cancelled, grantResults is empty and is treated as a denial.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // 如果请求被取消，则结果数组为空
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限已被授予
                    CallPhone(storeTel);
                } else {
                    // 权限被拒绝
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void CallPhone(String phoneNuber) {
        // An empty number shows a toast and starts no call. ACTION_CALL dials without a
        // confirmation screen, so it needs the CALL_PHONE permission that phone() checks first.
        if (TextUtils.isEmpty(phoneNuber)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNuber);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 打电话
     */
    private void phone() {
        // There are three paths. With permission granted it calls directly. After an earlier
        // denial that warrants a rationale, it shows a toast and opens this app's settings page
        // instead of asking again. Otherwise it asks, and the answer arrives in
        // onRequestPermissionsResult with code 1.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            //权限没有被授权

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                //若上次已经请求过，但是用户不同意，这里可以向用户解释请求权限的作用
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();

                // 帮跳转到该应用的设置界面，让用户手动授权
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                //请求权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            //权限已经被授权
            CallPhone(storeTel);
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Opens the share panel for four platforms with the name, link and image that refreshUI
        // prepared. The result goes to umShareListener.
        new ShareAction(this)
                .withText(shareContent)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTargetUrl(shareUrl)
                .withTitle(getString(R.string.lei_ming_electricity_suppliers_to_share))
                .withMedia(new UMImage(this, shareImage))
                .setCallback(umShareListener)
                .open();
    }

    /**
     * A successful share shows a toast and an error shows the throwable's message; a cancel is
     * ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK so it can finish shares returned from platform
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Reloads the detail after the advice list returns, whatever its result code.
        if (requestCode == 1003)
            initData(); //更新咨询数量
    }

    /**
     * 商品的收藏或者是取消收藏的操作
     */
    private void collection() {
        // A guest is sent to login. Otherwise storecollection is called with the goods id and "1",
        // and the response's isfav sets the icon state.
        if (!isLogin()) {
            skipActivity(LoginActivity.class);
        } else {
            Call<CollectVo> call = service.getAPI().storecollection(goodsDetail.goodsId, "1", "");
            call.enqueue(new Callback<CollectVo>() {
                @Override
                public void onResponse(Call<CollectVo> call, Response<CollectVo> response) {
                    CollectVo vo = response.body();
                    if (vo == null) {
                        return;
                    }
                    // isfav 1 selects the icon and toasts "already collected"; any other value
                    // deselects it silently.
                    if (vo.isfav == 1) {
                        showToast(getString(R.string.already_collect));
                        collection.setSelected(true);
                    } else {
                        collection.setSelected(false);
                    }
                }

                @Override
                public void onFailure(Call<CollectVo> call, Throwable t) {
                    t.printStackTrace();
                    call.cancel();
                }
            });
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // A guest is sent to login with no request. The spec, quantity and type from the popup are
        // still kept in the fields.
        if (!isLogin())
            skipActivity(LoginActivity.class);
        else {
            startAnim();
            // Sends the goods id with the spec, quantity, save type and activity type that the
            // popup callback just stored.
            Call<AddShopCarVo> call = service.getAPI().addCart(goodsDetail.goodsId, specId, goodsNum, saveType, activityType);
            call.enqueue(new Callback<AddShopCarVo>() {
                @Override
                public void onResponse(Call<AddShopCarVo> call, Response<AddShopCarVo> response) {
                    hideAnim();
                    AddShopCarVo vo = response.body();
                    if (vo != null) {
                        if (vo.result == 1) {
                            AddShopCarVo.Cart data = vo.data.get(0);
                            // Save type "1" skips the badge update and opens order filling with
                            // the returned cart ids and the virtual flag.
                            if ("1".equals(saveType)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("cartId", data.cartIds);
                                bundle.putString("activityId", "");
                                bundle.putString("virtualGoods", String.valueOf(goodsDetail.virtualGoods));
                                skipActivity(FillInOrderActivity.class, bundle);
                            } else {
                                String cartcount = "0";
                                if (SpUtil.getInstance(mContext).getStringValue("cartcount") != null) {
                                    cartcount = SpUtil.getInstance(mContext).getStringValue("cartcount");
                                }
                                // For example, a stored "2" plus goodsNum "3" gives 5, which is
                                // saved and shown. The badge becomes visible only when the
                                // server's cartCount is above 0, but its text is the local sum.
                                int add = Integer.valueOf(cartcount) + Integer.valueOf(goodsNum);

                                SpUtil.getInstance(activity).setValue("cartcount", String.valueOf(add));

                                //将cartCount转为int类型
                                int carCountNum = Integer.parseInt(getUnNullString(data.cartCount, "0"));
                                if (carCountNum > 0) {
                                    cartNum.setVisibility(View.VISIBLE);
                                    cartNum.setText(String.valueOf(add));
                                }
                                showToast(getString(R.string.the_merchandise_has_been_added_to_the_shopping_cart));
                            }
                        } else {
                            showToast(vo.getMsg());
                        }
                    } else {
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so page 0 is shown as "1".
        imgIndex.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(String specId, int buyNum, String type) {
        this.specId = specId;
        this.goodsNum = String.valueOf(buyNum);
        this.saveType = type;
        addToCart();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops the sliding menu from intercepting the rest of this gesture. Returning false lets
        // the touched view handle the touch as usual.
        if (slidingMenu != null) {
            slidingMenu.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge from the stored count each time the screen comes back, such as after
        // visiting the cart. An empty value or 0 hides it.
        String cartcount = "0";
        if (SpUtil.getInstance(mContext).getStringValue("cartcount") != null) {
            cartcount = SpUtil.getInstance(mContext).getStringValue("cartcount");
        }
        if (TextUtils.isEmpty(cartcount) || Integer.valueOf(cartcount) == 0) {
            cartNum.setVisibility(View.INVISIBLE);
        } else {
            cartNum.setText(cartcount);
            cartNum.setVisibility(View.VISIBLE);
        }
    }
}
