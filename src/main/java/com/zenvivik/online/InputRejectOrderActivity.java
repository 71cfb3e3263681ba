/*
 * Lets the user cancel an order and ask for a refund, with an optional note and up to three
 * images. The Order comes from the launching intent's extras. Its goods are listed, and the refund
 * shown is its order amount plus its predeposit amount. Image picks start from the action sheet,
 * return through onActivityResult as request 99 (camera) or 98 (album), and are added to paths,
 * which refreshPic draws onto three slots. Submit fills the shared params map, uploads any images
 * in one multipart call, adds the returned imgUrl, and then posts params to "refundOrder" through
 * submitData.
 */
package com.zenvivik.online;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.zenvivik.online.adapter.InputRejectOrderAdapter;
import com.zenvivik.online.entity.Order;
import com.zenvivik.online.entity.OrderGoods;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.UpLoadFileVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.FileUtil;
import com.zenvivik.online.utils.ImageUtil;
import com.zenvivik.online.utils.TextUtil;
import com.zenvivik.online.widget.NoScrollListView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputRejectOrderActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.back_btn)
	ImageView backBtn;
	@BindView(R.id.titlebar_title)
	TextView titlebarTitle;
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
	@BindView(R.id.listview)
	NoScrollListView listview;

	/**
	 * Set each time selectImg runs and cleared only in onKeyDown, so after any sheet has been
	 * shown the back key takes the dismiss-and-finish branch there.
	 */
	ActionSheet actionSheet;
	/**
	 * Camera output path returned by ImageUtil.getPicture; it must outlive the camera round trip
	 * because onActivityResult case 99 reads it back.
	 */
	private String filePath;
	private Order order;
	private OrderGoods orderGoods;
	/**
	 * Set to 0, 1 or 2 by the radio listener for rbtn1, rbtn2 or rbtn3.
	 */
	private int rBtnIndex = 0;
	private String url;
	private List<File> files = new ArrayList<>();
	/**
	 * Request fields for the refund call; the map is never cleared, so each submit tap overwrites
	 * the same keys and an earlier imgUrl stays in place.
	 */
	private Map<String, String> params = new HashMap<>();
	/**
	 * Local paths of the chosen images in display order; index i is drawn in slot i+1, and the
	 * img_add check keeps the size at three or less.
	 */
	private List<String> paths = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_input_reject_order;
	}

	@Override
	public void initViewsAndEvents() {
		titlebarTitle.setText("取消订单");
		backBtn.setOnClickListener(this);
		rejectedLayout.setVisibility(View.GONE);
		// Needs a Serializable extra named "order"; getExtras() returns null when the intent has
		// no extras at all.
		order = (Order) getIntent().getExtras().getSerializable("order");

		img_add.setOnClickListener(this);
		img_del1.setOnClickListener(this);
		img_del2.setOnClickListener(this);
		img_del3.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		TextUtil.noEmojiEditAdd255Length(etxtContent, this);

		// Sums the two amounts through BigDecimal, so "10.5" and "2" give 12.5; toPlainString
		// keeps the text out of exponent notation, since submit reads this text back as
		// refundAmount.
		refund.setText(BigDecimal.valueOf(Double.valueOf(order.orderAmount)).add(BigDecimal.valueOf(Double.valueOf(order.predepositAmount))).toPlainString());


		// Only the first option stays visible, so refund is the only mode the user can pick here.
		rbtn2.setVisibility(View.INVISIBLE);
		rbtn3.setVisibility(View.INVISIBLE);
		listview.setVisibility(View.VISIBLE);
		final InputRejectOrderAdapter adapter=new InputRejectOrderAdapter(mContext);
		listview.setAdapter(adapter);
		adapter.replaceAll(order.orderGoodsList);
		// Each option swaps the submit label and switches between the refund layout and the
		// rejected-count layout.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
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
				} else {
					btnSubmit.setText(R.string.replacement_submitted);
					refund_layout.setVisibility(View.GONE);
					rejectedNumLayout.setVisibility(View.VISIBLE);
					rBtnIndex = 2;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.img_add:
				// The limit of three matches the three slots that refreshPic fills.
				if(paths.size()>=3){
					showToast(getString(R.string.upload_up_to_three_images));
				}else {
					selectImg();
				}
				break;
			case R.id.img_del1:
				// Removing shifts later paths down, and refreshPic redraws every slot, so [a,b,c]
				// with slot 1 deleted becomes [b,c], slot 3 is hidden and b moves into slot 1.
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
				params.put("buyerMessage", getStringByUI(etxtContent));
				// Only the first goods line's recId is sent.
				params.put("orderGoodsId", order.orderGoodsList.get(0).recId);
				params.put("orderId", order.orderId);

				url ="refundOrder";
				params.put("refundAmount", getStringByUI(refund));
				//调申请退款
				Map<String, RequestBody> fileMap = new HashMap<>();
				// Images go up first because the server returns the imgUrl value that the refund
				// request carries.
				if (paths != null&&paths.size()>0) {
					for (String path : paths) {
						File imgFile = new File(path);
						RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), imgFile);
						fileMap.put("images\"; filename=\"" + imgFile.getName(), fileBody);//服务器得到的filename是文件名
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
								params.put("imgUrl",vo.data);
								submitData(url, params);
							}
						}

						@Override
						public void onFailure(Call<UpLoadFileVo> call, Throwable t) {
							// Stops the animation with no message; params keep the fields filled
							// so far.
							hideAnim();
							call.cancel();
						}
					});
				} else {//没有图片
					submitData(url, params);
				}

				break;

			default:
				break;
		}

	}

	/**
	 * Posts params to the endpoint named by url; a result of 1 shows the server message and closes
	 * the screen, and anything else shows a generic failure toast.
	 */
	private void submitData(String url, Map<String, String> params) {
		startAnim();
		Call<ResultVo> call = NetworkService.getInstance().getAPI().customerService(url, params);
		call.enqueue(new Callback<ResultVo>() {
			@Override
			public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
				hideAnim();
				ResultVo vo = response.body();
				if (vo != null && vo.result == 1) {
					showToast(vo.msg);
					finish();
				} else
					showToast(getString(R.string.submission_failed));
			}
			@Override
			public void onFailure(Call<ResultVo> call, Throwable t) {
				hideAnim();
				call.cancel();
			}
		});
	}


	/**
	 * Hides all three slots, then shows the first paths.size() of them, so deleting an image also
	 * clears its old slot.
	 */
	private void refreshPic() {
		layout_img1.setVisibility(View.INVISIBLE);
		layout_img2.setVisibility(View.INVISIBLE);
		layout_img3.setVisibility(View.INVISIBLE);

		if (paths.size() >= 1) {
			String path = paths.get(0);
			// Stored paths have no scheme (album paths are stripped at 334), so the prefix is
			// added here only so Glide loads them as file URIs.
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

	private void selectImg() {
		// The theme is applied before the sheet is built so that the sheet uses that style.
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
						// Button 0 is the album and any other button is the camera; either way the
						// result arrives in onActivityResult.
						if (index == 0) {
							ImageUtil.fromLocal(InputRejectOrderActivity.this);
						} else {
							filePath = ImageUtil.getPicture(InputRejectOrderActivity.this);
						}
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 99:// 拍照
					// Proceeds only if the camera wrote a file at the path saved in selectImg.
					if (FileUtil.isExist(filePath)) {
						ImageUtil.resetImageOrientation(filePath);
						// The path returned here, not the camera path, is the one shown and
						// uploaded.
						String path = ImageUtil.bitmapToath(filePath);
						paths.add(path);
						refreshPic();
						Log.e("XM", path + ";mmmmmm");
					}
					break;
				case 98:// 相册
					String uriOrPath = data.getDataString();
					if (uriOrPath.contains("file://")) {
						uriOrPath = uriOrPath.replace("file://", "");
						paths.add(uriOrPath);
						refreshPic();
					} else {
						Uri uri = data.getData();
						if (uri != null) {
							Log.i("uri", uri.toString());
							String[] filePathColumns = {MediaStore.Images.Media.DATA};
							Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
							if (c != null) {
								// An empty result leaves the cursor with no current row, so the
								// path stays null and nothing is added.
								String picturePath = null;
								if (c.moveToFirst()) {
									int columnIndex = c.getColumnIndex(filePathColumns[0]);
									picturePath = c.getString(columnIndex);
								}
								// The cursor is closed before the path is used, on both the found
								// and not-found paths.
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
				default:
					break;
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes the whole screen rather than only the sheet; without a sheet, the back key gets
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && actionSheet != null) {
			actionSheet.dismiss();
			actionSheet = null;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
