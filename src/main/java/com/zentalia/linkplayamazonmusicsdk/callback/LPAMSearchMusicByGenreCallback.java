/*
 * Returns an AmazonMusicGenreSearchResult on success, or the exception on failure.
 */
package com.zentalia.linkplayamazonmusicsdk.callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult;

public interface LPAMSearchMusicByGenreCallback {
    void onSuccess(AmazonMusicGenreSearchResult item);

    void onFail(Exception e);
}
