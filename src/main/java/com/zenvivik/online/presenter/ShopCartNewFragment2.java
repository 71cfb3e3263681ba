/*
 * Runs the shopping-cart screen: it wires its views, click handlers and pull-to-refresh to a
 * ShopcarNewPresenter, and implements IShopcarView so the presenter can push cart rows,
 * recommendations, totals and visibility changes back. Loading starts in initData. When logged out
 * it fetches recommendations only; when logged in it fetches the cart and the recommendations.
 * onResume, onHiddenChanged, a pull refresh and a RESULT_OK activity result each reset the
 * presenter's data with restoreDateSource and reload. Totals are set in two steps: setBottomText
 * caches the count and sum and calls getActivitys. setcartActivity later subtracts discounts from
 * the cached sum and collects the activity ids that setcartCheck passes on to order entry.
 */
package com.zenvivik.online.presenter;

import android.app.Activity;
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
import com.zenvivik.online.BaseFragment;
import com.zenvivik.online.FillInOrderActivity;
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
 * Acts as the click listener, the cart-row and child-click listener, the refresh handler and the
 * presenter's view, so most callbacks come back to this one object.
 */
public class ShopCartNewFragment2 extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, PtrHandler, IShopcarView {
    @BindView(R.id.shopping_car_cancel)
    ImageView cancel_ad;
    @BindView(R.id.title_adv)
    LinearLayout ll_title;
    @BindView(R.id.adv_text)
    TextView adv;
    /**
     * True while edit mode is on; changeTextAndButton shows layout1 then, and shows layou2 and the
     * checkout button otherwise.
     */
    private boolean isEdit = false;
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
    //购物车为全选
    public CheckBox cb_all;

    /**
     * Bundle key for the launch argument; saveCarNum only updates MainActivity's badge when this
     * argument equals "mainActivity".
     */
    public static final String ARGUMENT = "argument";
    ShopCarAdapter shopCarAdapter;
    /**
     * Set once the views are set up in initViewsAndEvents; onVisible loads data only when this and
     * isVisible are both true.
     */
    private boolean isPrepared;
    private boolean isVisible; //判断是否可见

