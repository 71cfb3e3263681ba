/*
 * Presenter for the shopping cart screen: it fetches cart, recommendation and coupon data through
 * ShopcarBiz and pushes the results to an IShopcarView. getCartData flattens each shop into a
 * header row followed by one row per goods item in goodsArray, and fills a goods-to-header map and
 * a header-to-goods map that the selection methods later use to find a row's siblings. Selection
 * is tracked incrementally: each select, deselect or quantity change adjusts the shared sum and
 * goodsNumCount and adds goods to or removes them from cartGoodsList. getCartIds turns
 * cartGoodsList into the id string used for checking, activities, checkout and deletion. IsAll
 * decides whether the next dealwithAll call selects or clears everything, and the two restore
 * methods reset this shared state.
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

public class ShopcarPresenter {
    private IShopcarView iShopcarView;
    private ShopcarBiz shopcarBiz;
    /**
     * Goods the user has selected; getCartIds builds the checkout and delete id string from it.
     */
    private List<SC_Goods> cartGoodsList;

    private Fragment mfragment;

    private Map<SC_Goods,CartGoodsSection> goodsSectionMap;//某个商品对应哪个商家的map
    private Map<String,List<SC_Goods>> goodsMap;//商家的所有商品,用cartids作为key

    private List<SC_Shop> scShopList;
    /**
     * Running price total and item count of the selected goods. Each select, deselect and quantity
     * change adjusts them rather than recomputing them, and the restore methods set them back to
     * zero.
     */
    private double sum;
    private int goodsNumCount;

    private List<Boolean> booList;//这个商家的商品是否都被选中
    public List<Boolean> secBooList;//判断所有的header是否都选中
    /**
     * When true, the next dealwithAll call selects every shop; when false, it clears them.
     * dealwithAll flips it after each run, and single-item and shop selections set it to match the
     * check-all box.
     */
    private boolean IsAll =true;

    /**
     * Flat adapter list in which each shop header row is followed by its goods rows, so a view
     * position indexes it directly.
     */
    private List<CartGoodsSection> goodsArray;

    /**
     * Holds the goods list of the last shop processed by getCartData.
     */
    private List<SC_Goods> goodsList;

    public ShopcarPresenter(IShopcarView iShopcarView,Fragment fragment) {
        this.iShopcarView = iShopcarView;
        mfragment = fragment;
        goodsSectionMap = new HashMap();
        goodsMap = new HashMap<>();

        scShopList = new ArrayList<>();
        booList = new ArrayList<>();
        secBooList = new ArrayList<>();

        cartGoodsList = new ArrayList<>();

        shopcarBiz = new ShopcarBiz(mfragment);
    }

    /**
     * Loads the cart, rebuilds goodsArray and the lookup maps, and shows either the list or the
     * empty layout. It then calls dealwithAll so the new rows get the selection that IsAll
     * currently calls for.
     */
    public void getCartData() {
        iShopcarView.showLoading();
        shopcarBiz.getCarData(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                CartListVo carVO = (CartListVo) vo;
                // Cleared before the refill so setTotal counts only the shops from this response;
                // an empty response leaves it empty and the stored count becomes 0.
                scShopList.clear();
                if (!ListUtils.isEmpty(carVO.data)) {
                    iShopcarView.setcartNoLoginLayoutVisible(false);
                    iShopcarView.setRvVisible(true);
                    iShopcarView.setShopcarBottomVisible(true);
                    scShopList.addAll(carVO.data);
                    goodsArray = new ArrayList<>();
                    CartGoodsSection section;
                    for (int i = 0; i < scShopList.size(); i++) {
                        SC_Shop sc_shop = scShopList.get(i);
                                // The shop's cartIds string given to the header must equal the
                                // headerId used by later goodsMap lookups, since goodsMap is keyed
                                // by that same cartIds.
                                section=new CartGoodsSection(0, true, sc_shop.storeName, sc_shop.cartIds, false,sc_shop.storeId);
                                goodsArray.add(section);
                                goodsList = sc_shop.list;
                                for (int j = 0; j < sc_shop.list.size(); j++) {
                                    SC_Goods goods = sc_shop.list.get(j);
                                    // Every goods row maps to its shop header, so selectOneGood
                                    // and quantity changes can update the header checkbox.
                                    goodsSectionMap.put(goods, section);
                                    goodsArray.add(new CartGoodsSection(1, goods));
                                }
                                // Keyed by the shop's cartIds, which the header rows' headerId
                                // lookups rely on.
                                goodsMap.put(scShopList.get(i).cartIds,goodsList);
                    }
                    iShopcarView.setShopCarData(goodsArray);
                    iShopcarView.smoothScrollTo();
                    setTotal();
                } else {
                    // An empty list rather than null lets dealwithAll run: its loop does nothing,
                    // but it still refreshes the bottom text and flips IsAll.
                    goodsArray = new ArrayList<>();
                    iShopcarView.setcartNoLoginLayoutVisible(true);
                    iShopcarView.setRvVisible(false);
                    iShopcarView.setcartLoginLayoutVisible(true);
                    iShopcarView.setShopcarBottomVisible(false);
                    setTotal();
                }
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
     * Sums goodsNum over every goods item in every shop, selected or not, and hands the total to
     * the view to store as the cart count. Each goodsNum is parsed with Integer.valueOf, so a
     * non-numeric value throws NumberFormatException. Example: goods with counts "2", "1" and "3"
     * give 6.
     */
    public void setTotal() {
        int totalNum = 0;
        for (SC_Shop sc_shop : scShopList) {
            List<SC_Goods> scGoodses = sc_shop.getList();
            if (scGoodses != null && scGoodses.size() > 0) {
                for (SC_Goods sc_goods : scGoodses) {
                    totalNum += Integer.valueOf(sc_goods.getGoodsNum());
                }
            }
        }
        iShopcarView.saveCarNum(totalNum);
    }


    /**
     * Recommendations for a user who is not logged in; a failure leaves the current recommendation
     * data in place.
     */
    public void getNoLoginRecommedData() {
        iShopcarView.showLoading();
        shopcarBiz.getNoLoginReList(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                RecommendForYouVo revo = (RecommendForYouVo) vo;
                iShopcarView.setRecommedData(revo.data);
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
     * Same flow as getNoLoginRecommedData, but using the logged-in recommendation request.
     */
    public void getRecommedData() {
        iShopcarView.showLoading();
        shopcarBiz.getRecommendList(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                RecommendForYouVo revo = (RecommendForYouVo) vo;
                iShopcarView.setRecommedData(revo.data);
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
     * Toggles select-all across every shop header and then flips IsAll, so two calls in a row
     * first select and then clear. Selecting touches only headers and goods not yet checked, so no
     * quantity is counted twice; clearing subtracts every goods item of each checked header.
     */
    public void dealwithAll(){
        if (goodsArray != null) {
            if (IsAll) {
                //全选
                for (int i = 0; i < goodsArray.size(); i++) {
                    CartGoodsSection goodsSection = goodsArray.get(i);
                    if (goodsSection.isHeader && !goodsSection.isChecked()) {
                        goodsSection.setChecked(true);
                        List<SC_Goods> scGoodsList = goodsMap.get(goodsSection.headerId);
                        for(SC_Goods scGoods:scGoodsList){
                            // Only items that were still unchecked are added, so cartGoodsList
                            // holds no duplicates.
                            if (!scGoods.isChecked) {
                                scGoods.setChecked(true);
                                cartGoodsList.add(scGoods);
                                // Example: price "12.50" and goodsNum "2" add 25.0 to sum and 2 to
                                // goodsNumCount.
                                sum += Double.valueOf(scGoods.goodsPrice)*Integer.valueOf(scGoods.goodsNum);
                                goodsNumCount += Integer.valueOf(scGoods.goodsNum);
                            }
                        }
                    }
                }
                iShopcarView.adapterNotify();
                iShopcarView.setBottomText(goodsNumCount, sum);
                IsAll = false;
            } else {
                //全不选
                for (int i = 0; i < goodsArray.size(); i++) {
                    CartGoodsSection goodsSection = goodsArray.get(i);
                    if (goodsSection.isHeader && goodsSection.isChecked()) {
                        goodsSection.setChecked(false);
                        List<SC_Goods> scGoodsList = goodsMap.get(goodsSection.headerId);
                        // There is no per-item check here. In this code a header is checked only
                        // while all its goods are, because selectOneGood unchecks the header on
                        // any deselect, so every subtracted item was counted.
                        for(SC_Goods scGoods:scGoodsList){
                            scGoods.setChecked(false);
                            sum -= Double.valueOf(scGoods.goodsPrice)*Integer.valueOf(scGoods.goodsNum);
                            goodsNumCount -= Integer.valueOf(scGoods.goodsNum);
                            cartGoodsList.remove(scGoods);
                        }
                    }
                }
                iShopcarView.adapterNotify();
                iShopcarView.setBottomText(goodsNumCount, sum);
                IsAll = true;
            }
        }
    }

    /**
     * Deletes the given cart ids on the server. On success it reloads the cart and resets the
     * selection state with restoreDateSourceNo, which sets IsAll to false and so decides which
     * branch the reload's dealwithAll call takes.
     */
    public void deleteCart(String cartIds) {
        shopcarBiz.deleteCart(cartIds, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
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


    /**
     * Dispatches a click inside a cart row using the position the view reports as selected. The
     * add and subtract buttons are handled first, keeping the quantity between 1 and 100; every
     * other id falls through to the switch, which does not match the two buttons.
     */
    public void dealforItemChildClick(View view){
        final int position = iShopcarView.getSelectedGoodsPosition();
        final SC_Goods goods = goodsArray.get(position).t;
        // The count, price and cartId come from the adapter's lists at the same position, not from
        // the goods object.
        int countNum = iShopcarView.getAdapterGoodsNum().get(position);
        final String goodsPrice = iShopcarView.getAdapterGoodsPrice().get(position);
        final int addOrsub;
        final String cartId = iShopcarView.getAdapterCartIds().get(position);
        CartGoodsSection secforgoods;
        List<SC_Goods> goodsList;
        if(view.getId() == R.id.shop_img_sub){
            // addOrsub 0 marks a decrease; requestNetChange treats any other value as an increase.
            addOrsub=0;
            secforgoods = goodsSectionMap.get(goods);
            goodsList = goodsMap.get(secforgoods.headerId);
            // Example: countNum 2 requests 1, but countNum 1 would request 0, so a toast is shown
            // instead and nothing is sent.
            if(countNum-1>0){
                requestNetChange(countNum-1,position,cartId,addOrsub,goodsList,secforgoods,goods,countNum,goodsPrice);
            }else{
                ToastUtil.getInstance().showToast(mfragment.getString(R.string.purchase_at_least_product));
            }
        }else if(view.getId() == R.id.shop_img_add){
            addOrsub = -1;
            // Example: countNum 99 requests 100, while countNum 100 shows the limit toast.
            if (countNum < 100) {
                secforgoods = goodsSectionMap.get(goods);
                goodsList = goodsMap.get(secforgoods.headerId);
                requestNetChange(countNum+1,position,cartId,addOrsub,goodsList,secforgoods,goods,countNum,goodsPrice);
            }else {
                ToastUtil.getInstance().showToast("已达到上限");
            }
        }
        switch (view.getId()){
            case R.id.cb_child_layout:
                selectOneGood(position);
                break;
            case R.id.shopcar_onedelete:
                SC_Goods goods_delete = goodsArray.get(position).t;
                iShopcarView.showDialog(goods_delete.cartId);
                break;
            case R.id.cb_head_layout:
                selectSection(position);
                break;
            case R.id.tv_seller_name:
                Bundle bundle = new Bundle();
                bundle.putString("storeId", goodsArray.get(position).getStoreId());
                iShopcarView.skipActivitywithBundle(MerchantActivity.class,bundle);
                break;
            case R.id.tv_coupons:
                initCouponList();
                break;
            case R.id.tv_delete:
                // Shop-level delete: collects the cartId of every goods item under this header
                // into one joined string for the confirmation dialog.
                ArrayList<String> cardids = new ArrayList<>();
                CartGoodsSection goodsSection = goodsArray.get(position);
                List<SC_Goods> goodsList1 = goodsMap.get(goodsSection.headerId);
                for (SC_Goods scGoods : goodsList1) {
                    cardids.add(scGoods.cartId);
                }
                String cardidS = ListUtils.join(cardids);
                iShopcarView.showDialog(cardidS);
                break;
        }
    }

    /**
     * Sends the new quantity and, on success, updates the totals from countNum, the quantity
     * before the change. An unselected item becomes selected and adds its whole new quantity; an
     * already selected item moves the totals by one unit. It then writes the new count into the
     * adapter row, refreshes the bottom text and stored cart count, and redraws that row.
     */
    public void requestNetChange(int count, final int position, String cartId, final int addOrsub, final List<SC_Goods> goodsList1, final CartGoodsSection section1, final SC_Goods goods, final int countNum, final String goodsPrice){
        shopcarBiz.updataCartCount(String.valueOf(count), cartId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                if(addOrsub == 0){
                    if(!goods.isChecked){
                        // Example: countNum 3, price "10" and a decrease on an unselected item add
                        // 2 to goodsNumCount and 20.0 to sum; on a selected item they subtract 1
                        // and 10.0.
                        goodsNumCount = goodsNumCount+(countNum-1);
                        sum = sum+Double.valueOf(goodsPrice)*(countNum-1);
                        goods.setChecked(true);
                        // Selecting this item may complete its shop or the whole cart, so the
                        // header and the check-all box are re-evaluated.
                        isNeedAllHeaderorAll(section1, goodsList1);
                    }else{
                        goodsNumCount = goodsNumCount-1;
                        sum-=Double.valueOf(goodsPrice);
                    }
                }else{
                    if(!goods.isChecked){
                        goodsNumCount = goodsNumCount+(countNum+1);
                        sum = sum+Double.valueOf(goodsPrice)*(countNum+1);
                        goods.setChecked(true);
                        isNeedAllHeaderorAll(section1, goodsList1);
                    }else{
                        goodsNumCount = goodsNumCount+1;
                        sum+=Double.valueOf(goodsPrice);
                    }
                }
                // The row's goods is added only when it is not already selected.
                if (!cartGoodsList.contains(goodsArray.get(position).t)) {
                    cartGoodsList.add(goodsArray.get(position).t);
                }
                // The adapter row at position must be a goods row, because its t is cast to
                // SC_Goods to store the new count as a string.
                CartGoodsSection i = (CartGoodsSection)iShopcarView.getShopCarAdapter().getItem(position);
                ((SC_Goods)i.t).goodsNum=""+count;
                iShopcarView.setBottomText(goodsNumCount, sum);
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
     * Checks the shop header when none of its goods is unchecked, then ticks the check-all box
     * when no header is unchecked, setting IsAll to false so the next dealwithAll clears. It only
     * ever sets checks and never clears them, and an empty goods list counts as fully selected.
     * booList and secBooList are scratch lists refilled on each call.
     */
    private void isNeedAllHeaderorAll(CartGoodsSection section, List<SC_Goods> goodsList){
        booList.clear();
        for(int i=0;i<goodsList.size();i++){
            booList.add(goodsList.get(i).isChecked());
        }
        if(!booList.contains(false)){
            section.setChecked(true);
            iShopcarView.adapterNotify();
        }
        secBooList.clear();
        for(int k=0;k<goodsArray.size();k++){
            if(goodsArray.get(k).isHeader){
                secBooList.add(goodsArray.get(k).isChecked());
            }
        }
        if(!secBooList.contains(false)){
            IsAll = false;
            iShopcarView.cbAllsetCheck(true);
            iShopcarView.adapterNotify();
        }
    }

    /**
     * Toggles one goods row; at position -1 only the adapter refresh runs.
     */
    public void selectOneGood(int position){
        CartGoodsSection section;
        List<SC_Goods> goodsList;
        //单选逻辑
        if(position!=-1){
            SC_Goods goods = goodsArray.get(position).t;
            section = goodsSectionMap.get(goods);
            goodsList = goodsMap.get(section.headerId);
            // Deselecting one item also clears its shop header and the check-all box, and sets
            // IsAll to true so the next dealwithAll selects everything again.
            if (goods.isChecked()) {
                goods.setChecked(false);
                section.setChecked(false);
                IsAll = true;
                iShopcarView.cbAllsetCheck(false);
                sum-=Double.valueOf(goods.goodsPrice)*Integer.valueOf(goods.goodsNum);
                goodsNumCount-=Integer.valueOf(goods.goodsNum);
                cartGoodsList.remove(goods);
                iShopcarView.setBottomText(goodsNumCount, sum);
            } else {
                //选中
                goods.setChecked(true);
                // Called before the totals change; it reads only checked flags, so this order does
                // not affect sum or goodsNumCount.
                isNeedAllHeaderorAll(section, goodsList);
                sum+=Double.valueOf(goods.goodsPrice)*Integer.valueOf(goods.goodsNum);
                goodsNumCount+=Integer.valueOf(goods.goodsNum);
                cartGoodsList.add(goods);
                iShopcarView.setBottomText(goodsNumCount, sum);
            }
        }
        iShopcarView.adapterNotify();
    }

    /**
     * Toggles every goods item of the shop whose header sits at position.
     */
    public void selectSection(int position){
        List<SC_Goods> goodsList;
        //点击商家selectAllbtn逻辑
        if (position != -1) {
            CartGoodsSection section = goodsArray.get(position);
            goodsList = goodsMap.get(section.headerId);

            if (section.isChecked()) {
                section.setChecked(false);
                // Subtracts all goods of the shop without a per-item check, relying on a checked
                // header meaning every item in it is selected.
                for(SC_Goods scGoods:goodsList){
                    scGoods.setChecked(false);
                    sum-=Double.valueOf(scGoods.goodsPrice) * Integer.valueOf(scGoods.goodsNum);
                    goodsNumCount-=Integer.valueOf(scGoods.goodsNum);
                    cartGoodsList.remove(scGoods);
                }
                iShopcarView.setBottomText(goodsNumCount, sum);
                iShopcarView.cbAllsetCheck(false);
                IsAll = true;
            } else {
                //选中该商家的全部商品
                section.setChecked(true);
                for(SC_Goods scGoods:goodsList){
                    // Skips items that are already selected so their quantity is not added a
                    // second time.
                    if (!scGoods.isChecked) {
                        scGoods.setChecked(true);
                        sum += Double.valueOf(scGoods.goodsPrice)*Integer.valueOf(scGoods.goodsNum);
                        goodsNumCount += Integer.valueOf(scGoods.goodsNum);
                        cartGoodsList.add(scGoods);
                    }
                }
                iShopcarView.setBottomText(goodsNumCount, sum);
                // Whole-cart selection is detected by comparing the selected quantity with the
                // stored "cartcount" value, and Integer.valueOf throws NumberFormatException if
                // that value is missing or not a number. Example: 6 selected against a stored "6"
                // ticks the check-all box.
                String goods_num = SpUtil.getInstance(iShopcarView.getContext()).getStringValue("cartcount");
                int cartcount = Integer.valueOf(goods_num);
                if(goodsNumCount == cartcount){
                    iShopcarView.cbAllsetCheck(true);
                    IsAll = false;
                }
            }
            iShopcarView.adapterNotify();
        }
    }

    /**
     * Loads the coupons of the store for the currently selected row and, on success, opens the
     * popup with them.
     */
    public void initCouponList() {
        final String storeId = goodsArray.get(iShopcarView.getSelectedGoodsPosition()).storeId;

        shopcarBiz.couponlist(storeId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                CouponVo cvo = (CouponVo) vo;
                iShopcarView.showPopWindow(storeId);
                iShopcarView.couponAdaptersetData(cvo.data);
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
     * Asks the server whether the selected items can be bought: result 1 allows it, and any other
     * result disallows it and shows the server message. No request is sent when nothing is
     * selected.
     */
    public void checkCart() {
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
            return;
        }
        shopcarBiz.cartList(cartIds, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                if (vo.result == 1) {
                    //可以购买
                    iShopcarView.setcartCheck(true);
                } else {
                    //不可以购买
                    iShopcarView.setcartCheck(false);
                    ToastUtil.getInstance().showToast(vo.msg);
                }
            }

            @Override
            public void onFaile() {
                // A failed request is treated as not purchasable.
                iShopcarView.setcartCheck(false);
                iShopcarView.hideLoading();
            }

            @Override
            public void onRequestFinish() {
                iShopcarView.hideLoading();
            }
        });
    }

    /**
     * Fetches the activities that apply to the selected items; a failure passes null to the view.
     */
    public void getActivitys() {
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
            return;
        }
        shopcarBiz.getActivitys(cartIds, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                CartActivityVo bean = (CartActivityVo) vo;
                iShopcarView.setcartActivity(bean.data);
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

    public void getCoupon(String storeId, String itemId) {
        shopcarBiz.receiveCoupon(storeId, itemId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                // getString needs the fragment attached to its host, so the success toast is
                // skipped when it is not.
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

    /**
     * Zeroes the totals and clears the selection and shop lists, leaving the check-all box ticked
     * and IsAll true. It does not touch goodsArray or the two lookup maps.
     */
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
    /**
     * Same reset as restoreDateSource, but with the check-all box cleared and IsAll set to false.
     */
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
     * Collects the cartId of each selected goods item, drops any repeats, and joins the rest.
     * An empty selection makes the callers show a "select items first" message.
     */
    public String getCartIds() {
        List<String> list = new ArrayList<>();
        for (SC_Goods goods : cartGoodsList) {
            list.add(goods.cartId);
        }
        ListUtils.distinctList(list);
        return ListUtils.join(list);
    }

    /**
     * Opens the order form with the selected cart ids and the given activity ids, or shows a toast
     * when nothing is selected.
     */
    public void account(String activityIds) {
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cartId", cartIds);
        bundle.putString("activityId", activityIds);
        iShopcarView.skipActivitywithBundle(FillInOrderActivity.class,bundle);
    }



    /**
     * Unlike the other actions, this has no empty-selection check; the delete dialog receives
     * whatever getCartIds returns.
     */
    public void deleteAllGoods() {
        String cartIds = getCartIds();
        Log.i("!!!","="+cartIds);
        iShopcarView.showDialog(cartIds);
    }
}
