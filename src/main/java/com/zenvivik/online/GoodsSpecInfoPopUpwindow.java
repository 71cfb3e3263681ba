/*
 * Bottom pop-up for one product that shows its image, name, price and stock and lets the user step
 * the quantity and switch specifications. The constructor fills the views from the GoodsDetails
 * item and wires the input. Minus and plus change count and cartCount and report each -1 or +1
 * step, with the current specId, through the caller's OnClickListener. A tag tap in the spec list
 * collects the chosen value ids and asks the server for the matching spec, whose reply replaces
 * price, stock, specId and count. Touching above the panel, the close icon or the confirm button
 * dismisses the window.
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
import com.zenvivik.online.adapter.SpecValuePopAdapter;
import com.zenvivik.online.entity.GoodsDetails;
import com.zenvivik.online.entity.SpecEntity;
import com.zenvivik.online.entity.SpecVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.ToastUtil;
import com.zenvivik.online.widget.NoScrollListView;
import com.zenvivik.online.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改商品购物车的数量
 *
 */
@Deprecated
public class GoodsSpecInfoPopUpwindow extends PopupWindow implements View.OnClickListener {

    /**
     * Quantity shown in etxt_number. It starts from the item's specCartNum, and the minus and plus
     * buttons keep it between 0 and goodsStock.
     */
    private int count = 0;

    String limitNum = "";
    private List<String> specIds = new ArrayList<>();
    private List<String> specValue = new ArrayList<>();

    /**
     * Running cart total for the item. It moves in step with count and is passed to the listener
     * after every change.
     */
    private int cartCount = 0;

    View view;
    ImageView goodsClose;
    SimpleDraweeView draweeView;
    TextView goodsName;
    TextView goodsPrice;
    TextView goodsStockTv;
    /**
     * Upper bound for count. It is taken from the spec's storage text and replaced when a new spec
     * is loaded.
     */
    private int goodsStock;
    TextView img_sub;
    TextView img_add;
    TextView etxt_number;
    NoScrollListView goodsSpecLv;

    /**
     * Spec id reported with each quantity change. It ends up as the item's goodsSpec id and is
     * replaced by the server's reply after a tag tap.
     */
    private String specId;

    private TextView make_sure;

    public GoodsSpecInfoPopUpwindow(final Context context, final GoodsDetails item, String price,
                                    String limit, final int position, final OnClickListener onClickListener) {
        super();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.goods_spec_info_pop, null);
        goodsClose = (ImageView) view.findViewById(R.id.goods_close);
        draweeView = (SimpleDraweeView) view.findViewById(R.id.goods_img);
        if (item.goodsImage != null)
            draweeView.setImageURI(Uri.parse("http://www.shop.example" + item.goodsImage));

        goodsName = (TextView) view.findViewById(R.id.goods_name);
        goodsName.setText(item.goodsName);

        limitNum = limit;

        goodsPrice = (TextView) view.findViewById(R.id.goods_price);
        // An explicit price wins; an empty or null one falls back to the current spec's price.
        if (!TextUtils.isEmpty(price)) {
            goodsPrice.setText(String.format("¥%s", price));
        } else {
            goodsPrice.setText(String.format("¥%s", item.goodsSpec.specGoodsPrice));
        }

        cartCount = item.cartCount;

        goodsStockTv = (TextView) view.findViewById(R.id.goods_stock);
        // The storage text must be a decimal integer, because parseInt throws on anything else.
        goodsStock = Integer.parseInt(item.goodsSpec.specGoodsStorage);
        goodsStockTv.setText(context.getString(R.string.inventory)
                + item.goodsSpec.specGoodsStorage
                + context.getString(R.string.jian));

        img_sub = (TextView) view.findViewById(R.id.img_sub);
        img_add = (TextView) view.findViewById(R.id.img_add);
        etxt_number = (TextView) view.findViewById(R.id.etxt_number);
        count = item.specCartNum;
        etxt_number.setText(String.valueOf(count));

        goodsSpecLv = (NoScrollListView) view.findViewById(R.id.goods_spec_lv);

        make_sure = (TextView) view.findViewById(R.id.make_sure);

        specId = item.specId;
        specId = item.goodsSpec.goodsSpecId;
        // Each spec name becomes its own single-entry map, so the adapter can treat one name with
        // its values as one row.
        final List<Map<String, List<SpecEntity>>> list = MapToList(item.goodsSpecValueAll);

