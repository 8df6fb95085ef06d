/*
 * Callback for a favorites request: either a TuneInFavoriteResult or the exception that stopped
 * it.
 */
package com.zentalia.linkplaytuneinsdk.callback;

import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult;

public interface LPTuneInFavoriteDataCallback {
    void onSuccess(TuneInFavoriteResult result);
    void onFail(Exception e);
}
