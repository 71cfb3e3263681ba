/*
 * Hosts a four-tab bottom bar whose buttons switch between home, order-container, cart and mine
 * fragments, which are all added once and then shown or hidden. initViewsAndEvents builds the
 * fragment array, removes fragments left under the same tags, asks for storage and camera
 * permissions before a version check, and may schedule the guide dialog. The index and
 * currentTabIndex fields track the chosen and the shown tab, and both onClick and onActivityResult
 * change the selection state. The cart badge is read from preferences on resume and refreshed from
 * the network by setCartCount, which writes the same preference key. The isShowGuide preference
 * decides whether callers schedule the guide dialog in cancelPoint.
 */
package com.zenvivik.online;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvivik.online.ApkUpdateUtils.ApkUpdateUtil;
import com.zenvivik.online.change.fragment.OrderContainerFragment;
import com.zenvivik.online.entity.CartCountVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.StatusBarUtil;
import com.zenvivik.online.utils.mydialog.MyDialog;
import com.zenvivik.online.utils.permission.PermissionListener;
import com.zenvivik.online.utils.permission.XPermission;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @BindView(R.id.main_ll_bottom)
    LinearLayout main_ll_bottom;//整个底部的线性布局
    @BindView(R.id.radioMain)
    TextView radioMain;//首页按钮
    @BindView(R.id.radioClassify)
    TextView radioClassify;//分类按钮
    @BindView(R.id.radioShopping)
    TextView radioShopping;//购物车按钮
    @BindView(R.id.radioMine)
    TextView radioMine;//我的按钮
    @BindView(R.id.cart_count)
    TextView cartCount;//购物车数量



    /**
     * index is the tab picked by the latest click and currentTabIndex the tab whose fragment is
     * visible; both are positions in fragments: 0 home, 1 order container, 2 cart, 3 mine.
     */
    private int index = 0;
    private int currentTabIndex = 0;
    public HomeFragment homeFragment;//首页FRAGMENT
    ClassifyFragment classifyFragment;
    OrderContainerFragment otf;//分类按钮对应的FRAGMENT
    private ShopCartNewFragment shopCartFragment;

    /**
     * Static references set to this instance in initViewsAndEvents; act is set again in onResume.
     */
    public static Activity act;
    public static MainActivity activity_main;

    /**
     * Time of the last back press that showed the exit prompt; starts at 0.
     */
    private long exitTimeMillis;

    /**
     * Read from the launch intent and defaults to true; when true the guide is scheduled whatever
     * the stored flag says.
     */
    private boolean isFirst;
    BaseFragment[] fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewsAndEvents() {
        isFirst = getIntent().getBooleanExtra("isFirst", true);
        act = this;
        activity_main = this;
        homeFragment = new HomeFragment();//首页
        otf = new OrderContainerFragment();
        shopCartFragment = ShopCartNewFragment.newInstance("mainActivity");
        MineFragment mineFragment = new MineFragment();
        fragments = new BaseFragment[]{ homeFragment, otf,shopCartFragment, mineFragment};//将四个按钮的FRAGMENT放在数组里
        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        // Fragments still registered under these tags, as after the activity is recreated, are
        // removed first so new instances do not pile up in the container.
        for (String tag : new String[]{"home", "classify", "shopcart", "mine"}) {
            Fragment old = getSupportFragmentManager().findFragmentByTag(tag);
            if (old != null) {
                initTrx.remove(old);
            }
        }
        // All four are added in one transaction with only home left visible, which matches
        // currentTabIndex starting at 0.
        initTrx
                .add(R.id.frame_container, fragments[0], "home")
                .add(R.id.frame_container, fragments[1], "classify").hide(fragments[1])
                .add(R.id.frame_container, fragments[2], "shopcart").hide(fragments[2])
                .add(R.id.frame_container, fragments[3], "mine").hide(fragments[3])
                .show(fragments[0])
                .commit();//四个界面就都插进去了fragment数组

        radioMain.setOnClickListener(this);
        radioClassify.setOnClickListener(this);
        radioShopping.setOnClickListener(this);
        radioMine.setOnClickListener(this);

        radioMain.setSelected(true);
        initData();
        StatusBarUtil.fullScreen(activity);

        // On a first launch the guide is always scheduled; otherwise only while the stored
        // isShowGuide flag is true.
        if (isFirst) {
            cancelPoint();
        } else {
            boolean bool = SpUtil.getInstance(this).getBoolValue("isShowGuide");
            if (bool) {
                cancelPoint();
            }
        }

    }

    /**
     * 检查版本更新
     */
    public void initData() {
        // The version check runs only from the success callback, after the storage and camera
        // permissions are granted; no failure handler is given here.
        new XPermission(MainActivity.this).permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        ApkUpdateUtil.checkVersion(MainActivity.this, "online");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        act = this;
        LogUtil.e("onResume");
        // The badge shows the stored count when it is non-empty and not zero: "3" shows 3, while
        // "0" or no value hides it; INVISIBLE keeps the badge's layout space.
        String cartcount = SpUtil.getInstance(mContext).getStringValue("cartcount");
        if (!TextUtils.isEmpty(cartcount) && Integer.valueOf(cartcount) != 0) {
            cartCount.setText(cartcount);
            cartCount.setVisibility(View.VISIBLE);
        } else {
            cartCount.setVisibility(View.INVISIBLE);
        }
    }

    public void setCartCount() {
        // Sends the cart count request with an empty parameter map; the badge is updated later, in
        // the callback.
        Call<CartCountVo> call = NetworkService.getInstance().getAPI().cartCount(new HashMap<String, String>());
        call.enqueue(new retrofit2.Callback<CartCountVo>() {
            @Override
            public void onResponse(Call<CartCountVo> call, Response<CartCountVo> response) {
                CartCountVo vo = response.body();
                // A missing body, null list or empty list hides the badge; otherwise only the
                // first element's cartCount is read.
                if (vo == null || vo.data == null || vo.data.size() <= 0) {
                    cartCount.setVisibility(View.INVISIBLE);
                } else {
                    // When cartCount is null, neither the stored value nor the badge changes.
                    if (vo.data.get(0).cartCount != null) {
                        String countStr = vo.data.get(0).cartCount;
                        if (TextUtils.isEmpty(countStr)) {
                            // An empty string is stored as "0", so this path and onResume both
                            // hide the badge for it.
                            countStr = "0";
                        }
                        // Saved under the key onResume reads, so the badge shows the same count
                        // when the activity resumes.
                        SpUtil.getInstance(mContext).setValue("cartcount", countStr);
                        if (!TextUtils.isEmpty(countStr) && Integer.valueOf(countStr) != 0) {
                            cartCount.setText(countStr);
                            cartCount.setVisibility(View.VISIBLE);
                        } else {
                            cartCount.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }


            @Override
            public void onFailure(Call<CartCountVo> call, Throwable t) {
                // On failure the badge and stored count are left as they were.
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    /**
     * 跳转至分类界面
     */
    public void performClickRadioClassify() {
        // Goes through onClick, so selection, index and fragment switching follow the same path as
        // a tap.
        radioClassify.performClick();
    }

    /**
     * 跳转至 购物车
     */
    public void performClickRadioShopping() {
        radioShopping.performClick();
    }

    /**
     * 底部布局显示
     */
    public void radioGroupVisible() {
        main_ll_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each of the four cases selects its own button, deselects the other three and sets index;
        // the fragment switch happens after the switch statement.
        switch (v.getId()) {
            case R.id.radioShopping://购物车
                radioMine.setSelected(false);
                radioMain.setSelected(false);
                radioClassify.setSelected(false);
                radioShopping.setSelected(true);
                index = 2;
                // Non-home tabs recolour the status bar; the home case does not.
                StatusBarUtil.setStatuBarColor(this);
                break;
            case R.id.radioMain://首页
                index = 0;
                radioMine.setSelected(false);
                radioMain.setSelected(true);
                radioClassify.setSelected(false);
                radioShopping.setSelected(false);
                //添加新手引导
                boolean bool = SpUtil.getInstance(this)
                        .getBoolValue("isShowGuide");
                if (bool) {
                    cancelPoint();
                }
                break;
            case R.id.radioClassify:
                index = 1;
                radioMine.setSelected(false);
                radioMain.setSelected(false);
                radioClassify.setSelected(true);
                radioShopping.setSelected(false);
                // otf is refreshed on every tap of this tab, even when it is already showing.
                otf.refreshUI();
                StatusBarUtil.setStatuBarColor(this);
                break;
            case R.id.radioMine:
                radioMine.setSelected(true);
                radioMain.setSelected(false);
                radioClassify.setSelected(false);
                radioShopping.setSelected(false);
                index = 3;
                StatusBarUtil.setStatuBarColor(this);
                break;
            default:
                break;
        }

        FragmentTransaction trx = getSupportFragmentManager()
                .beginTransaction();
        // Nothing is committed when the chosen tab is already visible. From home to cart: hide
        // fragments[0], show fragments[2], and currentTabIndex becomes 2. The add branch runs only
        // for a fragment no longer in the manager.
        if (currentTabIndex != index) {
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.frame_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();//fragments数组中的某一个FRAGMENT也加载进去，
        }
        currentTabIndex = index;
    }

    /**
     * 监听返回--是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press, or one more than 1500 ms after the last prompt, records the time and
        // shows the prompt; a second press within 1500 ms calls AppExit. Presses at 10000 and
        // 11000 ms differ by 1000, so the second exits. A difference of exactly 0 counts as a
        // first press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - exitTimeMillis) == 0
                    || (currentTime - exitTimeMillis) > 1500/* 退出间隔 */) {
                exitTimeMillis = System.currentTimeMillis();
                showToast(getString(R.string.press_again_to_exit_the_program));
                // Returning here skips super.onKeyDown, so the default back handling does not run
                // for this press.
                return false;
            } else {
                AppManager.getAppManager().AppExit(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is ignored unless the user is logged in.
        if (!isLogin()) {
            return;
        }
        // Shows the guide again if the flag is still true and home is selected.
        if (SpUtil.getInstance(this).getBoolValue("isShowGuide") && radioMain.isSelected()) {
            cancelPoint();
        }
        switch (requestCode) {
            // Request 22 selects the classify button, sets index to 1 and refreshes otf; it
            // changes no fragment visibility and leaves currentTabIndex as it was.
            case 22:
                if (isLogin()) {
                    index = 1;
                    radioMine.setSelected(false);
                    radioMain.setSelected(false);
                    radioClassify.setSelected(true);
                    radioShopping.setSelected(false);
                    otf.refreshUI();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 延迟弹出新手引导对话框，并标记引导已显示
     */
    public void cancelPoint() {
        // Uses a Handler on the calling thread's looper to build the dialog 100 ms later, while
        // the flag is cleared at once, before the dialog shows.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Logged-in users get dialog_mydialog and others dialog_mydialog_res; both wire
                // the two buttons the same way.
                if (isLogin()) {
                    final View view = getLayoutInflater().inflate(R.layout.dialog_mydialog, null);
                    final MyDialog mMyDialog = new MyDialog(MainActivity.this, 0, 0, view, R.style.DialogTheme);
                    mMyDialog.setCancelable(true);
                    // The later call wins, so back and outside taps do not close the dialog; only
                    // the two buttons do.
                    mMyDialog.setCancelable(false);
                    mMyDialog.show();
                    TextView tv_contine = (TextView) view.findViewById(R.id.tv_contine);
                    TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
                    tv_contine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMyDialog.cancel();
                            // The home highlight is added only if home is still selected when the
                            // button is pressed.
                            if (radioMain.isSelected()) {
                                homeFragment.addHighLight();
                            }
                        }
                    });
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMyDialog.cancel();
                            // Login is checked again at click time; the login screen is opened
                            // with request code 33, which onActivityResult does not match.
                            if (!isLogin()) {
                                skipActForResult(LoginActivity.class, 33);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("xianshi", "1");
                                skipActivity(AddressManagerActivity.class, bundle);
                            }
                        }
                    });
                } else {
                    final View view = getLayoutInflater().inflate(R.layout.dialog_mydialog_res, null);
                    final MyDialog mMyDialog = new MyDialog(MainActivity.this, 0, 0, view, R.style.DialogTheme);
                    mMyDialog.setCancelable(true);
                    mMyDialog.setCancelable(false);
                    mMyDialog.show();
                    TextView tv_contine = (TextView) view.findViewById(R.id.tv_contine);
                    TextView tv_add = (TextView) view.findViewById(R.id.tv_add);
                    tv_contine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMyDialog.cancel();
                            if (radioMain.isSelected()) {
                                homeFragment.addHighLight();
                            }
                        }
                    });
                    tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMyDialog.cancel();
                            if (!isLogin()) {
                                skipActForResult(LoginActivity.class, 33);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("xianshi", "1");
                                skipActivity(AddressManagerActivity.class, bundle);
                            }
                        }
                    });
                }
            }
        }, 100);
        SpUtil.getInstance(this).setValue("isShowGuide", false);
    }

}
