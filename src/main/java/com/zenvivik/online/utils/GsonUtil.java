/*
 * Parses JSON text into an instance of the given class, using a new Gson for each call.
 */
package com.zenvivik.online.utils;

import com.google.gson.Gson;

/**
 * JSON reading with Gson.
 */
public class GsonUtil {

    public static <T> T deser(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
