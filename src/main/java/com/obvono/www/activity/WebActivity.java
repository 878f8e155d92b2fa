/*
 * Shows a web page inside a WebView, taking the page address and the top-bar title from the
 * launching Intent extras "url" and "webTittle". onCreate sets the layout and calls initViews,
 * which configures the WebView, attaches a chrome client that moves the progress value and a page
 * client, then starts loading. The nested AppWebClient holds the activity only weakly and toggles
 * the progress bar's visibility as pages start, finish or fail. onDestroy tears the WebView down
 * and drops the field.
 */
package com.obvono.www.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obvono.www.R;
import com.obvono.www.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 类描述：   封装webview的使用
 */

public class WebActivity extends BaseActivity {

    public WebView mWebView;
    private ProgressBar mWebViewProgress;
    public String mWebUrl;

    private static final String URL_PARSE_KEY = "url";
    private static final String WEB_TITLE_PARSE_KEY = "webTittle";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        initViews(); // 初始化View
        setStatusView(R.color.top_bar);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        setTopBarTitle(getIntent().getStringExtra(WEB_TITLE_PARSE_KEY));

        mWebView = findViewById(R.id.webView_container);

        // The Intent must carry the "url" extra; if it is absent, getCharSequenceExtra returns
        // null and toString throws NullPointerException.
        mWebUrl = getIntent().getCharSequenceExtra(URL_PARSE_KEY).toString();
        mWebViewProgress = findViewById(R.id.web_view_progress);
        WebSettings settings = mWebView.getSettings();

        // Below Lollipop the progress drawable and background are tinted with tab_blue. From
        // Lollipop on the tint is skipped and mixed content is allowed, so an HTTPS page can load
        // HTTP subresources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mWebViewProgress.getProgressDrawable().setColorFilter(
                    ContextCompat.getColor(this, R.color.tab_blue), PorterDuff.Mode.SRC_IN);
            mWebViewProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.tab_blue));
        } else {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setDomStorageEnabled(true);
        initWebSetting(mWebView);

        mWebView.setWebViewClient(new AppWebClient(this));

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The reported value is shifted up by 5, so 40 shows as 45; at 96 and above the
                // sum passes 100 and ProgressBar clamps it to its maximum.
                mWebViewProgress.setProgress(newProgress + 5);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

        mWebView.loadUrl(mWebUrl);
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置js可用
        webSettings.setAllowFileAccess(true); // 允许访问文件
        // Only one of two rewrites is applied. If the agent contains " wv", that token is removed,
        // e.g. "Android 10; wv)" becomes "Android 10)"; otherwise every "Version/" is replaced
        // with "xxx/".
        String ua = webSettings.getUserAgentString();
        if (ua.contains(" wv")) {
            webSettings.setUserAgentString(ua.replace(" wv", ""));
        } else {
            webSettings.setUserAgentString(ua.replace("Version/", "xxx/"));
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed first, then its clients and listeners are cleared and the field
        // is nulled before the base class runs.
        mWebView.destroy();
        mWebView.setWebViewClient(null);
        mWebView.setWebChromeClient(null);
        mWebView.setDownloadListener(null);
        mWebView.setOnLongClickListener(null);
        mWebView.removeAllViews();
        mWebView = null;
        super.onDestroy();

    }



    /**
     * Static, so it holds no implicit reference to the activity; the WeakReference lets the
     * activity be collected while the WebView still holds this client, and each callback returns
     * early once get() yields null.
     */
    public static class AppWebClient extends WebViewClient {
        WeakReference<WebActivity> mWebActivity;

        AppWebClient(WebActivity webActivity) {
            mWebActivity = new WeakReference<WebActivity>(webActivity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebActivity webActivity = mWebActivity.get();
            if (webActivity == null) {
                return;
            }
            webActivity.mWebViewProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebActivity webActivity = mWebActivity.get();
            if (webActivity == null) {
                return;
            }
            webActivity.mWebViewProgress.setVisibility(View.INVISIBLE);
        }

        /**
         * This is the API 23 overload; it hides the progress bar on a load error, as
         * onPageFinished does on success.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            WebActivity webActivity = mWebActivity.get();
            if (webActivity == null) {
                return;
            }
            webActivity.mWebViewProgress.setVisibility(View.INVISIBLE);
        }
    }



}
