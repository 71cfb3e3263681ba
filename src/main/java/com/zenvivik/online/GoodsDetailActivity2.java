/*
 * Shows one product's detail page. It reads specId, activityType, price and limit from the
 * launching intent and fetches the goods detail with Retrofit; on success refreshUI fills the
 * image pager, price, shipping, comments, promotions, store ratings, the recommendation grid and a
 * WebView description. goodsDetail stays null until a response with result 1 arrives, and most
 * click handlers read it. The spec popup reports back through onClick(String, int, String), which
 * stores the choice and calls addToCart. The cart badge is read from and written to the
 * "cartcount" preference in refreshUI, addToCart and onResume.
 */
package com.zenvivik.online;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.webkit.WebView;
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
import com.zenvivik.online.widget.GridLinearLayout;
import com.zenvivik.online.widget.NoScrollListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for three things: view clicks, image pager page changes (to update the
 * "index/total" counter) and the spec popup's confirm callback, which starts the cart or buy
 * request.
 */
public class GoodsDetailActivity2 extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, GoodsNewSpecPopUpwindow.OnClickListener {

	/**
	 * Overlay shown when the detail request fails or returns a result other than 1; clicking it
	 * only shows a toast.
	 */
	@BindView(R.id.rl_hide)
	RelativeLayout rl_hide;
	@BindView(R.id.back_btn)
	ImageView backBtn;
	@BindView(R.id.goods_show)
	ImageView goods_show;

	/**
	 * Holds the first element of the response data list; null until initData succeeds, and
	 * replaced each time initData runs again.
	 */
	private GoodsDetails goodsDetail;
	private GoodsDetailImgAdapter imgAdapter;
	@BindView(R.id.comment_lv)
	NoScrollListView commentLv;

	@BindView(R.id.titlebar_title)
	TextView titlebarTitle;
	@BindView(R.id.now_buy)
	TextView nowBuy; // 立即购买
	@BindView(R.id.cart)
	TextView cart;
	@BindView(R.id.collection)
	TextView collection; // 收藏
	@BindView(R.id.store_name)
	TextView storeName;
	/**
	 * 图集相关
	 */
	@BindView(R.id.goods_img_viewpager)
	ViewPager goodsImgViewpager;
	@BindView(R.id.img_index)
	TextView imgIndex;
	/**
	 * Set only by the popup callback; in addToCart the value "1" sends a successful response to
	 * FillInOrderActivity, and any other value updates the cart count instead.
	 */
	private String saveType;
	@BindView(R.id.img_total_num)
	TextView imgTotalNum;

	@BindView(R.id.goods_name)
	TextView goodsName;
	@BindView(R.id.lv_promotion)
	NoScrollListView lv_promotion;
	@BindView(R.id.goods_activity)
	TextView goodsActivity;
	@BindView(R.id.goods_price)
	TextView goodsPrice;
	@BindView(R.id.add_to_cart)
	TextView addToCart;
	@BindView(R.id.ysnowswebview)
	WebView wrapperContent;

	@BindView(R.id.attention_num)
	TextView attentionNum;

	@BindView(R.id.product_score)
	TextView productScore;
	@BindView(R.id.service_score)
	TextView serviceScore;
	@BindView(R.id.logistics_score)
	TextView logisticsScore;
	@BindView(R.id.product_total)
	TextView productTotal;
	@BindView(R.id.store_dynamic)
	TextView storeDynamic;

	private GridLinearLayout productGrid;
	private RecommendGoodsAdapter recommendGoodsAdapter;
	@BindView(R.id.product_show)
	TextView productShow;
	@BindView(R.id.buy_ask)
	TextView buyAsk;

	@BindView(R.id.store_img)
	SimpleDraweeView storeImg;
	@BindView(R.id.coupon_layout)
	LinearLayout coupon_layout;
	@BindView(R.id.comment_num)
	TextView commentNum;

