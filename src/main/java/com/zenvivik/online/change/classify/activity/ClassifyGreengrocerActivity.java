/*
 * Shows a store's goods by category: a left list of top-level categories, a grid of their
 * subcategories, and a paged, sortable right list of goods with cart plus and minus buttons.
 * onResume calls refreshUI, which loads the left categories, picks the category at indext (and, on
 * first load, its stcId) and then calls refreshRight to fetch page pageNo of goods for stcId with
 * the current sortField and sortOrder. Left clicks, subcategory clicks, sort tabs, pull gestures
 * and activity results all reset or advance pageNo and call refreshRight, so pageNo, stcId, indext
 * and the sort fields are shared state read by every goods request. Cart changes go through
 * addToCart, which steps the row's local count, refetches the badge total through setCartCount and
 * reloads the categories without reloading the goods page.
 */
package com.zenvivik.online.change.classify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.GoodsNewSpecInfoPopUpwindow;
import com.zenvivik.online.LoginActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.ShopCarActivity;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.change.classify.adapter.ClassifyLeftNameAdapter;
import com.zenvivik.online.change.classify.adapter.ClassifyRightGoodsAdapter;
import com.zenvivik.online.change.classify.adapter.ClassifySecondAdapter;
import com.zenvivik.online.change.classify.bean.ClassifyLeftName;
import com.zenvivik.online.change.classify.bean.ClassifyLeftNameVo;
import com.zenvivik.online.change.classify.bean.ClassifyListBean;
import com.zenvivik.online.change.classify.bean.ClassifyRightGoodsName;
import com.zenvivik.online.change.classify.bean.ClassifyRightGoodsVo;
import com.zenvivik.online.change.classify.bean.ClassifyRightSpecVo;
import com.zenvivik.online.change.home.activity.GoodsSearchListActivity;
import com.zenvivik.online.entity.AddShopCarVo;
import com.zenvivik.online.entity.CartCountVo;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.NetWorkUtil;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.widget.MyPtrHeader;
import com.zenvivik.online.widget.NoScrollGridView;
import com.zenvivik.online.widget.XRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for the left list, the goods rows' child buttons and second click, the
 * subcategory grid, the two-way pull layout and the spec popup, so every interaction feeds back
 * into this activity's shared paging and sort state.
 */
public class ClassifyGreengrocerActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewSecondListener, ClassifySecondAdapter.ClassifySecondClickListener, PtrHandler2, GoodsNewSpecInfoPopUpwindow.OnClickListener {

