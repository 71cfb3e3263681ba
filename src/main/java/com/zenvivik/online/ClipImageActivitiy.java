/*
 * Crops an image file chosen elsewhere and returns the crop to the caller. The launching intent
 * gives the file path under "PATH". The image is loaded together with its EXIF data, and the crop
 * view receives both. On confirm, the cropped bitmap is saved to a file and that file's path is
 * returned as the "bitmap" extra with RESULT_OK.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.edmodo.cropper.CropImageView;
import com.zenvivik.online.utils.ImageUtil;

import java.io.IOException;

public class ClipImageActivitiy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.clipimage)
    CropImageView clipimage;

    @BindView(R.id.back_btn)
    ImageView back;
    @BindView(R.id.titlebar_title)
    TextView title;

    @BindView(R.id.other_btn)
    TextView otherBtn;

    public static final int CLIPIMGE = 88;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initViewsAndEvents() {
        String path = getIntent().getExtras().getString("PATH");
        try {
            // If the EXIF data cannot be read, the IOException is only logged and the crop view is
            // left without an image.
            clipimage.setImageBitmap(ImageUtil.getImage(path), new ExifInterface(path));
        } catch (IOException e) {
            e.printStackTrace();
        }

        title.setText(R.string.clipping_image);
        otherBtn.setText(R.string.confirm);
        otherBtn.setOnClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the confirm button uses this listener, because the back button has its own.
        Bitmap bitmap = clipimage.getCroppedImage();
        String path = ImageUtil.saveBitmapFile(bitmap);
        // If saving fails and the path is empty, the screen stays open and no result is set;
        // backing out then gives the caller Android's default RESULT_CANCELED.
        if(!TextUtils.isEmpty(path)){
            Intent intent = new Intent();
            intent.putExtra("bitmap",path);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
