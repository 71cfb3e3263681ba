/*
 * Profile screen: it loads the member detail from the server into the header, nickname, name, sex
 * and birthday rows, and lets the user change sex, birthday and avatar. Every change goes through
 * updateMember, whose reply calls initData again, so the rows end up showing what the server
 * returned. The avatar path runs through onActivityResult: a camera or album result goes to the
 * crop screen, and the crop result is compressed and uploaded by uploadAvatar, and the returned
 * link is saved with updateMember. The loaded member sits in the user field, which the nickname
 * and balance rows read before opening other screens.
 */
package com.zenvivik.online;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.entity.MemberVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.UpLoadFileVo;
import com.zenvivik.online.entity.User;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.AppUtils;
import com.zenvivik.online.utils.BitmapUtil;
import com.zenvivik.online.utils.DateUtil;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.FileUtil;
import com.zenvivik.online.utils.ImageUtil;
import com.zenvivik.online.utils.SpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心
 */
public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.personal_header)
    SimpleDraweeView personalHeader;
    @BindView(R.id.personal_header_layout)
    RelativeLayout personalHeaderLayout;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.nickname_layout)
    RelativeLayout nicknameLayout;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.username_layout)
    RelativeLayout usernameLayout;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.account_safe_layout)
    RelativeLayout accountSafeLayout;
    @BindView(R.id.balance_charge_layout)
    RelativeLayout balanceChargeLayout;
    @BindView(R.id.customer_service_layout)
    RelativeLayout customerServiceLayout;
    @BindView(R.id.logout)
    TextView logout;
    /**
     * Path of the picture being picked. It is set before the camera opens or from the album result
     * and read again when the later result arrives, so it has to be a field.
     */
    private String filePath;
    private String sexStr = "1";
    /**
     * Null until the first member-detail reply with result 1 arrives; replaced on every reload.
     */
    private User user;
    /**
     * Last sheet shown by the avatar or sex row; the back key handler checks it.
     */
    ActionSheet actionSheet;
    /**
     * Request code for the nickname screen; its result is shown in onActivityResult without a
     * server call here.
     */
    public final static int CHANGE_NICKNAME = 11;

    /**
     * 需要申请的存储和相机权限
     */
    private static String[] PERMISSIONS_STORAGE2 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * 用来标识请求sd卡权限的requestCode
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * 判断是否拥有相机权限，没有则申请
     */
    public static void verifyStoragePermissions2(Activity activity) {
        // Only the camera permission is checked. When it is missing, all three entries of
        // PERMISSIONS_STORAGE2 are requested together; when it is granted, no request is made even
        // if storage access is not held.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有相机权限，去申请权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE2, REQUEST_EXTERNAL_STORAGE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_manager_activity;
    }

    @Override
    public void initViewsAndEvents() {
        // Asked for on entry so the camera and album choices in the avatar sheet can work later.
        verifyStoragePermissions2(this);
        titlebarTitle.setText(R.string.account_manager);
        backBtn.setOnClickListener(this);
        personalHeaderLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        accountSafeLayout.setOnClickListener(this);
        balanceChargeLayout.setOnClickListener(this);
        logout.setOnClickListener(this);
        initData();
    }

    /**
     * Fetches the member detail with an empty parameter map and fills the rows; the spinner
     * started here is hidden on both reply and failure.
     */
    public void initData() {
        final Map<String, String> params = new HashMap<>();
        startAnim();
        Call<MemberVo> call = NetworkService.getInstance().getAPI().memberDetail(params);
        call.enqueue(new Callback<MemberVo>() {
            @Override
            public void onResponse(Call<MemberVo> call, Response<MemberVo> response) {
                hideAnim();
                MemberVo vo = response.body();
                if (vo == null) {
                    // A missing body, as Retrofit gives for an unsuccessful HTTP status, only
                    // shows a toast and leaves the rows as they were.
                    showToast(activity.getString(R.string.request_was_aborted));
                } else {
                    // Only result 1 fills the screen, taking the first entry of data as the
                    // member; any other result leaves the rows unchanged with no message.
                    if (vo.result == 1) {
                        user = vo.data.get(0);
                        if (user != null) {
                            // A full URL is loaded as is; anything else, including an empty value,
                            // is treated as a path and joined to a fixed host prefix, so "/a.jpg"
                            // becomes that host followed by "/a.jpg".
                            if (!TextUtils.isEmpty(user.memberAvatar) && AppUtils.isUrl(user.memberAvatar)) {
                                personalHeader.setImageURI(Uri.parse(user.memberAvatar));
                            } else {
                                personalHeader.setImageURI(Uri.parse("http://www.mall.example" + user.memberAvatar));
                            }
                            nickname.setText(user.memberTruename);
                            username.setText(user.memberName);
                            // Codes match the sex sheet: "1" shows R.string.man, "2" shows
                            // R.string.male, and any other value or null shows secrecy.
                            if ("1".equals(user.memberSex)) {
                                sex.setText(R.string.man);
                            } else if ("2".equals(user.memberSex)) {
                                sex.setText(R.string.male);
                            } else {
                                sex.setText(R.string.secrecy);
                            }
                            // The birthday is held as a number and formatted with the YYYYMMDD
                            // pattern of DateUtil.
                            birthday.setText(DateUtil.longToString(user.memberBirthday, DateUtil.YYYYMMDD));
                            // A non-null openid hides the security row; nothing here shows it
                            // again on a later reload.
                            if (user.memberOpenid != null) {
                                //第三方登陆
                                accountSafeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MemberVo> call, Throwable t) {
                hideAnim();
                call.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_header_layout:
                // The activity theme is switched first so the sheet built next takes on that
                // style.
                setTheme(R.style.ActionSheetStyleiOS7);
                actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle(getString(R.string.cancel))
                        .setOtherButtonTitles(getString(R.string.select_from_album), getString(R.string.photograph))
                        .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        actionSheet.dismiss();
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the album button and any other index is the camera; only the
                        // camera call returns a path, kept in filePath for the result handler.
                        if (index == 0) {
                            ImageUtil.fromLocal(activity);
                        } else {
                            filePath = ImageUtil.getPicture(activity);
                        }
                    }
                }).show();
                break;
            case R.id.nickname_layout:
                Bundle bundle = new Bundle();
                // Uses the user loaded by initData; tapping before it has loaded does nothing.
                if (user == null) {
                    break;
                }
                bundle.putString("nickname", user.memberTruename);
                skipActForResult(ModifyNickNameActivity.class, bundle, CHANGE_NICKNAME);
                break;
            case R.id.sex_layout:
                setTheme(R.style.ActionSheetStyleiOS7);
                actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle(getString(R.string.cancel))
                        .setOtherButtonTitles(getString(R.string.man), getString(R.string.male), getString(R.string.secrecy))
                        .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        actionSheet.dismiss();
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Button order maps to codes: index 0 to "1", 1 to "2", anything else to
                        // "3". The label changes at once, and the reload after the update shows
                        // what the server kept.
                        if (index == 0) {
                            sex.setText(R.string.man);
                            sexStr = "1";
                        } else if (index == 1) {
                            sex.setText(R.string.male);
                            sexStr = "2";
                        } else {
                            sex.setText(R.string.secrecy);
                            sexStr = "3";
                        }
                        // Only the sex code is sent; the empty birthday and image link are left
                        // out of the request.
                        updateMember(sexStr, "", "");
                    }
                }).show();
                break;
            case R.id.birthday_layout:
                DialogUtil.selectDate(this, new DialogUtil.SelectDateListener() {
                    @Override
                    public void select(String year, String month, String day, String date) {
                        // Today is formatted with the same pattern as the picked date. Only a
                        // compare result of 0 or 1 is shown and sent; any other result shows the
                        // error toast and changes nothing.
                        int compare = DateUtil.compareDate(date, DateUtil.getCurrentDay(DateUtil.YYYYMMDD));
                        if (compare == 0 || compare == 1) {
                            birthday.setText(date);
                            updateMember("", date, "");
                        } else {
                            showToast(getString(R.string.birth_cannot_be_greater_than_the_current_date));
                        }
                    }
                });
                break;
            case R.id.address_layout:
                skipActivity(AddressManagerActivity.class);
                break;
            case R.id.account_safe_layout:
                skipActivity(AccountSafeActivity.class);
                break;
            case R.id.balance_charge_layout:
                Bundle bundle2 = new Bundle();
                // Like the nickname entry, does nothing if the member detail has not loaded
                // yet.
                if (user == null) {
                    break;
                }
                bundle2.putString("balance", user.availablePredeposit);
                skipActivity(BalanceChargeActivity.class, bundle2);
                break;
            case R.id.logout:
                DialogUtil.alertIosDialog(this, getString(R.string.system_prompt), getString(R.string.are_you_sure_you_want_to_log_out),
                        new DialogUtil.DialogAlertListener() {
                            @Override
                            public void yes() {
                                // Clears the stored token, code and cart count before leaving, so
                                // these keys are gone by the time the caller sees the success
                                // result.
                                SpUtil.getInstance(mContext).remove("token");
                                SpUtil.getInstance(mContext).remove("code");
                                SpUtil.getInstance(mContext).remove("cartcount");
                                finishAct();
                            }
                        });
                break;
            case R.id.back_btn:
                finishAct();
                break;
        }
    }

    /**
     * @param sex      1男；2女；3保密
     * @param birthday 生日
     */
    private void updateMember(String sex, String birthday, String imgUrl) {
        // Each empty argument is left out of the map, so a call such as updateMember("2", "", "")
        // sends only sex; each caller here fills exactly one field.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            params.put("imgUrl", imgUrl);
        }
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().updateMember(params);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                // The detail is reloaded whatever the reply held, so the rows show the server's
                // state even when the update was refused; the message, if any, is then shown.
                initData();
                ResultVo vo = response.body();
                if (vo != null) {
                    showToast(vo.msg);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only while a sheet is held: it dismisses the sheet, forgets
        // it and leaves the screen. Otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
            finishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by the back button, the back key and logout alike, it returns RESULT_OK with success
     * set to true.
     */
    private void finishAct() {
        Intent intent = new Intent();
        intent.putExtra("success", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 99: // 拍照
                    // Cropping starts only if a file exists at the path saved before the camera
                    // opened; otherwise nothing happens.
                    if (FileUtil.isExist(filePath)) {
                        ImageUtil.resetImageOrientation(filePath);
                        Bundle bundle = new Bundle();
                        bundle.putString("PATH", filePath);
                        skipActForResult(ClipImageActivitiy.class, bundle, 88);
                    }
                    break;
                case 98: // 相册选择
                    String uri = data.getDataString();
                    if (uri.contains("file://")) {
                        filePath = uri.replace("file://", "");
                        Bundle bundle = new Bundle();
                        bundle.putString("PATH", filePath);
                        skipActForResult(ClipImageActivitiy.class, bundle, 88);
                    } else {
                        Uri urifile = data.getData();
                        if (urifile != null) {
                            ContentResolver cr = this.getContentResolver();
                            Cursor cursor = cr.query(urifile, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor
                                        .getColumnIndex("_data");
                                // Providers without a _data column leave filePath null, so no
                                // crop is started.
                                filePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                                cursor.close();
                                if (filePath != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("PATH", filePath);
                                    skipActForResult(ClipImageActivitiy.class, bundle, 88);
                                }
                            }
                        }
                    }
                    break;
                case 88: // 裁剪完成
                    // The crop screen returns a file path in the "bitmap" extra. It is shown at
                    // once from that file, and then the compressed copy is uploaded.
                    String path = data.getStringExtra("bitmap");
                    System.out.println("path:" + path);
                    personalHeader.setImageURI(Uri.parse("file://" + path));
                    path = BitmapUtil.compressImage(path);
                    uploadAvatar(path);
                    // This reload runs right after the upload is queued, before it finishes; the
                    // later updateMember reply reloads again with the new link.
                    initData();
                    break;
                case CHANGE_NICKNAME:
                    // Shows the returned nickname directly; onResume also reloads it from the
                    // server.
                    nickname.setText(data.getStringExtra("nickname"));
                    break;
            }
        }
    }

    /**
     * 上传图片，获得链接
     */
    private void uploadAvatar(String path) {
        // Sends the image as one multipart map entry; on result 1 the link in the reply's data is
        // saved as the avatar through updateMember.
        Map<String, RequestBody> params = new HashMap<>();
        File imgFile = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imgFile);
        // The key closes the part name and adds a filename. Once it is wrapped as name="...", the
        // part header reads name="images"; filename="a.jpg" for a file named a.jpg.
        params.put("images\"; filename=" + "\"" + imgFile.getName(), requestFile);
        startAnim();
        Call<UpLoadFileVo> call = NetworkService.getInstance().getAPI().uploadFiles(params);
        call.enqueue(new Callback<UpLoadFileVo>() {
            @Override
            public void onResponse(Call<UpLoadFileVo> call, Response<UpLoadFileVo> response) {
                hideAnim();
                UpLoadFileVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else {
                    // Any result other than 1 ends here without a message; the avatar already
                    // shown from the local file stays until the next reload.
                    if (vo.result == 1) {
                        updateMember("", "", vo.data);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpLoadFileVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, such as on return from the address,
        // security or nickname screens.
        initData();
    }
}
