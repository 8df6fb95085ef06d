/*
 * Blocking HTTP helpers built on HttpURLConnection. request returns a response body as a string,
 * and downloadFile streams a response into a file while reporting to a DownloadListener. Both use
 * a 10-second connect timeout and disconnect in finally.
 */
package com.quavorio.hkone.whatsnew;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class HttpUtils {

    public static String request(String url) {
        return request(url, null);
    }

    /**
     * A non-empty second argument is sent as the Authorization header value. Each response line is
     * URL-decoded as UTF-8 and appended without its line break, so a two-line body comes back as
     * one line. Any exception, including those from HTTP error responses, yields null.
     */
    public static String request(String url, String method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            if (!TextUtils.isEmpty(method)) {
                connection.setRequestProperty("Authorization", method);
            }
            connection.connect();

            BufferedReader bs = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuffer value = new StringBuffer();
            String result = "";
            while ((result = bs.readLine()) != null) {
                //解码
                String decode = URLDecoder.decode(result, "utf-8");
                value.append(decode);
            }
            System.out.println(value);
            bs.close();
            return value.toString();
        } catch (Exception e) {
            Log.d("httpUtils:", "", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns null without any callback when the URL or path is empty. The listener is called
     * without a null check, on the calling thread: start once the content length is read, progress
     * per chunk of up to 1024 bytes, complete after the streams close, or error with the
     * exception's message.
     */
    public static File downloadFile(String url, String fileStr, DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(fileStr)) {
            return null;
        }
        HttpURLConnection connection = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            File file = new File(fileStr);
            if (!file.exists()) {
                file.createNewFile();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            int contentLength = connection.getContentLength();
            listener.onDownloadStart();
            in = new BufferedInputStream(connection.getInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            byte[] bs = new byte[1024];
            int len = -1;
            int total = 0;
            while((len=in.read(bs))!= -1){
                out.write(bs, 0, len);
                total += len;
                // Progress is sent only when the server reported a length. The long cast keeps
                // total * 100 from overflowing: 30,000,000 bytes times 100 exceeds the int maximum
                // of 2,147,483,647.
                if (contentLength > 0) {
                    listener.onDownloadProgress((int) ((long) total * 100 / contentLength));
                }
            }
            out.flush();
            in.close();
            out.close();
            listener.onDownloadComplete(file);
            Log.d("httpUtils:", "download file:" + file.getAbsolutePath());
            return file;
        } catch (Exception e) {
            Log.d("httpUtils:", "", e);
            listener.onDownloadError(e.getLocalizedMessage());
            return null;
        } finally {
            // The streams are closed again here so that an exception mid-copy still releases them;
            // a second close after success is harmless.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
