/*
 * Runs a shopping-cart screen. It loads store groups from ShopcarBiz, flattens them into one list
 * of store header rows and goods rows for the view, and keeps a running count of selected units
 * and a price sum in step with checkbox taps and quantity changes. goodsArray is the shared row
 * list that every click handler indexes by adapter position. goodsMap finds a store's goods from
 * its header, and goodsSectionMap finds a goods row's header. cartGoodsList holds the selected
 * goods, whose cart ids feed checkout, the activity lookup, the cart check and deletion.
 * getCartData must succeed before the click handlers run, because they read goodsArray.
 */
package com.zenvivik.online.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenvivik.online.FillInOrderActivity;
import com.zenvivik.online.MerchantActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.biz.OnNetListener;
import com.zenvivik.online.biz.ShopcarBiz;
import com.zenvivik.online.change.bean.CartActivityVo;
import com.zenvivik.online.entity.CartGoodsSection;
import com.zenvivik.online.entity.CartListVo;
import com.zenvivik.online.entity.CouponVo;
import com.zenvivik.online.entity.RecommendForYouVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.SC_Goods;
import com.zenvivik.online.entity.SC_Shop;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.view.IShopcarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopcarPresenter2 {
    /**
     * Maps each goods to its store header row so a goods tap can reach its header. It is a HashMap
     * keyed by the goods objects, so lookups rely on SC_Goods equality and hashing.
     */
    private Map<SC_Goods, CartGoodsSection> goodsSectionMap;
    /**
     * Maps a store's cartIds string to that store's goods list. Header rows carry the same string
     * as headerId, which is how a header finds its goods.
     */
    private Map<String, List<SC_Goods>> goodsMap;
    private IShopcarView iShopcarView;
    private List<SC_Shop> scShopList;
    /**
     * Scratch list of one store's goods checked flags, rebuilt on each isNeedAllHeaderorAll call.
     */
    private List<Boolean> booList;
    /**
     * Checked flags of every header row, rebuilt on each isNeedAllHeaderorAll call to decide the
     * select-all box.
     */
    public List<Boolean> secBooList;

    /**
     * Goods currently selected. getCartIds turns these into the id string used by checkout, the
     * cart check, activities and bulk delete.
     */
    private List<SC_Goods> cartGoodsList;
    /**
     * sum and goodsNumCount are running totals for the selected goods. They are changed by
     * increments and decrements on each tap rather than recomputed, and only the restore methods
     * set them back to zero.
     */
    private double sum;
    private int goodsNumCount;
    /**
     * Decides what the next dealwithAll does: true selects everything and false clears everything.
     * It starts true, so the first load after construction selects all rows.
     */
    private boolean IsAll = true;
    private List<SC_Goods> goodsList;
    private Fragment mfragment;
    /**
     * Header rows and goods rows in display order. Click handlers index this list with the
     * position the view reports, so it must match the adapter's rows.
     */
    private List<CartGoodsSection> goodsArray; //分类好的列表数据源
    private ShopcarBiz shopcarBiz;


    /**
     * goodsArray is left null here. dealwithAll checks for null, so it does nothing until the
     * first successful load.
     */
    public ShopcarPresenter2(IShopcarView iShopcarView, Fragment fragment) {
        this.iShopcarView = iShopcarView;
        this.mfragment = fragment;
        goodsSectionMap = new HashMap<>();
        goodsMap = new HashMap<>();
        scShopList = new ArrayList<>();
        booList = new ArrayList<>();
        secBooList = new ArrayList<>();
        cartGoodsList = new ArrayList<>();

        shopcarBiz = new ShopcarBiz(mfragment);
    }

    /**
     * Rebuilds the rows from the response. For example, stores A with two goods and B with one
     * goods give the rows [A, goods, goods, B, goods], five in all.
     */
    public void getCartData() {
        iShopcarView.showLoading();
        shopcarBiz.getCarData(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T t) {
                CartListVo cartListVo = (CartListVo) t;
                // Cleared before refilling so that setTotal counts only goods from this response.
                scShopList.clear();
                goodsArray = new ArrayList<>();
                // On an empty cart goodsArray stays empty, so dealwithAll below walks no
                // rows from the previous load.
                if (!ListUtils.isEmpty(cartListVo.data)) {
                    iShopcarView.setcartNoLoginLayoutVisible(false);
                    iShopcarView.setRvVisible(true);
                    iShopcarView.setShopcarBottomVisible(true);
                    scShopList.addAll(cartListVo.data);
                    goodsArray = new ArrayList<>();
                    for (int i = 0; i < scShopList.size(); i++) {
                        SC_Shop shop = scShopList.get(i);
                        // Header row of type 0, flagged isHeader and unchecked. It carries the
                        // store's cartIds, which become the goodsMap key, and storeId for the
                        // merchant link.
                        CartGoodsSection cartGoodsSection = new CartGoodsSection(0, true, shop.storeName, shop.cartIds, false, shop.storeId);
                        goodsArray.add(cartGoodsSection);
                        goodsList = shop.list;
                        for (int j = 0; j < shop.list.size(); j++) {
                            SC_Goods scGoods = shop.list.get(j);
                            // Each goods row is linked to the header just built, so later taps can
                            // update the right store.
                            goodsSectionMap.put(scGoods, cartGoodsSection);
                            goodsArray.add(new CartGoodsSection(1, scGoods));
                        }
                        goodsMap.put(scShopList.get(i).cartIds, goodsList);
                    }
                    iShopcarView.setShopCarData(goodsArray);
                    iShopcarView.smoothScrollTo();
                    // Updates the cart badge count from all loaded goods, selected or not.
                    setTotal();
                } else {
                    iShopcarView.setcartNoLoginLayoutVisible(true);
                    iShopcarView.setRvVisible(false);
                    iShopcarView.setcartLoginLayoutVisible(true);
                    iShopcarView.setShopcarBottomVisible(false);
                    setTotal();
                }
                // Runs for both branches. With IsAll true, the new rows all become selected and
                // IsAll flips to false.
                dealwithAll();
            }

            @Override
            public void onFaile() {
                iShopcarView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
                iShopcarView.refreshComplete();
            }
        });
    }

    /**
     * Adds goodsNum over every goods of every store, whether checked or not, and hands the result
     * to saveCarNum. For example, quantities "2" and "3" give 5. A non-numeric goodsNum makes
     * Integer.valueOf throw NumberFormatException.
     */
    public void setTotal() { //更新总数量
        int total = 0;
        for (SC_Shop sc_shop : scShopList) {
            List<SC_Goods> list = sc_shop.getList();
            if (list != null && list.size() > 0) {
                for (SC_Goods sc_goods : list) {
                    total = total + Integer.valueOf(sc_goods.getGoodsNum());
                }
            }
        }
        iShopcarView.saveCarNum(total);
    }

    //获取推荐无登录的数据
    public void getNoLoginRecommedData() {
        iShopcarView.showLoading();
        shopcarBiz.getNoLoginReList(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T t) {
                RecommendForYouVo recommendForYouVo = (RecommendForYouVo) t;
                iShopcarView.setRecommedData(recommendForYouVo.data);
            }

            @Override
            public void onFaile() {

            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
            }
        });
    }


    /**
     * Fetches recommendations and passes the list to the view. Loading is hidden when the request
     * finishes, whatever its outcome.
     */
    public void getRecommedData() {
        iShopcarView.showLoading();
        shopcarBiz.getRecommendList(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T t) {
                RecommendForYouVo recommendForYouVo = (RecommendForYouVo) t;
                iShopcarView.setRecommedData(recommendForYouVo.data);
            }

            @Override
            public void onFaile() {

            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
            }
        });
    }

    //购物车创建成功，处理全选和全不选逻辑代码
    public void dealwithAll() {
        if (goodsArray != null) {
            if (IsAll) {
                for (int i = 0; i < goodsArray.size(); i++) {
                    CartGoodsSection cartGoodsSection = goodsArray.get(i);
                    if (cartGoodsSection.isHeader) {
                        if (!cartGoodsSection.isChecked()) {
                            cartGoodsSection.setChecked(true); //第一级别选中
                            // Every header built by getCartData has a goodsMap entry under its
                            // cartIds, so this lookup finds its store's goods.
                            List<SC_Goods> list = goodsMap.get(cartGoodsSection.headerId);  //第二级别选中
                            for (SC_Goods scGoods : list) {
                                // The contains check keeps a goods from being listed twice in the
                                // selection.
                                if (!cartGoodsList.contains(scGoods)) {
                                    cartGoodsList.add(scGoods);
                                }
                                if (!scGoods.isChecked) {
                                    scGoods.setChecked(true);
                                    sum += (Double.valueOf(scGoods.goodsPrice) * Integer.valueOf(scGoods.goodsNum));
                                    goodsNumCount += Integer.valueOf(scGoods.goodsNum);
                                }
                            }
                        }
                    }
                }
                iShopcarView.adapterNotify();
                iShopcarView.setBottomText(goodsNumCount, sum);
                // Flipped so that the next call clears the selection.
                IsAll = false;
            } else {
                // Goods checked under a header that is not checked are left as they are by this
                // branch.
                for (int i = 0; i < goodsArray.size(); i++) {
                    CartGoodsSection cartGoodsSection = goodsArray.get(i);
                    if (cartGoodsSection.isHeader) {
                        if (cartGoodsSection.isChecked()) {
                            cartGoodsSection.setChecked(false);
                            List<SC_Goods> list = goodsMap.get(cartGoodsSection.headerId);
                            for (SC_Goods scGoods : list) {
                                scGoods.setChecked(false);
                                sum -= (Double.valueOf(scGoods.goodsPrice) * Integer.valueOf(scGoods.goodsNum));
                                goodsNumCount -= Integer.valueOf(scGoods.goodsNum);
                                cartGoodsList.remove(scGoods);
                            }
                        }
                    }
                }
                iShopcarView.adapterNotify();
                iShopcarView.setBottomText(goodsNumCount, sum);
                IsAll = true;
            }
        }
    }

    //删除购物车商品
    public void deleteCart(String s) {
        shopcarBiz.deleteCart(s, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T t) {
                getCartData();
                restoreDateSourceNo();
            }

            @Override
            public void onFaile() {
                iShopcarView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
                iShopcarView.refreshComplete();
            }
        });
    }

    //子viewclick处理，包含增加数量减少数量,选中一个
    public void dealforItemChildClick(View view) {
        // The quantity, price and cart id come from the adapter's parallel lists at the same
        // position as the goods row.
        int position = iShopcarView.getSelectedGoodsPosition();
        SC_Goods scGoods = goodsArray.get(position).t;
        int countNum = iShopcarView.getAdapterGoodsNum().get(position);
        String goodsPrice = iShopcarView.getAdapterGoodsPrice().get(position);
        String cartId = iShopcarView.getAdapterCartIds().get(position);
        // -1 marks an increase; requestNetChange treats only 0 as a decrease.
        int addOrsub = -1;
        if (view.getId() == R.id.shop_img_sub) {
            addOrsub = 0;
            CartGoodsSection cartGoodsSection1 = goodsSectionMap.get(scGoods);
            List<SC_Goods> goodslist1 = goodsMap.get(cartGoodsSection1.headerId);
            // A decrease is sent only while the new quantity stays at least 1. For example, at
            // quantity 1 a toast is shown and no request is made.
            if (countNum - 1 > 0) {
                requestNetChange(countNum - 1, position, cartId, addOrsub, goodslist1, cartGoodsSection1, scGoods, countNum, goodsPrice);
            }else{
                ToastUtil.getInstance().showToast(mfragment.getString(R.string.purchase_at_least_product));
            }
        } else if (view.getId() == R.id.shop_img_add) {
            CartGoodsSection cartGoodsSection1 = goodsSectionMap.get(scGoods);
            List<SC_Goods> goodslist1 = goodsMap.get(cartGoodsSection1.headerId);
            // Sends old quantity plus one as the new value, with addOrsub still -1.
            requestNetChange(countNum + 1, position, cartId, addOrsub, goodslist1, cartGoodsSection1, scGoods, countNum, goodsPrice);
        }

        switch (view.getId()) {
            case R.id.cb_child_layout:
                selectOneGood(position);
                break;
            // Deletes one line: only this goods' cartId goes to the confirm dialog.
            case R.id.shopcar_onedelete:
                SC_Goods scGoods1 = goodsArray.get(position).t;
                iShopcarView.showDialog(scGoods1.cartId);
                break;
            case R.id.cb_head_layout:
                selectSection(position);
                break;
            case R.id.tv_seller_name:
                Bundle bundle = new Bundle();
                // The header row carries the storeId that MerchantActivity receives under the key
                // "storeId".
                bundle.putString("storeId", goodsArray.get(position).getStoreId());
                iShopcarView.skipActivitywithBundle(MerchantActivity.class, bundle);
                break;
            case R.id.tv_coupons:
                initCouponList();
                break;
            // Deletes a whole store: the cart ids of every goods under the header at this position
            // are joined and passed to the confirm dialog.
            case R.id.tv_delete:
                ArrayList<String> cardids = new ArrayList<>();

                CartGoodsSection cartGoodsSection = goodsArray.get(position);
                List<SC_Goods> goodslist = goodsMap.get(cartGoodsSection.headerId);
                for (SC_Goods sc_goods : goodslist) {
                    cardids.add(sc_goods.cartId);
                }
                String s = ListUtils.join(cardids);
                iShopcarView.showDialog(s);
                break;
        }
    }

    //数量请求网络
    public void requestNetChange(final int countNum, int position, String cartId, final int addOrsub, final List<SC_Goods> goodslist1, final CartGoodsSection cartGoodsSection1, final SC_Goods scGoods1, final int countNum1, final String goodsPrice) {
        shopcarBiz.updataCartCount(String.valueOf(countNum), cartId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T t) {
                if (addOrsub == 0) {
                    // An unchecked goods becomes selected by the change, so its whole new quantity
                    // is added. For example, from 3 down to 2 at price "4" adds 2 units and 8.
                    if (!scGoods1.isChecked) {
                        goodsNumCount = goodsNumCount + (countNum1 - 1);
                        sum = sum + (Double.valueOf(goodsPrice) * (countNum1 - 1));
                        scGoods1.setChecked(true);
                        isNeedAllHeaderorAll(cartGoodsSection1, goodslist1);
                    } else {
                        goodsNumCount = goodsNumCount - 1;
                        sum = sum - (Double.valueOf(goodsPrice));
                    }
                } else {
                    if (!scGoods1.isChecked) {
                        // For example, from 3 up to 4 at price "4" while unchecked adds 4 units
                        // and 16.
                        goodsNumCount = goodsNumCount + (countNum1 + 1);
                        sum = sum + (Double.valueOf(goodsPrice) * (countNum1 + 1));
                        scGoods1.setChecked(true);
                        isNeedAllHeaderorAll(cartGoodsSection1, goodslist1);
                    } else {
                        goodsNumCount = goodsNumCount + 1;
                        sum = sum + (Double.valueOf(goodsPrice));
                    }
                }
                SC_Goods changedGoods = goodsArray.get(position).t;
                if (!cartGoodsList.contains(changedGoods)) {
                    cartGoodsList.add(changedGoods);
                }
                // The adapter's item at this position gets the new quantity, so the next click
                // reads it back as countNum.
                CartGoodsSection cartGoodsSection = (CartGoodsSection) iShopcarView.getShopCarAdapter().getItem(position);
                cartGoodsSection.t.goodsNum = countNum + "";
                iShopcarView.setBottomText(goodsNumCount, sum);
                // Recounts the badge total after the adapter item has the new quantity.
                setTotal();
                iShopcarView.shopCarAdapterItemNotify(position);
            }

            @Override
            public void onFaile() {
                iShopcarView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
            }
        });
    }

    /**
     * When every goods of the store is checked, the header is checked. When every header is
     * checked, the select-all box is checked and IsAll becomes false, so the next dealwithAll
     * clears. This method only turns marks on and never turns them off.
     */
    private void isNeedAllHeaderorAll(CartGoodsSection cartGoodsSection, List<SC_Goods> goodslist) {
        booList.clear();
        for (int k = 0; k < goodslist.size(); k++) {
            booList.add(goodslist.get(k).isChecked());
        }
        // For example, flags [true, true] contain no false, so the header is checked.
        if (!booList.contains(false)) {
            cartGoodsSection.setChecked(true);
            iShopcarView.adapterNotify();
        }
        secBooList.clear();
        for (int k = 0; k < goodsArray.size(); k++) {
            if (goodsArray.get(k).isHeader) {
                secBooList.add(goodsArray.get(k).isChecked());
            }
        }
        if (!secBooList.contains(false)) {
            IsAll = false;
            iShopcarView.cbAllsetCheck(true);
            iShopcarView.adapterNotify();
        }
    }

    //选中一个
    public void selectOneGood(int position) {
        // Position -1 skips the toggle, but the adapter is still refreshed.
        if (position != -1) {
            SC_Goods scGoods1 = goodsArray.get(position).t;
            CartGoodsSection cartGoodsSection1 = goodsSectionMap.get(scGoods1);
            List<SC_Goods> goodslist1 = goodsMap.get(cartGoodsSection1.headerId);
            // Unchecking one goods also unchecks its header and the select-all box, since the
            // store and the cart are no longer fully selected. IsAll goes back to true.
            if (scGoods1.isChecked()) {
                scGoods1.setChecked(false);
                cartGoodsSection1.setChecked(false);
                IsAll = true;
                iShopcarView.cbAllsetCheck(false);
                // For example, price "5" with quantity "3" takes 15 off sum and 3 off
                // goodsNumCount.
                sum -= (Double.valueOf(scGoods1.goodsPrice) * Integer.valueOf(scGoods1.goodsNum));
                goodsNumCount -= Integer.valueOf(scGoods1.goodsNum);
                cartGoodsList.remove(scGoods1);
                iShopcarView.setBottomText(goodsNumCount, sum);
            } else {
                scGoods1.setChecked(true);
                // Header and select-all marks are updated before the totals. This order does not
                // change the sums, because isNeedAllHeaderorAll never touches them.
                isNeedAllHeaderorAll(cartGoodsSection1, goodslist1);
                sum += (Double.valueOf(scGoods1.goodsPrice) * Integer.valueOf(scGoods1.goodsNum));
                goodsNumCount += Integer.valueOf(scGoods1.goodsNum);
                cartGoodsList.add(scGoods1);
                iShopcarView.setBottomText(goodsNumCount, sum);
            }
        }
        iShopcarView.adapterNotify();
    }

    //选中一部分
    public void selectSection(int position) {
        if (position != -1) {
            CartGoodsSection cartGoodsSection = goodsArray.get(position);
            List<SC_Goods> goodslist = goodsMap.get(cartGoodsSection.headerId);
            if (cartGoodsSection.isChecked()) {
                cartGoodsSection.setChecked(false); //第一级别取消选中
                for (SC_Goods scGoods : goodslist) {
                    scGoods.setChecked(false);
                    sum -= (Double.valueOf(scGoods.goodsPrice) * Integer.valueOf(scGoods.goodsNum));
                    goodsNumCount -= Integer.valueOf(scGoods.goodsNum);
                    cartGoodsList.remove(scGoods);
                }
                iShopcarView.setBottomText(goodsNumCount, sum);
                iShopcarView.cbAllsetCheck(false);
                IsAll = true;
            } else {
                cartGoodsSection.setChecked(true); //第一级别选中
                for (SC_Goods scGoods : goodslist) {
                    if (!scGoods.isChecked) {
                        scGoods.setChecked(true);
                        sum += (Double.valueOf(scGoods.goodsPrice) * Integer.valueOf(scGoods.goodsNum));
                        goodsNumCount += Integer.valueOf(scGoods.goodsNum);
                        cartGoodsList.add(scGoods);
                    }
                }
                iShopcarView.setBottomText(goodsNumCount, sum);
                // The select-all box is turned on when the selected unit count equals the
                // "cartcount" value stored through SpUtil and parsed as an int.
                int cartcount = Integer.valueOf(SpUtil.getInstance(iShopcarView.getContext()).getStringValue("cartcount"));
                if (goodsNumCount == cartcount) {
                    iShopcarView.cbAllsetCheck(true);
                    IsAll = false;
                }
            }
            iShopcarView.adapterNotify();
        }
    }

    //获取优惠券列表
    public void initCouponList() {
        // The store comes from the row at the view's selected position, so that row must carry a
        // storeId.
        int selectedGoodsPosition = iShopcarView.getSelectedGoodsPosition();
        final String storeId = goodsArray.get(selectedGoodsPosition).storeId;
        shopcarBiz.couponlist(storeId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T t) {
                CouponVo couponVo = (CouponVo) t;
                // The popup opens only after the coupon list returns, and then receives its data.
                iShopcarView.showPopWindow(storeId);
                iShopcarView.couponAdaptersetData(couponVo.data);
            }

            @Override
            public void onFaile() {
                iShopcarView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
            }
        });
    }

    //检验购物车商品
    public void checkCart() {
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
        } else {
            shopcarBiz.cartList(cartIds, new OnNetListener() {
                @Override
                public <T extends ResultVo> void onSuccess(T t) {
                    ResultVo resultVo = (ResultVo) t;
                    if (resultVo.result == 1) {
                        iShopcarView.setcartCheck(true);
                    } else {
                        iShopcarView.setcartCheck(false);
                        ToastUtil.getInstance().showToast(resultVo.msg);
                    }
                }

                @Override
                public void onFaile() {
                    iShopcarView.setcartCheck(false);
                    iShopcarView.hideLoading();
                }

                @Override
                public void onRequestFinish() {
                    iShopcarView.hideLoading();
                }
            });
        }
    }

    //购物车满减优惠
    public void getActivitys() {
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
        } else {
            shopcarBiz.getActivitys(cartIds, new OnNetListener() {
                @Override
                public <T extends ResultVo> void onSuccess(T t) {
                    CartActivityVo cartActivityVo = (CartActivityVo) t;
                    iShopcarView.setcartActivity(cartActivityVo.data);
                }

                @Override
                public void onFaile() {
                    iShopcarView.setcartActivity(null);
                    iShopcarView.hideLoading();
                }

                @Override
                public void onRequestFinish() {
                    iShopcarView.hideLoading();
                }
            });
        }
    }

    //领取优惠券
    public void getCoupon(final String storeId, String itemId) {
        shopcarBiz.receiveCoupon(storeId, itemId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T t) {
                // Fragment.getString needs the fragment to be attached, so the toast is skipped
                // once it has been detached.
                if (mfragment.isAdded()) {
                    ToastUtil.getInstance().showToast(mfragment.getString(R.string.receive_success));
                }
                iShopcarView.dismissPop();
            }

            @Override
            public void onFaile() {
                iShopcarView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
            }
        });
    }

    //复位变量数值，全选框置为选中
    public void restoreDateSource() {
        iShopcarView.restoreGoodsAndSum();
        goodsNumCount = 0;
        sum = 0;
        secBooList.clear();
        booList.clear();
        scShopList.clear();
        cartGoodsList.clear();
        iShopcarView.cbAllsetCheck(true);
        IsAll = true;
    }

    //复位变量数值，全选框置为未选中
    public void restoreDateSourceNo() {
        iShopcarView.restoreGoodsAndSum();
        goodsNumCount = 0;
        sum = 0;
        secBooList.clear();
        booList.clear();
        scShopList.clear();
        cartGoodsList.clear();
        iShopcarView.cbAllsetCheck(false);
        IsAll = false;
    }


    /**
     * Collects the cart id of each selected goods, runs the list through ListUtils.distinctList
     * and joins it. Callers test the result with TextUtils.isEmpty before acting.
     */
    public String getCartIds() {
        List<String> cartIdList = new ArrayList<>();
        for (SC_Goods sc_goods : cartGoodsList) {
            cartIdList.add(sc_goods.cartId);
        }
        ListUtils.distinctList(cartIdList);
        return ListUtils.join(cartIdList);
    }

    //结算
    public void account(String activityIds) {
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("cartId", cartIds);
            bundle.putString("activityId", activityIds);
            iShopcarView.skipActivitywithBundle(FillInOrderActivity.class, bundle);
        }
    }

    //删除商品
    public void deleteAllGoods() {
        String cartIds = getCartIds();
        Log.i("!!!", "=" + cartIds);
        iShopcarView.showDialog(cartIds);
    }

}
