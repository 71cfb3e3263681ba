/*
 * Shows the shopping cart: cart goods grouped into header and goods rows, a two-column grid of
 * recommended goods, a bottom bar with the count and total, an edit mode, and pull-to-refresh.
 * Loading, selection and totals are handled by ShopcarNewPresenter, which calls back into the
 * IShopcarView methods here to fill adapters, switch layouts and write the totals.
 * initViewsAndEvents wires the views and sets isPrepared, and initData then runs from onResume and
 * from onHiddenChanged through onVisible. setBottomText caches the count and sum and asks the
 * presenter for activities. setcartActivity then subtracts the discounts and builds activityIds,
 * which setcartCheck passes on to the order screen.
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
import com.zenvivik.online.presenter.ShopcarNewPresenter;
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

public class ShopCartNewFragment extends BaseFragment
        implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener, PtrHandler, IShopcarView {
    /**
     * Bundle key for the caller tag that newInstance stores; saveCarNum calls
     * MainActivity.setCartCount only when this tag equals "mainActivity".
     */
    public static final String ARGUMENT = "argument";
    /**
     * Clicking this hides ll_title.
     */
    @BindView(R.id.shopping_car_cancel)
    ImageView cancel_ad;
    @BindView(R.id.title_adv)
    LinearLayout ll_title;

    @BindView(R.id.adv_text)
    TextView adv;

    @BindView(R.id.shopping_car_rv)
    RecyclerView rv;

    @BindView(R.id.shopping_car_state)
    TextView shopping_car_state;

    @BindView(R.id.shopcar_delete)
    TextView delete;

    @BindView(R.id.shopcar_concern)
    TextView concern;

    @BindView(R.id.shopcar_share)
    TextView share;

    @BindView(R.id.product_count)
    TextView productCount;

    @BindView(R.id.shopping_car_total)
    TextView total_price;

    @BindView(R.id.tv_edit)
    TextView edit;

    @BindView(R.id.iv_chat)
    ImageView chat;

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @BindView(R.id.layout1)
    LinearLayout layout1; // 完成

    /**
     * changeTextAndButton shows exactly one of layout1 and layou2, chosen by isEdit.
     */
    @BindView(R.id.layou2)
    LinearLayout layou2; // 编辑  购物车 和结算的layout

    @BindView(R.id.shopping_car_bottom)
    LinearLayout shoppingCarBottom;

    @BindView(R.id.cart_login_layout)
    RelativeLayout cartLoginLayout;

    @BindView(R.id.cart_not_login_layout)
    LinearLayout cartNotLoginLayout; // 没有登录情况下的布局显示

    @BindView(R.id.cart_login)
    TextView cartLogin; // 去登录

    @BindView(R.id.recommended_gv)
    RecyclerView recommended_gv; // 为你推荐的商品

    /**
     * Used as the content to test in checkCanDoRefresh, and scrolled back to the top by
     * smoothScrollTo.
     */
    @BindView(R.id.xscrollview)
    XScrollview xScrollview;
    @BindView(R.id.shop_cart_refresh)
    PtrClassicFrameLayout shopCartRefresh;
    /**
     * Replaced by a new adapter on every showPopWindow call, so couponAdaptersetData fills the
     * list of the popup shown last.
     */
    private CouponAdapter2 couponAdapter2;
    /**
     * Each instance keeps its own box, found in its own inflated view.
     */
    public CheckBox cb_all;
    private String mArgument;

    /**
     * Toggled by tv_edit and reset to false by restoreGoodsAndSum; changeTextAndButton reads it to
     * choose the layout.
     */
    private boolean isEdit = false;
    ShopCarAdapter shopCarAdapter;
    /**
     * Lets onResume skip its reload step on the first resume; it is set to false at the end of
     * each onResume.
     */
    public boolean isFirstIn = true;
    private boolean cart = false;

    @Override
    public int getLayoutId() {
        return R.layout.shopping_car_fragment;
    }

    /**
     * Runs once the layout is inflated, before the presenter can call any of the view methods
     * below.
     */
    @Override
    public void initViewsAndEvents(View contentView, @Nullable Bundle savedInstanceState) {
        // Looked up by hand here rather than bound with @BindView.
        cb_all = (CheckBox) contentView.findViewById(R.id.cb_all);
        // onVisible loads data only after this flag is true, so a hidden-state change can't touch
        // unbound views.
        isPrepared = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArgument = bundle.getString(ARGUMENT);
        }

        titlebarTitle.setText(getString(R.string.cart));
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

        // Both row clicks and clicks on child views inside a row come back to this fragment.
        shopCarAdapter.setOnRecyclerViewItemChildClickListener(this);
        shopCarAdapter.setOnRecyclerViewItemClickListener(this);
        // The header is set as the header view and also added as a UI handler, so it gets the pull
        // progress events.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        shopCartRefresh.setHeaderView(myPtrHeader);
        shopCartRefresh.addPtrUIHandler(myPtrHeader);
        shopCartRefresh.setPtrHandler(this);

        merchantAdapter = new RecommendAdapter();
        recommended_gv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommended_gv.setAdapter(merchantAdapter);
        merchantAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendForYou recommendGoodsInfo = merchantAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("specId", recommendGoodsInfo.specId);
                // Opens the detail screen with request code 22; onActivityResult reloads the cart
                // on a RESULT_OK result from it.
                if (NetWorkUtil.isNetworkReachable()) {
                    skipActForResult(GoodsDetailActivity2.class, bundle, 22);
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
            }
        });
        // Keeps the nested grid from taking focus inside the scroll view.
        recommended_gv.setFocusable(false);
    }

    /**
     * Stores argument in the bundle under ARGUMENT; initViewsAndEvents reads it back into
     * mArgument.
     */
    public static ShopCartNewFragment newInstance(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        ShopCartNewFragment shopCartFragment = new ShopCartNewFragment();
        shopCartFragment.setArguments(bundle);
        return shopCartFragment;
    }

    /**
     * Logged out: hides the cart list and bottom bar, shows the login prompt and loads
     * recommendations that need no login. Logged in: asks for both the cart and the
     * recommendations, and this path changes no visibility itself.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The presenter decides the new check state and sets it through cbAllsetCheck.
            case R.id.cb_all:
                shopcarPresenter.isCheckAll();
                break;
            case R.id.shopcar_concern:
                DialogUtil.alertIosDialog(activity, getString(R.string.prompt)
                        , getString(R.string.be_sure_to_move_the_items_into_my_attention)
                        , new DialogUtil.DialogAlertListener() {
                            @Override
                            public void yes() {
                            }
                        });
                break;
            // An empty id string means no goods are selected, so nothing is deleted.
            case R.id.shopcar_delete:
                String cartIds = shopcarPresenter.getCartIds();
                if (!TextUtils.isEmpty(cartIds)) {
                    shopcarPresenter.deleteAllGoods();
                } else {
                    showToast("请选择商品");
                }
                break;
            case R.id.shopping_car_state:
                if (NetWorkUtil.isNetworkReachable()) {
                    shopcarPresenter.checkCart();
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
                break;
            // Each tap flips between normal and edit mode.
            case R.id.tv_edit:
                isEdit = !isEdit;
                changeTextAndButton();
                break;
            case R.id.iv_chat:
                ToastUtil.getInstance().showToast(getString(R.string.to_chat_with));
                break;
            case R.id.shopping_car_cancel:
                ll_title.setVisibility(View.GONE);
                break;
            // Request code 22, so a successful login returns through onActivityResult and reloads
            // the cart.
            case R.id.cart_login:
                skipActForResult(LoginActivity.class, 22);
                break;

            default:
                break;

        }
    }

    /**
     * Edit mode shows layout1 and hides layou2 and the checkout text; leaving it does the reverse
     * and sets the label back to edit.
     */
    private void changeTextAndButton() {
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
     * Row of the last child click, or -1 before any; the presenter reads it through
     * getSelectedGoodsPosition.
     */
    private int mposition = -1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the presenter call because the presenter looks up the row through
        // getSelectedGoodsPosition.
        mposition = position;
        shopcarPresenter.dealforItemChildClick(view);
    }

    @Override
    public void onItemClick(View view, int position) {
        CartGoodsSection cartGoodsSection = (CartGoodsSection) shopCarAdapter.getItem(position);
        // Header rows carry no goods, so clicks on them do nothing.
        if (!cartGoodsSection.isHeader) {
            SC_Goods goods = cartGoodsSection.t;
            String specId = goods.specId;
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
        // -1 is the platform's RESULT_OK. The request code is not checked, so an OK result from
        // any screen opened for a result (22 or 1001) clears the presenter's data and reloads the
        // cart.
        if (resultCode == -1) {
            shopcarPresenter.restoreDateSource();
            shopcarPresenter.getCartData();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests xScrollview rather than the content argument, so a pull starts a refresh only when
        // the scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, xScrollview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (isLogin()) {
            shopcarPresenter.restoreDateSource();
            shopcarPresenter.getCartData();
        } else {
            // Ends the refresh at once so the header collapses, because nothing will load while
            // logged out.
            shopCartRefresh.refreshComplete();
            showToast(getString(R.string.please_log_in_first));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("hidden==" + hidden);
        // Coming back into view clears the presenter's data before onVisible reloads it through
        // initData.
        if (!hidden) {
            shopcarPresenter.restoreDateSource();
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    private boolean isVisible;//当前fragment是否可见
    private boolean isPrepared;//是否初始化完成

    private void onInvisible() {
        LogUtil.e("onInvisible");
    }

    private void onVisible() {
        LogUtil.e("onVisible");
        if (isVisible && isPrepared) {//这里有view初始化完成和当前界面是否可见的判断
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes clear and reload the cart when logged in; initData still runs on every
        // resume after this.
        if (!isFirstIn) {
            if (isLogin()) {
                shopcarPresenter.restoreDateSource();
                shopcarPresenter.getCartData();
            } else {
                shopCartRefresh.refreshComplete();
            }
        }
        initData();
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
        shopCartRefresh.refreshComplete();
    }

    @Override
    public void couponAdaptersetData(List<Coupon> couponList) {
        couponAdapter2.setNewData(couponList);
    }

    /**
     * cardidS is passed unchanged to deleteCart only when the user confirms.
     */
    @Override
    public void showDialog(final String cardidS) {
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt)
                , getString(R.string.are_you_sure_you_want_to_delete_items)
                , new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {
                        shopcarPresenter.deleteCart(cardidS);
                    }
                });
    }

    /**
     * The three getters below hand the adapter's per-row counts, prices and cart ids to the
     * presenter, keyed by row.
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

    RecommendAdapter merchantAdapter;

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

    /**
     * Cached by setBottomText so setcartActivity can write the totals once activities arrive.
     */
    private int goodsNum;
    private double sumNum;

    /**
     * A non-zero count defers the text to setcartActivity after getActivitys. A zero count writes
     * the rounded sum and the count straight away, because there is no discount to apply.
     */
    @Override
    public void setBottomText(int goodsNum, double sum) {
        if (goodsNum != 0) {
            this.goodsNum = goodsNum;
            sumNum = sum;
            shopcarPresenter.getActivitys();
        } else {
            total_price.setText(String.format(getString(R.string.total_sb), String.valueOf(AppNumberUtil.round(sum, 2))));
            productCount.setText(String.format(getString(R.string.total_jian_sb), String.valueOf(goodsNum)));
        }
    }

    @Override
    public void smoothScrollTo() {
        xScrollview.smoothScrollTo(0, 0);//滚到顶部
    }

    @Override
    public void skipActivitywithBundle(Class<?> clazz, Bundle bundle) {
        skipActivity(clazz, bundle);
    }

    /**
     * Builds a new popup and coupon adapter on each call. Tapping a coupon asks the presenter to
     * get that coupon's id for storeId. mPopupWindow keeps only the latest popup for dismissPop.
     */
    @Override
    public void showPopWindow(final String storeId) {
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
        // 第一个参数为显示view
        // width:弹窗view的宽，-1为与父窗口相同
        // height弹窗view的高，-2为自适应
        // focusable:指定了弹窗能否获取到焦点
        mPopupWindow = new PopupWindow(pop_view, -1, -2, true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setFocusable(true);// 设置可获取焦点，防止弹窗底层的view可以获取焦点
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);// 可触碰
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);// 动画样式
        // The anchor only supplies the window; the popup sits at the bottom of the screen, centred
        // horizontally.
        mPopupWindow.showAtLocation(shopping_car_state, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.update();
    }

    /**
     * Shows zero goods and a zero total and leaves edit mode, restoring the normal bottom bar.
     */
    @Override
    public void restoreGoodsAndSum() {
        total_price.setText(String.format(getString(R.string.total_sb), "0.0"));
        productCount.setText(String.format(getString(R.string.total_jian_sb), "0"));
        isEdit = false;
        changeTextAndButton();
    }

    private PopupWindow mPopupWindow;

    @Override
    public void dismissPop() {
        mPopupWindow.dismiss();
    }


    @Override
    public void setShopcarBottomVisible(boolean isVisible) {
        if (isVisible) {
            edit.setVisibility(View.VISIBLE);
            shoppingCarBottom.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
            shoppingCarBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Created together with the fragment, and gets this fragment for both constructor arguments.
     */
    private ShopcarNewPresenter shopcarPresenter = new ShopcarNewPresenter(this, this);


    @Override
    public void setcartLoginLayoutVisible(boolean b) {
        cartLoginLayout.setVisibility(View.GONE);
    }

    @Override
    public void setRvVisible(boolean isVisible) {
        if (isVisible) {
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setcartNoLoginLayoutVisible(boolean isVisible) {
        if (isVisible) {
            cartNotLoginLayout.setVisibility(View.VISIBLE);
        } else {
            cartNotLoginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveCarNum(int totalNum) {
        // The count is stored as a string under "cartcount".
        SpUtil.getInstance(getActivity()).setValue("cartcount", String.valueOf(totalNum));
        if ("mainActivity".equals(mArgument)) {
            // The cast and call are in a try block, so a host of another type or a detached
            // fragment only prints a stack trace.
            try {
                MainActivity activity = (MainActivity) getActivity();
                activity.setCartCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Comma-joined activity ids with a trailing comma. setcartActivity rebuilds it and
     * setcartCheck trims the comma.
     */
    private String activityIds = "";

    @Override
    public void setcartCheck(boolean b) {
        if (b) {
            // Removes one trailing character, the comma that setcartActivity appends after the last
            // id. For example, "7,8," becomes "7,8". The field keeps its comma.
            String activityId = activityIds;
            if (!TextUtils.isEmpty(activityId)) {
                activityId = activityId.substring(0, activityId.length() - 1);
            }

            // With no selected goods it shows a toast. Otherwise it opens FillInOrderActivity with
            // request code 1001, passing the cart ids and the trimmed activity ids.
            String cartIds = shopcarPresenter.getCartIds();
            if (TextUtils.isEmpty(cartIds)) {
                ToastUtil.getInstance().showToast(getString(R.string.please_select_items_first));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("cartId", cartIds);
                bundle.putString("activityId", activityId);
                skipActForResult(FillInOrderActivity.class, bundle, 1001);
            }
        }
    }

    /**
     * Looks only at the first entry of each group. Example: sumNum 100.0 and first entries of type
     * 10 with couponSource "15" (id 7) and of type 3 with couponSource "5" (id 8) give price 15, a
     * total of 85.0 and activityIds "7,8,".
     */
    @Override
    public void setcartActivity(List<List<CartActivity>> cartActivityList) {
        double price = 0;
        // Cleared on each call so ids from an earlier response don't build up.
        activityIds = "";
        if (cartActivityList != null && cartActivityList.size() > 0) {
            for (int i = 0; i < cartActivityList.size(); i++) {
                List<CartActivity> goods = cartActivityList.get(i);
                if (goods != null && goods.get(0) != null && goods.get(0).getCouponSource() != null && goods.get(0).getActivityType() == 10) {
                    // Double.valueOf throws NumberFormatException if couponSource is not a number.
                    price = price + Double.valueOf(goods.get(0).getCouponSource());
                }
                if (goods != null && goods.get(0) != null && goods.get(0).getCouponSource() != null) {
                    // Each qualifying group appends its id and a trailing comma.
                    activityIds += goods.get(0).getActivityId() + ",";
                }
            }
        }

        // The discount is taken off the sum cached by setBottomText and rounded to two decimals.
        String sumPrice = String.valueOf(AppNumberUtil.round(sumNum - price, 2));
        total_price.setText(String.format(getString(R.string.total_sb), sumPrice));
        productCount.setText(String.format(getString(R.string.total_jian_sb), String.valueOf(goodsNum)));
    }


    int aaa = 0;


}
