/*
 * Shows the signed-in member's avatar and name above two tabs, my circles and my posts, each
 * backed by its own fragment in a ViewPager. Start-up requests the member details with no
 * parameters. A successful result stores the first user through PreferenceUtil under "user" and
 * saves its chkPasswd value in SpUtil, then fills the header. Tab titles and fragments live in two
 * parallel lists that the adapter pairs by index, so their order must match.
 */
package com.zenvivik.online;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.adapter.TabLayoutAdapter2;
import com.zenvivik.online.entity.MemberVo;
import com.zenvivik.online.entity.User;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.AppUtils;
import com.zenvivik.online.utils.PreferenceUtil;
import com.zenvivik.online.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircleManagementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.icon_image)
    SimpleDraweeView icon_image;

    @Override
    public int getLayoutId() {
        return R.layout.circle_managemet_activity;
    }

    @Override
    public void initViewsAndEvents() {
        iv_back.setOnClickListener(this);
        // Unlike the other requests, this one calls neither startAnim nor hideAnim, so no loading
        // animation is shown while it runs.
        getMemberDetail();
        mTitle.add(getString(R.string.my_circles));
        mTitle.add(getString(R.string.my_posts));
        mFragment.add(new MyCircleFragment());
        mFragment.add(new MyPostingFragment());
        // Both lists hold two entries in the same order, so adding a tab means adding to both
        // lists at the same position.
        TabLayoutAdapter2 adapter = new TabLayoutAdapter2(getSupportFragmentManager(), mTitle, mFragment);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

    }
    private void getMemberDetail() {
        Map<String, String> params = new HashMap<>();
        Call<MemberVo> call = NetworkService.getInstance()
                .getAPI()
                .memberDetail(params);
        call.enqueue(new Callback<MemberVo>() {
            @Override
            public void onResponse(Call<MemberVo> call, Response<MemberVo> response) {
                MemberVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    // Assumes data holds at least one user whenever result is 1. The user is saved
                    // before the header is filled.
                    User user = vo.data.get(0);
                    PreferenceUtil.save(user, "user");
                    SpUtil.getInstance(activity).setValue("chkPasswd", user.chkPasswd);
                    // full URLs are used as they are, relative paths get the host prefix
                    if(!TextUtils.isEmpty(user.memberAvatar) && AppUtils.isUrl(user.memberAvatar)){
                        icon_image.setImageURI(Uri.parse(user.memberAvatar));
                    }else{
                        icon_image.setImageURI(Uri.parse("http://www.app-host.example"+user.memberAvatar));
                    }
                    tv_name.setText(user.memberName);
                }
            }

            // Only the stack trace is printed, so the header stays blank and no toast is shown.
            @Override
            public void onFailure(Call<MemberVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Only iv_back registers this listener, so any click that reaches here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