    /**
     * Stores the argument in the fragment's arguments Bundle; initViewsAndEvents reads it back
     * into mArgument.
     */
    public static ShopCartNewFragment2 newInstance(String argument) {
        ShopCartNewFragment2 fragment = new ShopCartNewFragment2();

        Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Created by showPopWindow; dismissPop calls it directly, so a popup must have been shown
     * first.
     */
    private PopupWindow mPopupWindow;
    /**
     * Replaced on each showPopWindow call; couponAdaptersetData writes to the current one, so a
     * popup must exist before coupons arrive.
     */
    private CouponAdapter2 couponAdapter2;
    @BindView(R.id.shop_cart_refresh)
    PtrClassicFrameLayout shopCartRefresh;
    @BindView(R.id.recommended_gv)
    RecyclerView recommended_gv;
    @BindView(R.id.xscrollview)
    XScrollview xScrollview;
    RecommendAdapter merchantAdapter;
    private String mArgument;
    /**
     * Built when the field is initialised, passing this fragment twice to the presenter's
     * constructor.
     */
    private ShopcarNewPresenter shopcarPresenter = new ShopcarNewPresenter(this,this);

    @Override
    public int getLayoutId() {
        return R.layout.shopping_car_fragment;
    }

    @Override
    public void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState) {
        // Gives the root view wrap-content layout params with all margins set to zero.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0, (int) 0, 0, (int) 0);
        view.setLayoutParams(linearParams);
        //全选CheckBox
        cb_all = (CheckBox) view.findViewById(R.id.cb_all);
        // From here on the view fields are usable, so onVisible may call initData.
        isPrepared = true;
        Bundle bundle = getArguments();
        if (null != bundle) {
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
        shopCarAdapter.setOnRecyclerViewItemChildClickListener(this);
        shopCarAdapter.setOnRecyclerViewItemClickListener(this);
        // The header is both the refresh view and a UI handler, so it follows the pull progress;
        // setPtrHandler(this) sends the refresh checks and start to this fragment.
        MyPtrHeader storeHouseHeader = new MyPtrHeader(mContext);
        shopCartRefresh.setHeaderView(storeHouseHeader);
        shopCartRefresh.addPtrUIHandler(storeHouseHeader);
        shopCartRefresh.setPtrHandler(this);
        merchantAdapter = new RecommendAdapter();
        // Recommendations are shown in a two-column grid.
        recommended_gv.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommended_gv.setAdapter(merchantAdapter);
        merchantAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendForYou item = merchantAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.specId);
                if (NetWorkUtil.isNetworkReachable()) {
                    // Request code 22 is also used for login; onActivityResult ignores the code
                    // and reloads the cart on any RESULT_OK.
                    skipActForResult(GoodsDetailActivity2.class, bundle, 22);
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
            }
        });
        recommended_gv.setFocusable(false);
    }

    /**
     * Chooses what to load from the login state; when logged out it hides the cart list and bottom
     * bar and shows the not-logged-in layout.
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
            case R.id.cb_all:
                // Select-all is handled by the presenter, which updates rows and the checkbox
                // through the view callbacks.
                shopcarPresenter.isCheckAll();
                break;
            case R.id.shopcar_concern:
                DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.be_sure_to_move_the_items_into_my_attention), new DialogUtil.DialogAlertListener() {
                    @Override
                    public void yes() {
                    }
                });
                break;
            case R.id.shopcar_delete:
                // An empty id string from the presenter means no goods are selected, so the user
                // gets a toast and nothing is deleted.
                if (!TextUtils.isEmpty(shopcarPresenter.getCartIds())) {
                    shopcarPresenter.deleteAllGoods();
                } else {
                    showToast("请选择商品");
                }
                break;
            case R.id.shopping_car_state:
                if (NetWorkUtil.isNetworkReachable()) {
                    // Checkout goes through the presenter only when the network is reachable.
                    shopcarPresenter.checkCart();
                } else {
                    showToast(getString(R.string.sorry_broken_network));
                }
                break;
            case R.id.tv_edit:
                // Each tap flips edit mode and swaps the bottom bar's layouts to match.
                isEdit = !isEdit;
                changeTextAndButton();
                break;
            case R.id.iv_chat:
                ToastUtil.getInstance().showToast(getString(R.string.to_chat_with));
                break;
            case R.id.shopping_car_cancel:
                // Hides the title advert row for the rest of this view's life.
                ll_title.setVisibility(View.GONE);
                break;
            case R.id.cart_login:
                skipActForResult(LoginActivity.class, 22);
                break;
            default:
                break;
        }
    }

    /**
     * 改变文字和按钮状态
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

    private int mposition = -1;
    private String activityIds = "";
    int aaa = 0;

    /**
     * 购物车条目子控件点击，记录位置后交给presenter处理
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The presenter is given only the clicked view, so the row position is stored first; it
        // reads it back through getSelectedGoodsPosition.
        mposition = position;
        shopcarPresenter.dealforItemChildClick(view);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Header rows of a section are ignored; only goods rows hold an SC_Goods in t.
        CartGoodsSection item = (CartGoodsSection) shopCarAdapter.getItem(position);
        if (!item.isHeader) {
            String specId = ((SC_Goods)item.t).specId;
            if (NetWorkUtil.isNetworkReachable()) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", specId);
                // Opens goods detail without a result, unlike the recommendation grid, which uses
                // request code 22.
                skipActivity(GoodsDetailActivity2.class, bundle);
            } else {
                showToast(getString(R.string.sorry_broken_network));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code returning RESULT_OK, such as login (22) or order entry (1001), clears
        // the presenter's data and fetches the cart again.
        if (resultCode == Activity.RESULT_OK) {
            shopcarPresenter.restoreDateSource();
            shopcarPresenter.getCartData();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is allowed only when the scroll view is scrolled to its top, not the
        // frame's own content view.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, xScrollview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // When logged out the refresh is ended at once, so the header does not stay open, and a
        // login prompt is shown.
        if (isLogin()) {
            shopcarPresenter.restoreDateSource();
            shopcarPresenter.getCartData();
        } else {
            shopCartRefresh.refreshComplete();
            showToast(getString(R.string.please_log_in_first));
        }
    }

    /**
     * True until the first onResume has finished; it lets the first resume skip the extra reload.
     */
    public boolean isFirstIn = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("hidden==" + hidden);
        // When the fragment is shown again, the data is reset before onVisible decides whether to
        // reload.
        if (!hidden) {
            shopcarPresenter.restoreDateSource();
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 不可见
     */
    private void onInvisible() {
        LogUtil.e("onInvisible");
    }

    /**
     * 可见
     */
    private void onVisible() {
        LogUtil.e("onVisible");
        // Loads only after the views are prepared and the fragment is shown.
        if (isVisible && isPrepared) {
            initData();
        }
    }
    private boolean cart = false;

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume only initData runs. On later resumes a logged-in user gets the cart
        // reset and fetched here, and initData then fetches it again with the recommendations. A
        // logged-out user gets the login toast.
        if (isFirstIn) {

        } else {
            if (isLogin()) {
                shopcarPresenter.restoreDateSource();
                shopcarPresenter.getCartData();
            } else {
                shopCartRefresh.refreshComplete();
                showToast(getString(R.string.please_log_in_first));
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
        // Fills the adapter of the popup made by the latest showPopWindow call.
        couponAdapter2.setNewData(couponList);
    }

    @Override
    public void showDialog(final String cardidS) {
        // The ids are deleted only after the user confirms the dialog.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.are_you_sure_you_want_to_delete_items), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                shopcarPresenter.deleteCart(cardidS);
            }
        });
    }

    @Override
    public SparseIntArray getAdapterGoodsNum() {
        // These three getters give the presenter the adapter's per-position counts, prices and
        // cart ids.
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
        // Redraws one row, for example after the presenter changes a quantity or check state.
        shopCarAdapter.notifyItemChanged(position);
    }

    @Override
    public int getSelectedGoodsPosition() {
        // Returns -1 until a child view of a cart row has been clicked.
        return mposition;
    }

    /**
     * Count and sum cached by setBottomText and used by setcartActivity to work out the shown
     * total.
     */
    private int goodsNum;
    private double sumNum;

    @Override
    public void setBottomText(int goodsNumCount, double sum) {
        // A non-zero count defers the text to setcartActivity after getActivitys. A count of zero
        // writes the total and the count at once.
        if (goodsNumCount != 0) {
            this.goodsNum = goodsNumCount;
            this.sumNum = sum;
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
        skipActivity(clazz, bundle);
    }

    /**
     * Builds a new coupon list, adapter and popup on each call; a tapped coupon is requested from
     * the presenter together with this storeId.
     */
    @Override
    public void showPopWindow(String storeId) {
        //创建并显示popWindow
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
        mPopupWindow = new PopupWindow(pop_view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A semi-transparent black background; a background drawable lets the popup close when the
        // user touches outside it.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(dw);

        //window点击外面关闭
        mPopupWindow.setOutsideTouchable(true);
        //设置出入场动画
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置window显示的位置
        mPopupWindow.showAtLocation(shopping_car_state, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindow.update();
    }

    @Override
    public void restoreGoodsAndSum() {
        // Resets the totals to zero and leaves edit mode, restoring the checkout layout.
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
        // Saves the total as a string under "cartcount". MainActivity is told only when that was
        // the launch argument; a failed cast or call is caught and printed.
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

    @Override
    public void setcartCheck(boolean b) {
        // When b is false nothing happens. Otherwise the trailing comma is trimmed from the cached
        // ids, e.g. "3,7," becomes "3,7", and order entry starts only if some cart ids are
        // selected.
        if (b) {
            String activityId = activityIds;
            if (!TextUtils.isEmpty(activityId)) {
                //去掉末尾的","
                activityId = activityId.substring(0, activityId.length() - 1);
            }
            String cartIds = shopcarPresenter.getCartIds();
            if (TextUtils.isEmpty(cartIds)) {
                ToastUtil.getInstance().showToast(getString(R.string.please_select_items_first));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("cartId", cartIds);
                bundle.putString("activityId", activityId);
                // Request 1001 leads back to onActivityResult, which reloads the cart on
                // RESULT_OK.
                skipActForResult(FillInOrderActivity.class, bundle, 1001);
            }
        }
    }

    @Override
    public void setcartActivity(List<List<CartActivity>> cartActivityList) {
        double price = 0.0;
        // Cleared first so that repeated calls do not add ids twice.
        activityIds = "";
        if (null != cartActivityList&&cartActivityList.size()>0) {
            for (int i = 0; i < cartActivityList.size(); i++) {
                List<CartActivity> goods = cartActivityList.get(i);
                // Only the first entry of each group is read. Its coupon amount counts as a
                // discount only for activity type 10, but any group with a coupon amount adds its
                // id.
                if (null != goods && null != goods.get(0) && goods.get(0).getCouponSource() != null) {
                    //活动类型为10时从总价中减去优惠金额
                    if (goods.get(0).getActivityType() == 10) {
                        price += Double.valueOf(goods.get(0).getCouponSource());
                    }
                }
                if (null != goods && null != goods.get(0) && goods.get(0).getCouponSource() != null) {
                    // Each matching group appends "<id>," to activityIds with the trailing comma.
                    // setcartCheck strips the last comma before it sends the value on.
                    activityIds += goods.get(0).getActivityId() + ",";
                }
            }
        }
        // Example: sumNum 100.0 and one type-10 group with coupon amount "15" gives price 15.0, so
        // 85.0 is rounded to two places and shown with goodsNum.
        String sumPrice = String.valueOf(AppNumberUtil.round(sumNum - price, 2));
        total_price.setText(String.format(getString(R.string.total_sb), sumPrice));
        productCount.setText(String.format(getString(R.string.total_jian_sb), String.valueOf(goodsNum)));
    }
}
