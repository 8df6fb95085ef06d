/*
 * Collects the replies of the station detail requests started by IHeartRadioFavoriteManager. Once
 * enough replies have come in, it turns the favorite list into a "My Stations" play list with
 * header type 4 for the callback. mCount is its only state and lasts as long as one bean.
 */
package com.galsaza.action.lpmusiclibrary.source.iheartradio.bean

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction
import com.galsaza.model.newiheartradio.model.FavoriteItem

class HandlerResultBean {
    private var mCount: Int = 0

    // Delivers the result once every pending detail request has reported back
    @Synchronized
    fun handler(list: List<FavoriteItem>?, count: Int, callback: LPMSFavoriteCallback) {
        // @Synchronized keeps this increment and the test together when replies come from several
        // threads. Because the test is >=, any call after the count is reached delivers again.
        mCount += 1
        if (mCount >= count) {
            LPPlayMusicList().apply {
                account = IHeartRadioRequestAction.getAccount()
                header = LPPlayHeader().apply {
                    headTitle = "iHeartRadio" + " My Stations"
                    mediaSource = "iHeartRadio"
                    mediaType = "SONGLIST-NETWORK"
                    headType = 4
                }
                val playList = ArrayList<LPPlayItem>()
                // A null list yields an empty play list rather than a failure.
                list?.forEach {
                    playList.add(it.covert2PlayItem())
                }
                this.list = playList
            }.let {
                callback.onSuccess(it)
            }
        }
    }


}
