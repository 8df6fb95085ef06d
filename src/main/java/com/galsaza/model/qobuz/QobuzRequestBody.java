package com.galsaza.model.qobuz;

/**
 * A cached Qobuz web API reply: the request URL and the raw reply body.
 */
public class QobuzRequestBody {
    public String searchUrl = "";
    public byte[] content;
}
