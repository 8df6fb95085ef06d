package com.zentalia.amazonmusic_library.model;

/**
 * The answer of a Prime Music page request: the page, a purchase prompt, a server message, or an
 * error with its HTTP code.
 */
public interface OnGetResultListener {

    void onSuccess(String result);

    void onNeedBuy(String msg);

    void onShowMsg(String msg);

    void onError(Exception e, int code);
}
