/*
 * Receives either the found genre text or the exception that ended the lookup.
 */
package com.galsaza.action.lpmslib.tunein.callback;

public interface GenreWithKeywordsCallback {
    void onSuccess(String genre);

    void onError(Exception e);

}