    /**
     * Request code for the cart screen; onActivityResult reloads the current goods page when that
     * screen returns.
     */
    public static final int CLASS_RETURN = 1000;
    /**
     * Request code for login started from a cart action; its result also reloads the current goods
     * page.
     */
    public static final int CLASS_GREENGROCER = 1001;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.classify_lv)
    RecyclerView classifyLv;
    @BindView(R.id.classify_name)
    XRecyclerView classifyName;
    @BindView(R.id.classify_layout)
    LinearLayout classifyLayout;
    @BindView(R.id.ln_zh)
    LinearLayout ln_zh;
    @BindView(R.id.ln_xl)
    LinearLayout ln_xl;
    @BindView(R.id.ln_jg)
    LinearLayout ln_jg;
    @BindView(R.id.tab_together)
    TextView together;
    @BindView(R.id.tab_sale)
    TextView sale;
    @BindView(R.id.tab_price)
    TextView price;
    @BindView(R.id.tv_nomore)
    TextView tv_nomore;
    @BindView(R.id.new_goods)
    NoScrollGridView newGoodsGv;
    @BindView(R.id.cart_count)
    TextView cartCount;
    @BindView(R.id.spec_layout)
    LinearLayout specLayout;
    @BindView(R.id.rv_refresh)
    PtrClassicFrameLayout rvRefresh;
    @BindView(R.id.tab_arrow_price)
    TextView tab_arrow_price;
    @BindView(R.id.tab_arrow_sale)
    TextView tab_arrow_sale;
    @BindView(R.id.radioShopping)
    ImageView radioShopping;
    //搜索
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Categories from the last successful left-list response; onItemClick indexes into it by the
     * clicked position, so it must be loaded before a left item can be tapped.
     */
    private List<ClassifyLeftName> classLeftList;

    private ClassifyLeftNameAdapter adapter;
    private ClassifyRightGoodsAdapter rightAdapter;

    public static final String SORT_FILED_PRICE = "goods_store_price";//商品价格
    public static final String SORT_FILED_SALE = "salenum";//销量

    private NetworkService service;
    /**
     * Sent as the page size and also used as the load-more threshold: a later page with fewer rows
     * than this stops load-more.
     */
    private int pageSize = 10;
    /**
     * One-based page number; page 1 replaces the goods list, any higher page appends to rightData.
     */
    private int pageNo = 1;
    /**
     * Incremented for each goods request; a callback whose captured number no longer matches this
     * value belongs to an older request and is dropped, so only the newest request updates the
     * list.
     */
    private int rightRequestSeq;

    /**
     * Cleared on the first onResume; both branches there reload categories and goods.
     */
    private boolean isRefreshOne = true;

    /**
     * Rows behind the right adapter, replaced by page 1 and extended by later pages; the click
     * handlers use their position argument as an index into this list.
     */
    private ArrayList<ClassifyRightGoodsName> rightData;

    private ClassifySecondAdapter secondListAdapter;

    /**
     * Sent as sortWay; each sort tab switches it between asc and desc.
     */
    private String sortOrder = "desc";
    /**
     * Sent as sortFiled; stays empty until a sort tab is chosen.
     */
    private String sortField = "";
    /**
     * Per-tab toggle: 0 means the next tap on the sales tab sorts ascending, 1 means descending.
     */
    private int sortSale;
    private int sortPrice;
    private int sortPopularity;
    private int sortNew;

    private GoodsDetails goodsDetail;
    /**
     * Store whose categories and goods are listed, read from the launching intent.
     */
    private String storeId = "";
    /**
     * Category id sent as storeClassId; while empty, refreshUI fills it from the category at
     * indext.
     */
    private String stcId = "";
    /**
     * Index of the selected left category, reused by refreshUI to rebuild the subcategory grid
     * after each reload.
     */
    private int indext = 0;
    private ClassifyRightGoodsName goodsClass;
    private List<ClassifyListBean> classList = new ArrayList<>();
    private GoodsNewSpecInfoPopUpwindow specNewPopUpwindow;
    private long exitTimeMillis;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initViewsAndEvents() {
        // The custom header is both the pull header view and a UI handler so it can follow the
        // pull progress, while this activity decides when a pull may start.
        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        rvRefresh.setPtrHandler(this);


        // Requires the launching intent to carry extras holding storeId; getExtras returns null
        // otherwise and this line would throw.
        storeId = getIntent().getExtras().getString("storeId");;

        titlebarTitle.setText(R.string.shop_goods);

        service = NetworkService.getInstance();

        classifyName.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassifyLeftNameAdapter();
        classifyName.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);

        // The sort tab bar is added as a header of the right adapter, so it scrolls together with
        // the goods rows.
        View header = LayoutInflater.from(mContext).inflate(R.layout.classify_right_tabbar, null);
        classifyLv.setLayoutManager(new LinearLayoutManager(mContext));
        rightAdapter = new ClassifyRightGoodsAdapter();
        rightAdapter.setOnRecyclerViewItemChildClickListener(this);
        rightAdapter.setOnRecyclerViewSecondListener(this);
        rightAdapter.addHeaderView(header);
        classifyLv.setAdapter(rightAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests the categories and, once they load, page 1 of goods.
        if (isRefreshOne) {
            isRefreshOne = false;
            refreshUI(true);
        } else {
            refreshUI(true);
        }

        // Badge value cached under cartcount by setCartCount; an empty or zero value hides the
        // badge while keeping its space, since INVISIBLE still takes layout room.
        String count = SpUtil.getInstance(mContext).getStringValue("cartcount");
        if (!TextUtils.isEmpty(count) && Integer.valueOf(count) != 0) {
            cartCount.setText(count);
            cartCount.setVisibility(View.VISIBLE);
        } else {
            cartCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the left categories for storeId; isFreshRight decides whether page 1 of goods is
     * reloaded afterwards, and addToCart passes false so a cart tap keeps the current goods list
     * and page.
     */
    public void refreshUI(final boolean isFreshRight) {
        Call<ClassifyLeftNameVo> call = service.getAPI().getleftClassifyList(storeId, "");
        call.enqueue(new Callback<ClassifyLeftNameVo>() {
            @Override
            public void onResponse(Call<ClassifyLeftNameVo> call, Response<ClassifyLeftNameVo> response) {
                ClassifyLeftNameVo vo = response.body();
                if (vo != null) {
                    if (vo.result == 1) {
                        classLeftList = vo.data;
                        if (!ListUtils.isEmpty(classLeftList)) {
                            adapter.setNewData(classLeftList);

                            // Only the first load picks stcId, from the category at indext (0 at
                            // start); later loads keep whatever category or subcategory was chosen
                            // since.
                            if (TextUtils.isEmpty(stcId)) {
                                stcId = classLeftList.get(indext).getStcId();
                            }
                            // The grid is rebuilt from the category at indext even when stcId
                            // currently points to one of its subcategories.
                            dealData(classLeftList.get(indext).getClassList());
                            Log.e("========", "onResponse: "+isFreshRight );
                            if (isFreshRight) {//界面刷新不刷新数据
                                // Resetting the page here makes refreshRight replace the list
                                // rather than append to it.
                                pageNo = 1;
                                refreshRight();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassifyLeftNameVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Requests one page of goods for stcId with pageNo, pageSize and the current sort; callers set
     * pageNo first, 1 to replace the list or a higher page to append.
     */
    private void refreshRight() {
        startAnim();
        // Captured per request so each callback can tell whether a newer request started after it.
        final int requestSeq = ++rightRequestSeq;

        Map<String, String> params = new HashMap<>();

        params.put("storeClassId", stcId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("sortFiled", sortField);
        params.put("sortWay", sortOrder);
        Call<ClassifyRightGoodsVo> call = NetworkService.getInstance().getAPI().getRightGoodsInfoList(params);
        call.enqueue(new Callback<ClassifyRightGoodsVo>() {
            @Override
            public void onResponse(Call<ClassifyRightGoodsVo> call, Response<ClassifyRightGoodsVo> response) {
                // The animation is hidden before the staleness check because every request started
                // one with startAnim.
                hideAnim();
                if (requestSeq != rightRequestSeq) {
                    return;
                }

                ClassifyRightGoodsVo vo = response.body();
                if (vo != null) {
                    if (vo.result == 1) {

                        // Page 1 replaces the rows, reopens load-more with pageSize as the
                        // threshold and keeps the returned list as rightData so later pages can
                        // append to it.
                        if (pageNo == 1) {
                            rvRefresh.refreshComplete();
                            tv_nomore.setVisibility(View.GONE);
                            newGoodsGv.setVisibility(View.VISIBLE);
                            classifyLv.setVisibility(View.VISIBLE);

                            rightAdapter.setNewData(vo.data);
                            rightAdapter.openLoadMore(pageSize, true);
                            rightAdapter.notifyDataSetChanged();
                            rightData = (ArrayList<ClassifyRightGoodsName>) vo.data;
                        } else {
                            rvRefresh.refreshComplete();
                            // A later page with rows is appended; one shorter than pageSize, for
                            // example 4 rows with pageSize 10, also closes load-more.
                            if (!ListUtils.isEmpty(vo.data)) {
                                tv_nomore.setVisibility(View.GONE);
                                newGoodsGv.setVisibility(View.VISIBLE);
                                classifyLv.setVisibility(View.VISIBLE);
                                rightAdapter.notifyDataChangedAfterLoadMore(true);
                                rightData.addAll((ArrayList<ClassifyRightGoodsName>) vo.data);
                                rightAdapter.setNewData(rightData);
                                rightAdapter.notifyDataSetChanged();
                                if (vo.data.size() < pageSize) {
                                    rightAdapter.notifyDataChangedAfterLoadMore(false);
                                }
                            } else {

                                // An empty later page shows the no-more text and stops load-more;
                                // pageNo keeps its advanced value.
                                tv_nomore.setVisibility(View.VISIBLE);
                                rightAdapter.notifyDataChangedAfterLoadMore(false);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ClassifyRightGoodsVo> call, Throwable t) {
                hideAnim();
                if (requestSeq != rightRequestSeq) {
                    return;
                }
                // A failure of the current request hides both the grid and the goods list and
                // shows the no-more text, whatever page was asked for.
                tv_nomore.setVisibility(View.VISIBLE);
                newGoodsGv.setVisibility(View.GONE);
                classifyLv.setVisibility(View.GONE);
                t.printStackTrace();
                call.cancel();
                rvRefresh.refreshComplete();
            }
        });

    }

    /**
     * Rebuilds the subcategory grid with a new adapter on each call, handing it the current stcId;
     * an empty list hides the grid, and a null list would throw at size().
     */
    private void dealData(List<ClassifyListBean> data) {
        if (data.size() > 0) {
            newGoodsGv.setVisibility(View.VISIBLE);
        } else {
            newGoodsGv.setVisibility(View.GONE);
        }
        secondListAdapter = new ClassifySecondAdapter(this, this, stcId);
        newGoodsGv.setAdapter(secondListAdapter);
        secondListAdapter.replaceAll(data);

    }

    /**
     * Opens goods detail for the row at position, passing its specId; position is used directly as
     * an index into rightData.
     */
    @Override
    public void onItemClickSecond(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("specId", rightData.get(position).getSpecId());
        skipActForResult(GoodsDetailActivity2.class, bundle, 1002);

    }

    /**
     * Handles the plus, minus and spec-info buttons inside a goods row; position indexes rightData
     * for each of them.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            //加入购物车 传入参数
            case R.id.tv_plus:
                // Plus needs login; the login screen is opened with CLASS_GREENGROCER so the goods
                // page is reloaded when it returns.
                if (!isLogin()) {
                    skipActForResult(LoginActivity.class,CLASS_GREENGROCER);
                } else {
                    // Skips the request when no goods are loaded yet.
                    if (rightData != null && rightData.size() > 0) {
                        ClassifyRightGoodsName bean = rightData.get(position);
                        addToCart(bean.getGoodsId(), bean.getSpecId(), "1", "0",position);
                    }

                }
                break;
            // Minus sends -1 for the row's goods and spec; it has no login check of its own, so
            // addToCart opens login in that case.
            case R.id.tv_minus:
                if (rightData != null && rightData.size() > 0) {
                    ClassifyRightGoodsName bean = rightData.get(position);
                    if (bean.getCartCount() == 1) {
                        addToCart(bean.getGoodsId(), bean.getSpecId(), "-1", "0",position);
                    }  else {
                        addToCart(bean.getGoodsId(), bean.getSpecId(), "-1", "0",position);
                    }
                }
                break;
            case R.id.tv_goods_info://右侧列表商品的规格信息

                // Fetches every spec of the row's goods and shows the spec popup built from the
                // first goods of the first data entry.
                startAnim();

                Call<ClassifyRightSpecVo> call = service.getAPI().getRightGoodsSpecAll(rightData.get(position).getGoodsId());
                call.enqueue(new Callback<ClassifyRightSpecVo>() {
                    @Override
                    public void onResponse(Call<ClassifyRightSpecVo> call, Response<ClassifyRightSpecVo> response) {

                        hideAnim();

                        ClassifyRightSpecVo vo = response.body();

                        if (vo == null){
                            showToast(getString(R.string.data_is_empty));
                        }else if(vo.result == 1){
                            // Takes data[0].goods[0]; an empty data or goods list in a successful
                            // response would throw here.
                            goodsDetail = vo.data.get(0).goods.get(0);
                            // The popup receives the row position and this activity as its
                            // listener, so its plus and minus taps come back to onClick with that
                            // same position.
                            specNewPopUpwindow = new GoodsNewSpecInfoPopUpwindow(ClassifyGreengrocerActivity.this, goodsDetail,goodsDetail.goodsStorePrice,goodsDetail.restrictionNum+"",position, ClassifyGreengrocerActivity.this);
                            // Shown at the bottom of the screen, anchored on specLayout.
                            specNewPopUpwindow.showAtLocation(specLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            specNewPopUpwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                }
                            });
                        }else{
                            showToast(vo.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ClassifyRightSpecVo> call, Throwable t) {
                        hideAnim();
                        t.printStackTrace();
                        call.cancel();
                    }
                });
                break;
        }
    }

    /**
     * Selects a left category: stores its stcId and index, rebuilds its subcategory grid, centers
     * and highlights it, and loads page 1 of its goods; the stored index is what refreshUI reuses
     * on later reloads.
     */
    @Override
    public void onItemClick(View view, int position) {

        pageNo = 1;
        stcId = classLeftList.get(position).getStcId();
        indext = position;
        dealData(classLeftList.get(indext).getClassList());
        classifyName.smoothToCenter(position);
        adapter.setSelect(position);
        refreshRight();//点击左边通过stcid来刷新右边商品数据
    }

    /**
     * Called by the subcategory adapter for each bound item to attach its click handler; a click
     * highlights the item and loads page 1 of that subcategory's goods.
     */
    @Override
    public void onClassifySecondClick(BaseAdapterHelper helper, ClassifyListBean item, LinearLayout ll_goods, TextView tv_goods) {
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the grid's current child views, painting the tapped one yellow and
                // resetting the rest; the tapped child is matched by comparing the child index
                // with the integer stored as tv_goods's tag, so that tag must hold the item's
                // position.
                for (int i = 0; i < newGoodsGv.getChildCount(); i++) {
                    View view = newGoodsGv.getChildAt(i);
                    LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_goods);
                    TextView tv = (TextView) view.findViewById(R.id.item_goods_name);
                    if (i == (int) tv_goods.getTag()) {
                        tv_goods.setTextColor(getResources().getColor(R.color.yellow));
                        ll_goods.setBackgroundColor(getResources().getColor( R.color.faint_yellow));
                    } else {
                        tv.setTextColor(getResources().getColor( R.color.black));
                        ll.setBackgroundColor(getResources().getColor( R.color.background));
                    }
                }
                // Changes stcId but not indext, so a later refreshUI still rebuilds the grid from
                // the same parent category.
                pageNo = 1;
                stcId = item.getStcId();
                refreshRight();

            }
        });
    }


    /**
     * Handles the cart icon, the three sort tabs, back and search.
     */
    @OnClick({R.id.radioShopping, R.id.ln_zh, R.id.ln_xl, R.id.ln_jg, R.id.img_search, R.id.rv_refresh, R.id.back_btn})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.radioShopping:
                skipActForResult(ShopCarActivity.class, CLASS_RETURN);
                break;
            // Each sort tab clears all highlights through ChangeImage, flips its own toggle and
            // reloads page 1; the combined tab also highlights its label and sorts by synthesis.
            case R.id.ln_zh:
                pageNo = 1;
                ChangeImage();
                // Toggles are kept per tab, so switching tabs starts from that tab's own state:
                // after tapping sales once (asc), a first tap on price also sends asc.
                if (sortNew == 0) {
                    sortNew = 1;
                    sortOrder = "asc";
                } else {
                    sortNew = 0;
                    sortOrder = "desc";
                }
                together.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = "synthesis";
                refreshRight();
                break;
            case R.id.ln_xl:
                pageNo = 1;
                ChangeImage();
                // Example: the first tap on sales sets sortSale to 1 and sends salenum asc with
                // the up arrow; the second tap sets it back to 0 and sends desc with the down
                // arrow.
                if (sortSale == 0) {
                    sortSale = 1;
                    sortOrder = "asc";
                    tab_arrow_sale.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                } else {
                    sortSale = 0;
                    sortOrder = "desc";
                    tab_arrow_sale.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                sale.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = "salenum";
                refreshRight();
                break;
            case R.id.ln_jg:
                pageNo = 1;
                ChangeImage();
                if (sortPrice == 0) {
                    sortPrice = 1;
                    sortOrder = "asc";
                    tab_arrow_price.setBackground(getResources().getDrawable(R.mipmap.pop_select_top));
                } else {
                    sortPrice = 0;
                    sortOrder = "desc";
                    tab_arrow_price.setBackground(getResources().getDrawable(R.mipmap.pop_select_down));
                }
                price.setTextColor(getResources().getColor(R.color.now_buy));
                sortField = "goods_store_price";
                refreshRight();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_search://搜索
                bundle.putInt("index", 4);
                bundle.putString("storeId", storeId);
                skipActivity(GoodsSearchListActivity.class, bundle);
                break;
        }
    }

    /**
     * Resets both arrows to pop_select_pray and all three tab labels to black, so only the tab
     * handled afterwards is highlighted.
     */
    private void ChangeImage() {
        tab_arrow_price.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        tab_arrow_sale.setBackground(getResources().getDrawable(R.mipmap.pop_select_pray));
        together.setTextColor(getResources().getColor(R.color.black));
        sale.setTextColor(getResources().getColor(R.color.black));
        price.setTextColor(getResources().getColor(R.color.black));

    }


    /**
     * Sends a cart change of goodsNum for the goods and spec; on success it steps the row's local
     * cartCount by one, refreshes the badge and the list, then reloads the categories with
     * isFreshRight false so the goods page and scroll stay as they are.
     */
    private void addToCart(String goodsId, String specId, String goodsNum, String saveType,final int position) {
        // Without login it opens the login screen with no request code, so nothing is reloaded
        // when that screen closes.
        if (!isLogin()) {
            skipActivity(LoginActivity.class);
        } else {
            startAnim();
            Call<AddShopCarVo> call = service.getAPI().addCart(goodsId, specId, goodsNum, saveType, "");
            call.enqueue(new Callback<AddShopCarVo>() {
                @Override
                public void onResponse(Call<AddShopCarVo> call, Response<AddShopCarVo> response) {
                    hideAnim();
                    AddShopCarVo vo = response.body();
                    if (vo!=null) {

                        if (vo.result==1){
                            AddShopCarVo.Cart cart= vo.data.get(0);
                            if (Integer.parseInt(getUnNullString(cart.cartCount, "0"))>0) {
                            }
                            // Any goodsNum other than "1", such as "-1", is treated as a decrement
                            // of the local count.
                            if ("1".equals(goodsNum)) {

                                int count = rightData.get(position).getCartCount();
                                count++;
                                rightData.get(position).setCartCount(count);
                                showToast(getString(R.string.the_merchandise_has_been_added_to_the_shopping_cart));
                                setCartCount();
                                rightAdapter.notifyDataSetChanged();
                            } else {
                                int count = rightData.get(position).getCartCount();
                                count--;
                                rightData.get(position).setCartCount(count);
                                showToast(getString(R.string.successfully_delete));
                                setCartCount();
                                rightAdapter.notifyDataSetChanged();
                            }

                            // Reloads only the categories and subcategory grid; page 1 of goods is
                            // not requested.
                            refreshUI(false);

                        }else {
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

    /**
     * Deletes the given cart ids; on success it refreshes the badge and redraws the goods list
     * without changing any row's local count.
     */
    public void deleteCart(String cartIds) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().deleteCart(cartIds);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                ResultVo vo = response.body();
                if (vo == null) {
                    ToastUtil.getInstance().showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    ToastUtil.getInstance().showToast(vo.getMsg());
                    setCartCount();
                    rightAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.getInstance().showToast(vo.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    /**
     * Both known request codes reload goods with the current pageNo, stcId and sort; any other
     * request code leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CLASS_RETURN:
                refreshRight();
                break;
            case CLASS_GREENGROCER:
                refreshRight();
                break;
        }

    }

    /**
     * Fetches the cart total, caches it under cartcount for onResume and shows it on the badge; a
     * null body or empty data leaves both the cache and the badge as they were.
     */
    public void setCartCount() {
        Call<CartCountVo> call = NetworkService.getInstance().getAPI().cartCount(new HashMap<String, String>());
        call.enqueue(new Callback<CartCountVo>() {
            @Override
            public void onResponse(Call<CartCountVo> call, Response<CartCountVo> response) {
                CartCountVo vo = response.body();
                if (vo == null || ListUtils.isEmpty(vo.data)) {
                    return;
                }
                String count = vo.data.get(0).cartCount;
                SpUtil.getInstance(mContext).setValue("cartcount", count);
                if (!TextUtils.isEmpty(count) && Integer.valueOf(count) != 0) {
                    cartCount.setText(count);
                    cartCount.setVisibility(View.VISIBLE);
                } else {
                    cartCount.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CartCountVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Load-more is allowed only when classifyLv can no longer scroll further down, checked on the
     * goods list rather than the layout's own content view.
     */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, classifyLv, footer);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // The page advances only when the network is reachable, so offline the same page is
        // requested again instead of one being skipped.
        if (NetWorkUtil.isNetworkReachable()) {
            pageNo++;
        }
        refreshRight();
    }

    /**
     * Pull-to-refresh is allowed only when classifyLv is scrolled to its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, classifyLv, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The pull indicator is closed at once, then page 1 and the badge are reloaded;
        // refreshRight's callbacks call refreshComplete again when the response arrives.
        rvRefresh.refreshComplete();
        pageNo=1;
        refreshRight();
        setCartCount();
    }

    /**
     * Callback from the spec popup, where count 1 adds and -1 removes. The row's count is first
     * set one step away from the popup's cartCount because addToCart then steps it back: cartCount
     * 3 with count 1 stores 2, and a successful add makes it 3 again.
     */
    @Override
    public void onClick(int position, String goodsId, String specId, int count, String saveType,int cartCount) {
        if (count==1){
            if (!isLogin()) {
                skipActForResult(LoginActivity.class,CLASS_GREENGROCER);
            } else {
                if (rightData != null && rightData.size() > 0) {
                    rightData.get(position).setCartCount(cartCount-1);
                    addToCart(goodsId, specId, "1", "0",position);
                }
            }
        }else if(count==-1){
            if (!isLogin()) {
                skipActForResult(LoginActivity.class,CLASS_GREENGROCER);
            } else {
                    // Unlike the add branch, this one has no check on rightData before indexing it
                    // with position.
                    rightData.get(position).setCartCount(cartCount+1);

                    addToCart(goodsId, specId, "-1", "0",position);
            }
        }
    }
}
