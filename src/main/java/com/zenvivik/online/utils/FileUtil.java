package com.zenvivik.online.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks.
 */
public class FileUtil {

    /** True if a file exists at path. */
    public static boolean isExist(String path) {
        // isFile is false for a directory, so a folder path returns false.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
