/*
 * Callback for adding or deleting a favorite: a bare success or error signal.
 */
package com.zentalia.linkplaytuneinsdk.callback;

public interface TuneInAddOrDeleteFavoritesCallback {
    void onSuccess();
    void onError();
}