	@BindView(R.id.delivery_address)
	TextView deliveryAddress;
	@BindView(R.id.goods_freemail)
	TextView shippingExplain;
	@BindView(R.id.goods_spec)
	TextView goodsSpec;
	@BindView(R.id.comment_rate)
	TextView commentRate;

	@BindView(R.id.spec_layout)
	LinearLayout specLayout;
	@BindView(R.id.enter_store)
	LinearLayout enterStore;
	@BindView(R.id.recommended)
	RadioButton recommended; // 推荐
	@BindView(R.id.ranking_list)
	RadioButton rankingList; // 排行
	@BindView(R.id.more_tv)
	TextView moreTv;
	/**
	 * Created on the first click of spec, add-to-cart or buy-now and then reused, so goodsDetail,
	 * price, limit and activityType are passed to it only at that moment.
	 */
	private GoodsNewSpecPopUpwindow specNewPopUpwindow;
	@BindView(R.id.rl_comment)
	RelativeLayout rl_commentRate;

	/**
	 * Starts as the intent extra (default ""), is sent in the detail request, and is overwritten
	 * by the popup with the chosen spec before the cart request.
	 */
	public String specId;
	private int stockNum;
	@BindView(R.id.is_plateform)
	LinearLayout isPlateform;
	@BindView(R.id.img_btn)
	ImageView img_btn;

	@BindView(R.id.cart_num)
	TextView cartNum;
	/**
	 * Quantity chosen in the popup, kept as a string; addToCart parses it with Integer.valueOf to
	 * add to the stored cart count.
	 */
	private String goodsNum;
	private NetworkService service;
	/**
	 * Sent as given in the detail request; refreshUI then rewrites it: "tuangou" or "xianshiqiang"
	 * becomes goodsDetail.activiType, and anything else becomes "".
	 */
	public String activityType;
	private CommentAdapter commentAdapter;

	@BindView(R.id.carriage)
	TextView carriage;
	private PromotionAdapter promotionAdapter;

	/**
	 * Read with no default, so it can be null; it is only handed to the spec popup.
	 */
	private String limit;
	@BindView(R.id.ln_kkk)
	LinearLayout ln_kkk;
	@BindView(R.id.ll_promotion)
	LinearLayout ll_promotion;

	@Override
	public int getLayoutId() {
		return R.layout.goods_detail_activity2;
	}

	/**
	 * Copied from any non-null response body, even one whose result is not 1, and shown in the
	 * call dialog and dialled by CallPhone.
	 */
	private String storeTel = "";
	/**
	 * Price from the intent; when it is empty and the goods has a spec, refreshUI replaces it with
	 * goodsStorePrice, and the popup receives that value.
	 */
	private String price;
	private String shareUrl;
	private String shareContent;
	private String shareImage;

	/**
	 * A share result shows a success toast, an error shows the throwable's message, and a cancel
	 * does nothing.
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
	/**
	 * Raw screen Y of the last ACTION_DOWN; dispatchTouchEvent compares each move against it.
	 */
	private int downY;
	@BindView(R.id.title_bar)
	RelativeLayout title_bar;

	/**
	 * Adapters and listeners are set up before initData is called, because the response callback
	 * fills them straight away. The intent must carry extras, since getExtras() is dereferenced
	 * without a check.
	 */
	@Override
	public void initViewsAndEvents() {
		rl_hide.setOnClickListener(this);

		backBtn.setOnClickListener(this);
		cart.setOnClickListener(this);
		initWebView();

		titlebarTitle.setText(R.string.product_details);
		img_btn.setVisibility(View.VISIBLE);
		img_btn.setBackgroundResource(R.mipmap.icon_share);
		imgIndex.setText("1");
		imgAdapter = new GoodsDetailImgAdapter(this, R.layout.goods_image_item);
		goodsImgViewpager.addOnPageChangeListener(this);
		recommendGoodsAdapter = new RecommendGoodsAdapter(this);

		// The recommendation grid is looked up by hand rather than bound, and it is created once
		// here and refilled by refreshUI and the recommended/ranking tabs.
		productGrid = (GridLinearLayout) findViewById(R.id.product_grid);
		productGrid.setSpecial(false);
		service = NetworkService.getInstance();
		commentAdapter = new CommentAdapter(this);
		commentLv.setAdapter(commentAdapter);
		promotionAdapter = new PromotionAdapter(this);
		lv_promotion.setAdapter(promotionAdapter);
		// 设置点击事件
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
		// The recommended tab starts checked to match refreshUI, which fills the grid with
		// recommendList.
		recommended.setChecked(true);
		Bundle bundle = getIntent().getExtras();
		specId = bundle.getString("specId", "");
		activityType =bundle.getString("activityType", "");
		price = bundle.getString("price", "");
		limit = bundle.getString("limit");
		LogUtil.e("specId>>>" + specId);

		initData();
	}

