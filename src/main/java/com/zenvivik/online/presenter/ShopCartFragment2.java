/*
 * Drives the shopping-cart screen: a fragment with one list of cart rows, a two-column grid of
 * recommended goods, and a bottom bar for select-all, checkout, delete and an edit-mode toggle. It
 * is the view side of a ShopcarPresenter2. Clicks are forwarded to the presenter, and the
 * presenter pushes list data, totals, visibility changes, dialogs and the coupon popup back
 * through the interface methods below. Data loads through initData, which branches on login state.
 * It runs on every resume and whenever the fragment is unhidden after its views exist, and each
 * resume also starts a pull-to-refresh half a second later. The bottom total is the presenter's
 * sum minus the type-10 activity amounts that arrive in setcartActivity.
 */
package com.zenvivik.online.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.BaseFragment;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.LoginActivity;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.CouponAdapter2;
import com.zenvivik.online.adapter.RecommendAdapter;
import com.zenvivik.online.adapter.ShopCarAdapter;
import com.zenvivik.online.change.bean.CartActivity;
import com.zenvivik.online.entity.CartGoodsSection;
import com.zenvivik.online.entity.Coupon;
import com.zenvivik.online.entity.RecommendForYou;
import com.zenvivik.online.entity.SC_Goods;
import com.zenvivik.online.utils.AppNumberUtil;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.NetWorkUtil;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.view.IShopcarView;
import com.zenvivik.online.widget.MyPtrHeader;
import com.zenvivik.online.widget.XScrollview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 购物车fragment
 */
