package com.zenvivik.online.network;

import android.text.TextUtils;

import com.zenvivik.online.MyApp;
import com.zenvivik.online.utils.SpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the shop server. The API root is read from the system property
 * "zenvivik.api.root" (default http://127.0.0.1:8080/) when the singleton is built; if the
 * property changes, the next getInstance() builds a new client for the new root. Every request
 * carries the stored login token in the "token" header.
 */
public class NetworkService {

    private static final String API_ROOT_PROPERTY = "zenvivik.api.root";

    /** The API root, also the prefix of the server's web pages. */
    public static String API_PRODUCT_URL = apiRoot();

    /**
     * Read and replaced only inside the synchronized getInstance().
     */
    private static NetworkService instance;

    private final String root;
    private final NetAPI api;

    private NetworkService(String root) {
        this.root = root;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(root)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(NetAPI.class);
    }

    public static synchronized NetworkService getInstance() {
        String root = apiRoot();
        // Rebuilding on a changed root keeps API_PRODUCT_URL and the Retrofit base URL in step. A
        // NetAPI a caller kept from an older instance still targets the old root.
        if (instance == null || !instance.root.equals(root)) {
            API_PRODUCT_URL = root;
            instance = new NetworkService(root);
        }
        return instance;
    }

    public NetAPI getAPI() {
        return api;
    }

    private static String apiRoot() {
        String root = System.getProperty(API_ROOT_PROPERTY, "http://127.0.0.1:8080/");
        return root.endsWith("/") ? root : root + "/";
    }

    /** Adds header "token" with the stored login token, when there is one. */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Requests sent before MyApp.instance is set go out without a token header.
            if (MyApp.instance != null) {
                String token = SpUtil.getInstance(MyApp.instance).getStringValue("token");
                // SpUtil reads a missing token as "", so no empty header is sent.
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("token", token).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
