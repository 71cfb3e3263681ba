/*
 * Shows a full-screen, swipeable gallery of images whose relative paths arrive in the launching
 * intent's extras under "imageList" and "index". initViewsAndEvents reads those extras and then
 * calls initUI, which builds the pager. The pager's adapter loads each path with Glide and closes
 * the activity when a photo is tapped. A page-change listener and one direct call keep the
 * "n/total" label in step with the visible page. If the list is missing or empty, the activity
 * shows a failure toast and finishes without touching any views.
 */
package com.zenvivik.online;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvivik.online.adapter.BasePagerAdapter;
import com.zenvivik.online.widget.photoview.HackyViewPager;
import com.zenvivik.online.widget.photoview.PhotoView;
import com.zenvivik.online.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageViewPager extends BaseActivity {
	private final static String TAG = "ImageViewPager";
	private HackyViewPager viewPager = null;
	/**
	 * Replaced by the intent's list in initViewsAndEvents; it becomes null if that extra is
	 * absent, which initUI checks for.
	 */
	private List<String> imageList = new ArrayList<String>();
	/**
	 * Zero-based position of the page to show first.
	 */
	private int index = 0;
	private ImagePagerAdapter adapter = null;
	private TextView pageLabel;
	private ProgressBar pb = null;

	@Override
	public int getLayoutId() {
		return R.layout.image_viewpager;
	}

	@Override
	public void initViewsAndEvents() {
		// getExtras() returns null when the intent carries no extras, so the launching screen must
		// always supply a bundle.
		Bundle bundle = getIntent().getExtras();
		imageList = bundle.getStringArrayList("imageList");
		index = bundle.getInt("index");
		initUI();
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// A zero enter animation plus fade_out replaces the default exit transition.
		overridePendingTransition(0, R.anim.fade_out);
	}

	public void initUI() {
		if (null == imageList || imageList.size() <= 0) {
			showToast(getString(R.string.loading_bigimage_fail));
			finish();
		} else {
			pb = (ProgressBar) findViewById(R.id.pb);
			viewPager = (HackyViewPager) findViewById(R.id.viewpager);
			pageLabel = (TextView) findViewById(R.id.pageLabel);

			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					setPageInfo(position);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
			adapter = new ImagePagerAdapter(this, R.layout.image_viewpager_item);
			adapter.setData(imageList);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(index, true);
			// The label is set directly so it is correct even when no page change is reported for
			// the starting page.
			setPageInfo(index);
		}
	}

	private void setPageInfo(int position) {
		// Positions are shown one-based: position 2 in a list of 5 gives "3/5". Locale.CHINA fixes
		// number formatting regardless of the device locale.
		Object[] obj = { position + 1, imageList.size() };
		String info = String.format(Locale.CHINA, "%d/%d", obj);
		pageLabel.setText(info);
	}

	private class ImagePagerAdapter extends BasePagerAdapter<String> {
		private Context context;

		public ImagePagerAdapter(Context context, int resouceId) {
			super(context, resouceId);
			this.context = context;
		}

		@Override
		protected void initPagerItem(View view, String item, int position) {

			PhotoView imageView = (PhotoView) view.findViewById(R.id.image);
			// Each path is appended to a fixed host prefix. A half-size thumbnail shows first, and
			// the placeholder covers the wait.
			Glide.with(context).load("http://www.shop.example" + item)
					.thumbnail(0.5f).placeholder(R.drawable.img_default)
					.into(imageView);

			// Tapping any photo closes the whole gallery, not just the current page.
			imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					ImageViewPager.this.finish();
				}
			});
		}
	}
}
