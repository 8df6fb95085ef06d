/*
 * Shows a help page either as a PDF from the app's assets or inside a WebView. Callers set the
 * title, URL and flags through the setters before the view is created, because `onCreateView`
 * calls `initView`, which calls `findView`, and these read them once. An address ending in ".pdf",
 * in any letter case, is shown in `PDFView` and the WebView is hidden. The WebView is still
 * configured and loads the same address in either case. Back handling either pops the fragment
 * stack or finishes a `ContainerActivity`, depending on `bNeedBackPre`. On SSL errors the handlers
 * cancel the load.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

public class FAQFragment extends FragTabBackBase implements IInitView, OnLoadCompleteListener, OnPageChangeListener {
    private WebView mWebView;
    /**
     * Defaults to an empty string, so the title label shows nothing when `setTitle` is not called.
     */
    private String mTitle = "";
    /**
     * The empty default keeps `toLowerCase` in `findView` from failing when no address was set. It
     * is also passed as an asset path when it ends in ".pdf".
     */
    private String FAQ_URL = "";
    /**
     * Appended to the app cache directory to form the WebView database path.
     */
    private final String APP_CACHE_DIRNAME = "/webcache";
    private TextView tvTitle;
    private View v;
    ImageView vback;
    private Resources mResources = null;
    /**
     * When true, back always pops the fragment, even inside a `ContainerActivity`.
     */
    private boolean bNeedBackPre = false;
    /**
     * When true, the "more" view in the header is hidden.
     */
    private boolean bNeedForHelp = false;
    /**
     * The link rewrite in `shouldOverrideUrlLoading` applies only when both this and `bLocalURL`
     * are true.
     */
    boolean bSearchPageLocalURL = false;
    boolean bLocalURL = false;
    PDFView pdfView;

    public FAQFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on first creation; later calls rerun the setup on the same view.
        if (v == null) {
            v = inflater.inflate(R.layout.frag_faq_muzo2, null);
        }
        initView();
        bindSlots();
        initUtils();
        return v;
    }

    @Override
    public void initView() {
        mResources = WAApplication.me.getResources();
        tvTitle = v.findViewById(R.id.vtitle);
        vback = v.findViewById(R.id.vback);
        mWebView = v.findViewById(R.id.webview);
        pdfView = v.findViewById(R.id.pdf_webview);

        TextView tv = (TextView) v.findViewById(R.id.tv_label_1);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            // The caller's title goes into the label, and the header title at the next step is
            // cleared.
            tv.setText(mTitle);
        }
        tvTitle.setText("");
        if (bNeedForHelp) {
            TextView tv1 = (TextView) v.findViewById(R.id.vmore);
            if (tv1 != null) {
                tv1.setVisibility(View.INVISIBLE);
            }
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        // This client is replaced by the one set in `findView` before any page loads, so only the
        // later client's callbacks take effect.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Cancelling makes the WebView stop loading a page whose certificate check
                    // failed.
                    handler.cancel();
                }
            }
        });

        findView();
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyDown();
            }
        });
    }

    @Override
    public void onBackKeyDown() {
        // `bNeedBackPre` set means pop the fragment. Otherwise the whole activity is finished when
        // it is a `ContainerActivity`, and the fragment is popped when it is not.
        super.onBackKeyDown();
        if (bNeedBackPre) FragTabUtils.popBack(getActivity());
        else {
            if (this.getActivity() instanceof ContainerActivity) {
                getActivity().finish();
            } else {
                FragTabUtils.popBack(getActivity());
            }
        }
    }

    @Override
    public void initUtils() {
        updateTheme();
        // Pads the page below the status bar and colours the bar to match the navigation header.
        StatusBarUtils.setPageStatusBarPaddingTop(v, true);
        StatusBarUtils.setCustomStatusBarColor(this.getActivity(), true, GlobalUIConfig.color_info_navigationbar_bg);
    }

    private void updateTheme() {
        // The image fills the whole root view, and the transparent WebView background set in
        // `initWebView` lets it show through.
        Drawable drawable = WAApplication.mResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
        if (drawable != null) {
            v.setBackground(drawable);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(GlobalUIConfig.color_navigationbar_title);
        }

        Drawable normal = WAApplication.me.getResources().getDrawable(R.drawable.select_icon_menu_back);
        normal = SkinResourcesUtils.getWrapDrawable(normal);
        ColorStateList cl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_info_navigationbar_back_default, GlobalUIConfig.color_info_navigationbar_back_select);
        if (cl != null && normal != null) {
            // The back icon is tinted with default and pressed colours, and the icon is replaced
            // only when both the drawable and the colour list exist.
            normal = SkinResourcesUtils.getTintListDrawable(normal, cl);
            vback.setImageDrawable(normal);
        }

        View vheader = v.findViewById(R.id.vheader);
        if (vheader != null) {
            vheader.setBackgroundColor(GlobalUIConfig.color_ez_navigationbar_bg);
        }
    }

    public void findView() {
        // The check ignores case: "help/Guide.PDF" becomes "help/guide.pdf" and takes the PDF
        // branch, while a web address takes the WebView branch.
        if (FAQ_URL.toLowerCase().endsWith(".pdf")) {
            if (pdfView != null) {
                if (mWebView != null)
                    mWebView.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);

                // `fromAsset` treats the address as a file name inside the app's assets, shown
                // with vertical swiping and no minimap.
                pdfView.fromAsset(FAQ_URL)
                        .defaultPage(1)
                        .onPageChange(this)
                        .showMinimap(false)
                        .swipeVertical(true)
                        .enableSwipe(true)
                        .onLoad(this)
                        .onPageChange(this)
                        .load();
            }
        } else {
            if (mWebView != null)
                mWebView.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so a hidden WebView is still set up and asked to load the same
        // address at the end of this method.
        initWebView();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (bSearchPageLocalURL && bLocalURL) {
                    if (!TextUtils.isEmpty(url) && !url.contains("file:///android_asset") && url.contains("file:///")) {
                        String newURL = url.replace("file:///", "https://www.vendor.example/");
                        view.loadUrl(newURL);
                        return true;
                    }
                }
                // Every other link is loaded inside this WebView, and returning true tells it the
                // app has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    handler.cancel();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                // The alert is confirmed at once, so the page's script continues without waiting
                // for the user.
                result.confirm();
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        });
        mWebView.loadUrl(FAQ_URL);
    }

    public void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Cached pages are used even when expired, and the network is used only when nothing is
        // cached.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Needs an attached activity for `getCacheDir`, so it only works while the fragment is
        // attached.
        String dbPath = getActivity().getCacheDir().getPath() + APP_CACHE_DIRNAME;
        mWebView.getSettings().setDatabasePath(dbPath);
        // Zero is a fully transparent colour, so the background image set in `updateTheme` shows
        // behind the page.
        mWebView.setBackgroundColor(0); // 设置背景色
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Set this before the fragment's view is created; `findView` reads it once, during view
     * creation.
     */
    public void setFAQ_URL(String FAQ_URL) {
        this.FAQ_URL = FAQ_URL;
    }

    public void setSearchPageForlocalURL(boolean searchPageLocalURL, boolean localURL) {
        bSearchPageLocalURL = searchPageLocalURL;
        bLocalURL = localURL;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setbNeedBackPre(boolean bNeedBackPre) {
        this.bNeedBackPre = bNeedBackPre;
    }

    public void setbNeedForHelp(boolean bNeedForHelp) {
        this.bNeedForHelp = bNeedForHelp;
    }

}
