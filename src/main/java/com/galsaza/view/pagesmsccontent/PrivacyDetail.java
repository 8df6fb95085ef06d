/*
 * Shows a web page in a WebView under a title chosen by the type: 0 or 1. The view is built once
 * and cached. initView reads type and mURL only during that first build, so setTitleType and
 * setURL must be called before the fragment first creates its view. The back button clears the
 * keep-screen-on flag and finishes the host activity.
 */
package com.galsaza.view.pagesmsccontent;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;
import com.galsaza.action.log.print_log.LogsUtil;

public class PrivacyDetail extends Fragment{
    Button vback;
    TextView tvTitle;
    private WebView webview;
    private View cview = null;
    /**
     * Starts empty, and an empty URL means no page is loaded.
     */
    private String mURL = "";
    private String mTitle = "";
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls return the same view, so setters called after the first build do not change
        // the title or the page.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_privacy_details, null);
            initView();
            bindSlots();
            initUtils();
        }

        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
        return cview;
    }


    private void initView() {
        webview = (WebView) cview.findViewById(R.id.webview);
        vback = (Button) cview.findViewById(R.id.vback);
        tvTitle = (TextView) cview.findViewById(R.id.vtitle);
        // Any type other than 0 or 1 leaves the title as the layout defines it.
        if (type==0){
            tvTitle.setText("服务协议");
        }else if (type==1){
            tvTitle.setText("隐私政策");
        }


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // An SSL error cancels the load, so a page with a certificate error stays blank.
                if (handler != null) {
                    handler.cancel();
                }
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.requestFocus();
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        });

        // TextUtils.isEmpty covers both null and "", so neither one starts a load.
        if (!TextUtils.isEmpty(mURL))
            webview.loadUrl(mURL);

    }

    private void bindSlots() {
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // The flag is cleared before finish so that the screen can sleep again once
                    // this page is gone.
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    getActivity().finish();
                }
            }
        });

    }

    private void initUtils() {
    }


    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * 0 服务协议
     * 1 隐私政策
     */
    public void setTitleType(int type) {
        this.type = type;
    }

    public void setURL(String url) {
        this.mURL = url;
    }

}
