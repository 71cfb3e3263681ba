/*
 * Shows a four-tab order list (all orders, awaiting payment, awaiting receipt, awaiting review)
 * with pull-down refresh and pull-up load-more. Picking a tab sets position, and position decides
 * three things: the status filter from initStatus, which of the four lists is passed to
 * requestService, and which static page counter is advanced. requestService sends status and the
 * static pageNo. A page-1 reply replaces the adapter's rows and a later page appends to them.
 * Cancel, confirm-receipt and delete each ask for confirmation in a dialog, call the server, drop
 * the row and reload page 1. The public static fields frg, handler, refesh and the page counters
 * hold the latest instance's shared paging state.
 */
package com.zenvivik.online.change.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.BaseFragment;
import com.zenvivik.online.OrderDetailActivity;
import com.zenvivik.online.R;
import com.zenvivik.online.adapter.GroupOrderAdapter;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderResult;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.UIUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderContainerFragment extends BaseFragment implements PtrHandler2, BaseQuickAdapter.OnRecyclerViewItemChildClickListener,BaseQuickAdapter.OnRecyclerViewItemClickListener {

    /**
     * Only passed to openLoadMore as the adapter's page size; it is not sent with the request.
     */
    private int pageSize = 10;
    /**
     * The page number requestService actually sends. Before each request it is copied from, or
     * reset with, the current tab's own counter below. Being static, it is shared by every
     * instance.
     */
    public static int pageNo = 1;
    public static int pageNoData=1;
    public static int pageNoPay=1;
    public static int pageNoReceive=1;
    public static int pageNoComment=1;
    /**
     * When true, onResume reloads page 1 of the current tab and then clears it, and
     * onActivityResult also refreshes. finishOrder and deleteCart set it; onItemClick clears it.
     */
    public static boolean refesh = false;
    /**
     * One list per tab. Each is handed to requestService, whose page-1 reply clears and refills
     * the list it was given and passes that list to the adapter.
     */
    List<Order> data=new ArrayList<Order>();
    List<Order> noPayData=new ArrayList<Order>();
    List<Order> receiveData=new ArrayList<Order>();
    List<Order> commentData=new ArrayList<Order>();
    /**
     * Set to the latest instance in initViewsAndEvents.
     */
    public static OrderContainerFragment frg;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rv_refresh)
     PtrClassicFrameLayout rvRefresh;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_container;
    }

    // 下拉刷新提示
    @BindView(R.id.tv_pull_refresh)
    TextView tv_pull_refresh;
    @BindView(R.id.img_search)
    ImageView img_search;
    /**
     * titleList must be filled before initTabbar, which builds one button per title. Checking the
     * first button inside initTabbar already fires the first request, for the all-orders tab.
     * Retrofit delivers its callback on the main thread only after this method returns, so the
     * adapter created below is in place before the reply is handled.
     */
    @Override
    public void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        titleList=new ArrayList<String>();
        titleList.add("全部订单");
        titleList.add("待付款");
        titleList.add("待收货");
        titleList.add("待评价");
        initTabbar(rootView);
        titlebarTitle.setText("订单列表");
        backBtn.setVisibility(View.GONE);
        img_search.setVisibility(View.GONE);
        frg=this;
        // One header object acts as both the header view and a UI handler, so it follows the pull
        // progress it displays.
        MyPtrHeader myPtrHeader=new MyPtrHeader(mContext);
        rvRefresh.setHeaderView(myPtrHeader);
        rvRefresh.addPtrUIHandler(myPtrHeader);
        // The fragment decides when a pull is allowed and handles both refresh and load-more.
        rvRefresh.setPtrHandler(this);
        orderRv.setLayoutManager(new LinearLayoutManager(mContext));
        groupOrderAdapter=new GroupOrderAdapter();
        orderRv.setAdapter(groupOrderAdapter);
        groupOrderAdapter.setOnRecyclerViewItemChildClickListener(this);
        groupOrderAdapter.setOnRecyclerViewItemClickListener(this);
        initHandle();
        initStatus();
    }
    GroupOrderAdapter groupOrderAdapter;
    private void initHandle(){
        // super.dispatchMessage runs first. After it, a message with what == 0 reloads page 1 of
        // the current tab, and any other what value is ignored. The handler is assigned to a
        // static field, so it can be reached through the class.
        handler=new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what){
                    case 0:
                        onRefreshBegin(rvRefresh);
                        break;
                }
            }
        };
    }
    public static Handler handler;
    public String status;
    /**
     * Maps position to the status filter: 0 gives an empty string, 1 gives "10", 2 gives
     * "20,30,60", and any other value gives "40". requestService reads status when it builds the
     * call, so this must run after position changes and before the request.
     */
    private void initStatus(){
        if(position==0){
            status="";
        }else if(position==1){
            status="10";
        }else if(position==2){
            status="20,30,60";
        }else{
            status="40";
        }
    }
    private int index;
    List<String> titleList;

    @BindView(R.id.hs_tabbar)
    HorizontalScrollView hsTabbar;
    @BindView(R.id.ll_tabbar_all)
    LinearLayout llTabbarAll;
    @BindView(R.id.ll_tabbar_content)
    LinearLayout llTabbarContent;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.tv_line3)
    TextView tv_line3;
    @BindView(R.id.tv_line4)
    TextView tv_line4;
    private RadioGroup myRadioGroup;
    /**
     * Both fields are looked up again here from rootView by the same ids the binder uses. The
     * RadioGroup is created in code and added to llTabbarContent.
     */
    private void initTabbar(View rootView) {
        hsTabbar = (HorizontalScrollView) rootView.findViewById(R.id.hs_tabbar);
        llTabbarContent=(LinearLayout)rootView.findViewById(R.id.ll_tabbar_content);

        int width = UIUtil.getWidth();
        myRadioGroup =new RadioGroup(getActivity());
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        myRadioGroup.setBackgroundColor(getResources().getColor(R.color.background));
        llTabbarContent.addView(myRadioGroup);

        for (int i = 0; i < titleList.size(); i++) {
            String channel = titleList.get(i);
            RadioButton radio = new RadioButton(getActivity());
            radio.setButtonDrawable(android.R.color.transparent);
            // Each tab is a quarter of UIUtil.getWidth() wide and 120 px high. For a width of
            // 1080, each tab is 270 px and the four tabs together span 1080.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(width / 4, 120,Gravity.CENTER_VERTICAL);
            radio.setLayoutParams(l);

            radio.setPadding(30,10,10,10);
            radio.setTextSize(14);

            radio.setGravity(Gravity.CENTER);
            radio.setText(channel);
            // The tag holds the title text, and setRadioButton switches on that tag. The titles
            // and the case labels there must stay identical.
            radio.setTag(channel);

            myRadioGroup.addView(radio);
        }

        // The listener is registered before the first child is checked, so checking it below
        // triggers setRadioButton and the first load.
        myRadioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        setRadioButton(group);
                    }
                });
        // The guard keeps getChildAt(0) from returning null when there are no titles.
        if (!titleList.isEmpty()) {
            ((RadioButton) myRadioGroup.getChildAt(0)).setChecked(true);
        }
    }
    //设置点击事件
    private void setRadioButton(RadioGroup group) {
        // Every branch resets pageNo and that tab's counter to 1, sets position, recomputes
        // status, requests page 1 into that tab's list and then moves the underline. The three
        // non-"all" branches set isFirstLoad to true, so an empty first page on those tabs shows
        // the no-more-data toast. The "all" branch leaves isFirstLoad as it was.
        int radioButtonId = group.getCheckedRadioButtonId();
        //根据ID获取RadioButton的实例
        RadioButton rb = (RadioButton) group.findViewById(radioButtonId);

        ColorStateList csl = (ColorStateList) getResources().getColorStateList(R.color.radiobutton_textcolor);
        rb.setTextColor(csl);
        String text = (String) rb.getTag();
        pageNo=1;
        switch (text) {
            case "全部订单":
                pageNoData=1;
                position=0;
                initStatus();
                requestService((ArrayList<Order>) data);
                inintLine();
                break;
            case "待付款":
                pageNoPay=1;
                position=1;
                initStatus();
                requestService((ArrayList<Order>) noPayData);
                isFirstLoad=true;
                inintLine();
                break;
            case "待收货":
                pageNoReceive=1;
                position=2;
                initStatus();
                requestService((ArrayList<Order>) receiveData);
                isFirstLoad=true;
                inintLine();
                break;
            case "待评价":
                pageNoComment=1;
                position=3;
                initStatus();
                requestService((ArrayList<Order>) commentData);
                isFirstLoad=true;
                inintLine();
                break;
            default:
        }
    }
    /**
     * Makes only the underline under the selected tab visible. Any position above 2 selects the
     * fourth underline.
     */
    private void inintLine() {
        if(position==0){
            tv_line1.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.INVISIBLE);
            tv_line3.setVisibility(View.INVISIBLE);
            tv_line4.setVisibility(View.INVISIBLE);
        }else if(position==1){
            tv_line1.setVisibility(View.INVISIBLE);
            tv_line2.setVisibility(View.VISIBLE);
            tv_line3.setVisibility(View.INVISIBLE);
            tv_line4.setVisibility(View.INVISIBLE);
        }else if(position==2){
            tv_line1.setVisibility(View.INVISIBLE);
            tv_line2.setVisibility(View.INVISIBLE);
            tv_line3.setVisibility(View.VISIBLE);
            tv_line4.setVisibility(View.INVISIBLE);
        }else {
            tv_line1.setVisibility(View.INVISIBLE);
            tv_line2.setVisibility(View.INVISIBLE);
            tv_line3.setVisibility(View.INVISIBLE);
            tv_line4.setVisibility(View.VISIBLE);
        }
    }
    /**
     * While false, the first empty or failed reply shows no toast and only sets this to true.
     * Every later such reply shows a toast.
     */
    private boolean isFirstLoad=false;
    /**
     * Resets only pageNo, not the per-tab counters, and empties all four lists. It then requests
     * with the current status into data. Checking the first tab fires the listener only if that
     * tab was not already checked. In that case position becomes 0 and a second request is made
     * for the all-orders tab.
     */
    public void refreshUI() {
        pageNo=1;
        data.clear();
        noPayData.clear();
        receiveData.clear();
        commentData.clear();
        requestService((ArrayList<Order>) data);
        if(!titleList.isEmpty()) {
            RadioButton rb = ((RadioButton) myRadioGroup.getChildAt(0));
            rb.setChecked(true);
        }
    }

    /**
     * The data parameter hides the field of the same name. The caller picks which tab's list a
     * page-1 reply clears and refills. status and pageNo are read when the call is built, not when
     * the reply arrives.
     */
    public void requestService(final ArrayList<Order> data){
        startAnim();
        Call<OrderResult> call= NetworkService.getInstance().getAPI().getOrderList(status,String.valueOf(pageNo),"1");
        call.enqueue(new Callback<OrderResult>() {
            @Override
            public void onResponse(Call<OrderResult> call, Response<OrderResult> response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Every reply that reaches this point stops the loading animation and ends the
                // pull indicator, including null and error replies.
                hideAnim();
                rvRefresh.refreshComplete();
                final OrderResult vo=response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else {
                    if(vo.result==1){
                        // Page 1: the given list is cleared and refilled, and the adapter is given
                        // that same list object. Load-more is reopened with pageSize.
                        if(pageNo==1){
                            rvRefresh.refreshComplete();
                            data.clear();
                            if(!ListUtils.isEmpty(vo.data)) {
                                tv_pull_refresh.setVisibility(View.GONE);
                                data.addAll(vo.data);
                                Log.e("pageno-1", "onResponse1: " + data.size());
                                groupOrderAdapter.setNewData(data);
                                groupOrderAdapter.openLoadMore(pageSize, true);
                            }else {
                                // An empty first page shows the toast only when isFirstLoad is
                                // already true. The adapter still receives the now-empty list,
                                // which clears the rows on screen.
                                if(isFirstLoad) {
                                    showToast("暂无更多数据");
                                }else {
                                    isFirstLoad=true;
                                }
                                groupOrderAdapter.setNewData(data);
                            }
                        }else{
                            rvRefresh.refreshComplete();
                            // Later pages are appended through the adapter from vo.data rather
                            // than through the tab's list.
                            if(!ListUtils.isEmpty(vo.data)){
                                groupOrderAdapter.notifyDataChangedAfterLoadMore(vo.data, true);
                            }else {
                                if(isFirstLoad) {
                                    showToast("暂无更多数据");
                                }else {
                                    isFirstLoad=true;
                                    // On the first empty later page while isFirstLoad is false,
                                    // load-more is closed and a footer view is added.
                                    groupOrderAdapter.notifyDataChangedAfterLoadMore(false);
                                    groupOrderAdapter.addFooterView(UIUtil.getView(mContext,orderRv));
                                }
                                // 空页不计入，回退当前标签的页码
                                if(position==0){
                                    pageNoData--;
                                }else if(position==1){
                                    pageNoPay--;
                                }else if(position==2){
                                    pageNoReceive--;
                                }else{
                                    pageNoComment--;
                                }
                            }
                        }
                    }else{
                        // A reply whose result is not 1 shows the server message only when
                        // isFirstLoad is already true.
                        if(isFirstLoad) {
                            showToast(vo.getMsg());
                        }else {
                            isFirstLoad = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(final Call<OrderResult> call, Throwable t) {
                // The pull indicator and animation are stopped, but no toast is shown. Unlike the
                // empty-page path, the tab's page counter is not stepped back here.
                rvRefresh.refreshComplete();
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    //取消订单
    public void cancelOrder(final String orderSn, final int position) {
        // The position parameter is the adapter row index and hides the tab-index field. On result
        // 1 the row is removed and autoRefresh starts a pull refresh, which reaches onRefreshBegin
        // and reloads page 1. A null body or any other result changes nothing on screen.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.whether_to_cancel_the_order), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                startAnim();
                Call<ResultVo> call= NetworkService.getInstance().getAPI().getCancleOrder(orderSn);
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        hideAnim();
                        if(response.body()!=null && response.body().result==1){
                            groupOrderAdapter.remove(position);
                            rvRefresh.autoRefresh();
                        }
                    }

                    @Override
                    public void onFailure(final Call<ResultVo> call, Throwable t) {
                        hideAnim();
                        t.printStackTrace();
                        call.cancel();
                    }
                });
            }
        });
    }

    //完成订单（确认收货）
    public void finishOrder(final String orderSn, final int position) {
        // On result 1 the row is removed and refesh is set. onResume is then called directly: it
        // reloads page 1 of the current tab and clears the flag. A null body shows the
        // aborted-request toast.
        DialogUtil.alertIosDialog(activity, getString(R.string.prompt), getString(R.string.whether_to_confirm_receipt), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                startAnim();
                Call<ResultVo> call= NetworkService.getInstance().getAPI().finishOrder(orderSn);
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        hideAnim();
                        ResultVo vo=response.body();
                        if (vo == null) {
                            showToast(getString(R.string.request_was_aborted));
                        } else {
                            if (vo.result == 1) {
                                groupOrderAdapter.remove(position);
                                refesh=true;
                                onResume();
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<ResultVo> call, Throwable t) {
                        hideAnim();
                        t.printStackTrace();
                        call.cancel();
                    }
                });
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either condition reloads page 1. If refesh is true and the request code is 300, both
        // branches run and two requests are sent.
        if (refesh) {
            onRefreshBegin(rvRefresh);
        }
        if(requestCode==300){
            Log.e("TAG", "onActivityResult: ====" );
            onRefreshBegin(rvRefresh);
        }
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The refresh check uses orderRv rather than the content argument, so a pull-down starts
        // only when the list is scrolled to its top.
        return PtrDefaultHandler2.checkContentCanBePulledDown(frame, orderRv, header);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        // Likewise, a pull-up starts only when orderRv is scrolled to its end.
        return PtrDefaultHandler2.checkContentCanBePulledUp(frame, orderRv, footer);
    }

    /**
     * The current tab index, 0 to 3. It selects the status, the list, the page counter and the
     * underline.
     */
    private int position;
    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // The tab's counter is pre-incremented and copied into pageNo before the request. Example:
        // on the all-orders tab, pageNoData goes from 1 to 2 and page 2 is requested. The work is
        // posted to orderRv, so it runs on a later turn of the main loop. A position outside 0 to
        // 3 requests nothing.
        orderRv.post(new Runnable() {
            @Override
            public void run() {
                if(position==0){
                    ++pageNoData;
                    pageNo=pageNoData;
                    requestService((ArrayList<Order>) data);
                }else if(position==1){
                    ++pageNoPay;
                    pageNo=pageNoPay;
                    requestService((ArrayList<Order>) noPayData);
                }else if(position==2){
                    ++pageNoReceive;
                    pageNo=pageNoReceive;
                    requestService((ArrayList<Order>) receiveData);
                }else if(position==3){
                    ++pageNoComment;
                    pageNo=pageNoComment;
                    requestService((ArrayList<Order>) commentData);
                }
            }
        });
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1 and resets the current tab's counter, so a later load-more
        // asks for page 2.
        pageNo=1;
        if(position==0){
            pageNoData=1;
            requestService((ArrayList<Order>) data);
        }else if(position==1){
            pageNoPay=1;
            requestService((ArrayList<Order>) noPayData);
        }else if(position==2){
            pageNoReceive=1;
            requestService((ArrayList<Order>) receiveData);
        }else if(position==3){
            pageNoComment=1;
            requestService((ArrayList<Order>) commentData);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position here is the adapter row. The delete icon uses the order's orderId. The first
        // and second buttons use orderSn, to cancel the order and to confirm receipt.
        switch (view.getId()){
            case R.id.img_delete:
                deleteCart(((Order)groupOrderAdapter.getItem(position)).orderId,position);
                break;
            case R.id.btn1:
                cancelOrder(((Order)groupOrderAdapter.getItem(position)).orderSn,position);
                break;
            case R.id.btn2:
                finishOrder(((Order)groupOrderAdapter.getItem(position)).orderSn,position);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row index travels as a string, together with the orderId. refesh is cleared so that,
        // on return from the detail screen, onResume does not reload unless something sets refesh
        // again in the meantime.
        Bundle bundle=new Bundle();
        bundle.putString("position",""+position);
        bundle.putString("orderId",((Order)groupOrderAdapter.getItem(position)).orderId);
        skipActForResult(OrderDetailActivity.class,bundle,200);
        refesh=false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Same reload as onRefreshBegin, but only while refesh is true. Clearing the flag
        // afterwards limits each set to one reload. finishOrder and deleteCart also call this
        // method directly.
        if (refesh) {
            pageNo=1;
            if(position==0){
                pageNoData=1;
                requestService((ArrayList<Order>) data);
            }else if(position==1){
                pageNoPay=1;
                requestService((ArrayList<Order>) noPayData);
            }else if(position==2){
                pageNoReceive=1;
                requestService((ArrayList<Order>) receiveData);
            }else if(position==3){
                pageNoComment=1;
                requestService((ArrayList<Order>) commentData);
            }
            refesh = false;
        }
    }

    //删除订单
    public void deleteCart(final String orderId, final int position){
        // On result 1 the server message is shown, the row is removed, and refesh plus a direct
        // onResume call reload page 1 of the current tab. A null body shows the aborted-request
        // toast. Any other result changes nothing.
        DialogUtil.alertIosDialog(activity, mContext.getString(R.string.Are_you_sure_you_want_to_delete_the_order), mContext.getString(R.string.can_be_viewed_from_the_computer_side), new DialogUtil.DialogAlertListener() {
            @Override
            public void yes() {
                startAnim();
                Call<ResultVo> call= NetworkService.getInstance().getAPI().deleteOrder(orderId);
                call.enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        hideAnim();
                        ResultVo vo=response.body();
                        if(vo==null){
                            showToast(getString(R.string.request_was_aborted));
                        }else{
                            if(vo.result==1){
                                showToast(vo.getMsg());
                                groupOrderAdapter.remove(position);
                                refesh = true;
                                onResume();
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<ResultVo> call, Throwable t) {
                        hideAnim();
                        t.printStackTrace();
                        call.cancel();
                    }
                });
            }
        });
    }
}
