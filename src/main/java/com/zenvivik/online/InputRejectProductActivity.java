/*
 * Lets a buyer file a refund, return or exchange request for either one order line or a whole
 * order. It reads the goods from the launching intent and computes the paid total. The radio
 * group's listener sets rBtnIndex, and the submit branch of onClick turns that index into an
 * endpoint name and extra parameters. Images picked from the album or taken with the camera come
 * back through onActivityResult into paths, and refreshPic redraws the three thumbnail slots from
 * that list. On submit, any images are uploaded first and the returned value is stored as imgUrl
 * before submitData posts the request; with no images the request is posted directly.
 */
package com.zenvivik.online;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.zenvivik.online.adapter.GoodsAdapter;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderGoods;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.UpLoadFileVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.AppNumberUtil;
import com.zenvivik.online.utils.FileUtil;
import com.zenvivik.online.utils.ImageUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.TextUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as the click listener for every clickable view, and onClick tells
 * them apart by view id.
 */
public class InputRejectProductActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.etxt_number)
    TextView etxtNumber;
    @BindView(R.id.etxt_content)
    EditText etxtContent;
    @BindView(R.id.img_add)
    ImageView img_add;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img_del1)
    ImageView img_del1;
    @BindView(R.id.img_del2)
    ImageView img_del2;
    @BindView(R.id.img_del3)
    ImageView img_del3;
    @BindView(R.id.layout_img1)
    FrameLayout layout_img1;
    @BindView(R.id.layout_img2)
    FrameLayout layout_img2;
    @BindView(R.id.layout_img3)
    FrameLayout layout_img3;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.iv_add)
    TextView ivAdd;
    @BindView(R.id.iv_sub)
    TextView ivSub;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.radiobutton1)
    RadioButton rbtn1;
    @BindView(R.id.radiobutton2)
    RadioButton rbtn2;
    @BindView(R.id.radiobutton3)
    RadioButton rbtn3;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.refund_layout)
    LinearLayout refund_layout;
    @BindView(R.id.rejected_num_layout)
    LinearLayout rejectedNumLayout;
    @BindView(R.id.rejected_layout)
    LinearLayout rejectedLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.listview)
    ListView listView;

    /**
     * 0 is refund, 1 is return and 2 is exchange. It starts at 0, so a submit before any radio
     * change takes the refund branch.
     */
    private int rBtnIndex = 0;
    /**
     * Set only when type is not "1"; otherwise it stays null.
     */
    private Order order;
    /**
     * "1" means the extras carry a single OrderGoods; any other value means they carry an Order.
     * The value also decides whether the quantity can be changed.
     */
    private String type;
    /**
     * Set only when type is "1"; the whole-order path never reads it.
     */
    private OrderGoods goods;
    private String orderState;
    /**
     * Two-decimal paid total, shown in the refund view and read back from there as refundAmount.
     */
    private String price;
    private GoodsAdapter adapter;
    private List<File> files = new ArrayList<>();
    private List<OrderGoods> goodsList = new ArrayList<>();
    /**
     * Held as a field so the upload callback can add imgUrl to the same map before posting.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Endpoint name chosen on submit and read later inside the asynchronous upload callback.
     */
    private String url;
    /**
     * Camera output path returned by ImageUtil.getPicture, checked when the camera result (code
     * 99) arrives.
     */
    private String filePath;
    Uri photoUri;
    public final int TYPE_TAKE_PHOTO = 1; //拍照

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * All three are requested together, although the check below only looks at write storage.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Requests all three permissions only when write storage is not yet granted. The result is not
     * awaited, so screen setup continues either way.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_reject_order;
    }

    @Override
    public void initViewsAndEvents() {
        verifyStoragePermissions(this);
        // The extras must carry "type"; without it, the later equals calls throw.
        type = getIntent().getExtras().getString("type");
        titlebarTitle.setText("填写信息");
        backBtn.setOnClickListener(this);
        rejectedLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (type.equals("1")) {
            goods = (OrderGoods) getIntent().getExtras().getSerializable("order");
            // Line total is pay price × quantity, rounded to two places: 12.5 × 3 = 37.5.
            price = String.valueOf(AppNumberUtil.round(Double.valueOf(goods.goodsPayPrice) * Double.valueOf(goods.goodsNum), 2));
            goodsList.add(goods);
        } else {
            order = (Order) getIntent().getExtras().getSerializable("order");
            // The order's own list is used, not a copy, so the adapter shows the order's lines
            // directly.
            goodsList = order.orderGoodsList;
            // Sums every line: 10 × 2 + 5.25 × 1 = 25.25.
            Double prices = 0.00;
            for (OrderGoods orderGoods : goodsList) {
                prices += Double.valueOf(orderGoods.goodsPayPrice) * Double.valueOf(orderGoods.goodsNum);
            }
            price = String.valueOf(AppNumberUtil.round(prices, 2));
        }
        orderState = getIntent().getExtras().getString("orderState");
        img_add.setOnClickListener(this);
        img_del1.setOnClickListener(this);
        img_del2.setOnClickListener(this);
        img_del3.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivSub.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        adapter = new GoodsAdapter(this, this);
        listView.setAdapter(adapter);
        adapter.addListData(goodsList);
        adapter.notifyDataSetChanged();
        TextUtil.noEmojiEditAdd255Length(etxtContent, this);
        refund.setText(price);
        // Return and exchange are offered only for state "40". INVISIBLE keeps their space in the
        // layout, leaving refund as the only choice.
        if (!"40".equals(orderState)) {
            rbtn2.setVisibility(View.INVISIBLE);
            rbtn3.setVisibility(View.INVISIBLE);
        }
        // Choosing return or exchange hides the refund amount, shows the quantity row and prefills
        // it with the full purchased count.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (rbtn1.getId() == checkedId) {
                    btnSubmit.setText(R.string.refund_submitted);
                    refund_layout.setVisibility(View.VISIBLE);
                    rejectedNumLayout.setVisibility(View.GONE);
                    rBtnIndex = 0;
                } else if (rbtn2.getId() == checkedId) {
                    btnSubmit.setText(R.string.return_delivery);
                    refund_layout.setVisibility(View.GONE);
                    rejectedNumLayout.setVisibility(View.VISIBLE);
                    rBtnIndex = 1;
                    if (type.equals("1")) {
                        etxtNumber.setText(String.valueOf(goods.goodsNum));
                    } else {
                        int number = 0;
                        // For a whole order, the count is the sum over lines: quantities 2 and 3
                        // give 5.
                        for (OrderGoods orderGoods : goodsList) {
                            number += orderGoods.goodsNum;
                        }
                        etxtNumber.setText(String.valueOf(number));
                    }
                } else {
                    btnSubmit.setText(R.string.replacement_submitted);
                    refund_layout.setVisibility(View.GONE);
                    rejectedNumLayout.setVisibility(View.VISIBLE);
                    rBtnIndex = 2;
                    if (type.equals("1")) {
                        etxtNumber.setText(String.valueOf(goods.goodsNum));
                    } else {
                        int number = 0;
                        for (OrderGoods orderGoods : goodsList) {
                            number += orderGoods.goodsNum;
                        }
                        etxtNumber.setText(String.valueOf(number));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_sub:
                // Quantity can be lowered only for a single line, and never below 1.
                if (type.equals("1")) {
                    if (Integer.parseInt(getStringByUI(etxtNumber)) > 1) {
                        ivSub.setEnabled(true);
                        String result = String.valueOf(Integer.parseInt(getStringByUI(etxtNumber)) - 1);
                        etxtNumber.setText(result);
                    } else {
                        showToast("最少选择一件商品");
                    }
                } else {
                    showToast("商品数量不可更改");
                }
                break;
            case R.id.iv_add:
                if (type.equals("1")) {
                    // The upper bound is the purchased quantity, so with 3 bought, 3 is the most
                    // that can be entered.
                    if (Integer.parseInt(getStringByUI(etxtNumber)) < goods.goodsNum) {
                        ivAdd.setEnabled(true);
                        String result = String.valueOf(Integer.parseInt(getStringByUI(etxtNumber)) + 1);
                        etxtNumber.setText(result);
                    } else {
                        showToast("商品数量不应大于购买数量");
                    }
                } else {
                    showToast("商品数量不可更改");
                }
                break;
            case R.id.img_add:
                // The cap of three matches the three thumbnail slots.
                if (paths.size() >= 3) {
                    showToast(getString(R.string.upload_up_to_three_images));
                    return;
                }
                selectImg();
                break;
            case R.id.img_del1:
                // Each delete button sits inside its slot, so the slot's index exists whenever it
                // is visible. Removing shifts later paths down, and refreshPic reflows them:
                // deleting slot 1 of 3 moves images 2 and 3 into slots 1 and 2.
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
            case R.id.btn_submit:
                // A description is required before anything is sent.
                if (TextUtils.isEmpty(getStringByUI(etxtContent))) {
                    showToast("请输入问题描述");
                    return;
                }
                if (type.equals("1")) {
                    params.put("buyerMessage", (getStringByUI(etxtContent)));
                    params.put("orderGoodsId", goods.recId);
                    params.put("orderId", goods.orderId);
                } else {
                    params.put("buyerMessage", (getStringByUI(etxtContent)));
                    // A whole-order request sends an empty line id together with the order id.
                    params.put("orderGoodsId", "");
                    params.put("orderId", order.orderId);
                }
                if (rBtnIndex == 0) {
                    url = "refundOrder";
                    // The amount is read back from the displayed refund text, which is the
                    // computed price.
                    params.put("refundAmount", getStringByUI(refund));
                } else if (rBtnIndex == 1 || rBtnIndex == 2) {
                    url = rBtnIndex == 1 ? "returnOrder" : "barterOrder";
                    params.put("goodsNum", getStringByUI(etxtNumber));
                }
                final Map<String, RequestBody> fileMap = new HashMap<>();
                if (!ListUtils.isEmpty(paths)) {
                    for (String path : paths) {
                        File imgFile = new File(path);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
                        // The key embeds a filename after the part name images, so each file goes
                        // out under the same field with its own name.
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
                            } else {
                                // Only result 1 leads on to the submit; any other result ends
                                // after the animation is hidden.
                                if (vo.result == 1) {
                                    params.put("imgUrl", vo.data);
                                    submitData(url, params);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UpLoadFileVo> call, Throwable t) {
                            hideAnim();
                            // A network failure only hides the animation; no message is shown.
                            call.cancel();
                        }
                    });
                } else {
                    submitData(url, params);
                }
                break;
        }
    }

    /**
     * Posts params to the customerService call under the given endpoint name. On result 1 it shows
     * the server's message, returns RESULT_OK and closes the screen; a null body or any other
     * result shows a failure toast.
     */
    private void submitData(String url, Map<String, String> params) {
        startAnim();
        Call<ResultVo> call = NetworkService.getInstance().getAPI().customerService(url, params);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                hideAnim();
                ResultVo vo = response.body();
                if (vo == null || vo.result != 1) {
                    showToast(getString(R.string.submission_failed));
                } else {
                    showToast(vo.msg);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                hideAnim();
                call.cancel();
            }
        });
    }

    private void refreshPic() {
        layout_img1.setVisibility(View.INVISIBLE);
        layout_img2.setVisibility(View.INVISIBLE);
        layout_img3.setVisibility(View.INVISIBLE);
        if (paths.size() >= 1) {
            String path = paths.get(0);
            if (!path.contains("file://")) {
                path = "file://" + path;
            }
            layout_img1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).placeholder(R.drawable.icon_add).into(img1);
        }
        if (paths.size() >= 2) {
            String path = paths.get(1);
            if (!path.contains("file://")) {
                path = "file://" + path;
            }
            layout_img2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).placeholder(R.drawable.icon_add).into(img2);
        }
        if (paths.size() >= 3) {
            String path = paths.get(2);
            if (!path.contains("file://")) {
                path = "file://" + path;
            }
            layout_img3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(path).placeholder(R.drawable.icon_add).into(img3);
        }
    }

    /**
     * Local paths of the chosen images, at most three. List order is the slot order.
     */
    private List<String> paths = new ArrayList<>();
    ActionSheet actionSheet;

    private void selectImg() {
        // The theme is set before the sheet is built so that its style applies.
        setTheme(R.style.ActionSheetStyleiOS7);
        actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(getString(R.string.select_from_album), getString(R.string.photograph))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        actionSheet.dismiss();
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 opens the album; the other button starts the camera, and its
                        // output path is kept for onActivityResult.
                        if (index == 0) {
                            ImageUtil.fromLocal(InputRejectProductActivity.this);
                        } else {
                            filePath = ImageUtil.getPicture(InputRejectProductActivity.this);
                        }
                    }
                })
                .show();
    }

    /**
     * Builds a URI for an "IMG_" file named with a timestamp to the second, in a subfolder of the
     * public Pictures directory. Only type 1 yields a URI; any other type, or a folder that cannot
     * be created, gives null. The file itself is not created.
     */
    public Uri getMediaFileUri(int type) {
        Uri fileUri = null;
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相册名字");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File mediaFile;
            if (type == 1) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                fileUri = Uri.fromFile(mediaFile);
            }
        }
        return fileUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case 99:
                    // The rotation fix runs on the original file before bitmapToath produces the
                    // path that is stored.
                    if (FileUtil.isExist(filePath)) {
                        ImageUtil.resetImageOrientation(filePath);
                        String path = ImageUtil.bitmapToath(filePath);
                        paths.add(path);
                        refreshPic();
                        Log.e("XM", path + ";mmmmmm");
                    }
                    break;
                // image picked from the album
                case 98:
                    String dataString = data.getDataString();
                    if (dataString.contains("file://")) {
                        dataString = dataString.replace("file://", "");
                        paths.add(dataString);
                        refreshPic();
                    } else {
                        Uri uri = data.getData();
                        if (uri != null) {
                            Log.i("uri", uri.toString());
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor c = getContentResolver().query(uri, filePathColumn, null, null, null);
                            if (c != null) {
                                // An empty result leaves the cursor with no current row, so the
                                // path stays null and nothing is added.
                                String picturePath = null;
                                if (c.moveToFirst()) {
                                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                                    picturePath = c.getString(columnIndex);
                                }
                                c.close();
                                if (!TextUtils.isEmpty(picturePath)) {
                                    String path = ImageUtil.bitmapToath(picturePath);
                                    paths.add(path);
                                    Log.e("XM", path + ";mmmmmm");
                                    refreshPic();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a sheet has been created, Back closes the sheet and finishes the whole activity;
        // before that, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && actionSheet != null) {
            actionSheet.dismiss();
            actionSheet = null;
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
