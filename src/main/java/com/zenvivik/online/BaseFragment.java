/*
 * Base for the app's fragments, working like BaseActivity: onCreateView inflates and binds the
 * layout once, builds the loading dialog, then calls initViewsAndEvents with the new view. The
 * inflated view is cached in a field and handed back on later onCreateView calls, so setup runs
 * once per fragment instance. It also offers toasts, a login check by the saved "token" value,
 * screen launching, and a private re-login that sends stored credentials and saves the returned
 * session values.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.zenvivik.online.entity.LoginVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.StatusBarUtil;
import com.zenvivik.online.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity activity;
    Dialog progressDialog;
    /**
     * @return contentView
     */
    public abstract int getLayoutId();

    /**
     * initViews and initEvents
     */
    public abstract void initViewsAndEvents(View view, @Nullable Bundle savedInstanceState);
    /**
     * Root view kept across view re-creation; null until the first onCreateView.
     */
    private View view;
    AVLoadingIndicatorView loadingIndicatorView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and activity are captured here, so the dialog built later in onCreateView uses
        // this context.
        mContext = getContext();
        activity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            // A cached view may still be attached to its old parent, and adding a view that
            // already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();

            //为了防止view重复添加到parent会导致crash的解决方案
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        // Colors the status bar of the host activity, only on first inflation.
        StatusBarUtil.setStatuBarColor(activity);
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container,false);
        } else {
            // With a layout id of 0 the default Fragment view is returned, and no binding, dialog
            // or setup happens.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Binding runs only on first inflation, so the bound fields keep pointing into the cached
        // view.
        ButterKnife.bind(this, view);

        progressDialog = new Dialog(mContext,R.style.AlertDialogStyle);
        loadingIndicatorView = new AVLoadingIndicatorView(mContext);
        loadingIndicatorView.setIndicator("BallSpinFadeLoaderIndicator");
        progressDialog.setContentView(loadingIndicatorView);
        // This second call replaces the content set just above and sizes the indicator 150 by 150
        // pixels, as in BaseActivity.
        progressDialog.setContentView(loadingIndicatorView,new ViewGroup.LayoutParams(150,150));
        initViewsAndEvents(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewGroup parent = (ViewGroup) view.getParent();
        // Detaches the cached root so the next onCreateView can hand it to a new container.
        parent.removeView(view);

    }


    //-------------这里提供一些公用方法-----------------

    /**
     * 开启进度加载条样式对话框
     */

    public void startAnim() {
        if (progressDialog != null) {
            loadingIndicatorView.smoothToShow();
            progressDialog.show();
        }

    }

    /**
     * 关闭进度对话框
     */
    public void hideAnim() {
        if (progressDialog != null && progressDialog.isShowing()) {
            loadingIndicatorView.smoothToHide();
            progressDialog.dismiss();
        }
    }
    /**
     * check user's status,if be logged
     */
    public boolean isLogin(){
        // Logged in means a non-empty "token" value in SpUtil storage.
        return !TextUtils.isEmpty(SpUtil.getInstance(mContext).getStringValue("token"));
    }
    private void reLogin(){
        // Username and password are read from the default SharedPreferences; missing values become
        // empty strings.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String user_name= preferences.getString("USER_NAME", "");
        String pwd = preferences.getString("PASSWORD", "");
        startAnim();
        Call<LoginVo> call= NetworkService.getInstance().getAPI().login(user_name,pwd,"1");

        call.enqueue(new Callback<LoginVo>() {
            @Override
            public void onResponse(Call<LoginVo> call, Response<LoginVo> response) {
                hideAnim();
                LoginVo vo=response.body();
                if (vo==null){
                    showToast(getString(R.string.request_was_aborted));
                   return;
                }
                // On result 1 the first data entry's token, code, chkPasswd and cart count are
                // saved, which makes isLogin true again when the token is non-empty.
                if (vo.result==1){
                    SpUtil.getInstance(activity).setValue("token",vo.data.get(0).token);
                    SpUtil.getInstance(activity).setValue("code",vo.data.get(0).code);
                    SpUtil.getInstance(activity).setValue("chkPasswd",vo.data.get(0).chkPasswd);
                    SpUtil.getInstance(mContext).setValue("cartcount",vo.data.get(0).cartCount);
                }else {
                    showToast(vo.msg);
                }
            }

            @Override
            public void onFailure(Call<LoginVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }
    public void showToast(String msg) {
        ToastUtil.getInstance().showToast(msg);
    }

    public void showToast(int msg) {
        ToastUtil.getInstance().showToast(msg);
    }
    public void skipActivity(Class<?> clazz) {
        skipActivity(clazz, null);
    }

    public void skipActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if(bundle!=null)intent.putExtras(bundle);
        startActivity(intent);
    }

    public void skipActForResult(Class clazz, int requestCode) {
        skipActForResult(clazz, null, requestCode);
    }

    public void skipActForResult(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if(bundle!=null)intent.putExtras(bundle);
        // Called on the fragment, so the result is delivered to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }
}
