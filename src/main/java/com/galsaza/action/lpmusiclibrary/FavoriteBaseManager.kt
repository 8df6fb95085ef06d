/*
 * Defines the contract each source's favorites manager follows; loadMore does nothing unless a
 * subclass overrides it.
 */
package com.galsaza.action.lpmusiclibrary

import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback

abstract class FavoriteBaseManager {
     abstract fun getFavorite(headerType: Int,callback: LPMSFavoriteCallback)

     abstract fun loadMoreEnable(): Boolean

     open fun loadMore(callback: LPMSFavoriteCallback){

     }

}
