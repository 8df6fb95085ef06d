package com.zentalia.linkplaytuneinsdk.callback;

/**
 * description：Network of TuneIn status changed callbacks
 */
public interface TuneInWebCallback {

    /**
     * Webpage load failed
     */
    void onError();

    /**
     * Authorization successful
     */
    void onSuccess();
    
    /**
     * Web loading started
     */
    void onLoading();

    /**
     * Authorization cancelled
     */
    void onCancel();
}
