/*
 * Carries one search answer: the source's type tag, the converted music list and an optional
 * message.
 */
package com.galsaza.action.unifiedsearch.model

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

class UnifiedSearchResponseItem {
    var sourceType: String = ""
    var lpPlayMusicList: LPPlayMusicList? = LPPlayMusicList()
    var message: String? = ""

}
