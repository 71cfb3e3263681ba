package com.zenvivik.online;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;
import com.zenvivik.online.network.NetworkService;

/**
 * Web page of a home banner whose link type is neither a store nor a goods item. ADAdapter sends
 * "urlType" and "urlTypeId"; the page is the "url" extra if given, else urlTypeId: a full address
 * as it is, a path under API_PRODUCT_URL otherwise. The title is the "name" extra, else
 * "广告".
 */
public class HomeBannerWebActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.webView_layout)
    LinearLayout webViewLayout;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    WebView webview;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    public void initViewsAndEvents() {
        // With no extras, an empty Bundle stands in, so every getString below returns null instead
        // of throwing.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        String name = bundle.getString("name");
        titlebarTitle.setText(TextUtils.isEmpty(name) ? getString(R.string.advertisement) : name);
        backBtn.setOnClickListener(this);

        // A non-empty "url" extra wins. urlTypeId is read only when "url" is absent or empty.
        url = bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            url = toUrl(bundle.getString("urlTypeId"));
        }

        // The WebView is built here and added to webViewLayout at full size, so the layout itself
        // holds no WebView.
        webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this page instead of opening a browser.
                view.loadUrl(url);
                // Returning true stops the system from also loading the same address a second
                // time.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs on every page start, including in-page links and redirects. Each
                // finish hides the indicator again.
                loading.smoothToShow();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.smoothToHide();
            }
        });
        // toUrl gives null for an empty urlTypeId. The page then stays blank and nothing is
        // loaded.
        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }
        webViewLayout.addView(webview, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * "http://x/y" stays as it is; "page.html" or "/page.html" becomes API_PRODUCT_URL + "page.html".
     */
    private static String toUrl(String target) {
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        if (target.startsWith("http://") || target.startsWith("https://")) {
            return target;
        }
        // All leading slashes go, so "//a.html" also becomes API_PRODUCT_URL + "a.html".
        while (target.startsWith("/")) {
            target = target.substring(1);
        }
        return NetworkService.API_PRODUCT_URL + target;
    }

    /**
     * Back goes back inside the page history first.
     */
    @Override
    public void onBackPressed() {
        // webview is null until initViewsAndEvents has run.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back button uses this listener. It closes the page at once, without
        // stepping back through history.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // The WebView is taken out of the layout before destroy, so no destroyed WebView stays
            // attached.
            webViewLayout.removeView(webview);
            webview.destroy();
        }
        super.onDestroy();
    }
}
