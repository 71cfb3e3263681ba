/*
 * Base for the app's screens. onCreate inflates the subclass layout, binds views, builds a loading
 * dialog and then calls initViewsAndEvents, so subclasses can use startAnim and bound fields
 * there. It also registers a connectivity receiver that shows a toast when the network is lost,
 * and reports the screen to AppManager on create and destroy. Shared helpers cover launching
 * screens with bundles, toasts, reading trimmed text, checking login by the saved "code" value, a
 * one-time guide overlay added in onStart, and pinning resources to the default configuration so
 * system font scaling does not apply.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.zenvivik.online.utils.MyPreferences;
import com.zenvivik.online.utils.NetWorkUtil;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.StatusBarUtil;
import com.zenvivik.online.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext = null;
    protected Activity activity = null;
    /**
     * Drawable id for the guide overlay; 0 means no overlay is added.
     */
    private int guideResourceId = 0;
    Dialog progressDialog;
    AVLoadingIndicatorView loadingIndicatorView;

    /**
     * @return contentView
     */
    public abstract int getLayoutId();

    /**
     * initViews and initEvents
     */
    public abstract void initViewsAndEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        // getLayoutId must return a non-zero id; 0 throws before anything else is set up.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connReceiver,intentFilter);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        /**添加Activity到堆栈*/
        AppManager.getAppManager().addActivity(this);
        progressDialog = new Dialog(this,R.style.AlertDialogStyle);
        loadingIndicatorView = new AVLoadingIndicatorView(this);
        loadingIndicatorView.setIndicator("BallSpinFadeLoaderIndicator");
        // The indicator is sized 150 by 150 pixels inside a dialog styled by AlertDialogStyle.
        progressDialog.setContentView(loadingIndicatorView,new ViewGroup.LayoutParams(150,150));
        // Runs after the dialog exists, so a subclass that calls startAnim from here, as the
        // recharge and brand screens do, finds it ready.
        initViewsAndEvents();
        StatusBarUtil.setStatuBarColor(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
        AppManager.getAppManager().finishActivity(this);
        if (connReceiver!=null){
            unregisterReceiver(connReceiver);
        }
    }

    /**
     * True hides the view with GONE, which frees its space; false uses INVISIBLE, which keeps its
     * space. The one-argument overload shows the view.
     */
    public void setVisibility(View view,boolean status) {
        if(status){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setVisibility(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void skipActivity(Class<?> clazz) {
        skipActivity(clazz, null);
    }

    public void skipActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if(bundle!=null)intent.putExtras(bundle);
        startActivity(intent);
    }

    public void skipActForResult(Class clazz, int requestCode) {
        skipActForResult(clazz, null, requestCode);
    }

    /**
     * A null bundle starts the screen with no extras; the result comes back to onActivityResult
     * with the given request code.
     */
    public void skipActForResult(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if(bundle!=null)intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        ToastUtil.getInstance().showToast(msg);
    }

    public void showToast(int msg) {
        ToastUtil.getInstance().showToast(msg);
    }

    /**
     * Falls back to dft for null, empty or the literal text "null"; e.g. getUnNullString("null",
     * "0") returns "0".
     */
    public static String getUnNullString(String msg, String dft) {
        return (msg == null || TextUtils.isEmpty(msg) || "null".equals(msg)) ? dft : msg;
    }

    /**
     * Returns the trimmed text of an EditText or any other TextView, and an empty string for any
     * other kind of view.
     */
    public String getStringByUI(View view) {
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        return "";
    }

    /**
     * Shows the loading dialog; pair each call with hideAnim in both the response and failure
     * paths.
     */
    public void startAnim() {
        if (progressDialog != null) {
            loadingIndicatorView.smoothToShow();
            progressDialog.show();
        }

    }

    /**
     * Dismisses only while the dialog is showing, so extra calls do nothing.
     */
    public void hideAnim() {
        if (progressDialog != null && progressDialog.isShowing()) {
            loadingIndicatorView.smoothToHide();
            progressDialog.dismiss();
        }
    }

    private BroadcastReceiver connReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires on every connectivity change but shows a toast only when the network check
            // reports it unreachable.
            if (!NetWorkUtil.isNetworkReachable()){
                showToast(getString(R.string.no_network));
            }
        }
    };
    /**
     * check user's status,if be logged
     */
    public boolean isLogin(){
        // Logged in means a non-empty "code" value in SpUtil storage; BaseFragment checks "token"
        // instead.
        return !TextUtils.isEmpty(SpUtil.getInstance(this).getStringValue("code"));
    }
    @Override
    protected void onStart() {
        super.onStart();
        addGuideImage();
    }

    /**
     * add a guide image over the content, it will be shown once
     */
    public void addGuideImage(){
        // Only layouts that contain a view with id my_content_view can show a guide.
        View view = getWindow().getDecorView().findViewById(R.id.my_content_view);
        if(view ==null){
            return;
        }
        // Guided state is kept per class name, so each screen shows its guide until the overlay is
        // tapped once; since this runs in onStart, the overlay is added again on each start until
        // then.
        if (!MyPreferences.activityIsGuided(this,this.getClass().getName())) {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof FrameLayout) {
                final FrameLayout frameLayout = (FrameLayout) viewParent;
                // setGuideResId must be called before onStart, e.g. in initViewsAndEvents, or no
                // overlay is added.
                if(guideResourceId!=0){
                    final ImageView guideImage = new ImageView(this);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    guideImage.setLayoutParams(layoutParams);
                    guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    guideImage.setImageResource(guideResourceId);
                    guideImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            frameLayout.removeView(guideImage);
                            MyPreferences.setIsGuided(getApplicationContext(),BaseActivity.this.getClass().getName());
                        }
                    });
                    frameLayout.addView(guideImage);
                }
            }
        }
    }

    protected void setGuideResId(int resId) {
        this.guideResourceId = resId;
    }

    /**
     * 是否设置当前用户界面的所有控件设置是否可以点击，true：全部设置为可以点击 otherwise：反之
     * @param t
     */
    public void issetClickable(boolean t)
    {
        // get all child views on current view
        View view = getWindow().getDecorView();
        getClickable(t, view);
    }

    /**
     * 到达递归证明是ViewGroup
     * @param t
     * @param view
     */
    private void getClickable(boolean t, View view) {
        if(view instanceof ViewGroup)
        {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++)
            {
                View viewchild = vp.getChildAt(i);
                if(viewchild instanceof  FrameLayout){
                    if (viewchild instanceof AbsListView) {
                        viewchild.setEnabled(t);
                    }
                    else if (viewchild instanceof ViewGroup) {

                        getClickable(t, viewchild);
                    }
                    else{
                        viewchild.setClickable(t);
                    }
                }

            }
        }
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration reset with setToDefaults has a font scale of 1, so text sizes
        // resolve as if the system font setting were normal; this is applied on every getResources
        // call.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the font scale changes, the default configuration is applied again before the
        // superclass handles the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }
}
