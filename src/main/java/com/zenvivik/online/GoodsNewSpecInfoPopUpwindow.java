/*
 * Shows a full-screen bottom popup for one product, where the shopper picks spec values and
 * changes how many of that spec sit in the cart. Each quantity change is reported at once through
 * OnClickListener. The constructor runs initData, which builds specMap from the product's default
 * values and asks the server for the matching spec. The response replaces the price, stock, spec
 * id and quantity shown, and passes the allowed value ids to ShoppingSelectView. A selection there
 * comes back through onSelected, which swaps one group's value in specMap and repeats the request;
 * specMap, specIds and specValue are rebuilt together on each pass.
 */
package com.zenvivik.online;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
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

public class GoodsNewSpecInfoPopUpwindow extends PopupWindow implements View.OnClickListener,OnSelectedListener{
    View view;
    /**
     * Cart quantity of the chosen spec: it starts from item.specCartNum, the minus button keeps it
     * at 0 or above, and each server response replaces it with cartNum.
     */
    private int count = 0;// 选中数量
    SimpleDraweeView draweeView;//图片
    TextView goodsName;//名字
    TextView goodsPrice;//价格
    TextView goodsStockTv;//商品库存
    ImageView goodsClose;//关闭
    String limitNum = "";
    /**
     * specIds and specValue are parallel lists filled from specMap in one pass, so index i of one
     * matches index i of the other; both are cleared and refilled on every rebuild.
     */
    private List<String> specIds = new ArrayList<>();//spec集合
    private List<String> specValue = new ArrayList<>();//选中的规格值名字
    private ShoppingSelectView shoppingSelectView;
    GoodsDetails data;
    /**
     * Moves with count on each tap and is passed to the listener, but server responses never reset
     * it.
     */
    private int cartCount = 0;//具体商品购物车里面的数量
    /**
     * Upper bound for the plus button, first parsed from the default spec's storage and then
     * replaced by num from each response.
     */
    private int goodsStock;//商品库存
    /**
     * Maps a group's display name to a one-entry map of chosen value id to value name, such as
     * {"Color": {"11": "Red"}}; the same object is handed to data.specMap.
     */
    Map<String, Map<String, String>> specMap = new HashMap<>();

    TextView img_sub;
    TextView img_add;
    TextView etxt_number;
    private TextView make_sure;
    /**
     * Spec id sent with each quantity change; it starts from the product's default spec and then
     * follows the first spec of each response.
     */
    private String specId;


    public GoodsNewSpecInfoPopUpwindow(Context context, GoodsDetails item, String price, String limit, final int position, final OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.goods_new_spec_info_pop, null);
        shoppingSelectView = (ShoppingSelectView) view.findViewById(R.id.v);
        shoppingSelectView.setOnSelectedListener(this);
        data = item;
        // initData runs before goodsPrice and the other views are looked up; the request it starts
        // is enqueued, so its response is handled only after the constructor has set those fields.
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

        ///初始化购物车内数量
        cartCount = item.cartCount;
        //初始化商品库存
        goodsStockTv = (TextView) view.findViewById(R.id.goods_stock);
        // parseInt throws NumberFormatException when the storage text is not a plain integer,
        // which ends the constructor.
        goodsStock = Integer.parseInt(item.goodsSpec.specGoodsStorage);
        goodsStockTv.setText(context.getString(R.string.inventory)+item.goodsSpec.specGoodsStorage+context.getString(R.string.jian));


        img_sub = (TextView) view.findViewById(R.id.img_sub);//-
        img_add = (TextView) view.findViewById(R.id.img_add);// +
        etxt_number = (TextView) view.findViewById(R.id.etxt_number); //数量
        count = item.specCartNum;
        etxt_number.setText(String.valueOf(count));// 初始化数量
        make_sure = (TextView) view.findViewById(R.id.make_sure);
        specId = item.specId;
        specId = item.goodsSpec.goodsSpecId;
        goodsClose.setOnClickListener(this);
        img_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 nothing changes and nothing is reported; otherwise both counters drop by
                // one and the listener gets a change of -1 with the new cartCount.
                if (count == 0) {
                    ToastUtil.getInstance().showToast(R.string.is_the_minimum_number);
                } else {
                    count--;
                    cartCount--;
                    etxt_number.setText(String.valueOf(count));

                    if (onClickListener != null) {
                        onClickListener.onClick(position, item.goodsId, specId, -1, "0", cartCount);
                    }
                }
            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counters rise before the stock check; when count is clamped to stock,
                // cartCount is rolled back and no change is reported.
                count++;
                cartCount++;
                if (count <= goodsStock) {
                    etxt_number.setText(String.valueOf(count));
                } else {
                    // With stock 5 and count 5, a tap makes count 6, which is set back to 5 and
                    // the text is left as it was; cartCount is lowered again, a toast says so and
                    // nothing is reported.
                    count = goodsStock;
                    cartCount--;
                    ToastUtil.getInstance().showToast(R.string.is_the_maximum_number);
                    return;
                }
                if (onClickListener != null) {
                    onClickListener.onClick(position, item.goodsId, specId, 1, "0", cartCount);
                }
            }
        });
        make_sure.setOnClickListener(this);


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
        // specName {"1":"Color"}, group "1" holding ids "10" and "11", specGoodsSpec {"11":"Red"}
        // give specMap {"Color":{"11":"Red"}}, specIds ["11"], specValue ["Red"].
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
        // A group with no matching default adds nothing here, so fewer ids than groups may be
        // sent.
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
        // the entrySet loop is allowed. If title matches no group, specMap is unchanged and the
        // same ids are requested again.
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
         * Within this class changeNum is +1 or -1 for a single tap and isAdd is always "0";
         * position comes unchanged from the constructor.
         */
        void onClick(final int position, final String id, final String specId, final int changeNum, final String isAdd, final int cartCount);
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
        // Confirm and close both just dismiss, since each quantity change was already reported
        // when tapped.
        switch (v.getId()) {
            case R.id.make_sure:
                dismiss();
                break;
            case R.id.goods_close:
                dismiss();
                break;
        }
    }

    private void getSpecByGoodsIdAndSpecIds(String goodsId) {

        LogUtil.e("specIds>>>>>>>" + ListUtils.join(specIds) + "goodsId>>" + goodsId);
        // The chosen value ids are joined by ListUtils.join and sent with an empty third argument;
        // the call is asynchronous and its callback updates the views.
        Call<SpecVo> call = NetworkService.getInstance().getAPI().getSpecByGoodsIdAndSpecIds(goodsId, ListUtils.join(specIds), "");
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

                            String carNum=vo.data.get(0).cartNum;
                            // Taps made before this response are overwritten by the server's cart
                            // quantity for the new spec, while cartCount is left alone. A
                            // non-numeric cartNum or num makes parseInt throw inside the callback.
                            count=Integer.parseInt(carNum);
                            etxt_number.setText(carNum);//数量

                            String num = vo.data.get(0).num;
                            goodsStock = Integer.parseInt(num);//库存


                            if (data.spValueIdList != null) {
                                // The old list object is emptied before the reference is replaced,
                                // then ShoppingSelectView redraws from data using the new value
                                // ids.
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
