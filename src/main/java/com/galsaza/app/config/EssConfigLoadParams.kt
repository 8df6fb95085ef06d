package com.galsaza.app.config

/**
 * Every field may be null. A null reqUrl makes reqProductInfo return null without sending a
 * request.
 */
data class EssConfigLoadParams(
    val xApiKey: String?,           // API key for authentication
    val userId: String?,            // User identifier
    val reqUrl: String?,            // Full URL of product info endpoint
    val appId: String?,             // Application package name
    val appMajorVersion: String?    // Application version, major.minor only
) {
    // The API key is masked so that it never ends up in logs
    override fun toString(): String {
        // A missing key still prints as null, so logs show whether a key was present.
        return "xApiKey[${if (xApiKey == null) null else "***"}]\n" +
                "userId[$userId]\n" +
                "productInfoUrl[$reqUrl]\n" +
                "appId[$appId]\n" +
                "appMajorVersion[$appMajorVersion]"
    }
}
