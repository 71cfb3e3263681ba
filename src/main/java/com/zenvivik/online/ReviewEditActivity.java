/*
 * Lets the user review one ordered item with text, four star ratings, an anonymous flag and up to
 * three photos, then submits the review. The item and the order number come from intent extras
 * read in initViewsAndEvents. Photos are chosen from an action sheet that starts the album or the
 * camera; onActivityResult appends their paths to paths, and refreshPic shows them in three
 * thumbnail slots. On send, onClick checks the input and calls requestNet, which uploads any
 * photos first and then calls submitData with the returned image address. A successful save
 * returns RESULT_OK and closes the screen.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvivik.online.entity.OrderGoods;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.UpLoadFileVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.BitmapUtil;
import com.zenvivik.online.utils.FileUtil;
import com.zenvivik.online.utils.ImageUtil;
import com.zenvivik.online.utils.LogUtil;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReviewEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titlebar_title)
    TextView titlebar_title;
    @BindView(R.id.tv_word_num)
    TextView tv_word_num;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.review_ed_img)
    SimpleDraweeView review_ed_img;
    @BindView(R.id.review_ed_name)
    TextView review_ed_name;
    @BindView(R.id.review_ed_price)
    TextView review_ed_price;
    @BindView(R.id.review_ed_etxt)
    EditText review_ed_etxt;
    @BindView(R.id.rbar_1)
    RatingBar rbar1;
    @BindView(R.id.rbar_2)
    RatingBar rbar2;
    @BindView(R.id.rbar_3)
    RatingBar rbar3;
    @BindView(R.id.rbar_4)
    RatingBar rbar4;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.img_del1)
    ImageView img_del1;
    @BindView(R.id.img_del2)
    ImageView img_del2;
    @BindView(R.id.img_del3)
    ImageView img_del3;
    @BindView(R.id.review_ed_cb)
    CheckBox review_ed_cb;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.txt_cb)
    TextView txt_cb;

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
    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;

    /**
     * Item under review, read from the "OrderGoods" extra; initData, the goods-detail click and
     * send all dereference it, so it must be set before initData runs.
     */
    private OrderGoods orderGoods;
    private String orderSn;

    /**
     * Local paths of the chosen photos in display order; img_add refuses a fourth, so refreshPic's
     * three slots cover every entry, and requestNet uploads each one.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Form fields for the save request; requestNet fills it, and the upload callback adds imgUrl
     * before the same map goes to submitData.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Path of the camera output, set by takepicture and checked again when request code 99
     * returns.
     */
    private String filePath;
    /**
     * Last photo-source sheet shown; onKeyDown acts on it only while it is non-null.
     */
    ActionSheet actionSheet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_edit;
    }

    @Override
    public void initViewsAndEvents() {
        titlebar_title.setText(R.string.evaluation_of_drying);
        back_btn.setOnClickListener(this);
        // getExtras is dereferenced directly, so the launching intent must carry extras with
        // "OrderGoods" and "orderSn".
        Bundle bundle = getIntent().getExtras();
        orderGoods = (OrderGoods) bundle.getSerializable("OrderGoods");
        orderSn = bundle.getString("orderSn");

        goodsLayout.setOnClickListener(this);
        txt_cb.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        img_add.setOnClickListener(this);
        img_del1.setOnClickListener(this);
        img_del2.setOnClickListener(this);
        img_del3.setOnClickListener(this);
        // Runs after orderGoods is read, because initData reads its image, name and price.
        initData();

        TextUtil.noEmojiEditAdd255Length(review_ed_etxt, this);

        InputRejectProductActivity.verifyStoragePermissions(this);
    }

    private void initData() {
        // The item's image path is appended to a fixed host to form the absolute address the
        // drawee view loads.
        review_ed_img.setImageURI(Uri.parse("http://www.shop.example" + orderGoods.goodsImage));
        review_ed_name.setText(getUnNullString(orderGoods.goodsName, ""));
        // The price is shown as text after a yen sign, e.g. goodsPrice "12.50" gives "￥12.50".
        review_ed_price.setText(String.format("￥%s", orderGoods.goodsPrice));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                ReviewEditActivity.this.finish();
                break;
            case R.id.img_add:
                // Caps the list at three, matching the three thumbnail slots.
                if (paths.size() >= 3) {
                    showToast(getString(R.string.upload_up_to_three_images));
                } else {
                    selectHeadImg();
                }
                break;
            case R.id.img_del1:
                // Each delete button removes the entry at its slot's index; later entries shift
                // down, so after removing index 0 the former second photo is redrawn in slot one.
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
            case R.id.goods_layout:
                Bundle bundle = new Bundle();
                bundle.putString("specId", orderGoods.specId);
                // Request code 0 has no case in onActivityResult, so any result from the detail
                // screen is not used.
                skipActForResult(GoodsDetailActivity2.class, bundle,0);
                break;
            case R.id.txt_cb:
                // Tapping the label toggles the checkbox, so the text works as part of the
                // control.
                if (review_ed_cb.isChecked())
                    review_ed_cb.setChecked(false);
                else
                    review_ed_cb.setChecked(true);
                break;
            case R.id.btn_send:
                // Trimmed first, so input made only of whitespace counts as empty and is rejected.
                String gevalContent = review_ed_etxt.getText().toString().trim();
                if(TextUtils.isEmpty(gevalContent)){
                    ToastUtil.getInstance().showToast(getString(R.string.please_fill_in_the_comments));
                    return;
                }
                // Float ratings become text, e.g. 3.5f gives "3.5" and an untouched bar gives
                // "0.0", which the check below rejects for any of the four bars.
                String gevalScore = "" + rbar1.getRating();
                String sevalDeliverycredit = "" + rbar2.getRating();
                String sevalServicecredit = "" + rbar3.getRating();
                String sevalDesccredit = "" + rbar4.getRating();
                if ("0.0".equals(gevalScore) || "0.0".equals(sevalDeliverycredit) || "0.0".equals(sevalServicecredit) || "0.0".equals(sevalDesccredit)) {
                    ToastUtil.getInstance().showToast(getString(R.string.please_fill_in_the_all_comments));
                    return;
                }
                // Sent as 1 when the anonymous box is checked, otherwise 0.
                int gevalIsAnonymous = review_ed_cb.isChecked() ? 1 : 0;
                String recId = orderGoods.recId;
                requestNet(gevalIsAnonymous, gevalContent, gevalScore, sevalDeliverycredit, sevalServicecredit, sevalDesccredit, recId, orderSn);
                break;
        }
    }

    private void refreshPic() {
        layout_img1.setVisibility(View.INVISIBLE);
        layout_img2.setVisibility(View.INVISIBLE);
        layout_img3.setVisibility(View.INVISIBLE);
        // All slots are hidden first so removed photos disappear; a slot is shown only when the
        // list reaches its index, e.g. two paths leave slot three hidden.
        if (paths.size() >= 1) {
            String path = paths.get(0);
            if (!path.contains("file://")) path = "file://" + path;
            layout_img1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).placeholder(R.drawable.icon_add).into(img1);
        }
        if (paths.size() >= 2) {
            String path = paths.get(1);
            if (!path.contains("file://")) path = "file://" + path;
            layout_img2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).placeholder(R.drawable.icon_add).into(img2);
        }
        if (paths.size() >= 3) {
            String path = paths.get(2);
            if (!path.contains("file://")) path = "file://" + path;
            layout_img3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).placeholder(R.drawable.icon_add).into(img3);
        }
    }

    private void selectHeadImg() {
        this.setTheme(R.style.ActionSheetStyleiOS7);
        // The sheet is kept in actionSheet so the back key can dismiss it.
        actionSheet = ActionSheet.createBuilder(this, this.getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(getString(R.string.select_from_album), getString(R.string.photograph))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the first other-button title, the album; any other index
                        // opens the camera.
                        if (index == 0) {
                            fromLocal();
                        } else {
                            takepicture();
                        }
                    }
                }).show();
    }

    // 拍照
    private void takepicture() {
        // The returned path is kept because the camera result handler reads filePath to find the
        // photo.
        filePath = ImageUtil.getPicture(this);
    }

    // 从相册选择
    private void fromLocal() {
        ImageUtil.fromLocal(this);
    }

    private void requestNet(int gevalIsAnonymous, String gevalContent, String gevalScore, String sevalDeliverycredit, String sevalServicecredit, String sevalDesccredit, String recId, String orderSn) {
        map.put("gevalIsAnonymous", "" + gevalIsAnonymous);
        map.put("gevalContent", gevalContent);
        map.put("gevalScore", gevalScore);
        map.put("sevalDeliverycredit", sevalDeliverycredit);
        map.put("sevalServicecredit", sevalServicecredit);
        map.put("sevalDesccredit", sevalDesccredit);
        map.put("recId", recId);
        map.put("orderSn", orderSn);
        Map<String, RequestBody> fileMap = new HashMap<>();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                // Each photo is compressed first, and the compressed file is what gets uploaded.
                File file = new File(BitmapUtil.compressImage(path));
                RequestBody requestFile = RequestBody.create(
                        MediaType.parse("image/*"), file);
                //用RequestBody封装文件
                fileMap.put("images\"; filename=\"" + file.getName(), requestFile);
            }
            // The spinner stays up for the upload and is hidden in both callbacks.
            startAnim();
            Call<UpLoadFileVo> call = NetworkService.getInstance().getAPI().uploadFiles(fileMap);
            call.enqueue(new retrofit2.Callback<UpLoadFileVo>() {
                @Override
                public void onResponse(Call<UpLoadFileVo> call, Response<UpLoadFileVo> response) {
                    hideAnim();
                    UpLoadFileVo upLoadFileVo = response.body();
                    if (upLoadFileVo == null) {
                        showToast(getString(R.string.request_was_aborted));
                    } else if (upLoadFileVo.result == 1) {
                        map.put("imgUrl", upLoadFileVo.data);
                        submitData(map);
                    }
                }

                @Override
                public void onFailure(Call<UpLoadFileVo> call, Throwable t) {
                    // A network failure hides the spinner and shows nothing, leaving the form
                    // filled so send can be tapped again.
                    hideAnim();
                    call.cancel();
                }
            });
        } else {
            // With no photos the save request is sent at once, without imgUrl.
            submitData(map);
        }
    }

    private void submitData(Map<String, String> map) {
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().getSaveReview(map);
        call.enqueue(new retrofit2.Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo resultVo = response.body();
                if (resultVo == null) {
                    showToast(getString(R.string.submission_failed));
                } else if (resultVo.result == 1) {
                    showToast(getString(R.string.comments_are_successful));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(resultVo.getMsg());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so no path is added.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case 98:
                    String uriOrPath = data.getDataString();
                    LogUtil.e("uriOrPath" + uriOrPath);
                    if(uriOrPath.contains("file://")){
                        uriOrPath = uriOrPath.replace("file://", "");
                        paths.add(uriOrPath);
                        refreshPic();
                    }else{
                        Uri originalUri = data.getData();
                        if (originalUri != null) {
                            Log.i("uri", originalUri.toString());
                            ContentResolver cr = getContentResolver();
                            // Other URIs are resolved through the MediaStore DATA column; when
                            // that column is absent or empty, no photo is added.
                            Cursor cursor = cr.query(originalUri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                String path = null;
                                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (index >= 0) {
                                    path = cursor.getString(index);
                                }
                                cursor.close();
                                if (path != null) {
                                    paths.add(path);
                                    refreshPic();
                                }
                            }
                        }
                    }
                    break;
                // 照相所得的图片
                case 99:
                    // The photo is added only if the camera actually wrote the file, and its
                    // orientation is reset in place before it is used.
                    if (FileUtil.isExist(filePath)) {
                        ImageUtil.resetImageOrientation(filePath);
                        paths.add(filePath);
                        refreshPic();
                    }
                    break;
            }
        }
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a sheet reference is held, back dismisses the sheet, clears the reference, closes
        // the screen and consumes the event; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
