package com.zenvivik.online.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvivik.online.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression for uploads.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes a JPEG copy of the image at path, scaled down to at most 1280 px a side, into the
     * cache and returns its path; returns path itself if the image cannot be read or written.
     */
    public static String compressImage(String path) {
        Bitmap bitmap = decodeScaled(path, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        // A timestamp name keeps earlier copies from being overwritten. Two calls in the same
        // millisecond share one file.
        File out = new File(MyApp.instance.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("compressImage: " + e);
            return path;
        } finally {
            // The bitmap is recycled in every case, so it must not outlive this method.
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The image at path decoded with a power-of-two sample size so no side exceeds maxSide. */
    static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: 4000x3000 with maxSide 1280 gives sample 4 (1000x750). An unreadable file
        // leaves the bounds at -1, so sample stays 1 and the decode returns null.
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