        final SpecValuePopAdapter adapter = new SpecValuePopAdapter(context, item.specName, item.goodsSpec.specGoodsSpec);
        goodsSpecLv.setAdapter(adapter);
        adapter.replaceAll(list);
        adapter.setOnTagClickListener(new SpecValuePopAdapter.OnTagClickListener() {
            @Override
            public void onTagClick() {
                // Selections are rebuilt from scratch on every tap, so the ids and values mirror
                // the tags currently selected across all rows.
                specIds.clear();
                specValue.clear();
                for (int i = 0; i < goodsSpecLv.getChildCount(); i++) {
                    // Row i of the list view is matched to entry i of list and to key i of the
                    // adapter, so all three must stay in the same order. The selected tag
                    // positions then index into that row's values.
                    List<SpecEntity> specEntityList = list.get(i).get(adapter.getListKey().get(i));
                    TagFlowLayout tagFlowLayout = (TagFlowLayout) goodsSpecLv.getChildAt(i).findViewById(R.id.flowlayout_names);
                    Set<Integer> result = tagFlowLayout.getSelectedList();
                    for (int position : result) {
                        specIds.add(specEntityList.get(position).spValueId);
                        specValue.add(specEntityList.get(position).spValueName);
                    }

                }
                getSpecByGoodsIdAndSpecIds(item.goodsId);
            }
        });


        goodsClose.setOnClickListener(this);

        img_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with count 1, a click gives count 0 and reports -1; a further click
                // only shows the minimum toast.
                if (count == 0) {
                    ToastUtil.getInstance().showToast(R.string.is_the_minimum_number);
                } else {
                    count--;
                    cartCount--;
                    etxt_number.setText(String.valueOf(count));
                    if (onClickListener != null)
                        onClickListener.onClick(position, item.goodsId, specId, -1, "0", cartCount);
                }
            }
        });
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Past stock, count is clamped back to goodsStock, cartCount is lowered again, a
                // toast says so and nothing is reported. Example: stock 3, count 3, click leaves
                // count and cartCount as they were.
                count++;
                cartCount++;
                if (count <= goodsStock) {
                    etxt_number.setText(String.valueOf(count));
                } else {
                    count = goodsStock;
                    cartCount--;
                    ToastUtil.getInstance().showToast(R.string.is_the_maximum_number);
                    return;
                }
                if (onClickListener != null)
                    onClickListener.onClick(position, item.goodsId, specId, 1, "0", cartCount);
            }
        });

        make_sure.setOnClickListener(this);


        // 设置弹出窗体的View
        setContentView(view);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of the panel inside the full-screen content view; any touch above it counts
                // as outside the panel.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only the finger lifting dismisses the window, and returning true consumes every
                // touch on the backdrop.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    /**
     * Names of the values collected at the last tag tap, in row order; the list is empty until
     * then.
     */
    public List<String> getSpecValue() {
        return specValue;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void onClick(View v) {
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
        // ListUtils joins the selected value ids into one argument; the third argument is left
        // empty.
        Call<SpecVo> call = NetworkService.getInstance().getAPI().getSpecByGoodsIdAndSpecIds(goodsId, ListUtils.join(specIds), "");
        call.enqueue(new Callback<SpecVo>() {
            @Override
            public void onResponse(Call<SpecVo> call, Response<SpecVo> response) {
                SpecVo vo = response.body();
                // Only the first returned spec is used. An empty list, a null body or a result
                // other than 1 leaves every field unchanged.
                if (vo != null && vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    goodsPrice.setText(String.format("¥%s", vo.data.get(0).price));
                    goodsStockTv.setText("库存：" + vo.data.get(0).num + "件");
                    specId = vo.data.get(0).specId;
                    String carNum = vo.data.get(0).cartNum;
                    // count and goodsStock follow the new spec, so the plus and minus limits apply
                    // to it. Both texts must parse as integers.
                    count = Integer.parseInt(carNum);
                    etxt_number.setText(carNum);
                    String num = vo.data.get(0).num;
                    goodsStock = Integer.parseInt(num);

                }
            }

            @Override
            public void onFailure(Call<SpecVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Example: a map with keys A and B yields two maps, one holding only A and one holding only B,
     * in the map's iteration order. An empty map yields an empty list.
     */
    public List<Map<String, List<SpecEntity>>> MapToList(Map<String, List<SpecEntity>> params) {
        List<Map<String, List<SpecEntity>>> mapList = new ArrayList<>();
        Map<String, List<SpecEntity>> map;
        for (Map.Entry<String, List<SpecEntity>> entry : params.entrySet()) {
            map = new HashMap<>();
            map.put(entry.getKey(), entry.getValue());
            mapList.add(map);
        }
        return mapList;
    }

    /**
     * changeNum is -1 or +1 from the minus and plus buttons, and both buttons pass "0" as
     * goodsCartId.
     */
    public interface OnClickListener {
        void onClick(int position, String goodsId, String specId, int changeNum, String goodsCartId, int cartCount);
    }


}
