/*
 * Callback for a search by genre: either a TuneInGenreSearchResult or the exception that ended it.
 */
package com.zentalia.linkplaytuneinsdk.callback;

import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult;

public interface LPTuneInSearchByGenreCallback {
    void onSuccess(TuneInGenreSearchResult result);
    void onFail(Exception e);
}
