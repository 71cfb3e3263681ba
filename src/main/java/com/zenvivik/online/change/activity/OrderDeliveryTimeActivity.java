/*
 * Lets the user pick a delivery day and a half-hour slot, then hands the choice back to the
 * calling screen. The caller passes the current hour and minute as numeric strings, plus day ("0"
 * today, "1" tomorrow). psTime builds today's hour list, initTomorrow builds the full 08 to 20
 * list, and initMinutes builds the minutes allowed for the chosen hour. Both spinner adapters wrap
 * the shared psTimeList and mList, so each rebuild clears and refills those lists and then sets
 * the adapter again. OK returns hourStr, fenStr and day as extras with RESULT_OK.
 */
package com.zenvivik.online.change.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.BaseActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.entity.Inv;
import com.zenvivik.online.entity.InvResult;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ToastUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDeliveryTimeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    private String title;
    @BindView(R.id.tv_inv)
    TextView tv_inv;
    @BindView(R.id.tv_zzs)
    TextView tv_zzs;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.spinner_hour)
    Spinner spinner_hour;
    @BindView(R.id.spinner_minute)
    Spinner spinner_minute;
    /**
     * Invoice content code that requestNet puts on the Inv it returns.
     */
    String inVcont="3";
    private int type=0;
    ArrayAdapter adapter,adapter2;
    /**
     * Hour choices, padded so that 8 and 9 appear as "08" and "09"; adapter wraps this same list
     * object.
     */
    private ArrayList<String> psTimeList = new ArrayList<>();
    /**
     * Minute choices, only "00", "30" or both; adapter2 wraps this same list object.
     */
    private ArrayList<String> mList = new ArrayList<>();
    String planRecvTime="09:00-11:00";
    String time="",day="";
    /**
     * Selected hour and minute as shown in the spinners. Both are returned on OK, and hourStr also
     * decides which minutes initMinutes and initTomorrow offer.
     */
    String hourStr = "";
    String fenStr = "";
    /**
     * Current hour and minute from the intent. They must parse as integers, or psTime, initMinutes
     * and the today button throw NumberFormatException.
     */
    String hours = "";
    String minutes = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_time;
    }

    /**
     * day must be non-null because it is compared with equals. For tomorrow the buttons are styled
     * and the lists filled directly; otherwise psTime fills today's lists. initData runs last so
     * that its new adapters are built over lists that are already filled.
     */
    @Override
    public void initViewsAndEvents() {
        titlebarTitle.setText(R.string.delivery_time);
        tv_inv.setOnClickListener(this);
        tv_zzs.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        time=getIntent().getStringExtra("time");
        day=getIntent().getStringExtra("day");
        hours=getIntent().getStringExtra("hours");
        minutes=getIntent().getStringExtra("minutes");
        if (day.equals("1")){
            tv_inv.setTextColor(getResources().getColor(R.color.gray));
            tv_inv.setBackground(getResources().getDrawable(R.drawable.btn_gray_box));
            tv_zzs.setTextColor(getResources().getColor(R.color.price_red_color));
            tv_zzs.setBackground(getResources().getDrawable(R.drawable.btn_red_box));
            initTomorrow();
            spinner_hour.setAdapter(adapter);
            spinner_minute.setAdapter(adapter2);
        }else {
          psTime();
        }
        initData();

    }

    /**
     * Picking an hour rebuilds mList for that hour, using initMinutes for today and initTomorrow
     * for tomorrow. It then sets adapter2 again so the minute spinner shows the rebuilt list.
     */
    private void initData(){
        adapter2 = new ArrayAdapter<String>(OrderDeliveryTimeActivity.this,
                R.layout.layout_spinner_item,mList);

        //设置下拉列表框的下拉选项样式
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        //将适配器添加到下拉列表上
        adapter2.notifyDataSetChanged();
        spinner_minute.setAdapter(adapter2);

        //为下拉列表定义一个适配器
        adapter = new ArrayAdapter<String>(OrderDeliveryTimeActivity.this,
                R.layout.layout_spinner_item,psTimeList);

        //设置下拉列表框的下拉选项样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_hour.setAdapter(adapter);

        //为下拉列表设置事件的响应，响应菜单被选中
        spinner_hour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int i, long id) {
                // Example: today at 14:40, picking "15" leaves only "30" in mList, while picking
                // "16" gives "00" and "30".
                if (day.equals("0")) {
                    hourStr = psTimeList.get(i);
                    initMinutes();
                    spinner_minute.setAdapter(adapter2);
                } else {
                    hourStr = psTimeList.get(i);
                    // initTomorrow also refills psTimeList with the same 08 to 20 hours, so the
                    // hour spinner's items stay the same.
                    initTomorrow();
                    spinner_minute.setAdapter(adapter2);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_minute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int i, long id) {
                // fenStr is set only here, so it stays "" until the minute spinner reports a
                // selection.
                fenStr=mList.get(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Example: hours "14" gives 13 - (14 + 1 - 8) = 6 entries, "15" to "20"; hours "19" gives just
     * "20"; hours "8" gives "09" to "20". Every branch adds at least one hour, so get(0) below
     * cannot fail.
     */
    private void psTime(){
        psTimeList.clear();
        // Today's list starts at the hour after now, only when the current hour is from 8 to 19.
        // Before 8 it is the full 08 to 20 list; from 20 on today cannot be chosen.
        if ((Integer.valueOf(hours)<20 || Integer.valueOf(minutes)<0)&& !day.equals("1")&& Integer.valueOf(hours)>=8) {
            if (Integer.valueOf(hours) >= 7) {
                for (int i = 0; i < (13 - (Integer.valueOf(hours) + 1 - 8)); i++) {
                        String str1 = String.valueOf(Integer.valueOf(hours) + 1 + i);
                        if (str1.equals("8")) {
                            str1 = "08";
                        } else if (str1.equals("9")) {
                            str1 = "09";
                        }
                        psTimeList.add(str1);

                }
            } else {
                for (int i = 0; i < 13; i++) {
                    String str1 = String.valueOf(i + 8);
                    if (str1.equals("8")) {
                        str1 = "08";
                    } else if (str1.equals("9")) {
                        str1 = "09";
                    }
                    psTimeList.add(str1);
                }
            }
        }else {
            for (int i = 0; i < 13; i++) {
                String str = String.valueOf(i + 8);
                if (str.equals("8")) {
                    str = "08";
                } else if (str.equals("9")) {
                    str = "09";
                }
                psTimeList.add(str);
            }
        }
        // The first hour becomes the selection before the minutes are built, because initMinutes
        // reads hourStr.
        hourStr = psTimeList.get(0);//更新获得分钟标记
        initMinutes();
    }

    /**
     * Example: on day "0" with hours "14" and minutes "40", hourStr "15" gives ["30"]. hourStr
     * "20" gives ["00"], which makes 20:00 the last slot. Any other hour gives ["00", "30"].
     */
    private void initMinutes(){
        mList.clear();
        // Only "30" is offered when the hour is 08. It is also the only choice on day "0" when the
        // next hour, below 20, is picked and now is at least half past. Because &&
        // binds tighter than ||, the 08 test applies on either day.
        if (((Integer.valueOf(minutes)>=30
                &&(Integer.valueOf(hourStr)==Integer.valueOf(hours)+1)))&&day.equals("0")&&!hourStr.equals("20")||(Integer.valueOf(hourStr)==8)){//当分钟大于30时
            mList.add("30");
        }else if (hourStr.equals("20")){//当小时等于20时
            mList.add("00");
        }else{//显示00 30
            mList.add("00");
            mList.add("30");
        }
    }

    /**
     * Each day button marks itself red and the other gray, rebuilds both lists, and sets both
     * adapters again so the spinners show the new day.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_inv:
                // From 20:00 on today has no slot left, so only tomorrow can be chosen.
                if (Integer.valueOf(hours) >= 20) {
                    break;
                }
                day="0";
                tv_zzs.setTextColor(getResources().getColor(R.color.gray));
                tv_zzs.setBackground(getResources().getDrawable(R.drawable.btn_gray_box));
                tv_inv.setTextColor(getResources().getColor(R.color.price_red_color));
                tv_inv.setBackground(getResources().getDrawable(R.drawable.btn_red_box));
                psTime();
                spinner_hour.setAdapter(adapter);
                spinner_minute.setAdapter(adapter2);

                break;
            // Tomorrow can be chosen at any time and always lists 08 to 20, whatever the current
            // hour.
            case R.id.tv_zzs:
                day="1";
                tv_inv.setTextColor(getResources().getColor(R.color.gray));
                tv_inv.setBackground(getResources().getDrawable(R.drawable.btn_gray_box));
                tv_zzs.setTextColor(getResources().getColor(R.color.price_red_color));
                tv_zzs.setBackground(getResources().getDrawable(R.drawable.btn_red_box));
                initTomorrow();
                spinner_hour.setAdapter(adapter);
                spinner_minute.setAdapter(adapter2);
                break;
            // Returns whatever the spinners last set; on the tomorrow path, hourStr is "" until an
            // hour is reported selected.
            case R.id.btn_ok:
                Intent intent = new Intent();
                intent.putExtra("hourStr",hourStr);
                intent.putExtra("fenStr",fenStr);
                intent.putExtra("day",day);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Back finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Fills the 13 hours "08" to "20" and chooses minutes from hourStr alone. Unlike initMinutes,
     * "08" gets both "00" and "30" here.
     */
    private void initTomorrow(){
        psTimeList.clear();
        psTimeList.add("08");
        psTimeList.add("09");
        for (int i=10;i<21;i++){
            psTimeList.add(""+i);
        }
        mList.clear();
        if (hourStr.equals("20")){//当小时等于20时
            mList.add("00");
        }else {
            mList.add("00");
            mList.add("30");
        }

    }

    /**
     * Sends an invoice save request with "1" as both the type and the content. On result 1 it
     * returns the first Inv's title, plus a new Inv with that title and inVcont as its content. On
     * any other result it only hides the loading animation.
     */
    private void requestNet(){
        String ivContent="1";
        Call<InvResult> call= NetworkService.getInstance().getAPI().getSaveInv("1",ivContent,title);
        call.enqueue(new Callback<InvResult>() {
            @Override
            public void onResponse(Call<InvResult> call, Response<InvResult> response) {
                hideAnim();
                InvResult vo=response.body();
                // Retrofit gives a null body for a non-2xx response, and that case shows the
                // server error toast.
                if (vo==null){
                    ToastUtil.getInstance().showToast(getString(R.string.server_error));
                }else if(vo.result==1){
                    // When result is 1, data must hold at least one Inv.
                    Inv result=vo.data.get(0);
                    Intent intent = new Intent();
                    intent.putExtra("invTitle",result.invTitle);
                    Inv inv=new Inv();
                    inv.invTitle=result.invTitle;
                    inv.invContent=inVcont;
                    intent.putExtra("ne",inv);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<InvResult> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
}