	/**
	 * Hides the title bar while the finger is more than 20 px above where it went down, and shows
	 * it again on release. Example: down at Y 500, move to 470 gives -30 < -20, so it hides; at
	 * 490 it gives -10, so it shows. The event is always passed on to super, so child views still
	 * get it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){

			case MotionEvent.ACTION_DOWN:
				downY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				title_bar.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_MOVE:
				if (ev.getRawY() - downY < -20) {
					title_bar.setVisibility(View.INVISIBLE);
				}else{
					title_bar.setVisibility(View.VISIBLE);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings webSettings = wrapperContent.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setSupportZoom(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 让内容适应大小
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
		webSettings.setJavaScriptEnabled(true);
	}

	/**
	 * Also run again from onActivityResult for request code 1003, so it replaces goodsDetail and
	 * redraws the whole page.
	 */
	private void initData() {
		startAnim();
		Call<GoodsDetailsVo> call = service.getAPI().goodsDetail(specId, activityType);
		Log.i("specId", "==" + specId);
		call.enqueue(new Callback<GoodsDetailsVo>() {
			@Override
			public void onResponse(Call<GoodsDetailsVo> call, Response<GoodsDetailsVo> response) {
				hideAnim();
				GoodsDetailsVo vo = response.body();
				if (vo != null) {
					storeTel = vo.storeTel;
				}
				if (vo == null) {
					showToast(getString(R.string.data_is_empty));
				} else if (vo.result == 1) {
					rl_hide.setVisibility(View.GONE);
					shippingExplain.setText(TextUtils.isEmpty(vo.shippingExplain)?"":vo.shippingExplain);

					// Only the first entry of vo.data is used, and the list is assumed to hold at
					// least one item.
					goodsDetail = vo.data.get(0);
					refreshUI();
				} else {
					// Removing the share button's listener leaves share() unreachable while
					// shareContent, shareUrl and shareImage, which only refreshUI sets, are still
					// unset.
					rl_hide.setVisibility(View.VISIBLE);
					img_btn.setOnClickListener(null);
					showToast(vo.msg);

				}
			}

			@Override
			public void onFailure(Call<GoodsDetailsVo> call, Throwable t) {
				// A network failure gets the same treatment as a non-1 result: overlay shown and
				// sharing disabled, but no toast.
				rl_hide.setVisibility(View.VISIBLE);
				img_btn.setOnClickListener(null);
				hideAnim();
				t.printStackTrace();
				call.cancel();
			}
		});
	}

