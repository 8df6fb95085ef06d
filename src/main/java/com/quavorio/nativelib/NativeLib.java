package com.quavorio.nativelib;

import android.content.Context;

/**
 * Java wrapper around the native library that decrypts stored strings.
 */
public class NativeLib {

	static {
		// Loads the native library when the class initializes, before any native method can be
		// called.
		System.loadLibrary("nativelib");
	}

    /**
     * Forwards to the private native method.
     */
    public String getDecryptStringFromIndex(Context context, int index) {
        return getDecryptStringFromByIndex(context, index);
    }

    /**
     * Returns the decrypted string stored at the given index in the native library.
     * @param context context passed to the native code
     * @param index index of the encrypted string
     * @return decrypted string
     */
    private native String getDecryptStringFromByIndex(Context context, int index);

}
