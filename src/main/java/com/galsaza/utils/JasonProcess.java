package com.galsaza.utils;

import android.os.Handler;
import android.text.TextUtils;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the search prompt service for completions of the typed words.
 */
public class JasonProcess {

    /** Address of the search prompt service; no request is made while it is empty. */
    public static String PROMPT_URL = "";

    /**
     * Sends the parameters as a query and hands the answer's body to the handler as message 1.
     */
    public static void GetTTDTPrompt(final Handler handler, final List<NameValuePair> params) {
        if (handler == null || TextUtils.isEmpty(PROMPT_URL)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder url = new StringBuilder(PROMPT_URL);
                    char sep = PROMPT_URL.contains("?") ? '&' : '?';
                    for (NameValuePair pair : params) {
                        url.append(sep).append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                        sep = '&';
                    }
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url.toString()).build()).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        handler.obtainMessage(1, response.body().string()).sendToTarget();
                    }
                    response.close();
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