	/**
	 * Fills every section from goodsDetail; it must run only after initData has stored a non-null
	 * detail.
	 */
	private void refreshUI() {
		shareContent = goodsDetail.goodsName;
		shareUrl = "http://www.shop.example/portal/apps/b2c/weixin/detail.jsp?path=classify&id=" + goodsDetail.specId;
		shareImage = "http://www.shop.example" + goodsDetail.goodsImage;
		// For virtual goods (flag 1) the add-to-cart button is greyed and made unclickable;
		// buy-now stays available.
		if(goodsDetail.virtualGoods==1){
			addToCart.setBackgroundResource(R.color.gray);
			addToCart.setClickable(false);
		}
		// A storeId of "0" hides the isPlateform block, and any other id shows it.
		if ("0".equals(goodsDetail.storeId)) {
			isPlateform.setVisibility(View.GONE);
		} else {
			isPlateform.setVisibility(View.VISIBLE);
		}
		/**
		 * 图集
		 */
		imgAdapter.setData(goodsDetail.goodsCallyList);
		goodsImgViewpager.setAdapter(imgAdapter);
		// The total is written as "/N" next to imgIndex. With 5 images the counter reads "1/5" at
		// first, and onPageSelected updates the first part.
		imgTotalNum.setText(String.format("/%s", goodsDetail.goodsCallyList.size()));

		/**
		 * 商品名称、活动、价格
		 */
		goodsName.setText(goodsDetail.goodsName);
		goodsActivity.setText(goodsDetail.goodsSubtitle);

		// Price text is "¥" plus price, plus "/specSupplement" when that is non-empty. Example:
		// empty intent price, goodsStorePrice "99" and supplement "box" give "¥99/box". Only this
		// spec branch also stores the fallback into the price field.
		if (goodsDetail.goodsSpec != null) {

			specLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(price)) {
				goodsPrice.setText(String.format("¥%s", price) + (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : ("/" + goodsDetail.specSupplement)));
			} else {
				price = goodsDetail.goodsStorePrice;
				goodsPrice.setText(String.format("¥%s", price) + (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : ("/" + goodsDetail.specSupplement)));
			}
			// The selected spec's description comes from the specGoodsSpec map through MapUtils
			// and is shown only when the map is non-null.
			if (goodsDetail.goodsSpec.specGoodsSpec != null) {
				goodsSpec.setText(MapUtils.getValue(goodsDetail.goodsSpec.specGoodsSpec));
			}

		} else {
			specLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(price)) {
				goodsPrice.setText(String.format("¥%s", price)
						+ (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : ("/" + goodsDetail.specSupplement)));
			} else {
				goodsPrice.setText(String.format("¥%s", goodsDetail.goodsStorePrice)
						+ (TextUtils.isEmpty(goodsDetail.specSupplement) ? "" : ("/" + goodsDetail.specSupplement)));
			}
		}



		// Runs after the price logic, so the popup and addToCart see the rewritten activityType,
		// not the intent value.
		if (activityType == null || "".equals(activityType)) {
			activityType = "";
		} else if ("tuangou".equals(activityType)) {
			activityType = goodsDetail.activiType;
		} else if ("xianshiqiang".equals(activityType)) {
			activityType = goodsDetail.activiType;
		} else {
			activityType = "";
		}

		/**
		 * 配送：
		 */
		deliveryAddress.setText(goodsDetail.cityName);
		// A transfee charge of 1 shows the seller-pays text; every other value shows the
		// buyer-pays text.
		if(goodsDetail.goodsTransfeeCharge==1){
			// 1 ：卖家承担运费
			carriage.setText(R.string.seller_bear_freight);
		}else{
			// 其他：买家承担运费
			carriage.setText(R.string.buyers_bear_the_freight);
		}

		// The header shows the comment count, and the rate view is cleared, leaving it only as a
		// click target that opens the comment list.
		commentNum.setText(String.format("商品评价(%s)", goodsDetail.commentnum));
		commentRate.setText("");
		commentAdapter.replaceAll(goodsDetail.evaluateGoodsList);
		// When the promotion list is null or empty the whole promotion section is hidden and the
		// adapter is left untouched.
		if (goodsDetail.shopActivityList!=null && goodsDetail.shopActivityList.size() > 0) {
			promotionAdapter.replaceAll(goodsDetail.shopActivityList);
		}else{
			ll_promotion.setVisibility(View.GONE);
		}



		/**
		 * 晒单\咨询
		 */
		productShow.setText(String.format(getString(R.string.commodities_drying_single_sb), goodsDetail.imgCount + ""));
		buyAsk.setText(String.format(getString(R.string.purchase_advice_sb), goodsDetail.consultationNum));

		storeImg.setImageURI(Uri.parse("http://www.shop.example" + goodsDetail.storeLabel));

		storeName.setText(goodsDetail.storeName);

		// evaluateStore is dereferenced for four fields, so the response must always include it;
		// each score gets "分" appended before formatting.
		storeScore.setText(goodsDetail.evaluateStore.averageCredit);
		productScore.setText(String.format(getString(R.string.goods_sb), goodsDetail.evaluateStore.sevalDesccredit + "分"));
		attentionNum.setText(String.format("%s", goodsDetail.evaluateNum));
		serviceScore.setText(String.format(getString(R.string.services_sb), goodsDetail.evaluateStore.sevalServicecredit + "分"));
		productTotal.setText(goodsDetail.storeGoodsNum);
		logisticsScore.setText(String.format(getString(R.string.logistics_sb), goodsDetail.evaluateStore.sevalDeliverycredit + "分"));
		storeDynamic.setText(goodsDetail.newGoodsNum);
		List<Goods> recommendList = goodsDetail.recommendList;
		// Three or more goods are laid out in 3 columns, and fewer in 1. For example, 2
		// recommended goods show as a single column.
		if (recommendList.size() >= 3) {
			productGrid.setColumns(3);
		} else {
			productGrid.setColumns(1);
		}
		recommendGoodsAdapter.replaceAll(recommendList);
		productGrid.setAdapter(recommendGoodsAdapter);
		productGrid.bindLinearLayout();
		// The HTML description is loaded from the product API base URL with this goods' id.
		wrapperContent.loadUrl(NetworkService.API_PRODUCT_URL + "goods/api/bottemDetail?goodsId=" + goodsDetail.goodsId);
		Log.e("ContentUrl", "商品详情: " + NetworkService.API_PRODUCT_URL + "goods/api/bottemDetail?goodsId=" + goodsDetail.goodsId);
		// The badge is shown only when the stored count is non-empty and not 0; the value must be
		// an integer string, or parseInt throws.
		String cartCount = SpUtil.getInstance(mContext).getStringValue("cartcount");
		if (!TextUtils.isEmpty(cartCount) && Integer.parseInt(cartCount)!=0) {
			cartNum.setVisibility(View.VISIBLE);
			cartNum.setText(cartCount);
		} else {
			cartNum.setVisibility(View.INVISIBLE);
		}
		// The favourite state is applied only for logged-in users; otherwise the button keeps its
		// default selection.
		if (isLogin()) {
			if (goodsDetail.isFav == 1) {
				collection.setSelected(true);
			} else {
				collection.setSelected(false);
			}
		}
		// Records a browse-history entry for logged-in users only; the response is ignored.
		if (isLogin()) {
			initAddHistory(goodsDetail.goodsId);
		}

		// A goodsShow value other than 1 shows the goods_show image and disables both add-to-cart
		// and buy-now.
		if(goodsDetail.goodsShow==1){
			goods_show.setVisibility(View.GONE);
		}else{
			goods_show.setVisibility(View.VISIBLE);
			addToCart.setEnabled(false);
			nowBuy.setEnabled(false);
		}

	}

	/**
	 * Fire-and-forget request: success does nothing, and failure only prints the trace.
	 */
	private void initAddHistory(String goodsId) {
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
	  * Returns RESULT_OK with "success" = true to the caller; both the hardware back key and the
	  * title bar back button end here.
	  */
	 private void finishAct() {
		 Intent intent = new Intent();
		 intent.putExtra("success", true);
		 setResult(Activity.RESULT_OK, intent);
		 finish();
	 }

	/**
	 * The back key is consumed here so the activity always finishes through finishAct with a
	 * result; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAct();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * One Bundle is created per click and only some cases use it. Every case except back, share,
	 * phone, more, cart and the overlay reads goodsDetail, so these clicks need a loaded detail.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			// The spec row, add-to-cart and buy-now all open the same popup at the bottom; the
			// choice comes back through onClick(String, int, String).
			case R.id.spec_layout:
				if (specNewPopUpwindow == null) {
					specNewPopUpwindow = new GoodsNewSpecPopUpwindow(GoodsDetailActivity2.this, goodsDetail, price, limit,activityType, GoodsDetailActivity2.this);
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
			case R.id.img_btn:
				share();
				break;
			case R.id.coupon_layout:
				bundle.putString("storeId", goodsDetail.storeId);
				skipActivity(StoreCouponListActivity.class, bundle);
				break;
			// The comment row, rate text and product_show button all open GoodsCommentActivity
			// with the goods id and type 0.
			case R.id.rl_comment:
			case R.id.comment_rate:
				Bundle bundle2 = new Bundle();
				bundle2.putString("goodsId", goodsDetail.goodsId);
				bundle2.putInt("type", 0);
				skipActivity(GoodsCommentActivity.class, bundle2);
				break;
			case R.id.product_show:
				bundle.putString("goodsId", goodsDetail.goodsId);
				bundle.putInt("type", 0);
				skipActivity(GoodsCommentActivity.class, bundle);
				break;
			case R.id.buy_ask:
				Bundle bundle3 = new Bundle();
				bundle3.putString("goodsId", goodsDetail.goodsId);
				bundle3.putString("goodsName", goodsDetail.goodsName);
				// Request code 1003 makes onActivityResult reload the detail when the advice list
				// returns.
				skipActForResult(PurchaseAdviceListActivity.class, bundle3, 1003);
				break;
			case R.id.store_contact:
				// The store phone is dialled only after the user confirms this dialog, through
				// phone()'s permission check.
				DialogUtil.alertIosDialog(GoodsDetailActivity2.this, getString(R.string.system_prompt), "是否拨打店铺电话?" + "\n" + storeTel, new DialogUtil.DialogAlertListener() {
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
			case R.id.recommended:

				// The recommended and ranking tabs refill the same grid and adapter with different
				// lists, using the same 3-or-1 column rule as refreshUI.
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
			case R.id.ranking_list:
				List<Goods> rankingList = goodsDetail.orderList;
				if (rankingList.size() >= 3) {
					productGrid.setColumns(3);
				} else {
					productGrid.setColumns(1);
				}
				recommendGoodsAdapter.replaceAll(rankingList);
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
					specNewPopUpwindow = new GoodsNewSpecPopUpwindow(GoodsDetailActivity2.this, goodsDetail, price, limit,activityType, GoodsDetailActivity2.this);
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
					specNewPopUpwindow = new GoodsNewSpecPopUpwindow(GoodsDetailActivity2.this, goodsDetail, price, limit,activityType, GoodsDetailActivity2.this);
				}
				specNewPopUpwindow.showAtLocation(specLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				specNewPopUpwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				});
				break;
			case R.id.rl_hide:
				showToast("该规格的商品已下架！");
				break;
			default:
				break;
		}
	}

	/**
	 * Request code passed to requestPermissions in phone() and matched in
	 * onRequestPermissionsResult.
	 */
	public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_CALL_PHONE:
				// The call goes ahead only when the first requested permission was granted; an
				// empty result array counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					CallPhone(storeTel);
				} else {
					Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Uses ACTION_CALL, which dials at once and needs the CALL_PHONE permission that phone()
	 * checks first. An empty number only shows a toast.
	 */
	private void CallPhone(String number) {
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

	@BindView(R.id.store_contact)
	LinearLayout storeContact;
	@BindView(R.id.store_score)
	TextView storeScore;

	/**
	 * Three paths: with the permission already granted it calls right away; if the system says a
	 * rationale should be shown, it opens this app's settings page instead of asking; otherwise it
	 * asks, and the answer arrives in onRequestPermissionsResult.
	 */
	private void phone() {
		// 先判断有没有权限
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			CallPhone(storeTel);
		} else {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
				Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
				// 跳转到系统设置权限页面
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
			}
		}
	}

	private void share() {
		// Shares the name, detail link and image that refreshUI built, to four share targets, with
		// results reported to umShareListener.
		new ShareAction(GoodsDetailActivity2.this).withText(shareContent).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.withTargetUrl(shareUrl).withTitle(getString(R.string.lei_ming_electricity_suppliers_to_share)).withMedia(new UMImage(GoodsDetailActivity2.this, shareImage)).setCallback(umShareListener).open();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the share SDK so its callbacks fire; only request code 1003
		// reloads the page.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1003) {
			initData();
		}
	}

	private void collection() {
		if (!isLogin()) {
			skipActivity(LoginActivity.class);
		} else {
			// Sends the goods id with "1" and ""; the selected state follows the response's isfav,
			// and the toast appears only when it is 1.
			Call<CollectVo> call = service.getAPI().storecollection(goodsDetail.goodsId, "1", "");
			call.enqueue(new Callback<CollectVo>() {
				@Override
				public void onResponse(Call<CollectVo> call, Response<CollectVo> response) {
					CollectVo vo = response.body();
					if (vo == null) {
						return;
					}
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
		// Not logged in: it opens login and sends nothing. Otherwise it posts the spec, quantity
		// and saveType stored by the popup callback, together with the rewritten activityType.
		if (!isLogin()) {
			skipActivity(LoginActivity.class);
		} else {
			startAnim();
			Call<AddShopCarVo> call = service.getAPI().addCart(goodsDetail.goodsId, specId, goodsNum, saveType,activityType);
			call.enqueue(new Callback<AddShopCarVo>() {
				@Override
				public void onResponse(Call<AddShopCarVo> call, Response<AddShopCarVo> response) {
					hideAnim();
					AddShopCarVo vo = response.body();
					if (vo != null) {
						if (vo.result == 1) {
							AddShopCarVo.Cart cart = vo.data.get(0);
							// On the buy-now path the returned cartIds and the virtual flag go to
							// FillInOrderActivity, and the stored count is not changed.
							if ("1".equals(saveType)) {
								Bundle bundle = new Bundle();
								bundle.putString("cartId", cart.cartIds);
								bundle.putString("activityId", "");
								bundle.putString("virtualGoods",String.valueOf(goodsDetail.virtualGoods));
								skipActivity(FillInOrderActivity.class, bundle);
							} else {
								String count = "0";
								if (SpUtil.getInstance(mContext).getStringValue("cartcount") != null) {
									 count = SpUtil.getInstance(mContext).getStringValue("cartcount");
									}
								// The stored count plus the chosen quantity is saved back.
								// Example: stored "2" and goodsNum "3" store "5". The badge shows
								// that total only when the server's cartCount, defaulting to "0",
								// is positive.
								int total = (Integer.valueOf(count) + Integer.valueOf(goodsNum));
								SpUtil.getInstance(activity).setValue("cartcount", String.valueOf(total));

								if (Integer.parseInt(BaseActivity.getUnNullString(cart.cartCount, "0")) > 0) {
									cartNum.setVisibility(View.VISIBLE);
									cartNum.setText(String.valueOf(total));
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
		// Pager positions start at 0, so 1 is added for the counter: position 0 shows "1".
		imgIndex.setText(String.valueOf(position + 1));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(String specId, int num, String saveType) {
		// The chosen spec replaces specId for the rest of the activity, so later requests use the
		// popup's choice.
		this.specId = specId;
		this.goodsNum = String.valueOf(num);
		this.saveType = saveType;
		addToCart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge from the stored count each time the screen returns, for example
		// after the cart has been changed elsewhere; a null value counts as "0".
		String count = "0";
		if (SpUtil.getInstance(mContext).getStringValue("cartcount") != null) {
			 count = SpUtil.getInstance(mContext).getStringValue("cartcount");
			}
		if (!TextUtils.isEmpty(count) && Integer.valueOf(count) != 0) {
			cartNum.setText(count);
			cartNum.setVisibility(View.VISIBLE);
		} else {
			cartNum.setVisibility(View.INVISIBLE);
		}
	}

}
