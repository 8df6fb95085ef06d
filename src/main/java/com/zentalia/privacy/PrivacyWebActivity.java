/*
 * Shows a single web page full screen, with a back button and an optional title taken from the
 * launching intent's "url" and "title" extras. onCreate reads the extras and styles the status
 * bar. initView then wires the back button, configures the WebView and starts loading. Back
 * presses, from the system key or the back icon, walk the WebView's history before closing the
 * activity.
 */
package com.zentalia.privacy;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.quavorio.bar.app.R;
import com.galsaza.utils.NavigationBarColorHelper;

public class PrivacyWebActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = PrivacyWebActivity.class.getSimpleName();
    private String url = "";
    private String title = null;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_privacy);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_surface), true);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        // Without a title extra, the title view keeps whatever text the layout gives it.
        if (null != title) {
            ((TextView) findViewById(R.id.vtitle)).setText(title);
        }
        webView = findViewById(R.id.privacy_web);
        // Binds the renderer's priority to this app, and lets that priority drop while the WebView
        // is not visible.
        webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Allow HTTP resources referenced from an HTTPS page to load.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse to load pages with certificate errors.
                if (handler != null) {
                    handler.cancel();
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate.
        NavigationBarColorHelper.INSTANCE.setNavigationBarColor(this);
    }

    @Override
    public void onBackPressed() {
        // History is checked first, so a back press returns to the previous page; only at the
        // first page does the activity finish, with its exit transition.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
