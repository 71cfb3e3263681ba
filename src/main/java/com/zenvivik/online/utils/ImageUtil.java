package com.zenvivik.online.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zenvivik.online.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture picking for the profile, review, refund and circle screens: the camera (result
 * request 99) or the gallery (request 98), orientation fixing, and the files for upload.
 */
public class ImageUtil {

    /**
     * Callers' onActivityResult must test these same codes; changing them breaks every screen that
     * picks pictures.
     */
    private static final int REQUEST_GALLERY = 98;
    private static final int REQUEST_CAMERA = 99;

    /** Opens the gallery; the picked image comes back to onActivityResult as request 98. */
    public static void fromLocal(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Opens the camera to take a photo into a new file (shared through the app's FileProvider)
     * and returns that file's path; the result comes back as request 99.
     */
    public static String getPicture(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to internal storage when external storage is unavailable.
            dir = new File(activity.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            // The authority is the package name plus ".provider" and must match the FileProvider
            // declared for the app.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            // the provider does not share this folder
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        // The camera app writes this file; callers keep the path until the request 99 result
        // arrives.
        return file.getAbsolutePath();
    }

    /** Turns the photo at path upright as its EXIF orientation says, rewriting the file. */
    public static void resetImageOrientation(String path) {
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    // Normal, mirrored or unknown orientations leave the file untouched.
                    return;
            }
        } catch (IOException e) {
            return;
        }
        // The rewrite is at most 1280 px a side, so a larger photo is also downscaled in place.
        Bitmap bitmap = getImage(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The orientation tag is reset only after a successful rewrite, so the pixels are not
        // turned a second time on the next call.
        if (write(rotated, new File(path))) {
            try {
                ExifInterface exif = new ExifInterface(path);
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                exif.saveAttributes();
            } catch (IOException ignored) {
            }
        }
    }

    /** A compressed copy of the image for upload (see BitmapUtil.compressImage). */
    public static String bitmapToath(String path) {
        return BitmapUtil.compressImage(path);
    }

    /** The image at path, scaled down to at most 1280 px a side; null if unreadable. */
    public static Bitmap getImage(String path) {
        return BitmapUtil.decodeScaled(path, 1280);
    }

    /** Saves the bitmap as a JPEG in the cache and returns its path, or "" on failure. */
    public static String saveBitmapFile(Bitmap bitmap) {
        // Failure gives "" rather than null, so callers test with TextUtils.isEmpty.
        if (bitmap == null) {
            return "";
        }
        File file = new File(MyApp.instance.getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        return write(bitmap, file) ? file.getAbsolutePath() : "";
    }

    private static boolean write(Bitmap bitmap, File file) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // This uses quality 90, higher than the 80 BitmapUtil uses for uploads.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            LogUtil.e("write " + file + ": " + e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