public class ShopCartFragment2 extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, PtrHandler,IShopcarView {
    /**
     * Bundle key written by newInstance and read into mArgument; when its value is "mainActivity",
     * saveCarNum treats the host activity as MainActivity.
     */
    public static final String ARGUMENT = "argument";
    @BindView(R.id.shopping_car_rv)
    RecyclerView rv;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.shopping_car_state)
    TextView shopping_car_state;//提交订单
    @BindView(R.id.shopcar_delete)
    TextView delete;//删除
    @BindView(R.id.shopcar_concern)
    TextView concern;//移入关注
    @BindView(R.id.shopcar_share)
    TextView share;//分享
    @BindView(R.id.product_count)
    TextView productCount;//商品数量
    @BindView(R.id.shopping_car_total)
    TextView total_price;//总价
    @BindView(R.id.tv_edit)
    TextView edit;//编辑按钮
    @BindView(R.id.iv_chat)
    ImageView chat;//在线客服
    @BindView(R.id.shopping_car_cancel)
    ImageView cancel_ad;//取消广告
    @BindView(R.id.title_adv)
    LinearLayout ll_title;//广告父布局
    @BindView(R.id.adv_text)
    TextView adv;//广告文本
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;//购物车
    @BindView(R.id.layout1)
    LinearLayout layout1;//完成时的父布局
    @BindView(R.id.layou2)
    LinearLayout layou2;//编辑时的父布局
    @BindView(R.id.shopping_car_bottom)
    LinearLayout shoppingCarBottom;//底部布局
    @BindView(R.id.cart_login_layout)
    RelativeLayout cartLoginLayout;//登陆后的父布局
    @BindView(R.id.cart_not_login_layout)
    LinearLayout cartNotLoginLayout;//未登录的父布局
    @BindView(R.id.cart_login)
    TextView cartLogin;//登陆
    @BindView(R.id.recommended_gv)
    RecyclerView recommended_gv;//推荐引擎
    @BindView(R.id.xscrollview)
    XScrollview xScrollview;
    @BindView(R.id.shop_cart_refresh)
    PtrClassicFrameLayout shopCartRefresh;

    private String mArgument;
    /**
     * True while edit mode is on; flipped by the edit button, forced back to false by
     * restoreGoodsAndSum, and read only by changeTextAndButton.
     */
    private boolean isEdit = false;
    ShopCarAdapter shopCarAdapter;
    private CouponAdapter2 couponAdapter2;
    private PopupWindow mPopupWindow;
    /**
     * Set once the views are initialised; onVisible loads data only when this and isVisible are
     * both true, so unhiding the fragment before its views exist loads nothing.
     */
    private boolean isPrepared;
    private boolean isVisible;
    /**
     * Built at field initialisation with this fragment passed for both arguments, so the presenter
     * already exists when the first view callback arrives.
     */
    private ShopcarPresenter2 shopcarPresenter = new ShopcarPresenter2(this, this);
    RecommendAdapter merchantAdapter;
    /**
     * Created in initHandle on the thread running initViewsAndEvents; the delayed thread started
     * in onResume posts message 0 to it.
     */
    private Handler handler;
    /**
     * The first onResume skips restoreDateSource and then clears this flag; it is public, so
     * outside code can set it again.
     */
    public boolean isFirstIn = true;
    /**
     * Stays -1 until a child view inside a cart row is clicked; the presenter reads it back
     * through getSelectedGoodsPosition.
     */
    private int mposition=-1;
    @Override
    public int getLayoutId() {
        return R.layout.shopping_car_fragment;
    }

    @Override
    public void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // Replaces the root view's layout params with wrap-content LinearLayout params and zero
        // margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        rootView.setLayoutParams(layoutParams);
        // Marked before any data request, so a later onHiddenChanged(false) is allowed to call
        // initData.
        isPrepared = true;
        Bundle bundle = getArguments();
        if (null != bundle) {
            mArgument = bundle.getString(ARGUMENT);
        }
        titlebarTitle.setText(getString(R.string.cart));

        // The fragment is both the row click listener and the child-view click listener for the
        // cart list.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        shopCarAdapter = new ShopCarAdapter();
        rv.setAdapter(shopCarAdapter);
        cb_all.setOnClickListener(this);
        cancel_ad.setOnClickListener(this);
        shopping_car_state.setOnClickListener(this);
        delete.setOnClickListener(this);
        concern.setOnClickListener(this);
        share.setOnClickListener(this);
        edit.setOnClickListener(this);
        chat.setOnClickListener(this);
        cartLogin.setOnClickListener(this);
        shopCarAdapter.setOnRecyclerViewItemChildClickListener(this);
        shopCarAdapter.setOnRecyclerViewItemClickListener(this);
        //下拉刷新
        MyPtrHeader header = new MyPtrHeader(mContext);
        // The header is added as a UI handler so it follows pull progress; the fragment itself
        // decides when a pull may start and what a refresh does.
        shopCartRefresh.setHeaderView(header);
        shopCartRefresh.addPtrUIHandler(header);
        shopCartRefresh.setPtrHandler(this);


        //推荐
        merchantAdapter = new RecommendAdapter();
        recommended_gv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommended_gv.setAdapter(merchantAdapter);
        // Opens goods details for result with request code 22, the same code the login button
        // uses; onActivityResult does not check the code and refreshes the cart on any RESULT_OK.
        merchantAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendForYou forYou = merchantAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("specId", forYou.specId);
                if (NetWorkUtil.isNetworkReachable()) {
                    skipActForResult(GoodsDetailActivity2.class, bundle, 22);
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
            }
        });
        recommended_gv.setFocusable(false);

        /**
         * 初始默认全选
         */
        cb_all.setChecked(true);
        initHandle();
    }

    private void initHandle() {
        // Message 0 runs onRefreshBegin on this handler's thread; that is how the background
        // thread in onResume starts a refresh without touching views itself.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 0:
                        onRefreshBegin(shopCartRefresh);
                        break;
                }
            }
        };
    }

    /**
     * 创建实例
     */
    public static ShopCartFragment2 newInstance(String argument) {
        // Stores the caller's argument in the arguments bundle, so initViewsAndEvents can read it
        // back after the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        ShopCartFragment2 fragment = new ShopCartFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When logged out, hides the cart list and bottom bar, shows the login prompt and asks only
     * for logged-out recommendations. When logged in, it requests cart and recommendation data,
     * and the presenter later sets view visibility through setRvVisible and the related callbacks.
     */
    public void initData() {
        if (!isLogin()) {         //未登录时
            rv.setVisibility(View.GONE);
            shoppingCarBottom.setVisibility(View.GONE);
            cartNotLoginLayout.setVisibility(View.VISIBLE);
            shopcarPresenter.getNoLoginRecommedData();             //未登录时请求推荐引擎接口
        } else {
            shopcarPresenter.getCartData();             //登录时请求购物车接口
            shopcarPresenter.getRecommedData();             //登录时请求推荐引擎接口
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_all:             //点击多选
                // The presenter handles select-all; the checkbox state it sees has already been
                // toggled by this click.
                shopcarPresenter.dealwithAll();
                break;
            case R.id.shopcar_concern:                //点击移入关注
                DialogUtil.alertIosDialog(activity, getString(R.string.prompt),
                        getString(R.string.be_sure_to_move_the_items_into_my_attention), new DialogUtil.DialogAlertListener() {
                            @Override
                            public void yes() {

                            }

                        });
                break;
            case R.id.shopcar_delete:                 //点击删除
                // TextUtils.isEmpty covers both null and "", so delete is attempted only when at
                // least one cart id string comes back.
                if (!TextUtils.isEmpty(shopcarPresenter.getCartIds())) {
                    shopcarPresenter.deleteAllGoods();
                } else {
                    showToast("请选择商品");
                }
                break;
            case R.id.shopping_car_state:             //点击提交订单
                if (NetWorkUtil.isNetworkReachable()) {
                    // Checkout is started only when the network is reachable; otherwise only a
                    // toast is shown.
                    shopcarPresenter.checkCart();
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
                break;

            case R.id.tv_edit:             //点击编辑
                isEdit = !isEdit;
                changeTextAndButton();
                break;
            case R.id.iv_chat:                //点击在线客服
                ToastUtil.getInstance().showToast(getString(R.string.to_chat_with));
                break;
            case R.id.shopping_car_cancel:                //点击广告取消
                ll_title.setVisibility(View.GONE);
                break;
            case R.id.cart_login:                //登陆
                // A RESULT_OK return from login is handled in onActivityResult, which reloads the
                // cart.
                skipActForResult(LoginActivity.class, 22);
                break;
        }
    }
    /**
     * 改变底部文字以及按钮
     */
    private void changeTextAndButton() {
        // In edit mode, layout1 is shown and both layou2 and the checkout button are hidden;
        // leaving edit mode reverses all three.
        if (isEdit) {
            edit.setText(R.string.finish);
            layou2.setVisibility(View.GONE);
            shopping_car_state.setVisibility(View.GONE);
            layout1.setVisibility(View.VISIBLE);
        } else {
            edit.setText(R.string.edit);
            layou2.setVisibility(View.VISIBLE);
            shopping_car_state.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
        }
    }


    /**
     * 条目内部控件点击监听
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the presenter call because the presenter reads it back
        // through getSelectedGoodsPosition and receives only the clicked view here.
        mposition=position;
        shopcarPresenter.dealforItemChildClick(view);
    }


    /**
     * 条目跳转详情页
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Cart rows are sections: header rows are ignored, and goods rows carry an SC_Goods whose
        // specId opens the detail screen, without a result, unlike recommendations.
        CartGoodsSection item = (CartGoodsSection) shopCarAdapter.getItem(position);
        if (!item.isHeader) {
            String specId = ((SC_Goods) item.t).specId;
            if (NetWorkUtil.isNetworkReachable()) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("specId", specId);
                skipActivity(GoodsDetailActivity2.class, bundle2);
            } else {
                showToast(getString(R.string.sorry_broken_network));
            }
        }
    }

    /**
     * 登录后刷新
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies; only the result code is checked.
        if (resultCode == Activity.RESULT_OK) {    //返回成功时刷新
            shopcarPresenter.getCartData();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the scroll view instead of the content argument, so a pull starts only when the
        // whole scrolling page is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, xScrollview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // When logged in, restores the presenter's data source before fetching, and the presenter
        // ends the animation through refreshComplete. When logged out, the refresh is ended here
        // at once so the header does not keep spinning.
        if (isLogin()) {    //登录后刷新
            //恢复数据
            shopcarPresenter.restoreDateSource();
            shopcarPresenter.getCartData();
        } else {
            shopCartRefresh.refreshComplete();             //结束下拉刷新
            showToast(getString(R.string.please_log_in_first));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("hidden==" + hidden);
        // Becoming visible restores data and then reloads through onVisible; hiding only clears
        // the flag and logs.
        if (!hidden) {
            shopcarPresenter.restoreDateSource();            //恢复数据
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    private void onInvisible() {
        LogUtil.e("onInvisible");
    }

    private void onVisible() {
        LogUtil.e("onVisible");
        if (isVisible && isPrepared) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first restores data, and every resume calls initData. When logged
        // in, the cart is requested both here and again by the delayed refresh below; when logged
        // out, that delayed refresh shows the please-log-in toast.
        if (!isFirstIn) {
            shopcarPresenter.restoreDateSource();        //恢复数据
        }
        initData();
        isFirstIn = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    // Sleeps off the main thread and then hands control to the handler; if the
                    // sleep is interrupted, no refresh message is sent.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void showLoading() {
        startAnim();
    }

    @Override
    public void hideLoading() {
        hideAnim();
    }

    @Override
    public void refreshComplete() {
        shopCartRefresh.refreshComplete();  //停止下拉刷新动画
    }

    @Override
    public void couponAdaptersetData(List<Coupon> couponList) {
        // Precondition: couponAdapter2 is assigned only in showPopWindow, so this needs the popup
        // to have been shown first.
        couponAdapter2.setNewData(couponList);
    }

    @Override
    public void showDialog(final String cardidS) {
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt),
                getString(R.string.are_you_sure_you_want_to_delete_items), new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {
                        // The cart ids reach deleteCart unchanged, and only after the user
                        // confirms.
                        shopcarPresenter.deleteCart(cardidS);
                    }

                });
    }

    /**
     * This accessor and the next two expose the adapter's per-item counts, prices and cart ids so
     * the presenter can compute totals and selections.
     */
    @Override
    public SparseIntArray getAdapterGoodsNum() {
        return shopCarAdapter.getGoodsNum();
    }

    @Override
    public SparseArray<String> getAdapterGoodsPrice() {
        return shopCarAdapter.getGoodsPrice();

    }

    @Override
    public SparseArray<String> getAdapterCartIds() {
        return shopCarAdapter.getCartIds();
    }

    @Override
    public void setShopCarData(List<CartGoodsSection> goodsArray) {
        shopCarAdapter.setNewData(goodsArray);
    }

    @Override
    public void adapterNotify() {
        shopCarAdapter.notifyDataSetChanged();
    }

    @Override
    public void cbAllsetCheck(boolean b) {
        cb_all.setChecked(b);
    }

    @Override
    public ShopCarAdapter getShopCarAdapter() {
        return shopCarAdapter;
    }

    @Override
    public void setRecommedData(List<RecommendForYou> goodsArray) {
        merchantAdapter.setNewData(goodsArray);
    }

    @Override
    public void shopCarAdapterItemNotify(int position) {
        shopCarAdapter.notifyItemChanged(position);
    }

    @Override
    public int getSelectedGoodsPosition() {
        return mposition;
    }

    private int goodsNum;
    private double sumNum;

    @Override
    public void setBottomText(int goodsNumCount, double sum) {
        // A non-zero count is stored and activities are fetched, and setcartActivity writes the
        // labels later. For example, count 3 and sum 120.5 are stored, and one type-10 activity
        // with couponSource "20" gives a shown total of 100.5 and a count of 3. A zero count
        // writes the labels at once with no discount.
        if (goodsNumCount != 0) {
            goodsNum = goodsNumCount;
            sumNum = sum;
            shopcarPresenter.getActivitys();
        } else {
            total_price.setText(String.format(getString(R.string.total_sb), String.valueOf(AppNumberUtil.round(sum, 2))));
            productCount.setText(String.format(getString(R.string.total_jian_sb), String.valueOf(goodsNumCount)));
        }
    }

    @Override
    public void smoothScrollTo() {
        xScrollview.smoothScrollTo(0, 0);
    }

    @Override
    public void skipActivitywithBundle(Class<?> clazz, Bundle bundle) {
        skipActivity(clazz,bundle);
    }

    @Override
    public void showPopWindow(final String storeId) {
        // A new coupon adapter is built on every call; tapping a coupon asks the presenter for
        // that coupon's id within the given store.
        View pop_view = activity.getLayoutInflater().inflate(R.layout.pop_coupon_window, null);
        RecyclerView rv1 = (RecyclerView) pop_view.findViewById(R.id.coupon_rv);
        rv1.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter2 = new CouponAdapter2();
        rv1.setAdapter(couponAdapter2);
        couponAdapter2.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shopcarPresenter.getCoupon(storeId, ((Coupon) couponAdapter2.getItem(position)).id);
            }
        });
        mPopupWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // A focusable window with a background drawable and outside touch enabled is dismissed by
        // a tap outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // shopping_car_state serves only as the window anchor; the popup sits at the bottom,
        // horizontally centred, with no offset.
        mPopupWindow.showAtLocation(shopping_car_state, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.update();
    }

    @Override
    public void restoreGoodsAndSum() {
        // Zeroes the total and count labels and also forces edit mode off, so the checkout button
        // comes back.
        total_price.setText(String.format(getString(R.string.total_sb), "0.0"));
        productCount.setText(String.format(getString(R.string.total_jian_sb), "0"));
        isEdit = false;
        changeTextAndButton();
    }

    @Override
    public void dismissPop() {
        mPopupWindow.dismiss();
    }

    @Override
    public void setShopcarBottomVisible(boolean isVisible) {
        // The edit button and the bottom bar are always shown or hidden together.
        if (isVisible) {
            edit.setVisibility(View.VISIBLE);
            shoppingCarBottom.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
            shoppingCarBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void setcartLoginLayoutVisible(boolean b) {
        cartLoginLayout.setVisibility(View.GONE);
    }

    @Override
    public void setRvVisible(boolean isVisible) {
        if (isVisible){
            rv.setVisibility(View.VISIBLE);
        }else {
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setcartNoLoginLayoutVisible(boolean isVisible) {
        if (isVisible){
            cartNotLoginLayout.setVisibility(View.VISIBLE);
        }else {
            cartNotLoginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveCarNum(int totalNum) {
        // The count is stored as a string under "cartcount". When the fragment was created with
        // "mainActivity", the host is cast to MainActivity, so that argument requires that host or
        // the cast throws ClassCastException.
        SpUtil.getInstance(getActivity()).setValue("cartcount", String.valueOf(totalNum));
        Log.i("cartcount", "cartcount");
        // 在首页刷新购物车数量
        if ("mainActivity".equals(mArgument)) {
            MainActivity activity = (MainActivity) getActivity();
            activity.setCartCount();
        }
    }

    /**
     * Comma-terminated list of activity ids built by setcartActivity, for example "12,15,"; it is
     * "" when no activity qualifies.
     */
    private String activityIds = "";
    /**
     * 结算
     * @param b
     */
    @Override
    public void setcartCheck(boolean b) {
        // The trailing comma is removed, so "12," becomes "12". The field itself keeps the trailing
        // comma.
        if (b) {
            // 去掉最后一个逗号
            String ids = activityIds;
            if (!TextUtils.isEmpty(ids)) {
                ids = ids.substring(0, ids.length() - 1);
            }
            // An empty string is passed on unchanged when no activity qualified.
            shopcarPresenter.account(ids);
        }
    }

    int aaa=0;
    @Override
    public void setcartActivity(List<List<CartActivity>> cartActivityList) {
        double price = 0;
        // Reset on each call, so ids from an earlier cart state do not pile up.
        activityIds = "";
        if (cartActivityList != null && cartActivityList.size() > 0) {
            for (int i = 0; i < cartActivityList.size(); i++) {
                List<CartActivity> goods = cartActivityList.get(i);
                // Only the first entry of each inner list is read. A type-10 entry adds its
                // couponSource, parsed as a double, to the discount, and any first entry with a
                // couponSource adds its id. For example, [[type 10, "20", id 12], [type 3, "5", id
                // 15]] gives a discount of 20 and ids "12,15,".
                if (goods != null && goods.get(0) != null && goods.get(0).getCouponSource() != null
                        && goods.get(0).getActivityType() == 10) {
                    price += Double.valueOf(goods.get(0).getCouponSource());
                }
                if (goods != null && goods.get(0) != null && goods.get(0).getCouponSource() != null) {
                    activityIds += goods.get(0).getActivityId() + ",";
                }
            }
        }
        // The difference is rounded to two decimals before it is shown.
        total_price.setText(String.format(getString(R.string.total_sb), String.valueOf(AppNumberUtil.round(sumNum - price, 2))));
        // Shows the count saved by setBottomText, not a count derived from the activities.
        productCount.setText(String.format(getString(R.string.total_jian_sb), String.valueOf(goodsNum)));
    }
}
