package com.quavorio.nativelib;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's native library (libnativelib, not in the tree), installed through Robolectric, the app's
 * host here (src/test/resources/robolectric.properties). The library holds the app's stored keys; this stand-in holds
 * none: every index reads as an empty value, so the cloud and service calls that use one go out without a key.
 */
@Implements(NativeLib.class)
public class ShadowNativeLib {

    @Implementation
    protected String getDecryptStringFromByIndex(Context context, int index) {
        return "";
    }
}
