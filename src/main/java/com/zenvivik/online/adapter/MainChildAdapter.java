/*
 * Binds each Goods item into a row of the home page list. The row is sized to a quarter of the
 * screen width, and its product image is loaded through a Fresco controller. The row shows the
 * price and a struck-through original price, and a tap opens either the group-buy screen or the
 * flash-sale screen. The activityName and dictionaryValue given to the constructor are shared by
 * every row, so they choose the target screen and its extra for the whole list rather than per
 * item. An optional FrescoControll, set through setFrescoControll, hears when each row's image
 * finishes or fails.
 */
package com.zenvivik.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.FlashSaleActivity;
import com.zenvivik.online.GrouponActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Goods;
import com.zenvivik.online.utils.LogUtil;

import java.util.List;

/**
 * Items 首页Rv Item 的适配器
 **/

public class MainChildAdapter extends BaseQuickAdapter<Goods> {
    /**
     * Compared with the group_buy string on each tap to choose which screen to open.
     */
    private String activityName;
    /**
     * Passed unchanged as the "dictionaryValue" extra to whichever screen a tap opens.
     */
    private String dictionaryValue;
    /**
     * May stay null; all three image callbacks check it before use, so images still load without a
     * listener.
     */
    public FrescoControll frescoControll;

    public MainChildAdapter(List<Goods> data, String activityName,String dictionaryValue) {
        super(R.layout.main_item_child, data);
        this.activityName = activityName;
        this.dictionaryValue = dictionaryValue;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        //屏幕宽度-四个活动宽度
        WindowManager mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        final int width = (int)mWindowManager.getDefaultDisplay().getWidth();
        //图片加载
        LinearLayout view = helper.getView(R.id.activity_layout);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Four rows fit across the screen: on a 1080-pixel-wide display each row becomes 1080 / 4
        // = 270 pixels, and integer division drops any remainder.
        layoutParams.width=width/4;
        view.setLayoutParams(layoutParams);
        ControllerListener listener=new BaseControllerListener(){
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim){
                if (frescoControll!=null){
                    frescoControll.onFinalImage();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (frescoControll!=null){
                    frescoControll.onFailImage();
                }
            }

            // A failed intermediate image also reports onFailImage, so a listener can hear of a
            // failure more than once for one row, or before the final image arrives.
            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {
                super.onIntermediateImageFailed(s, throwable);
                if (frescoControll!=null){
                    frescoControll.onFailImage();
                }
            }
        };
        SimpleDraweeView drawee = helper.getView(R.id.goods_img);
        // The stored goodsImage path is appended to the fixed host to form the full image address.
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri("http://www.mall.example" + item.goodsImage)
                .setControllerListener(listener)
                .build();
        drawee.setController(mDraweeController);

        helper.setText(R.id.goods_price, item.price);
        TextView tv = helper.getView(R.id.goods_origin_price);
        // The original price gets a currency sign in front, and the strike-through paint flag
        // below marks it as the old price.
        tv.setText(String.format("\u00A5%s", item.specGoodsPrice));
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setOnClickListener(R.id.activity_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("dictionaryValue===" + dictionaryValue);
                Bundle bundle = new Bundle();
                // Only an exact match with the localized group_buy string opens GrouponActivity.
                // Any other name, including null, falls through to FlashSaleActivity, and both
                // branches pass the same extra.
                if (mContext.getString(R.string.group_buy).equals(activityName)) { // 团购
                    bundle.putString("dictionaryValue", dictionaryValue);
                    mContext.startActivity(new Intent(mContext, GrouponActivity.class).putExtras(bundle));
                } else {
                    bundle.putString("dictionaryValue", dictionaryValue);
                    mContext.startActivity(new Intent(mContext, FlashSaleActivity.class).putExtras(bundle));
                }
            }
        });
    }

    /**
     * Can be called before or after rows are bound, because rows read the field when their image
     * callbacks fire, not when they are bound.
     */
    public void setFrescoControll (FrescoControll frescoControll){
        this.frescoControll = frescoControll;
    }

    /**
     * Callback pair that reports each row's image outcome to whoever owns the adapter.
     */
    public interface FrescoControll{

        void onFailImage();

        void onFinalImage();
    }
}
