/*
 * Shows a web page inside a WebView that is built in code and added to a layout, under a title
 * taken from the intent's "name" extra. The "type" extra picks the page: "1" to "4" map to fixed
 * paths under NetworkService.API_PRODUCT_URL, and any other value uses the "url" extra. Links
 * containing "===" open GoodsDetailActivity2 with values parsed from the link, and other links
 * load in the same view. A loading indicator shows from page start to page finish, and the back
 * button closes the screen.
 */
package com.zenvivik.online;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.LogUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.webView_layout)
    LinearLayout webViewLayout;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    private String name;
    WebView webview;
    private String url;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    public void initViewsAndEvents() {
        // getExtras() is used without a null check, so callers must start this activity with an
        // extras Bundle.
        name = getIntent().getExtras().getString("name");
        type = getIntent().getExtras().getString("type");
        titlebarTitle.setText(name);
        backBtn.setOnClickListener(this);

        // The view is attached to webViewLayout only after its first load has been requested, at
        // the end of this method.
        webview = new WebView(this);
        // 支持js
        webview.getSettings().setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtil.e(">>>>>" + url);

                // Only the text after the first "===" is used, and it must hold at least three
                // comma-separated values; for example "...===12,99.00,3" gives specId "12", price
                // "99.00" and limit "3".
                if (url.contains("===")) {
                    String[] strings = url.split("===");

                    String[] ss = strings[1].split(",");

                    Bundle bundle = new Bundle();
                    bundle.putString("specId", ss[0]);
                    bundle.putString("price", ss[1]);
                    bundle.putString("limit", ss[2]);

                    skipActivity(GoodsDetailActivity2.class,bundle);

                }else{
                    // Loading the link here keeps browsing inside this WebView instead of handing
                    // it to another app.
                    view.loadUrl(url);
                }
                // Both branches return true, so the WebView never loads a "===" link itself; only
                // the goods screen opens.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the indicator, including loads started by links inside
                // the page.
                loading.smoothToShow();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.smoothToHide();
            }
        });

        // Types are compared as strings; a missing "type" extra is null and falls through to the
        // "url" extra.
        if ("1".equals(type)){
            url = NetworkService.API_PRODUCT_URL + "tuanH5Api/tuangou.html";
        }else if ("2".equals(type)){
            url = NetworkService.API_PRODUCT_URL + "qiangGouH5Api/xianshiqiang.html";
        }else if ("3".equals(type)){
            url = NetworkService.API_PRODUCT_URL + "circleH5Api/index";
        }else if ("4".equals(type)){
            url = NetworkService.API_PRODUCT_URL + "contentExhibitionH5Api/list ";
        }else {
            url = getIntent().getExtras().getString("url");
        }

        // The page starts loading before the view is added to the layout, so the indicator can
        // already be visible.
        webview.loadUrl(url);

        webViewLayout.addView(webview, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        // Only backBtn registers this listener, so any click it receives closes the screen.
        finish();
    }
}
