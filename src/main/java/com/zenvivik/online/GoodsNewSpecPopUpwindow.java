/*
 * Shows a full-screen bottom popup where the shopper picks spec values and a quantity, then adds
 * that spec to the cart or buys it at once through OnClickListener. The constructor runs initData,
 * which builds specMap from the product's default values and requests the matching spec together
 * with activityType. Each response updates the price, stock and spec id, pulls count down when it
 * exceeds the new stock, and hands the allowed value ids to ShoppingSelectView. Selections return
 * through onSelected, which changes one group's value and asks again. The plus and minus handlers
 * keep the quantity at 1 or more and push it back when it passes the purchase limit or the stock.
 */
package com.zenvivik.online;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.SpecEntity;
import com.zenvivik.online.entity.SpecVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.widget.wheel.flowlayout.OnSelectedListener;
import com.zenvivik.online.widget.wheel.flowlayout.ShoppingSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsNewSpecPopUpwindow extends PopupWindow implements View.OnClickListener,OnSelectedListener{
    View view;
    /**
     * Quantity sent with add-to-cart or buy-now; it starts at 1 and the minus button never lets it
     * fall below 1.
     */
    private int count = 1;// 选中数量
    SimpleDraweeView draweeView;//图片
    TextView goodsName;//名字
    TextView goodsPrice;//价格
    TextView goodsStockTv;//商品库存
    ImageView goodsClose;//关闭
    /**
     * Purchase limit as text; when empty there is no limit, otherwise the plus button parses it
     * and caps count at it.
     */
    String limitNum = "";
    private List<String> specIds = new ArrayList<>();//spec集合
    private List<String> specValue = new ArrayList<>();//选中的规格值名字
    private ShoppingSelectView shoppingSelectView;
    GoodsDetails data;
    private int goodsStock;//商品库存
    /**
     * Maps a group's display name to a one-entry map of chosen value id to value name; the same
     * object is handed to data.specMap.
     */
    Map<String, Map<String, String>> specMap = new HashMap<>();
    /**
     * Passed as the third argument of every spec request.
     */
    private String activityType;
    TextView img_sub;
    TextView img_add;
    TextView etxt_number;
    private TextView addToCart;
    private TextView nowBuy;
    /**
     * Spec id given to the listener; it starts at the product's default spec and then follows the
     * first spec of each response.
     */
    private String specId;


    public GoodsNewSpecPopUpwindow(Context context, GoodsDetails item, String price, String limit, String activityType,
                                   final OnClickListener onClickListener) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.goods_new_spec_pop, null);
        shoppingSelectView = (ShoppingSelectView) view.findViewById(R.id.v);
        shoppingSelectView.setOnSelectedListener(this);
        this.activityType = activityType;
        data = item;
        // initData runs before goodsPrice and the other views are looked up; its request is
        // enqueued, so the response is handled only after the constructor has set those fields.
        initData();


        goodsClose = (ImageView) view.findViewById(R.id.goods_close);//关闭

        draweeView = (SimpleDraweeView) view.findViewById(R.id.goods_img);
        if (item.goodsImage != null) {
            draweeView.setImageURI(Uri.parse("http://www.shop-site.example" + item.goodsImage));
        }
        //初始化商品名称
        goodsName = (TextView) view.findViewById(R.id.goods_name);
        goodsName.setText(item.goodsName);

        limitNum = limit;//限购数量

        goodsPrice = (TextView) view.findViewById(R.id.goods_price);

        //初始化价格
        if (!TextUtils.isEmpty(price)) {//促销价、团购价不为空的情况
            goodsPrice.setText(String.format("¥%s", price));
        } else {
            goodsPrice.setText(String.format("¥%s", item.goodsSpec.specGoodsPrice));
        }
        //初始化商品库存
        goodsStockTv = (TextView) view.findViewById(R.id.goods_stock);
        // parseInt throws NumberFormatException when the storage text is not a plain integer,
        // which ends the constructor.
        goodsStock = Integer.parseInt(item.goodsSpec.specGoodsStorage);
        goodsStockTv.setText(context.getString(R.string.inventory)+item.goodsSpec.specGoodsStorage+context.getString(R.string.jian));

       //加 减
        img_sub = (TextView) view.findViewById(R.id.img_sub);//-
        img_add = (TextView) view.findViewById(R.id.img_add);// +
        etxt_number = (TextView) view.findViewById(R.id.etxt_number); //数量
        addToCart = (TextView) view.findViewById(R.id.add_to_cart);// 加入购物车
        nowBuy = (TextView) view.findViewById(R.id.now_buy);// 立即购买

        specId = item.specId;
        specId = item.goodsSpec.goodsSpecId;
        // When goodsShow is not 1, both buttons are disabled, so neither listener below can fire.
        if (item.goodsShow != 1) {//下架
            addToCart.setEnabled(false);
            nowBuy.setEnabled(false);
        }

        goodsClose.setOnClickListener(this);
        img_sub.setOnClickListener(this);
        img_add.setOnClickListener(this);

       //加入购物车
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current specId and count with buyFlag "0"; the popup closes only when
                // a listener is present.
                if (onClickListener != null) {
                    onClickListener.onClick(specId, count, "0");
                    dismiss();
                }
            }
        });
        //立即购买
        nowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as add-to-cart, but with buyFlag "1".
                if (onClickListener != null) {
                    onClickListener.onClick(specId, count, "1");
                    dismiss();
                }
            }
        });

        //虚拟商品不能加入购物车
        if (item.virtualGoods == 1) {
            // This must follow setOnClickListener, which makes a view clickable again, so a
            // virtual item keeps its listener but ignores taps; nowBuy stays active.
            addToCart.setBackgroundResource(R.color.gray);
            addToCart.setClickable(false);
        }
        // The window fills the screen and takes focus, and the panel slides in with AnimBottom
        // over a background drawable covering the rest of the window.
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // Every touch on the root view is consumed; a finger lifted above the top of pop_layout,
        // outside the panel, dismisses the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });


    }

    //初始化
    private void initData() {
        // Rebuilds the selection from the defaults: for each group key found in both
        // goodsSpecValueAll and specName, each value whose spValueId is a key of specGoodsSpec is
        // stored under the group's name, and a later match replaces an earlier one. Example:
        // specName {"1":"Size"}, group "1" with ids "20" and "21", specGoodsSpec {"20":"L"} give
        // specMap {"Size":{"20":"L"}}, specIds ["20"], specValue ["L"].
        specIds.clear();
        specValue.clear();
        Map<String, String> nameList = data.goodsSpec.specName;//查出来的名字
        Map<String, String> defultList = data.goodsSpec.specGoodsSpec;
        Map<String, List<SpecEntity>> skuInfo = data.goodsSpecValueAll;
        for (Map.Entry<String, List<SpecEntity>> entry : skuInfo.entrySet()) {
            for (Map.Entry<String, String> entryName : nameList.entrySet()) {
                if (entry.getKey().equals(entryName.getKey())) {
                    List<SpecEntity> specEntityList = entry.getValue();
                    for (SpecEntity specEntity : specEntityList) {
                        for (Map.Entry<String, String> entryDefult : defultList.entrySet()) {
                            if (entryDefult.getKey().equals(specEntity.spValueId)) {
                                Map<String, String> map = new HashMap<>();
                                map.put(entryDefult.getKey(), entryDefult.getValue());
                                specMap.put(entryName.getValue(), map);
                            }
                        }
                    }
                }
            }
        }
        // specIds and specValue are filled in one pass so their indexes stay paired; a group with
        // no matching default adds nothing.
        for (Map.Entry<String, Map<String, String>> entry : specMap.entrySet()) {
            for (Map.Entry<String, String> entryDefult : entry.getValue().entrySet()) {
                specIds.add(entryDefult.getKey());
                specValue.add(entryDefult.getValue());
            }
        }
        data.specMap = specMap;
        getSpecByGoodsIdAndSpecIds(data.goodsId);
    }

    @Override
    public void onSelected(String title, String smallTitle, String id) {//回调规格选择值
        // Only the group whose name equals title gets a new one-entry map of id to smallTitle.
        // Replacing the value of an existing key is not a structural change, so doing it inside
        // the entrySet loop is allowed. If title matches no group, the same ids are requested
        // again.
        specIds.clear();
        specValue.clear();
        for (Map.Entry<String, Map<String, String>> entry : specMap.entrySet()) {
            if (title.equals(entry.getKey())) {
                Map<String, String> map = new HashMap<>();
                map.put(id.toString(), smallTitle);
                specMap.put(entry.getKey(), map);
            }
        }
        for (Map.Entry<String, Map<String, String>> entry : specMap.entrySet()) {
            for (Map.Entry<String, String> entryDefult : entry.getValue().entrySet()) {
                specIds.add(entryDefult.getKey());
                specValue.add(entryDefult.getValue());
            }
        }
        data.specMap = specMap;
        getSpecByGoodsIdAndSpecIds(data.goodsId);
    }


    //选择规格所用的回调方法(可能有的东西为空)
    public interface OnClickListener {
        /**
         * buyFlag is "0" from add-to-cart and "1" from buy-now; count is the quantity at the time
         * of the tap.
         */
        void onClick(final String id, final int count, final String buyFlag);
    }

    //获取选中的规格值
    public List<String> getSpecValue() {
        // Returns the live list, so its contents change whenever initData or onSelected rebuilds
        // it.
        return specValue;
    }

    //获取数量
    public int getCount() {
        return count;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sub:
                // From 1 a tap drops count to 0, and it is put back to 1; the text is rewritten
                // either way.
                count--;
                if (count < 1) {
                    count = 1;
                    etxt_number.setText(String.valueOf(count));
                } else {
                    etxt_number.setText(String.valueOf(count));
                }
                break;
            case R.id.img_add:
                // The limit is checked before the stock. With limit 3 and count 3, a tap makes 4,
                // count goes back to 3, a toast shows and the return skips the stock check, so the
                // text stays 3. A non-numeric limitNum makes parseInt throw.
                count++;
                if (!TextUtils.isEmpty(limitNum)) {
                    int intlimitNum = Integer.parseInt(limitNum);
                    if (count > intlimitNum) {
                        //数量超过限购数量
                        count = intlimitNum;
                        ToastUtil.getInstance().showToast(R.string.is_the_maximum_number);
                        return;
                    }
                }

                if (count <= goodsStock) {
                    etxt_number.setText(String.valueOf(count));
                } else {
                    // Count is clamped to the stock, but never below the floor of 1 used by the
                    // minus button.
                    count = Math.max(goodsStock, 1);
                    etxt_number.setText(String.valueOf(count));
                    ToastUtil.getInstance().showToast(R.string.the_quantity_should_null);
                }
                break;
            case R.id.goods_close:
                // Closing sends nothing to the listener.
                dismiss();
                break;
        }
    }

    private void getSpecByGoodsIdAndSpecIds(String goodsId) {
        LogUtil.e("specIds>>>>>>>" + ListUtils.join(specIds) + "goodsId>>" + goodsId);
        // The joined value ids and activityType go to the server; the callback runs later and
        // updates the views.
        Log.e("==========", "getSpecByGoodsIdAndSpecIds: "+activityType );
        Call<SpecVo> call = NetworkService.getInstance().getAPI().getSpecByGoodsIdAndSpecIds(goodsId, ListUtils.join(specIds), activityType);
        call.enqueue(new Callback<SpecVo>() {
            @Override
            public void onResponse(Call<SpecVo> call, Response<SpecVo> response) {
                // Views change only for a non-null body with result 1 and a non-empty data list,
                // and only the first element of data is used; in every other case the previous
                // values stay.
                SpecVo vo = response.body();
                if (vo != null) {
                    if (vo.result == 1) {
                        if (!ListUtils.isEmpty(vo.data)) {
                            //拿到绑定的数据渲染
                            goodsPrice.setText(String.format("¥%s", vo.data.get(0).price));
                            goodsStockTv.setText("库存："+vo.data.get(0).num+"件");
                            specId = vo.data.get(0).specId;

                            String num = vo.data.get(0).num;
                            // The stock is updated and count is clamped to it if the new spec's
                            // stock is lower.
                            goodsStock = Integer.parseInt(num);
                            // With count 4 and new stock 2, count becomes 2; with stock 0 it
                            // becomes 1. A count already within stock is left as the shopper set
                            // it. A non-numeric num makes parseInt throw inside the callback.
                            if (count > goodsStock) {
                                count = Math.max(goodsStock, 1);
                                etxt_number.setText(String.valueOf(count));
                            }

                            // The old list object is emptied before the reference is replaced,
                            // then ShoppingSelectView redraws from data using the new value ids.
                            if (data.spValueIdList != null) {
                                data.spValueIdList.clear();
                            }
                            data.spValueIdList = vo.data.get(0).spValueIdList;
                            shoppingSelectView.setData(data);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SpecVo> call, Throwable t) {
                // On failure the views keep their values; the trace is printed and the call is
                // cancelled.
                t.printStackTrace();
                call.cancel();
            }
        });

    }
    //把map转为list
    public List<Map<String, List<SpecEntity>>> MapToList(Map<String, List<SpecEntity>> params){
        // Wraps each entry of params in its own one-entry map, in params' iteration order; an
        // empty map gives an empty list.
        List<Map<String, List<SpecEntity>>> mapList = new ArrayList<>();
        for (Map.Entry<String, List<SpecEntity>> entry : params.entrySet()) {
            Map<String, List<SpecEntity>> map = new HashMap<>();
            map.put(entry.getKey(),entry.getValue());
            mapList.add(map);
        }
        return mapList;
    }
}
