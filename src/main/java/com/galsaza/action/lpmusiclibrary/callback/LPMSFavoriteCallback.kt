/*
 * Delivers a loaded favorites list, or the exception that stopped the load.
 */
package com.galsaza.action.lpmusiclibrary.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface LPMSFavoriteCallback {
    fun onSuccess(result: LPPlayMusicList?)
    fun onFailed(e: Exception?)
}
