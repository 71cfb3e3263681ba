/*
 * Binds flash-sale goods rows (the tap sends activityType "xianshiqiang") into item_merchant_xsqg.
 * Each row shows name, image, prices, remaining stock, a sold-share bar and a
 * day/hour/minute/second countdown to the item's end time. The countdown length is endTime minus
 * nowTime, so setNowTime should be called with a millisecond timestamp before rows bind; until
 * then nowTime is 0. On every bind, the timer stored in the tv_second tag is cancelled before a
 * new one is started. TimeDifference is a separate static formatter for a millisecond span.
 */
package com.zenvivik.online.change.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.GoodsDetailActivity2;
import com.zenvivik.online.MainActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.baseadapter.BaseAdapterHelper;
import com.zenvivik.online.baseadapter.QuickAdapter;
import com.zenvivik.online.change.bean.GoodsDetailsTg;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.UIUtil;

public class MerchantXsqgAdapter extends QuickAdapter<GoodsDetailsTg> {
    /**
     * Screen width captured once at construction; a quarter of it is the full bar width.
     */
    int screen = UIUtil.getWidth();
    int scale;
    /**
     * Reference time in milliseconds, subtracted from each item's end time. Changing it affects
     * only rows bound afterwards, since running timers keep their original length.
     */
    long nowTime;

    public MerchantXsqgAdapter(Context context) {
        super(context, R.layout.item_merchant_xsqg);
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final GoodsDetailsTg item) {
        helper.setText(R.id.tv_goods_name, item.getGoodsName());

        ImageView draweeView = helper.getView(R.id.iv_goods_icon);
        Glide.with(context).load("http://www.shop-images.example" + item.getGoodsImage()).into(draweeView);

        // Converted to a non-null string. The same text is both displayed and sent as the "price"
        // extra on tap.
        final String current = TextUtil.getUnNullString(item.getPrice() + "", "");
        String old = TextUtil.getUnNullString(item.getGoodsStorePrice() + "", "");
        helper.setText(R.id.tv_price, "￥" + current + (TextUtils.isEmpty(item.getSpecSupplement()) ? "" : ("/" + item.getSpecSupplement())));
        TextView tv_oldPrice = helper.getView(R.id.tv_old_price);
        tv_oldPrice.setText("￥" + old);
        // setFlags leaves strike-through as the only paint flag on the old price.
        tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        helper.setText(R.id.tv_residue, "仅剩" + TextUtil.getUnNullString(item.getSpecGoodsStorage() + "", "") + "件");


        /**************************************控制进度条**********************************************/
        View view_all = helper.getView(R.id.view_all);
        View view_inventory = helper.getView(R.id.view_inventory);
        int widthAll = screen / 4;
        int total = item.getSpecSalenum() + item.getSpecGoodsStorage();//总库存
        int salenum = item.getSpecSalenum();//商品活动售卖的数量
        // With 10 sold, 30 left and a 270 px track, scale is 0.25 and the filled part is 67 px. If
        // both counts are 0 the result is NaN, and the int cast gives 0 width.
        double scale = (double) salenum / (double) total;
        double xianshigoodsW = scale * widthAll;//显示在前面的
        ViewGroup.LayoutParams para = view_all.getLayoutParams();
        para.width = widthAll;
        view_all.setLayoutParams(para);
        ViewGroup.LayoutParams para2 = view_inventory.getLayoutParams();
        para2.width = (int) xianshigoodsW;
        view_inventory.setLayoutParams(para2);
        /**************************************控制进度条**********************************************/
        /**************************************计时器**********************************************/
        final TextView tv_second = helper.getView(R.id.tv_second);
        final TextView tv_minute = helper.getView(R.id.tv_minute);
        final TextView tv_hour = helper.getView(R.id.tv_hour);
        final TextView tv_day = helper.getView(R.id.tv_day);
        // Both endTime and nowTime must be in milliseconds, because their difference is the
        // timer's duration.
        long endTime = item.getEndTime();
        // A new timer starts on every bind; the timer kept on a recycled row is cancelled first,
        // so each row is written by one timer only.
        Object previousTimer = tv_second.getTag(R.id.tv_second);
        if (previousTimer instanceof CountDownTimer) {
            ((CountDownTimer) previousTimer).cancel();
        }
        // Ticks every 1000 ms. If endTime is at or before nowTime, the timer calls its empty
        // onFinish at once and the four labels are not written.
        CountDownTimer contentTime = new CountDownTimer(endTime - nowTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = millisUntilFinished / 1000;
                // Under a minute only the seconds count is shown, and day, hour and minute are
                // forced to 0.
                if (s <= 59) {
                    tv_second.setText(s + "");
                    tv_day.setText(0 + "");
                    tv_hour.setText(0 + "");
                    tv_minute.setText(0 + "");
                } else {
                    // With 93784 s left: d = 1, leaving 7384; h = 2, leaving 184; m = 3, leaving
                    // 4. The row shows 1 day 2 h 3 min 4 s.
                    long d = s / 60 / 60 / 24;
                    s = s - d * 60 * 60 * 24;

                    long h = s / 60 / 60;
                    s = s - h * 60 * 60;

                    long m = s / 60;
                    s = s - m * 60;
                    tv_day.setText(d + "");
                    tv_hour.setText(h + "");
                    tv_minute.setText(m + "");
                    tv_second.setText(s + "");
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // The timer is stored under the R.id.tv_second key, which keeps it apart from any plain
        // setTag value on the same view.
        tv_second.setTag(R.id.tv_second, contentTime);
        contentTime.start();
        /**************************************计时器**********************************************/

        helper.setOnClickListener(R.id.ll_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("specId", item.getGoodsSpecId());
                bundle.putString("activityType", "xianshiqiang");
                bundle.putString("price", current);
                Intent intent = new Intent(MainActivity.act, GoodsDetailActivity2.class);
                intent.putExtras(bundle);
                // The intent is built with MainActivity.act, but it is started from the adapter's
                // context.
                context.startActivity(intent);
            }
        });


    }

    //计算两个毫秒时间点之间的差值，输出天、小时、分、秒、毫秒
    public static String TimeDifference(long start, long end) {
        String timeDifference = "";
        // With diff 90061001 ms the result is "1天1小时1分1秒1毫秒". If end is before start, every part
        // comes out negative.
        long diff = end - start; //时间差的毫秒数
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60)) - (days * 24);
        long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
        long seconds = (diff / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
        // Each unit subtracts all larger units, so every part is the remainder within its own
        // range, such as 0 to 999 for milliseconds.
        long milliseconds = diff - (days * 24 * 60 * 60 * 1000) - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000) - (seconds * 1000);

        timeDifference = days + "天" + hours + "小时" + minutes + "分" + seconds + "秒" + milliseconds + "毫秒";
        return timeDifference;
    }
}
