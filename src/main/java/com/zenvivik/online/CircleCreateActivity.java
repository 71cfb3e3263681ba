/*
 * Builds a screen for creating a circle. On start it fetches circle types into an expandable list;
 * the user picks a type, adds a picture from the album or camera action sheet, and enters a name
 * and description, then the input is validated and submitted. With a picture, submission takes two
 * network steps: the files upload first, the returned URL goes into the shared map under imgUrl,
 * then the create request is sent; without pictures the create request goes out directly. The
 * paths list is shared by the thumbnail refresh, the delete buttons and the upload, and
 * circleClassId, set by a type click, gates submission.
 */
package com.zenvivik.online;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.zenvivik.online.adapter.ItemClickListener;
import com.zenvivik.online.adapter.SectionedExpandableLayoutHelper;
import com.zenvivik.online.entity.CircleType;
import com.zenvivik.online.entity.CircleTypeVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.Section;
import com.zenvivik.online.entity.UpLoadFileVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.FileUtil;
import com.zenvivik.online.utils.ImageUtil;
import com.zenvivik.online.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives type clicks from the section helper through ItemClickListener, and all button clicks
 * through the single onClick switch.
 */
public class CircleCreateActivity extends BaseActivity implements ItemClickListener, View.OnClickListener {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    //图片
    @BindView(R.id.img_btn)
    ImageView imgBtn;
    @BindView(R.id.layout_img1)
    FrameLayout layout_img1;
    @BindView(R.id.layout_img2)
    FrameLayout layout_img2;
    @BindView(R.id.layout_img3)
    FrameLayout layout_img3;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.img_del1)
    ImageView img_del1;
    @BindView(R.id.img_del2)
    ImageView img_del2;
    @BindView(R.id.img_del3)
    ImageView img_del3;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    @BindView(R.id.tv_commit)
    TextView tvSubmit;


    /**
     * Drives the RecyclerView of circle types; it is created in initViewsAndEvents, and the type
     * request's callback adds its section to it.
     */
    SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;


    //圈子类型

    List<CircleType> arrayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.create_circle_activity;
    }

    /**
     * Null until a type is clicked; the commit handler refuses to submit while it is empty.
     */
    private String circleClassId;

    @Override
    public void initViewsAndEvents() {

        titlebarTitle.setText(R.string.create_a_circle);

        // Must be built before initClassinfo runs, since the type request's callback adds its
        // section to this helper.
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this, mRecyclerView, this, 3);

        initClassinfo();

        backBtn.setOnClickListener(this);
        imgBtn.setOnClickListener(this);
        imgBtn.setBackgroundResource(R.mipmap.iv_cinema);

        img_add.setOnClickListener(this);
        img_del1.setOnClickListener(this);
        img_del2.setOnClickListener(this);
        img_del3.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgBtn.setOnClickListener(this);


    }


    //获取类型列表
    private void initClassinfo() {
        // Shows the loading animation; both the success and the failure callback hide it again.
        startAnim();

        Map<String, String> map = new HashMap<>();
        Call<CircleTypeVo> call = NetworkService.getInstance().getAPI().circleType(map);
        call.enqueue(new Callback<CircleTypeVo>() {
            @Override
            public void onResponse(Call<CircleTypeVo> call, Response<CircleTypeVo> response) {
                hideAnim();

                CircleTypeVo vo = response.body();
                // A null body only shows the aborted toast; result codes other than 1 are ignored
                // without any message.
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    // An empty or missing list leaves the screen without a type section, so no
                    // type can be picked and submission stays blocked.
                    if (!ListUtils.isEmpty(vo.data)) {
                        arrayList = vo.data;
                        sectionedExpandableLayoutHelper.addSection(getString(R.string.please_select_a_type), (ArrayList<CircleType>) arrayList);
                        sectionedExpandableLayoutHelper.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<CircleTypeVo> call, Throwable t) {
                hideAnim();
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    @Override
    public void itemClicked(CircleType circleType) {
        // Only the id is kept; the toast echoing the chosen name is the only visible feedback.
        circleClassId = circleType.circleClassId;
        showToast(circleType.circleClassName);
    }

    @Override
    public void itemClicked(Section section) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_add:
                // Caps pictures at one: once a path is stored, tapping add shows the limit message
                // instead of opening the picker.
                if (paths.size() >= 1) {
                    showToast(getString(R.string.up_to_upload_a_circle_picture));
                } else {
                    selectHeadImg();
                }


                break;
            case R.id.img_del1:
                // Each delete button removes the path at its slot's index and redraws, so any
                // later pictures shift forward one slot.
                paths.remove(0);
                refreshPic();
                break;
            case R.id.img_del2:
                paths.remove(1);
                refreshPic();

                break;
            case R.id.img_del3:
                paths.remove(2);
                refreshPic();
                break;
            case R.id.img_btn:
                skipActivity(CirclePostReleaseActivity.class);
                break;
            case R.id.tv_commit:
                // The fields are read before validation, so addCircle receives the same text that
                // was checked.
                circleName = getStringByUI(etName);
                circleDescribe = getStringByUI(add_content);
                // Checks run in a fixed order and stop at the first failure: type, name,
                // description, description length, then the agreement box.
                if (TextUtils.isEmpty(circleClassId)) {
                    showToast(getString(R.string.please_select_a_category));
                    return;
                }
                if (TextUtils.isEmpty(getStringByUI(etName))) {
                    showToast(getString(R.string.please_fill_in_the_name));
                    return;
                }
                if (TextUtils.isEmpty(getStringByUI(add_content))) {
                    showToast(getString(R.string.please_fill_in_the_introductory_information));
                    return;
                }

                // Counts the characters returned by getStringByUI; for example, a 14-character
                // description is rejected and a 15-character one passes.
                if (circleDescribe.length() < 15) {
                    showToast(getString(R.string.please_fill_in_more_than_15_characters));
                    return;
                }

                if (!circle_ed_cb.isChecked()) {
                    showToast(getString(R.string.please_agree_first));
                    return;
                }
                // The network work is asynchronous; the screen closes only from submitData's
                // success callback.
                addCircle(circleClassId, circleName, circleDescribe);
                circle_ed_cb.setChecked(true);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.circle_ed_cb)
    CheckBox circle_ed_cb;

    @BindView(R.id.edittext_name)
    EditText etName;


    @BindView(R.id.add_content)
    EditText add_content;
    //圈子名
    private String circleName;
    //圈子简介
    private String circleDescribe;

    /**
     * Shared between addCircle and the upload callback, which adds imgUrl before calling
     * submitData; because it is a field, its entries persist across repeated submit taps.
     */
    Map<String, String> map = new HashMap<>();


    /**
     * Fills the shared map, then either uploads the pictures first or submits at once when paths
     * is empty.
     */
    private void addCircle(String classid, String circleName, String circleDescription) {

        map.put("circleClassId", classid);
        map.put("circleName", circleName);
        map.put("circleDescription", circleDescription);

        Map<String, RequestBody> fileMap = new HashMap<>();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                File imgFile = new File(path);
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
                // The key embeds a filename attribute after the part name: for photo.jpg it
                // becomes images"; filename="photo.jpg, so a Retrofit part map writes the header
                // as name="images"; filename="photo.jpg".
                fileMap.put("images\"; filename=\"" + imgFile.getName(), fileBody);
            }

            startAnim();
            Call<UpLoadFileVo> call = NetworkService.getInstance().getAPI().uploadFiles(fileMap);
            call.enqueue(new Callback<UpLoadFileVo>() {
                @Override
                public void onResponse(Call<UpLoadFileVo> call, Response<UpLoadFileVo> response) {
                    hideAnim();
                    UpLoadFileVo vo = response.body();
                    if (vo == null) {
                        showToast(getString(R.string.request_was_aborted));
                    } else if (vo.result == 1) {
                        // The upload response's data is stored as the image URL under imgUrl
                        // before the create request is sent.
                        map.put("imgUrl", vo.data);
                        submitData(map);
                    }
                }

                @Override
                public void onFailure(Call<UpLoadFileVo> call, Throwable t) {
                    // On upload failure the create request is not sent and no message is shown.
                    hideAnim();
                    call.cancel();
                }
            });
        } else {
            submitData(map);
        }

    }


    /**
     * Sends the create request with the given map. On success it shows a toast, returns RESULT_OK
     * to the caller and closes the screen; any other result shows the server's message.
     */
    private void submitData(Map<String, String> map) {
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().addcircle(map);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                hideAnim();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                } else if (vo.result == 1) {
                    showToast(getString(R.string.created_successfully));
                    setResult(RESULT_OK);
                    finish();
                } else {

                    showToast(vo.getMsg());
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


    /**
     * Set by fromLocal from ImageUtil.getPicture and checked in case 99 of onActivityResult before
     * it is added to paths.
     */
    private String filePath;

    /**
     * Ordered image paths; index i maps to thumbnail slot i+1 in refreshPic and to that slot's
     * delete button.
     */
    private List<String> paths = new ArrayList<String>();

    /**
     * Redraws from scratch: all three slots are hidden first so a removed path's slot disappears,
     * then one slot is shown for each stored path.
     */
    private void refreshPic() {

        layout_img1.setVisibility(View.INVISIBLE);
        layout_img2.setVisibility(View.INVISIBLE);
        layout_img3.setVisibility(View.INVISIBLE);

        if (paths.size() >= 1) {
            String path1 = paths.get(0);
            if (!path1.contains("file://")) {
                path1 = "file://" + path1;
            }
            layout_img1.setVisibility(View.VISIBLE);
            Glide
                    .with(mContext)
                    .load(path1)

                    .placeholder(R.drawable.icon_add)
                    .into(img1);
        }
        if (paths.size() >= 2) {
            String path1 = paths.get(1);
            if (!path1.contains("file://")) {
                path1 = "file://" + path1;
            }
            layout_img2.setVisibility(View.VISIBLE);
            Glide
                    .with(mContext)
                    .load(path1)

                    .placeholder(R.drawable.icon_add)
                    .into(img2);
        }
        if (paths.size() >= 3) {
            String path1 = paths.get(2);
            if (!path1.contains("file://")) {
                path1 = "file://" + path1;
            }
            layout_img3.setVisibility(View.VISIBLE);
            Glide
                    .with(mContext)
                    .load(path1)

                    .placeholder(R.drawable.icon_add)
                    .into(img3);
        }
    }

    /**
     * Kept so the back key can dismiss it; nothing clears it when the sheet closes on its own, so
     * onKeyDown still sees it as non-null afterwards.
     */
    ActionSheet actionSheet;

    private void selectHeadImg() {
        // Applies the sheet style before the builder is created.
        setTheme(R.style.ActionSheetStyleiOS7);

        actionSheet = ActionSheet.createBuilder(CircleCreateActivity.this,
                getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(getString(R.string.select_from_album), getString(R.string.photograph))// 弹窗选项
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the first other button, titled with the album string, and
                        // calls takepicture; any other index calls fromLocal.
                        if (index == 0) {
                            takepicture();
                        } else {
                            fromLocal();
                        }
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    //拍照
    private void fromLocal() {
        // Stores the path returned by ImageUtil.getPicture; case 99 of onActivityResult later
        // checks this path and adds it.
        filePath = ImageUtil.getPicture(this);
    }

    //从相册获取
    private void takepicture() {
        ImageUtil.fromLocal(CircleCreateActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 98:
                    String filename = data.getDataString();//从图库
                    if (filename.contains("file://")) {
                        filename = filename.replace("file://", "");
                        paths.add(filename);
                        refreshPic();
                    } else {
                        Uri uri = data.getData();
                        if (uri != null) {
                            Log.i("uri", uri.toString());
                            ContentResolver cr = getContentResolver();
                            // Other URIs are resolved to a filesystem path through the MediaStore
                            // DATA column; if that column or the row is absent, nothing is added.
                            Cursor cursor = cr.query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {

                                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                String picPath = null;
                                if (columnIndex >= 0) {

                                    picPath = cursor.getString(columnIndex);

                                }
                                cursor.close();
                                if (picPath != null) {
                                    paths.add(picPath);
                                    refreshPic();
                                }
                            }
                        }
                    }

                    break;
                case 99:
                    // Added only if a file exists at filePath; its orientation is reset before it
                    // is shown and uploaded.
                    if (FileUtil.isExist(filePath)) {
                        ImageUtil.resetImageOrientation(filePath);
                        paths.add(filePath);
                        refreshPic();
                    }
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once an action sheet has been shown, the back key dismisses it and closes the whole
        // screen, not just the sheet.
        if (keyCode == KeyEvent.KEYCODE_BACK && actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
