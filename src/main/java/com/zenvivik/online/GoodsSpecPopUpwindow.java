/*
 * Shows a full-screen, dimmed bottom panel where the user picks a goods specification and a
 * quantity before adding to cart or buying. The constructor fills image, name, price and stock
 * from the GoodsDetails, lays out one tag row per spec name through SpecValuePopAdapter, and wires
 * the listeners. Each tag tap collects the selected value ids in row order and asks the server for
 * the matching spec, whose reply overwrites the price, stock, specId and goodsStock that the
 * quantity buttons use. The two action buttons hand the current specId and count to the caller's
 * listener with buy type "0" or "1" and close the panel.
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
 * <功能描述>
 *   商品规格弹窗
 */
@Deprecated
public class GoodsSpecPopUpwindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Chosen quantity; starts at 1, the minus button never takes it below 1, and the plus button
	 * caps it at limitNum or goodsStock.
	 */
	private int count=1;
	public interface OnClickListener {
        /**
         * specId is the currently resolved spec, count the quantity, and buyType is "0" from the
         * add-to-cart button and "1" from buy-now.
         */
        void onClick(String specId, int count,String buyType);
    }

	/**
	 * Purchase limit as text; empty means no limit, otherwise it must parse as an int or the plus
	 * button throws NumberFormatException.
	 */
	String limitNum="";
	/**
	 * Selected spec value ids, rebuilt on every tag tap and joined into the spec lookup request.
	 */
	private List<String> specIds=new ArrayList<>();

	private List<String> specValue=new ArrayList<>();

	/**
	 * Returns the live list, not a copy; its contents are cleared and refilled on every tag tap,
	 * in the same row order as specIds.
	 */
	public List<String> getSpecValue() {
		return specValue;
	}

	public int getCount() {
		return count;
	}

	View view;
	ImageView goodsClose;
	SimpleDraweeView draweeView;
	TextView goodsName;
	TextView goodsPrice;
	TextView goodsStockTv;

	TextView img_sub;
	TextView img_add;
	TextView etxt_number;
	NoScrollListView goodsSpecLv;
	private TextView addToCart;
	private TextView nowBuy;	
    /**
     * Stock of the current spec as an int and the upper bound for count; replaced when a spec
     * lookup succeeds.
     */
    private int goodsStock;

    /**
     * Spec id handed to the listener; starts as the goods' default spec and then follows the last
     * successful lookup.
     */
    private String specId;
    public GoodsSpecPopUpwindow(Context context, final GoodsDetails item, String price, String limit, final OnClickListener onClickListener){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(

                Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(

                R.layout.goods_spec_pop, null);
        
        goodsClose = (ImageView)view.findViewById(R.id.goods_close);
        
    	draweeView = (SimpleDraweeView) view.findViewById(R.id.goods_img);
		if (item.goodsImage != null) {
			// The image path is relative, so it is appended to a fixed host prefix; no image is
			// requested when the path is null.
			draweeView.setImageURI(Uri.parse("http://www.shop.example" + item.goodsImage));
		}
		goodsName = view.findViewById(R.id.goods_name);
		goodsName.setText(item.goodsName);
		this.limitNum = limit;
		goodsPrice = view.findViewById(R.id.goods_price);
		// A caller-supplied price wins; otherwise the default spec's price is shown.
		if (!TextUtils.isEmpty(price)) {
			goodsPrice.setText(String.format("¥%s", price));
		}else{
			goodsPrice.setText(String.format("¥%s", item.goodsSpec.specGoodsPrice));
		}

        goodsStockTv = (TextView) view.findViewById(R.id.goods_stock);
        // specGoodsStorage must be a decimal integer string, or parseInt throws and the panel is
        // never built.
        goodsStock = Integer.parseInt(item.goodsSpec.specGoodsStorage);
        goodsStockTv.setText(context.getString(R.string.inventory)+item.goodsSpec.specGoodsStorage+context.getString(R.string.jian));

        img_sub = (TextView) view.findViewById(R.id.img_sub);
        img_add= (TextView) view.findViewById(R.id.img_add);
        etxt_number = (TextView) view.findViewById(R.id.etxt_number);
        goodsSpecLv = (NoScrollListView) view.findViewById(R.id.goods_spec_lv);
        addToCart =  view.findViewById(R.id.add_to_cart);
        nowBuy = view.findViewById(R.id.now_buy);
        specId = item.specId;
        specId = item.goodsSpec.goodsSpecId;
        // The adapter works on one single-entry map per spec name, so the row at position i and
        // list.get(i) describe the same spec.
        final List<Map<String,List<SpecEntity>>> list = MapToList(item.goodsSpecValueAll);

        final SpecValuePopAdapter adapter=new SpecValuePopAdapter(context, item.specName, item.goodsSpec.specGoodsSpec);
        goodsSpecLv.setAdapter(adapter);
        adapter.replaceAll(list);
        adapter.setOnTagClickListener(new SpecValuePopAdapter.OnTagClickListener() {
            @Override
            public void onTagClick() {
                // Rebuilds the selection from scratch: for row i it takes the value list under
                // that row's key and maps each selected tag position to its value. Example: rows
                // color and size with tags 0 and 2 selected give specIds [color value 0's
                // spValueId, size value 2's spValueId].
                specIds.clear();
                specValue.clear();

                for (int i=0;i<goodsSpecLv.getChildCount();i++){
                    List<SpecEntity> specEntityList= list.get(i).get(adapter.getListKey().get(i));
                    TagFlowLayout tagFlowLayout= goodsSpecLv.getChildAt(i).findViewById(R.id.flowlayout_names);
                    Set<Integer> result=tagFlowLayout.getSelectedList();
                    for (int position:result){
                        specIds.add(specEntityList.get(position).spValueId);
                        specValue.add(specEntityList.get(position).spValueName);
                    }
                }
                getSpecByGoodsIdAndSpecIds(item.goodsId);
            }
        });

        goodsClose.setOnClickListener(this);
        img_sub.setOnClickListener(this);
        img_add.setOnClickListener(this);
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, and the panel stays open.
                if (onClickListener!=null) {
                    onClickListener.onClick(specId, count, "0");
                    dismiss();
                }
            }
        });
        nowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null) {
                    onClickListener.onClick(specId, count, "1");
                    dismiss();
                }

            }
        });
        // Virtual goods cannot go to the cart: the button is greyed and made unclickable, leaving
        // only buy-now.
        if (item.virtualGoods == 1) {
        	addToCart.setBackgroundResource(R.color.gray);
        	addToCart.setClickable(false);
        }
        
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch that ends above the top of pop_layout, on the dimmed area, closes the
				// panel; returning true consumes the touch on the root view.
				int height = view.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
				return true;
			}
		});
        
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_sub:  
			//加入购物车减
			count--;
			// Decrementing first and then clamping means a tap at 1 goes to 0 and is put back to
			// 1, so the display stays at 1.
			if (count >= 1) {
				etxt_number.setText(String.valueOf(count));
			} else {
				count = 1;
				etxt_number.setText(String.valueOf(count));
			}
			break;
		case R.id.img_add:  
			//加入购物车加
			count++;
            // With a limit set, the limit is checked before stock. Example: limit "10", stock 4,
            // count 4 becomes 5, passes the limit, exceeds stock and is reset to 4 with a toast.
            // With limit "3" and count 3, it becomes 4 and is reset to 3. The text is only
            // rewritten when the new count is accepted.
            if (!TextUtils.isEmpty(limitNum)) {
            	int intlimitNum=Integer.parseInt(limitNum);
            	if (count>intlimitNum) {
					count=intlimitNum;
					ToastUtil.getInstance().showToast(R.string.is_the_maximum_number);
				}else {
					if (count<=goodsStock) {
						etxt_number.setText(String.valueOf(count));
					}else {
						count=goodsStock;
						ToastUtil.getInstance().showToast(R.string.the_quantity_should_null);
					}
				}
			}else {
				if (count<=goodsStock) {
					etxt_number.setText(String.valueOf(count));
				}else {
					count=goodsStock;
					ToastUtil.getInstance().showToast(R.string.the_quantity_should_null);
				}
			}
			break;
		case R.id.goods_close:
			this.dismiss();
			break;
		default:
			break;
		}
	}


	private void getSpecByGoodsIdAndSpecIds(String goodsId){

        LogUtil.e("specIds>>>>>>>"+ListUtils.join(specIds)+"goodsId>>"+goodsId);
        // The selected ids are joined into one string for the request; the third argument is sent
        // empty.
        Call<SpecVo> call=NetworkService.getInstance().getAPI().getSpecByGoodsIdAndSpecIds(goodsId, ListUtils.join(specIds), "");
        call.enqueue(new Callback<SpecVo>() {
            @Override
            public void onResponse(Call<SpecVo> call, Response<SpecVo> response) {

                SpecVo vo=response.body();
                // Only the first returned spec is used; a null body, a result other than 1 or
                // empty data leaves the panel as it was. num must parse as an int.
                if (vo!=null&&vo.result==1&&!ListUtils.isEmpty(vo.data)){
                	goodsPrice.setText(String.format("¥%s", vo.data.get(0).price));
                    goodsStockTv.setText("库存："+vo.data.get(0).num+"件");
                    specId=vo.data.get(0).specId;
                    String num=vo.data.get(0).num;
                    goodsStock=Integer.parseInt(num);
                }

            }

            @Override
            public void onFailure(Call<SpecVo> call, Throwable t) {
                t.printStackTrace();
                // On failure nothing on screen changes, so price, stock and specId keep their
                // previous values.
                call.cancel();

            }
        });
	}

    /**
     * Splits the map into a list of one-entry maps in the map's iteration order. Example:
     * {color:[red,blue], size:[S,M]} becomes [{color:[red,blue]}, {size:[S,M]}]. An empty map
     * gives an empty list.
     */
    public List<Map<String,List<SpecEntity>>> MapToList(Map<String,List<SpecEntity>> params){
        List<Map<String, List<SpecEntity>>> mapList=new ArrayList<>();
        for (Map.Entry<String, List<SpecEntity>> entry : params.entrySet()) {
            Map<String, List<SpecEntity>> m=new HashMap<>();
            m.put(entry.getKey(), entry.getValue());
            mapList.add(m);
        }
        return mapList;
    }
}
