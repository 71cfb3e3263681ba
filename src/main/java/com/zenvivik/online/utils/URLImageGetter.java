/*
 * Serves as the image getter for Html.fromHtml. getDrawable returns an empty placeholder at once
 * and starts an asynchronous load; the load callback fills the placeholder, sizes it and re-sets
 * the TextView text so the layout picks up the new size. The constructor initialises the shared
 * ImageLoader with a default configuration if it has not been set up yet.
 */
package com.zenvivik.online.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads the images of HTML text (Html.fromHtml) with Universal Image Loader: each image starts
 * empty and is drawn, scaled to the TextView's width, when it has loaded.
 */
public class URLImageGetter implements Html.ImageGetter {

    private final Activity activity;
    private final TextView textView;
    private final DisplayImageOptions options;

    public URLImageGetter(Activity activity, TextView textView, DisplayImageOptions options) {
        this.activity = activity;
        this.textView = textView;
        this.options = options;
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        ImageLoader.getInstance().loadImage(source, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A failed load or a finishing activity leaves the placeholder empty and
                // zero-sized.
                if (loadedImage == null || activity.isFinishing()) {
                    return;
                }
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Width falls back to the bitmap's own width when the view has no width yet, or
                // when filling it would stretch the bitmap more than three times. With 1020 px
                // inside the padding, a 400 px bitmap fills 1020, but a 300 px one stays 300.
                if (width <= 0 || width > loadedImage.getWidth() * 3) {
                    width = loadedImage.getWidth();
                }
                // Keeps the aspect ratio using integer division: a 400x300 bitmap at width 1020
                // gives height 765.
                int height = loadedImage.getHeight() * width / loadedImage.getWidth();
                drawable.image = new BitmapDrawable(activity.getResources(), loadedImage);
                drawable.image.setBounds(0, 0, width, height);
                // The text layout measures the placeholder's bounds, so both drawables get the
                // same size.
                drawable.setBounds(0, 0, width, height);
                // re-set the text so the spans are measured again with the loaded size
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }

    /** Placeholder drawable that draws the loaded image once it is there. */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
