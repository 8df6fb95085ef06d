package com.zentalia.amazonmusic_library.model;

/**
 * The answer of a Prime Music account request (token or profile).
 */
public interface OnGetDataListener {

    void onSuccess(Object data);

    void onError(Exception e);
}
