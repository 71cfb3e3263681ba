/*
 * Drives a shopping-cart screen: it loads the cart through ShopcarBiz, turns each shop into a
 * header section followed by one section per goods item in goodsArray, and passes results and
 * visibility changes to IShopcarView. Two maps link the flat list back to its shops:
 * goodsSectionMap maps goods to their header, and goodsMap maps a header's cartIds string to that
 * shop's goods. Selection and quantity changes are sent to the server first, and local state
 * changes only in the success callback. After that, setTotal, initGoodsList and dealwithAllNew run
 * in that order to refresh the badge count, the selected set and the totals. The click handlers
 * index goodsArray, so they need a successful getCartData with data first.
 */
package com.zenvivik.online.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter层
 */
public class ShopcarNewPresenter {
    private ShopcarBiz shopcarBiz;
    private IShopcarView iShopcarView;
    /**
     * Keys are the SC_Goods objects themselves, and each value is the header section that was
     * built for that goods item's shop during getCartData.
     */
    private Map<SC_Goods, CartGoodsSection> goodsSectionMap;
    /**
     * Keyed by a shop's cartIds string, which is also the headerId of that shop's header section,
     * so a header row can find all of its goods, including off-shelf ones.
     */
    private Map<String, List<SC_Goods>> goodsMap;
    private Fragment mfragment;
    private List<SC_Shop> scShopList;
    private List<SC_Goods> goodsList;
    /**
     * Scratch list that dealwithAllNew refills for each header with the checked state of that
     * shop's on-shelf goods.
     */
    private List<Boolean> booList;
    public List<Boolean> secBooList;     //暂未使用
    private List<SC_Goods> cartGoodsList;//购物车商品
    /**
     * Records whether every eligible goods item was selected at the last dealwithAllNew.
     * isCheckAll reads it to decide between sending 0 (unselect all) and 1 (select all).
     */
    private boolean IsAll = true;
    /**
     * Flat adapter list: a header section (type 0) followed by that shop's goods sections (type
     * 1). It stays null until a load returns data.
     */
    private List<CartGoodsSection> goodsArray;
    /**
     * Total quantity and total price of the selected goods only, recomputed by dealwithAllNew and
     * shown in the bottom bar.
     */
    private int goodsNumCount;
    private double sum;

    private int position; //所点击的商品的位置

    /**
     * Every collection starts empty and goodsArray stays null. The ShopcarBiz is built with the
     * same fragment that is used later for strings, preferences and the isAdded check.
     */
    public ShopcarNewPresenter(IShopcarView iShopcarView, Fragment fragment) {
        this.iShopcarView = iShopcarView;
        mfragment = fragment;
        goodsSectionMap = new HashMap<>();
        goodsMap = new HashMap<>();
        scShopList = new ArrayList<>();
        booList = new ArrayList<>();
        secBooList = new ArrayList<>();
        cartGoodsList = new ArrayList<>();
        shopcarBiz = new ShopcarBiz(mfragment);
    }

