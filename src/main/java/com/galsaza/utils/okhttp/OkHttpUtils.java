/*
 * Lazily created, synchronized singleton of HttpRequestUtils with no overrides, so it uses the
 * base class's client setup as is.
 */
package com.galsaza.utils.okhttp;

public class OkHttpUtils extends HttpRequestUtils {
    private static OkHttpUtils mInstance;

    private OkHttpUtils(){
        super();
    }

    public synchronized static OkHttpUtils getInstance(){
        if(mInstance == null){
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

}
