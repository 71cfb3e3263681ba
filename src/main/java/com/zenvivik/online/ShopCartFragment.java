/*
 * Runs the shopping cart screen: the cart's goods list, a two-column recommendation grid and a
 * bottom bar with totals, checkout and edit actions, or a not-logged-in layout when the user is
 * logged out. It creates a ShopcarPresenter with itself and calls it for loading, selection,
 * deletion, checkout and coupons. Its IShopcarView methods hand list data, totals and visibility
 * to the views and expose the adapter's counts, prices and cart ids. The cart reloads when the
 * fragment is shown after initViewsAndEvents, on pull-to-refresh, on every resume after the first,
 * and on an OK activity result. Totals take two steps: setBottomText stores the count and sum and
 * asks for activities, then setcartActivity subtracts discounts and gathers the activity ids that
 * setcartCheck sends at checkout.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zenvivik.online.adapter.CouponAdapter2;
import com.zenvivik.online.adapter.RecommendAdapter;
import com.zenvivik.online.adapter.ShopCarAdapter;
import com.zenvivik.online.change.bean.CartActivity;
import com.zenvivik.online.entity.CartGoodsSection;
import com.zenvivik.online.entity.Coupon;
import com.zenvivik.online.entity.RecommendForYou;
import com.zenvivik.online.entity.SC_Goods;
import com.zenvivik.online.presenter.ShopcarPresenter;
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
 * @类描述: 购物车
 */
