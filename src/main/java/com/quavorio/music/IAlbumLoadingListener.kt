/*
 * Callback for loading an album-art bitmap, reporting the URL on success or error.
 */
package com.quavorio.music

import android.graphics.Bitmap

interface IAlbumLoadingListener {
    fun onSuccess(bitmap: Bitmap?, url: String?)
    fun onError(url: String?)
}