    /**
     * 获取购物车商品数据
     */
    public void getCartData() {
        // The loading indicator shown here is hidden in onRequestFinish, and also in onFaile.
        iShopcarView.showLoading();
        shopcarBiz.getCarData(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                // Assumes the biz delivers a CartListVo for this request; any other type throws
                // ClassCastException.
                CartListVo vo1 = (CartListVo) vo;
                // Cleared so that a reload does not add the shops twice. goodsMap entries are
                // replaced per key instead of being cleared.
                scShopList.clear();
                if (!ListUtils.isEmpty(vo1.data)) {
                    iShopcarView.setcartNoLoginLayoutVisible(false); //设置购物车有数据时无缺省图
                    iShopcarView.setRvVisible(true);
                    iShopcarView.setShopcarBottomVisible(true);
                    scShopList.addAll(vo1.data);
                    goodsArray = new ArrayList<>();
                    //遍历商家集合
                    for (int i = 0; i < scShopList.size(); i++) {
                        SC_Shop sc_shop = scShopList.get(i);
                        // Header section: type 0, header flag true, headerId set to the shop's
                        // cartIds, unchecked at first, carrying storeId for the merchant jump and
                        // the coupon request.
                        CartGoodsSection section = new CartGoodsSection(0, true, sc_shop.storeName, sc_shop.cartIds, false, sc_shop.storeId);
                        goodsArray.add(section);
                        // The goodsList field is reused as a temporary here and points at this
                        // shop's list, which is stored under the shop's cartIds below.
                        goodsList = sc_shop.list;
                        for (int j = 0; j < sc_shop.list.size(); j++) {
                            SC_Goods sc_goods = sc_shop.list.get(j);
                            goodsSectionMap.put(sc_goods, section);
                            goodsArray.add(new CartGoodsSection(1, sc_goods));
                        }
                        // 这里是 购物车表ID是键  对应商品
                        goodsMap.put(scShopList.get(i).cartIds, goodsList);
                    }
                    // Must run before dealwithAllNew, because dealwithAllNew compares the size of
                    // cartGoodsList against goodsArray.
                    initGoodsList();
                    iShopcarView.setShopCarData(goodsArray);//商品在列表上显示
                    iShopcarView.smoothScrollTo();
                    setTotal();//商品总数
                } else {
                    // Empty cart: when a token is saved the user counts as logged in and sees the
                    // empty list with the bottom bar; otherwise the no-login placeholder replaces
                    // the list.
                    if (!TextUtils.isEmpty(SpUtil.getInstance(mfragment.getActivity()).getStringValue("token"))) {
                        iShopcarView.setcartNoLoginLayoutVisible(false);
                        iShopcarView.setRvVisible(true);
                        iShopcarView.setcartLoginLayoutVisible(false);
                        iShopcarView.setShopcarBottomVisible(true);
                    } else {
                        //没登陆时显示缺省图
                        iShopcarView.setcartNoLoginLayoutVisible(true);
                        iShopcarView.setRvVisible(false);
                        iShopcarView.setcartLoginLayoutVisible(true);
                        iShopcarView.setShopcarBottomVisible(false);
                    }
                    setTotal();
                }
                // Guards against goodsArray being null when no load has returned data yet.
                if (goodsArray != null && goodsArray.size() > 0) {
                    dealwithAllNew();//刷新价格
                }
                // When the server message is "无数据", the displayed list is replaced with a new
                // empty one and the adapter is refreshed.
                if (vo1.msg.equals("无数据")) {
                    goodsArray = new ArrayList<>();
                    iShopcarView.setShopCarData(goodsArray);
                    iShopcarView.adapterNotify();
                }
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
     * 获取选中状态的商品放到集合中
     * 做个判断，如果这个商品的状体为失效，则不加到选中的集合中，否则添加
     */
    private void initGoodsList() {
        // Rebuilds the selected set from goodsArray. It skips headers, goods with isDown equal to
        // 1 (off the shelf) and goods whose isCheck is not 1.
        cartGoodsList.clear();
        for (int i = 0; i < goodsArray.size(); i++) {
            CartGoodsSection sh2 = goodsArray.get(i);
            if (!sh2.isHeader) {
                SC_Goods scGoods = (SC_Goods) sh2.t;
                if (scGoods.getIsDown() != 1) //若没有下架
                    if (scGoods.isCheck == 1) //如果被选中的
                        cartGoodsList.add(scGoods);
            }
        }
    }

    /**
     * 设置购物车数量
     */
    public void setTotal() {
        // Counts goodsNum over every goods item of every shop, checked or not and on or off the
        // shelf. For example, one shop with "2" and "3" and another with "1" saves 6. A
        // non-numeric goodsNum throws NumberFormatException.
        int totalNum = 0;
        for (SC_Shop shop : scShopList) {
            List<SC_Goods> scGoodses = shop.getList();
            if (scGoodses == null || scGoodses.size() == 0) continue;
            for (SC_Goods scGoods : scGoodses) {
                totalNum += Integer.valueOf(scGoods.getGoodsNum());
            }

        }
        iShopcarView.saveCarNum(totalNum);
    }

    /**
     * 获取对你推荐商品 无token
     */
    public void getNoLoginRecommedData() {
        iShopcarView.showLoading();
        shopcarBiz.getNoLoginReList(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                // The same handling as the token variant below; a failure leaves the
                // recommendation list as it was.
                RecommendForYouVo vo1 = (RecommendForYouVo) vo;
                iShopcarView.setRecommedData(vo1.data);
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
     * 获取对你推荐商品 有token
     */
    public void getRecommedData() {
        iShopcarView.showLoading();
        shopcarBiz.getRecommendList(new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                RecommendForYouVo vo1 = (RecommendForYouVo) vo;
                iShopcarView.setRecommedData(vo1.data);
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
     * 对listView里面商品选中 出总价
     */
    private void dealwithAllNew() {      //判断状态 改变总金额
        // num counts header rows and isDownSum counts off-shelf goods across all shops; both are
        // subtracted from the goodsArray size below.
        int num = 0;
        int isDownSum = 0;
        for (int i = 0; i < goodsArray.size(); i++) {
            int isDown = 0;
            CartGoodsSection shop = goodsArray.get(i);
            if (shop.isHeader) {
                booList.clear();
                num++;
                // Looks up this shop's goods by the header's headerId. This depends on goodsMap
                // having been filled by the same load that built goodsArray.
                List<SC_Goods> goodsList = goodsMap.get(shop.headerId);
                for (int j = 0; j < goodsList.size(); j++) {
                    if (goodsList.get(j).getIsDown() != 1) {//若没有下架
                        if (goodsList.get(j).getIsCheck() == 1) {
                            booList.add(true);
                        } else {
                            booList.add(false);
                        }
                    } else {
                        //下架商品的个数
                        isDown++;
                        //全部下架商品的个数
                        isDownSum++;
                    }
                }
                // A header is checked only when no on-shelf item is unchecked and at least one
                // item is on the shelf. With 3 goods, 1 off the shelf and 2 checked, booList is
                // [true,true] and 3>1, so it is checked. With all 3 off the shelf, 3>3 fails and
                // it stays unchecked.
                if (!booList.contains(false) && (goodsList.size() > isDown)) {
                    shop.setChecked(true);
                } else {
                    shop.setChecked(false);
                }
            }
        }
        // Select-all means every on-shelf goods item is selected. For example, 2 headers and 5
        // goods with 1 off the shelf give 7-2-1=4, so 4 selected goods tick the box. An empty
        // selection never counts.
        if (cartGoodsList.size() == (goodsArray.size() - num - isDownSum) && cartGoodsList.size() > 0) { //减去商家和失效的个数
            iShopcarView.cbAllsetCheck(true);
            IsAll = true;//全选
        } else {
            iShopcarView.cbAllsetCheck(false);
            IsAll = false;//不是全选
        }
        goodsNumCount = 0;
        sum = 0;
        if (cartGoodsList.size() > 0) {
            for (SC_Goods scGoods : cartGoodsList) {
                // Price is parsed as a double and quantity as an int. For example, "12.5" x "2"
                // plus "3.0" x "1" gives sum 28.0 and goodsNumCount 3.
                sum += Double.valueOf(scGoods.goodsPrice) * (Integer.valueOf(scGoods.goodsNum));
                goodsNumCount = goodsNumCount + Integer.valueOf(scGoods.goodsNum);
            }
        } else {
            goodsNumCount = 0;
            sum = 0;
        }
        // 刷新价格
        iShopcarView.adapterNotify();
        iShopcarView.setBottomText(goodsNumCount, sum);
    }

    /**
     * 是否选择全部
     */
    public void isCheckAll() {
        // Concatenates headerIds with no separator added, so each headerId must already end in a
        // comma for the split in selectOneChange to give separate ids. For example, "a,b," + "c,"
        // becomes "a,b,c," and then "a,b,c" once the last character is dropped.
        if (goodsArray.size() == 0) {
            iShopcarView.cbAllsetCheck(false);
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < goodsArray.size(); i++) {
                CartGoodsSection shop = goodsArray.get(i);
                if (shop.isHeader) {
                    stringBuffer.append(shop.headerId);
                }
            }
            String ids = stringBuffer.toString();
            ids = ids.substring(0, ids.length() - 1); //删除最后的逗号
            // The request toggles: if everything is selected it sends 0 to unselect all, otherwise
            // it sends 1 to select all.
            if (IsAll) {
                selectOneChange(0, ids);
            } else {
                selectOneChange(1, ids);
            }
        }
    }

    /**
     * 删除指定项
     *
     * @param cartIds cartId的集合  多个逗号隔开
     */
    public void deleteCart(String cartIds) {
        // On success, local lists and totals are reset before getCartData reloads, so the reloaded
        // shops are not appended to the old ones.
        shopcarBiz.deleteCart(cartIds, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                //清空集合
                restoreDateSourceNo();
                //重新请求数据
                getCartData();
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
     * 点击事件
     *
     * @param view
     */
    public void dealforItemChildClick(View view) {
        // The position comes from the view and indexes goodsArray and both adapter lists, so all
        // three must stay aligned.
        position = iShopcarView.getSelectedGoodsPosition();
        SC_Goods goods = ((SC_Goods) goodsArray.get(position).t);
        int countNum = iShopcarView.getAdapterGoodsNum().get(position);
        String cartId = iShopcarView.getAdapterCartIds().get(position);
        //一进来检查是否下架。下架的话点击加减提示商品已下架，反之不提示
        if (view.getId() == R.id.shop_img_sub) {//商品数量减1
            // Quantity changes are refused for off-shelf goods. getIsDown is treated as an object
            // here, so a null value would throw.
            if (!TextUtils.isEmpty(goods.getIsDown().toString()) && goods.getIsDown().equals(1)) {
                iShopcarView.showToast("该商品已下架！");
            } else {
                // The minimum quantity is 1. At a count of 1, 0 is not greater than 0, so a toast
                // is shown and no request is sent.
                if (countNum - 1 > 0) {
                    requestNetChangeNew(countNum - 1, position, cartId, goods);
                } else {
                    ToastUtil.getInstance().showToast(mfragment.getString(R.string.purchase_at_least_product));
                }
            }
        } else if (view.getId() == R.id.shop_img_add) {//商品数量加1
            if (!TextUtils.isEmpty(goods.getIsDown().toString()) && goods.getIsDown().equals(1)) {
                iShopcarView.showToast("该商品已下架！");
            } else {
                // The maximum is 100. A count of 99 requests 100, and a count of 100 only shows
                // the limit toast.
                if (countNum < 100) {
                    requestNetChangeNew(countNum + 1, position, cartId, goods);
                } else {
                    //超过上限toast，不请求网络
                    ToastUtil.getInstance().showToast("已达到上限");
                }
            }
        }

        // Also runs for the add and subtract clicks above; their ids match no case, so nothing
        // more happens for them.
        switch (view.getId()) {
            case R.id.cb_child_layout:  //单个选择商品
                selectOneGoodNew(position);
                break;
            case R.id.shopcar_onedelete: //单个商品删除
                // Only opens the confirmation dialog with this item's cartId; the actual
                // deleteCart call is made elsewhere after the user confirms.
                SC_Goods goods_delete = (SC_Goods) goodsArray.get(position).t;
                iShopcarView.showDialog(goods_delete.cartId);
                break;
            case R.id.cb_head_layout:
                selectSectionNew(position);
                break;
            case R.id.tv_seller_name: //商家的名字，跳转到商家
                Bundle bundle = new Bundle();
                bundle.putString("storeId", goodsArray.get(position).getStoreId());
                iShopcarView.skipActivitywithBundle(MerchantActivity.class, bundle);
                break;
            case R.id.tv_coupons: //商铺优惠券
                initCouponList();
                break;
            case R.id.tv_delete: //删除一个商家（将购物车中此商家所有的商品都删除）
                ArrayList<String> cardids = new ArrayList<>();
                CartGoodsSection s = goodsArray.get(position); //商家
                // Collects every goods item of the shop, including off-shelf ones, so the dialog
                // gets all of that shop's cartIds joined together.
                List<SC_Goods> goodsList = goodsMap.get(s.headerId); //通过商家获取商品组
                for (SC_Goods child : goodsList) {
                    cardids.add(child.cartId);
                }
                String cardidS = ListUtils.join(cardids);
                iShopcarView.showDialog(cardidS);
                break;
        }
    }


    /**
     * 加减数量
     *
     * @param count    修改后的数量
     * @param position 在goodsArray中的位置
     * @param cartId   购物车id
     * @param goods    当前商品
     */
    public void requestNetChangeNew(final int count, final int position, String cartId, final SC_Goods goods) {
        // The new count is sent as a string. The local goodsNum and the totals change only after
        // the server accepts it.
        iShopcarView.showLoading();
        shopcarBiz.updataCartCount(String.valueOf(count), cartId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                iShopcarView.hideLoading();
                // Reads the item through the adapter at the same position, writes the new count as
                // a string, and then recomputes in the order setTotal, initGoodsList,
                // dealwithAllNew.
                CartGoodsSection item = (CartGoodsSection) iShopcarView.getShopCarAdapter().getItem(position);
                item.t.goodsNum = count + "";

                iShopcarView.shopCarAdapterItemNotify(position);
                setTotal();
                initGoodsList();
                dealwithAllNew();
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
     * 一键选择商品
     *
     * @param position 获取当前需要选择的商品对象
     */
    public void selectOneGoodNew(int position) {
        // A position of -1 means nothing was selected; the adapter is still refreshed at the end.
        if (position != -1) {

            SC_Goods goods = (SC_Goods) goodsArray.get(position).t;
            //处理当商品下架的时候。不能让选中
            if (TextUtils.isEmpty(goods.getIsDown().toString()) || !goods.getIsDown().equals(1)) {  //商品上架
                CartGoodsSection section1 = goodsSectionMap.get(goods);
                List<SC_Goods> list = goodsMap.get(section1.headerId);
                String cartIds = goods.getCartId();
                // Without a cartId there is nothing to send, so a toast is shown and the method
                // returns before refreshing the adapter.
                if (TextUtils.isEmpty(cartIds)) {
                    ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
                    return;
                }
                // Toggles: a checked item sends 0 and an unchecked one sends 1.
                if (goods.getIsCheck() == 1) {
                    //改变选择状态
                    selectOneChange(0, cartIds);
                } else {
                    //改变选择状态
                    selectOneChange(1, cartIds);
                }
            } else {
                iShopcarView.showToast("该商品已下架！");
            }
        }
        iShopcarView.adapterNotify();
    }

    /**
     * 修改选择状态
     *
     * @param isCheck
     * @param cartIds
     */
    private void selectOneChange(final int isCheck, final String cartIds) {
        // cartIds is either one id or a comma-separated list. The local isCheck flags change only
        // when the server call succeeds.
        iShopcarView.showLoading();
        shopcarBiz.getSelectOneChange(cartIds, isCheck, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                iShopcarView.hideLoading();
                CartActivityVo vo1 = (CartActivityVo) vo;
                List<String> carIdArray = new ArrayList<>();
                // For example, "11,12" splits into [11,12] and "11" becomes [11]. A trailing comma
                // would be dropped by split, which is why callers strip it first.
                if (cartIds.contains(",")) {  //判断是否为多个变量
                    String[] carIdList = cartIds.split(",");  //处理多个变量时选择状态
                    carIdArray = Arrays.asList(carIdList); //把数组转换成集合
                } else {//一个变量
                    carIdArray.add(cartIds);
                }
                for (int i = 0; i < carIdArray.size(); i++) {
                    for (int j = 0; j < goodsArray.size(); j++) {
                        // Only goods rows that are not off the shelf are updated, so off-shelf
                        // goods keep their isCheck no matter which ids were sent.
                        if (goodsArray.get(j).getType() == 1 && goodsArray.get(j).getSc_goods() != null && goodsArray.get(j).getSc_goods().getIsDown() != 1) {  //判断状体是否为下架
                            if (carIdArray.get(i).equals(goodsArray.get(j).getSc_goods().getCartId())) {
                                if (isCheck == 1) {
                                    goodsArray.get(j).getSc_goods().setIsCheck(1);
                                } else {
                                    goodsArray.get(j).getSc_goods().setIsCheck(0);
                                }
                            }
                        }
                    }
                }

                // Recomputes the badge, the selected set and then the header states and totals, in
                // the order dealwithAllNew needs.
                setTotal();
                initGoodsList();
                //刷新页面
                dealwithAllNew();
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
     * 一键全选商家
     *
     * @param position
     */
    public void selectSectionNew(int position) {
        if (position != -1) {
            CartGoodsSection section = goodsArray.get(position);
            // Sends the header's id list without its last character, for example "11,12," becomes
            // "11,12". An empty headerId would throw here.
            if (section.isChecked()) {
                //改变选择状态
                selectOneChange(0, section.headerId.substring(0, section.headerId.length() - 1));
            } else {
                //改变选择状态
                selectOneChange(1, section.headerId.substring(0, section.headerId.length() - 1));
            }
        }
    }

    /**
     * 获取优惠券列表
     */
    public void initCouponList() {
        iShopcarView.showLoading();
        // The store comes from the section at the currently selected position, which is a header
        // row when this is reached from the coupon button.
        final String storeId = goodsArray.get(iShopcarView.getSelectedGoodsPosition()).storeId;
        shopcarBiz.couponlist(storeId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                iShopcarView.hideLoading();
                CouponVo vo1 = (CouponVo) vo;
                //展示弹窗
                iShopcarView.showPopWindow(storeId);
                //加载优惠券
                iShopcarView.couponAdaptersetData(vo1.data);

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
     * 商品校验
     */
    public void checkCart() {
        // Validation needs at least one selected goods item. A result of 1 marks the cart as
        // checked; anything else marks it unchecked and shows the server message.
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
        } else {
            //校验
            iShopcarView.showLoading();
            shopcarBiz.cartList(cartIds, new OnNetListener() {
                @Override
                public <T extends ResultVo> void onSuccess(T vo) {
                    iShopcarView.hideLoading();
                    ResultVo bean = vo;
                    if (bean.result == 1) {
                        iShopcarView.setcartCheck(true);
                    } else {
                        iShopcarView.setcartCheck(false);
                        ToastUtil.getInstance().showToast(bean.msg);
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

    /**
     * 获取活动
     */
    public void getActivitys() {
        // Loads the activities for the selected goods. On failure, null is passed to the view so
        // the activity labels are removed.
        String cartIds = getCartIds();
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
        } else {
            shopcarBiz.getActivitys(cartIds, new OnNetListener() {
                @Override
                public <T extends ResultVo> void onSuccess(T vo) {
                    CartActivityVo bean = (CartActivityVo) vo;
                    iShopcarView.setcartActivity(bean.data);

                }

                @Override
                public void onFaile() {
                    //失败，去掉活动标签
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

    /**
     * 领取优惠券
     *
     * @param itemId
     */
    public void getCoupon(String storeId, String itemId) {
        shopcarBiz.receiveCoupon(storeId, itemId, new OnNetListener() {
            @Override
            public <T extends ResultVo> void onSuccess(T vo) {
                //领取优惠券成功，关闭弹窗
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
     * 编辑完成回复数据
     */
    public void restoreDateSource() {
        //恢复金额
        iShopcarView.restoreGoodsAndSum();
        // Clears totals and list state but leaves goodsArray and the select-all flags as they are,
        // unlike restoreDateSourceNo below.
        goodsNumCount = 0;
        sum = 0;
        secBooList.clear();
        booList.clear();
        scShopList.clear();
        cartGoodsList.clear();
    }

    /**
     * 恢复数据
     */
    public void restoreDateSourceNo() {
        //恢复金额
        iShopcarView.restoreGoodsAndSum();
        // Besides clearing the same state as restoreDateSource, it also unticks select-all and
        // sets IsAll to false, so the next isCheckAll sends a select-all request.
        goodsNumCount = 0;
        sum = 0;
        secBooList.clear();
        booList.clear();
        scShopList.clear();
        cartGoodsList.clear();
        //全选按钮取消勾选
        iShopcarView.cbAllsetCheck(false);
        IsAll = false;
    }

    //获取选中商品的cartId组合
    public String getCartIds() {
        // Builds the ids from cartGoodsList only, which means selected, on-shelf goods. Callers
        // treat an empty result as nothing selected.
        List<String> list = new ArrayList<>();
        for (SC_Goods child : cartGoodsList) {
            list.add(child.cartId);
        }
        ListUtils.distinctList(list);
        return ListUtils.join(list);
    }

    /**
     * 去结算
     */
    public void account(String activityIds) {

        // 提交选中的商品的 购物车 ，去填单页
        String cartIds = getCartIds();
        // Passes the selected cartIds and the given activity ids to the order-filling screen under
        // the keys "cartId" and "activityId".
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(mfragment.getString(R.string.please_select_items_first));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("cartId",cartIds);
            bundle.putString("activityId",activityIds);
            iShopcarView.skipActivitywithBundle(FillInOrderActivity.class, bundle);

        }
    }

    /**
     * 删除所有
     */
    public void deleteAllGoods() {
        // Despite the name, it offers only the selected goods for deletion. There is no empty
        // check here, unlike account and checkCart.
        String cartIds = getCartIds();
        iShopcarView.showDialog(cartIds);
    }
}