public class ShopCartFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener,BaseQuickAdapter.OnRecyclerViewItemClickListener,
        PtrHandler, IShopcarView {
    /**
     * Bundle key under which newInstance stores its argument. initViewsAndEvents reads it into
     * mArgument, and saveCarNum only updates MainActivity's cart count when that value equals
     * "mainActivity".
     */
    public static final String ARGUMENT = "argument";
    @BindView(R.id.shopping_car_cancel)
    ImageView cancel_ad;
    @BindView(R.id.title_adv)
    LinearLayout ll_title;     //购物车广告条
    @BindView(R.id.adv_text)
    TextView adv;              //广告词
    @BindView(R.id.shopping_car_rv)
    RecyclerView rv;  //购物车内商品列表
    @BindView(R.id.shopping_car_state)
    TextView shopping_car_state;
    @BindView(R.id.shopcar_delete)
    TextView delete;
    @BindView(R.id.shopcar_concern)
    TextView concern;          //关注
    @BindView(R.id.shopcar_share)
    TextView share;          //分享

    @BindView(R.id.product_count)
    TextView productCount;      //共计多少件商品
    @BindView(R.id.shopping_car_total)
    TextView total_price;       //共计多少钱
    @BindView(R.id.tv_edit)
    TextView edit;       //购物车编辑、完成
    @BindView(R.id.iv_chat)
    ImageView chat;           //聊天
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layou2)
    LinearLayout layou2;
    @BindView(R.id.shopping_car_bottom)
    LinearLayout shoppingCarBottom;
    @BindView(R.id.cart_login_layout)
    RelativeLayout cartLoginLayout;
    @BindView(R.id.cart_not_login_layout)
    LinearLayout cartNotLoginLayout;
    @BindView(R.id.cart_login)
    TextView cartLogin;
    @BindView(R.id.recommended_gv)
    RecyclerView recommended_gv;    //商品列表
    @BindView(R.id.xscrollview)
    XScrollview xScrollview;
    @BindView(R.id.shop_cart_refresh)
    PtrClassicFrameLayout shopCartRefresh;
    private boolean isEdit = false; //是否正在编辑购物车内商品数量
    /**
     * Stays true until the end of the first onResume, so that first resume skips reloading the
     * cart and every later resume reloads it.
     */
    public boolean isFirstIn = true;
    /**
     * Set in initViewsAndEvents; onVisible loads data only when this and isVisible are both true,
     * so a show event before the views are bound does not touch them.
     */
    private boolean isPrepared;
    private boolean isVisible;//标志fragment是否可见
    private boolean cart = false;//是否点击结算
    /**
     * Created by showPopWindow and closed by dismissPop.
     */
    private PopupWindow mPopupWindow;
    /**
     * Count and sum saved by setBottomText when the count is non-zero; setcartActivity later
     * writes them into the bottom bar after subtracting discounts.
     */
    private int goodsNum;
    private double sumNum;
    /**
     * Each instance keeps its own box, assigned on initViewsAndEvents.
     */
    public CheckBox cb_all;//全选

    /**
     * Built when the fields are initialised, with this fragment passed twice, so it exists before
     * any lifecycle method runs.
     */
    private ShopcarPresenter shopcarPresenter = new ShopcarPresenter(this, this);
    /**
     * Cart list adapter; the presenter reads its goods counts, prices and cart ids through
     * getAdapterGoodsNum, getAdapterGoodsPrice and getAdapterCartIds.
     */
    ShopCarAdapter shopCarAdapter;
    RecommendAdapter merchantAdapter;
    private String mArgument;
    /**
     * Built anew on each showPopWindow call; couponAdaptersetData fills the most recent one.
     */
    private CouponAdapter2 couponAdapter2;
    int aaa = 0;

    @Override
    public int getLayoutId() {
        return R.layout.shopping_car_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable final Bundle savedInstanceState) {
        // cb_all has no @BindView, so it is looked up by hand here, before its click listener is
        // set below.
        cb_all = (CheckBox) view.findViewById(R.id.cb_all);
        // From now on a call to onHiddenChanged(false) may load data through onVisible.
        isPrepared = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgument = bundle.getString(ARGUMENT);
        }

        titlebarTitle.setText(getString(R.string.cart));


        // The cart list is vertical; the recommendations below use a two-column grid.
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
        // This fragment handles both child-view clicks, which it passes to the presenter, and
        // whole-row clicks, which open goods detail.
        shopCarAdapter.setOnRecyclerViewItemChildClickListener(this);
        shopCarAdapter.setOnRecyclerViewItemClickListener(this);

        // The same header is set as the header view and added as a UI handler, so it follows the
        // pull progress; this fragment decides when a pull may start and what a refresh does.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        shopCartRefresh.setHeaderView(myPtrHeader);
        shopCartRefresh.addPtrUIHandler(myPtrHeader);
        shopCartRefresh.setPtrHandler(this);
        merchantAdapter = new RecommendAdapter();
        recommended_gv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommended_gv.setAdapter(merchantAdapter);

        // A tapped recommendation opens goods detail for its specId with request code 22 when the
        // network is reachable, so an OK result reloads the cart in onActivityResult.
        merchantAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendForYou recommendForYou = merchantAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("specId", recommendForYou.specId);
                if (NetWorkUtil.isNetworkReachable()) {
                    skipActForResult(GoodsDetailActivity2.class, bundle, 22);
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
            }
        });
        recommended_gv.setFocusable(false);


    }

    /**
     * Stores the argument under ARGUMENT for initViewsAndEvents to read; a fragment made with a
     * bare constructor leaves mArgument null and never updates MainActivity's cart count.
     */
    public static ShopCartFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        ShopCartFragment shopCartFragment = new ShopCartFragment();
        shopCartFragment.setArguments(bundle);
        return shopCartFragment;
    }

    /**
     * Logged out, it hides the cart list and bottom bar, shows the not-logged-in layout and loads
     * only the logged-out recommendations; logged in, it requests both the cart and the
     * recommendations.
     */
    public void initData() {
        if (!isLogin()) {
            rv.setVisibility(View.GONE);
            shoppingCarBottom.setVisibility(View.GONE);
            cartNotLoginLayout.setVisibility(View.VISIBLE);
            shopcarPresenter.getNoLoginRecommedData();
        } else {
            shopcarPresenter.getCartData();
            shopcarPresenter.getRecommedData();
        }
    }

    /**
     * Position of the last row whose child view was clicked, -1 until one is; the presenter reads
     * it through getSelectedGoodsPosition.
     */
    private int mposition = -1;
    /**
     * Comma-separated activity ids rebuilt by setcartActivity with a trailing comma, which
     * setcartCheck strips before checkout.
     */
    private String activityIds = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                shopcarPresenter.dealwithAll();
                break;
            case R.id.shopcar_concern:
                DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.be_sure_to_move_the_items_into_my_attention), new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {

                    }
                });
                break;
            case R.id.shopcar_delete:
                // Deletion runs only when the presenter reports at least one selected cart id;
                // TextUtils.isEmpty treats null as empty, so no selection shows the prompt
                // instead.
                if (!TextUtils.isEmpty(shopcarPresenter.getCartIds())) {
                    //删除选中商品
                    shopcarPresenter.deleteAllGoods();
                } else {
                    showToast("请选择商品");
                }

                break;
            case R.id.shopping_car_state:
                // Checkout validation is requested only while the network is reachable.
                if (NetWorkUtil.isNetworkReachable()) {
                    shopcarPresenter.checkCart();
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
                break;
            case R.id.tv_edit:
                // Flips edit mode; changeTextAndButton then swaps the bottom bar between its edit
                // and checkout forms.
                isEdit = !isEdit;
                changeTextAndButton();
                break;
            case R.id.iv_chat:
                ToastUtil.getInstance().showToast(getString(R.string.to_chat_with));
                break;
            case R.id.shopping_car_cancel:
                ll_title.setVisibility(View.GONE);
                break;
            case R.id.cart_login:
                // Login is opened with request code 22, so a successful login comes back through
                // onActivityResult and reloads the cart.
                skipActForResult(LoginActivity.class, 22);
                break;
            default:
                break;
        }
    }

    /**
     * 按钮文字的切换
     **/
    private void changeTextAndButton() {
        // In edit mode the button reads finish, layou2 and the checkout button hide and layout1
        // shows; outside edit mode it is the reverse.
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before calling the presenter so that getSelectedGoodsPosition returns this row
        // while the click is handled.
        mposition = position;
        shopcarPresenter.dealforItemChildClick(view);
    }

    @Override
    public void onItemClick(View view, int position) {
        CartGoodsSection cartGoodsSection = (CartGoodsSection) shopCarAdapter.getItem(position);
        // Section headers are ignored; only goods rows, whose payload t is cast to SC_Goods, open
        // detail. skipActivity does not ask for a result, so returning from detail does not reload
        // the cart.
        if (!cartGoodsSection.isHeader) {
            String specId = ((SC_Goods) cartGoodsSection.t).specId;
            if (NetWorkUtil.isNetworkReachable()) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", specId);
                skipActivity(GoodsDetailActivity2.class, bundle);
            } else {
                showToast(getString(R.string.sorry_broken_network));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result resets the presenter's data source,
        // reloads the cart and ticks the select-all box.
        if (resultCode == activity.RESULT_OK) {
            shopcarPresenter.restoreDateSource();
            shopcarPresenter.getCartData();
            cb_all.setChecked(true);
        }
    }


    /**
     * PtrHandler下拉刷新
     **/
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses xScrollview rather than the content view passed in, so a pull starts only when that
        // scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, xScrollview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Logged out, the refresh ends at once with a prompt so the header does not keep spinning;
        // logged in, it ends when the view's refreshComplete is called.
        if (isLogin()) {
            shopcarPresenter.restoreDateSource();
            shopcarPresenter.getCartData();
        } else {
            shopCartRefresh.refreshComplete();
            showToast(getString(R.string.please_log_in_first));
        }

    }

    /**
     * 在FragmentTransition中使用hide和show切换Fragment
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("hidden==" + hidden);
        // Showing resets the data source and runs onVisible, which loads only after
        // initViewsAndEvents; hiding only logs.
        if (!hidden) {//hidden=false表明页面以及显示，做刷新购物车商品
            shopcarPresenter.restoreDateSource();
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

    /**
     * 延迟加载，判断显示状态
     */
    private void onVisible() {
        LogUtil.e("onVisible");
        if (isVisible && isPrepared) {
            initData();//在这里实现Fragment数据的缓加载
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //用于判断是否是首次加载
        if (!isFirstIn) {
            if (isLogin()) {
                shopcarPresenter.restoreDateSource();
                shopcarPresenter.getCartData();
            } else {
                shopCartRefresh.refreshComplete();
                showToast(getString(R.string.please_log_in_first));
            }
        }
        isFirstIn = false;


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
        // Ends the pull-to-refresh animation.
        shopCartRefresh.refreshComplete();
    }
    @Override
    public void couponAdaptersetData(List<Coupon> couponList) {
        couponAdapter2.setNewData(couponList);
    }

    @Override
    public void showDialog(final String cardidS) {
        // Deletion needs confirmation; only the yes button passes the given cart ids to
        // deleteCart.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.are_you_sure_you_want_to_delete_items), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                //删除购物车记录
                shopcarPresenter.deleteCart(cardidS);
            }
        });
    }

    @Override
    public SparseIntArray getAdapterGoodsNum() {
        // These three getters return the adapter's sparse arrays, keyed by int, of goods counts,
        // prices and cart ids.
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
        // Redraws a single cart row instead of the whole list.
        shopCarAdapter.notifyItemChanged(position);
    }

    @Override
    public int getSelectedGoodsPosition() {
        return mposition;
    }

    @Override
    public void setBottomText(int goodsNumCount, double sum) {
        // With a non-zero count the text is not written here: count and sum are stored and
        // setcartActivity shows them after the discounts arrive. With a zero count the sum,
        // rounded to two places, and the count are written at once.
        if (goodsNumCount != 0) {
            goodsNum = goodsNumCount;
            sumNum = sum;
            shopcarPresenter.getActivitys();//获取购物车购物车满件折抵金额
        } else {
            total_price.setText(String.format(getString(R.string.total_sb), String.valueOf(AppNumberUtil.round(sum, 2))));
            productCount.setText(String.format(getString(R.string.total_jian_sb), String.valueOf(goodsNumCount)));
        }

    }

    @Override
    public void smoothScrollTo() {
        // Scrolls the page back to the top.
        xScrollview.smoothScrollTo(0, 0);
    }

    @Override
    public void skipActivitywithBundle(Class<?> clazz, Bundle bundle) {
        skipActivity(clazz, bundle);
    }

    @Override
    public void showPopWindow(final String storeId) {
        /*pop展示优惠券*/
        View pop_view = activity.getLayoutInflater().inflate(R.layout.pop_coupon_window, null);
        // Each call builds a new coupon list and popup; tapping a coupon asks the presenter for
        // that coupon id in the given storeId.
        RecyclerView rv1 = (RecyclerView) pop_view.findViewById(R.id.coupon_rv);
        rv1.setLayoutManager(new LinearLayoutManager(mContext));
        couponAdapter2 = new CouponAdapter2();
        rv1.setAdapter(couponAdapter2);
        couponAdapter2.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Coupon coupon = (Coupon) couponAdapter2.getItem(position);
                shopcarPresenter.getCoupon(storeId, coupon.id);

            }
        });
        mPopupWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Translucent black background; setting a background drawable together with
        // setOutsideTouchable lets a touch outside the popup close it.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        // Shown at the bottom centre of the window that holds shopping_car_state.
        mPopupWindow.showAtLocation(shopping_car_state, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.update();
    }


    @Override
    public void restoreGoodsAndSum() {
        // Resets the bottom bar to zero goods and zero total and leaves edit mode.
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
    public void setShopcarBottomVisible(boolean visible) {
        // The edit button and the bottom bar are shown or hidden together.
        if (visible) {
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
    public void setRvVisible(boolean visible) {
        if (visible) {
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setcartNoLoginLayoutVisible(boolean visible) {
        if (visible) {
            cartNotLoginLayout.setVisibility(View.VISIBLE);
        } else {
            cartNotLoginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveCarNum(int totalNum) {
        // The total is stored as a string under "cartcount"; a failed cast to MainActivity is
        // caught and only printed.
        SpUtil.getInstance(getActivity()).setValue("cartcount", String.valueOf(totalNum));
        if ("mainActivity".equals(mArgument)) {
            try {
                MainActivity activity = (MainActivity) getActivity();
                activity.setCartCount();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 接口请求结算校验
     **/
    @Override
    public void setcartCheck(boolean cart) {
        // Checkout runs only when the check passed, and sends the activity ids without their
        // trailing comma.
        if (cart) {
            if (!TextUtils.isEmpty(activityIds) && activityIds.endsWith(",")) {
                // Drops the trailing comma, for example "5," becomes "5". A second call finds no
                // trailing comma and leaves the ids as they are.
                activityIds = activityIds.substring(0, activityIds.length() - 1);
            }
            shopcarPresenter.account(activityIds);
        }
    }

    /**
     * 设置优惠活动金额
     *
     * @param cartActivityList
     */
    @Override
    public void setcartActivity(List<List<CartActivity>> cartActivityList) {
        // For each group only the first activity is read, and only when its couponSource is
        // non-null. Type 10 adds couponSource to the discount f, and each such group's id is
        // appended to activityIds. Example: a rounded sum of 100.0, a type-10 group with source
        // "20" and id 4, and another group with source "5" and id 9 give f = 20, a shown total of
        // 80.0 and activityIds "4,9,".
        double f = 0;
        // Cleared on each call so ids from an earlier response do not pile up.
        activityIds = "";
        if (cartActivityList != null && cartActivityList.size() > 0) {
            for (int i = 0; i < cartActivityList.size(); i++) {
                List<CartActivity> activityList = cartActivityList.get(i);
                if (activityList != null && activityList.get(0) != null && activityList.get(0).getCouponSource() != null) {
                    if (activityList.get(0).getActivityType() == 10) {
                        f = f + Double.valueOf(activityList.get(0).getCouponSource());
                    }
                }
                if (activityList != null && activityList.get(0) != null && activityList.get(0).getCouponSource() != null) {
                    // The value is appended, so every qualifying group's id is kept. For example,
                    // groups with ids 3 and 7 leave "3,7,".
                    activityIds = activityIds + activityList.get(0).getActivityId() + ",";
                }

            }
        }
        // The discount is taken from the sum after it is rounded to two places; the count shown is
        // the one stored by setBottomText.
        total_price.setText(String.format(getString(R.string.total_sb), String.valueOf(AppNumberUtil.round(sumNum, 2) - f)));
        productCount.setText(String.format(getString(R.string.total_jian_sb), String.valueOf(goodsNum)));
    }
}
