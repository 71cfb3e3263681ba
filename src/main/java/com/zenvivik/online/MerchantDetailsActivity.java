/*
 * Shows one store's details from a Store and a promotion list passed in the starting Intent. The
 * user can follow the store, open its goods, new arrivals or coupons, view store_yyzz's image full
 * screen, and expand the promotion list. initViewsAndEvents fills the views from the extras, and
 * onClick routes every registered click by view id. Following sends a collection request; on
 * success, initDetail reloads the store by storeId and rewrites the same views, replacing the
 * store field. The status flag and ll_layout's size track whether the promotion list is expanded,
 * and promotion() toggles both.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.adapter.PromotionNewAdapter;
import com.zenvivik.online.change.classify.activity.ClassifyGreengrocerActivity;
import com.zenvivik.online.entity.CollectVo;
import com.zenvivik.online.entity.PromotionGoodsList;
import com.zenvivik.online.entity.Store;
import com.zenvivik.online.entity.StoreVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.NoScrollListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商户详情
 */

public class MerchantDetailsActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.imageView4)
	SimpleDraweeView imageView4;

	@BindView(R.id.titlebar_title)
	TextView titlebarTitle;
	@BindView(R.id.back_btn)
	ImageView backBtn;
	@BindView(R.id.img_search)
	ImageView img_search;
	@BindView(R.id.iv_icon)
	SimpleDraweeView image;  // 商家图片
	@BindView(R.id.tv_name)
	TextView tvName;  // 商家名称
	@BindView(R.id.tv_collect)
	TextView tvConllect;  // 已关注数
	@BindView(R.id.tv_phone)
	TextView tvPhone; // 联系电话

	@BindView(R.id.tv_description)
	TextView tvDescription; // 商家地址
	@BindView(R.id.tv_guanzhu)
	TextView tvGuanzhu;   // 关注

	/**
	 * Shows opening hours as start-end; a null side becomes an empty string, so a store with
	 * neither hour shows only "-".
	 */
	@BindView(R.id.tv_begin_time)
	TextView tv_begin_time;



	@BindView(R.id.rb_allgoods)
	RadioButton rbAllGoods;   //全部商品
	@BindView(R.id.rb_upnews)
	RadioButton rbUpNews;   // 最新上架
	@BindView(R.id.rb_coupon)
	RadioButton rbCoupon; //优惠劵


	/**
	 * Promotion summary row; setup makes it visible only when at least one promotion was passed
	 * in.
	 */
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

	/**
	 * Tapping it toggles the promotion list through promotion(), but only when promotions exist.
	 */
	@BindView(R.id.ll_content)
	LinearLayout ll_content;

	/**
	 * Height is width / 3 while collapsed and wrap_content while expanded.
	 */
	@BindView(R.id.ll_layout)
	LinearLayout ll_layout;

	@BindView(R.id.lv_promotion)
	NoScrollListView lv_promotion;

	/**
	 * Starts as the Store serialized into the Intent, and is replaced by the first store of
	 * initDetail's response.
	 */
	private Store store;
	/**
	 * Read from the extras separately from store; used for navigation and for initDetail, while
	 * initCollect sends store.storeId instead.
	 */
	String storeId;
	/**
	 * Promotions passed in by the caller; may be null, so each use checks it first.
	 */
	public List<PromotionGoodsList> shopActivityList;
	/**
	 * true while the promotion list is collapsed; promotion() flips it on every call.
	 */
	private boolean status = true;
	/**
	 * Created empty in setup and refilled from shopActivityList on each expansion.
	 */
	private PromotionNewAdapter promotionAdapter;

	@BindView(R.id.store_yyzz)
	SimpleDraweeView store_yyzz;


	public MerchantDetailsActivity() {
	}


	@Override
	public int getLayoutId() {
		return R.layout.merchant_details;
	}

	/**
	 * Relies on the extras "store" (a Store), "storeId" and, optionally, "shopActivityList"; every
	 * later method reads the fields set here.
	 */
	@Override
	public void initViewsAndEvents() {

		int width = UIUtil.getWidth();
		// Collapsed banner height is a third of the width; for example, a width of 1080 gives 360.
		// promotion() restores the same size when collapsing.
		ll_layout.setLayoutParams(new LinearLayout.LayoutParams(width, width / 3));
		ll_content.setOnClickListener(this);

		img_search.setVisibility(View.GONE);
		titlebarTitle.setText(R.string.stores_details);

     	Bundle bundle = getIntent().getExtras();
		store = (Store)bundle.getSerializable("store");
        shopActivityList=	(List<PromotionGoodsList>) bundle.getSerializable("shopActivityList");
		Log.i("store.storeAtitude", store.storeAtitude+"");
		Log.i("store.storeLongitude", store.storeLongitude+"");

		 storeId = bundle.getString("storeId");
        assert store != null;
        // storeLogo holds a path that is joined to the fixed server base by plain string
        // concatenation.
        image.setImageURI(Uri.parse("http://www.mall.example"+store.storeLogo));

		tvName.setText(store.storeName);

		// Follow state is set only for logged-in users; otherwise these views are left untouched
		// here. isFav 0 means not followed, and any other value means followed.
		if(isLogin()){
			if(store.isFav==0){
				tvGuanzhu.setText(R.string.attention);
				iv_collect.setBackgroundResource(R.mipmap.shop_collect);
			}else{
				tvGuanzhu.setText(R.string.has_been_concerned);
				iv_collect.setBackgroundResource(R.mipmap.shop_uncollect);
			}
		}

		// people_attention_sb is a format string whose placeholder receives storeCollect; the
		// three radio-button labels below are built the same way.
		tvConllect.setText(String.format(getString(R.string.people_attention_sb),store.storeCollect));

		tvPhone.setText(store.storeTel);

		// The area info is followed by the street address with no separator, and a null part
		// becomes empty.
		tvDescription.setText(TextUtil.getUnNullString(store.areaInfo,"")+ TextUtil.getUnNullString(store.storeAddress,""));

		tvGuanzhu.setOnClickListener(this);


		backBtn.setOnClickListener(this);
		rbAllGoods.setText(String.format(getString(R.string.all_products_sb),store.storeGoodsCount));

		rbUpNews.setText(String.format(getString(R.string.newest_sb),store.newGoodsNum));

		rbCoupon.setText(String.format(getString(R.string.coupon_sb),store.couponNum));

		tv_begin_time.setText(TextUtil.getUnNullString(store.storeOfficeHourStart,"")+"-"+
				TextUtil.getUnNullString(store.storeOfficeHourEnd,""));

		rbAllGoods.setOnClickListener(this);
		rbCoupon.setOnClickListener(this);
		rbUpNews.setOnClickListener(this);
 		store_yyzz.setImageURI(Uri.parse("http://www.mall.example"+store.storeImage1));
		store_yyzz.setOnClickListener(this);
		


		// Only the first promotion is summarised; the count covers all of them, so three
		// promotions give "3个活动".
		if (shopActivityList!=null && shopActivityList.size() > 0) {
			tv_status.setText(shopActivityList.get(0).activityName);
			tv_content.setText(shopActivityList.get(0).activityDescription);

			// The label is appended after the description as one clickable span covering its whole
			// length. LinkMovementMethod is set afterwards because without it taps on the span are
			// not delivered.
			SpannableString spannableString = new SpannableString("查看细则");
			spannableString.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent=new Intent(MerchantDetailsActivity.this,ActivitysInfoActivity.class);
					// Reads the list when tapped, so it opens whatever is first in the field at
					// that moment.
					intent.putExtra("activityId",shopActivityList.get(0).id);
					startActivity(intent);

				}
			}, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			tv_content.append(spannableString);
			tv_content.setMovementMethod(LinkMovementMethod.getInstance());
			tv_hd.setText(shopActivityList.size()+"个活动");
			ll_yhhd.setVisibility(View.VISIBLE);
		}

	 	// The adapter starts empty, and lv_promotion gets data only when promotion() expands it.
	 	promotionAdapter = new PromotionNewAdapter(this);
		lv_promotion.setAdapter(promotionAdapter);
	}

	/**
	 * Sends a collection request for the current store and shows the isfav value from the
	 * response. It then calls initDetail to reload every store field. Both callbacks call
	 * hideAnim, so the loading animation started here is dismissed either way.
	 */
	private void initCollect() {
		startAnim();
		Call<CollectVo> call = NetworkService.getInstance().getAPI().storecollection("","2",store.storeId);
		call.enqueue(new Callback<CollectVo>() {
			@Override
			public void onResponse(Call<CollectVo> call, Response<CollectVo> response) {
				hideAnim();
				CollectVo vo = response.body();
				// Only result 1 counts as success; a null body or any other result leaves the
				// views unchanged and skips the reload.
				if (vo != null && vo.result==1) {
				 	if(vo.isfav==0){
				 		tvGuanzhu.setText(R.string.attention);
						iv_collect.setBackgroundResource(R.mipmap.shop_collect);
					}else{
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
				// Cancelling marks the failed call as cancelled; no retry is made.
				call.cancel();
			}
		});

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_content:
				if (shopActivityList!=null && shopActivityList.size()>0) {
					promotion();
				}
				break;
			case R.id.back_btn:
				finish();
				break;
			case R.id.tv_guanzhu:
				// A logged-out user only gets a toast, and no request is sent.
				if (!isLogin()) {
					showToast(getString(R.string.please_log_in_first));
				} else {
					initCollect();
				}
				break;

			case R.id.rb_allgoods:
				Bundle bundleGoodname = new Bundle();
				bundleGoodname.putString("storeId", storeId);
				// goodsName is sent as an empty string alongside storeId.
				bundleGoodname.putString("goodsName", "");
				skipActivity(ClassifyGreengrocerActivity.class,bundleGoodname);
				break;
			case R.id.rb_upnews:
				Bundle bundle1 = new Bundle();
				bundle1.putString("storeId", storeId);
				skipActivity(MerchantUpNewActivity.class,bundle1);
				break;
			case R.id.rb_coupon:
				Bundle bundle2 = new Bundle();
				bundle2.putString("storeId", storeId);
				skipActivity(StoreCouponListActivity.class,bundle2);
				break;

			case R.id.store_yyzz:
				Intent intent = new Intent(this, ImageViewActivity.class);
				// The full-screen viewer gets the same URL that was built for store_yyzz.
				intent.putExtra("img_url","http://www.mall.example"+store.storeImage1);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	// Toggles between the collapsed banner and the expanded promotion list
	private void promotion() {
		// Expanding uses wrap_content height so the banner grows to fit the list, and replaceAll
		// reloads the adapter from the current list on every expansion.
		if (status) {
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ll_layout.setLayoutParams(ll);
			promotionAdapter.replaceAll(shopActivityList);
			status = false;
			lv_promotion.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the summary row's space in the layout while the
			// list is open.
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
	 * Reloads the store by storeId and rewrites the texts and follow state. Unlike setup, a
	 * logged-out user explicitly gets the not-followed look. The logo, the store image and the
	 * promotions are not rewritten.
	 */
	private void initDetail() {
		startAnim();
		Call<StoreVo> call = NetworkService.getInstance().getAPI().storedetail(storeId);
		call.enqueue(new Callback<StoreVo>() {
			@Override
			public void onResponse(Call<StoreVo> call, Response<StoreVo> response) {
				hideAnim();
				StoreVo vo = response.body();
				if (vo != null && vo.result==1) {
					// Expects at least one store in data.store; the first one replaces the field
					// used by later clicks.
					store = vo.data.store.get(0);
					tvName.setText(store.storeName);
					tvConllect.setText(String.format(getString(R.string.people_attention_sb),store.storeCollect));

					rbAllGoods.setText(String.format(getString(R.string.all_products_sb),store.storeGoodsCount));
					rbUpNews.setText(String.format(getString(R.string.newest_sb),store.newGoodsNum));

					rbCoupon.setText(String.format(getString(R.string.coupon_sb),store.couponNum));
					tvDescription.setText(TextUtil.getUnNullString(store.areaInfo,"")+ TextUtil.getUnNullString(store.storeAddress,""));
					tv_begin_time.setText(TextUtil.getUnNullString(store.storeOfficeHourStart,"")+"-"+
							TextUtil.getUnNullString(store.storeOfficeHourEnd,""));

					if(isLogin()){
						if(store.isFav==0){
							tvGuanzhu.setText(R.string.attention);
							iv_collect.setBackgroundResource(R.mipmap.shop_collect);
						}else{
							tvGuanzhu.setText(R.string.has_been_concerned);
							iv_collect.setBackgroundResource(R.mipmap.shop_uncollect);
						}
					}else{
						tvGuanzhu.setText(R.string.attention);
						iv_collect.setBackgroundResource(R.mipmap.shop_collect);
					}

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

}
