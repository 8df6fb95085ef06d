/*
 * Shows an artist bio in a WebView. The bio's link markup is rewritten into <i> elements and
 * wrapped in a styled page with a script that calls back into Java when one is clicked.
 * setHtmlBodyData must be called before the views are built, since initValues reads the title and
 * initData reads the body. ButtonClick turns each click into a detail page for the artist or
 * album.
 */
package com.zentalia.lpmstidalui.page;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.R;

public class FragTidalArtistBioWeb extends FragTidalBase {
    private static final String TAG = "FragTidalArtistBioWeb";
    private ImageView mBack;
    private ImageView mRefresh;
    private WebView mIdWebView;
    private String mHeaderTitle;
    private String mHtmlBodyData;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_login;
    }

    @Override
    protected void initValues() {
        mBack = mRootView.findViewById(R.id.back);
        mRefresh = mRootView.findViewById(R.id.refresh);

        TextView header = mRootView.findViewById(R.id.tidal_web_header_title);
        header.setText(mHeaderTitle);
        mIdWebView = mRootView.findViewById(R.id.id_webView);
        mIdWebView.getSettings().setJavaScriptEnabled(true);//启用js脚本
        mIdWebView.requestFocus();
        // The name "Android" must match window.Android in the script appended by formatHtml, or
        // clicks reach no Java method.
        mIdWebView.addJavascriptInterface(new ButtonClick(), "Android");
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTabUtils.popBack(FragTidalArtistBioWeb.this);
            }
        });

        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        // A null base URL is passed, so the page has no origin of its own; an empty body loads an
        // empty document.
        mIdWebView.loadDataWithBaseURL(null, formatHtml(), "text/html", "utf-8", null);
    }

    /**
     * Example: [wimpLink artistId="7"]Ann[/wimpLink] becomes <i artistId="7"]Ann</i> after the
     * first two replacements and <i artistId="7">Ann</i> after the third. Every "] in the text is
     * changed, and the result is written back into mHtmlBodyData, so a second call works on text
     * that is already converted.
     */
    private String formatHtml() {
        if (TextUtils.isEmpty(mHtmlBodyData)) {
            return "";
        }

        mHtmlBodyData = mHtmlBodyData.replace("[wimpLink", "<i");
        mHtmlBodyData = mHtmlBodyData.replace("[/wimpLink]", "</i>");
        mHtmlBodyData = mHtmlBodyData.replace("\"]", "\">");
        LPLogUtil.d(TAG, "body data = " + mHtmlBodyData);

        StringBuffer htmlBody = new StringBuffer();
        // Styles the <i> links and loads jQuery, which the click handler appended after the body
        // depends on.
        htmlBody.append("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style>  i { color: #00b28e;font-style:normal; } </style><script src=\"http://libs.baidu.com/jquery/2.0.0/jquery.min.js\"></script></head><body style= \"color:white; font-size:17px; font-family: sans-serif; line-height:30px; background:#17171a;\"><p>");
        htmlBody.append(mHtmlBodyData);
        // A click on an <i> reads its text and its artistId or albumId attribute; an element
        // carrying both makes both calls.
        htmlBody.append("</p><script>$('i').click(function(){let name = $(this).text();let artistId = $(this).attr('artistId');let albumId = $(this).attr('albumId');if(artistId){window.Android.onArtistClick(name, artistId)}if(albumId){window.Android.onAlbumClick(name, albumId)}})</script></body></html>");
        return htmlBody.toString();
    }

    public void setHtmlBodyData(String htmlBodyData, String headerTitle) {
        this.mHtmlBodyData = htmlBodyData;
        this.mHeaderTitle = headerTitle;
    }


    private class ButtonClick {

        @JavascriptInterface
        public void onArtistClick(String name, String artistId) {
            Log.e("webview", "artist name = " + name + " id = " + artistId);
            FragTidalDetail detailPage = new FragTidalDetail();
            TidalPlayItem detailPlayItem = new TidalPlayItem();
            detailPlayItem.setLayoutType("Reveal");
            detailPlayItem.setItemType(3);
            detailPlayItem.setTrackName(name);
            detailPlayItem.setTrackId(artistId);
            detailPage.setTidalPlayItem(detailPlayItem);
            FragmentTabUtils.addFragment(FragTidalArtistBioWeb.this, detailPage, true);
        }

        @JavascriptInterface
        public void onAlbumClick(String name, String id) {
            Log.e("webview", "album name = " + name + " id = " + id);
            FragTidalDetail detailPage = new FragTidalDetail();
            TidalPlayItem detailPlayItem = new TidalPlayItem();
            detailPlayItem.setLayoutType("Reveal");
            // Differs from onArtistClick only in the item type; the clicked ID goes into the track
            // ID field in both methods.
            detailPlayItem.setItemType(2);
            detailPlayItem.setTrackName(name);
            detailPlayItem.setTrackId(id);
            detailPage.setTidalPlayItem(detailPlayItem);
            FragmentTabUtils.addFragment(FragTidalArtistBioWeb.this, detailPage, true);
        }
    }
}
