/*
 * Receives either the fetched Deezer entry or the error that ended the request.
 */
package com.galsaza.action.unifiedsearch.source.deezer

import com.galsaza.model.deezer.DeezerEntry

interface DeezerSearchEntryCallback {

    fun onSuccess(t: DeezerEntry?)

    fun onFailed(e: Throwable?)
}
