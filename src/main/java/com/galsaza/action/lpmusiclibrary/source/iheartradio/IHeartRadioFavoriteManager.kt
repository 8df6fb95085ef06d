/*
 * Loads the iHeartRadio favorite stations for the current device and starts playback of a chosen
 * item. getFavorite accepts only header type 4. It requests the stations and fetches details for
 * each live station whose name or subtitle is empty. It then hands the list to a fresh
 * HandlerResultBean, which counts the replies and builds the play list for the callback once
 * enough have arrived. onItemClick builds a one-item play list under a copied header and passes it
 * to the shared player helper, and one shared instance is reached through getInstance.
 */
package com.galsaza.action.lpmusiclibrary.source.iheartradio

import androidx.fragment.app.FragmentActivity
import com.zentalia.app.LPMSConfig
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.action.lpmusiclibrary.FavoriteBaseManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.action.lpmusiclibrary.source.iheartradio.bean.HandlerResultBean
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.galsaza.utils.StringUtils

class IHeartRadioFavoriteManager : FavoriteBaseManager() {

    override fun loadMoreEnable(): Boolean {
        return false
    }

    /**
     * Any header type other than 4 fails at once with "error type". The device uuid may be null
     * when there is no current device, and it is passed on as is.
     */
    override fun getFavorite(headerType: Int, callback: LPMSFavoriteCallback) {
        if (headerType == 4) {
            val deviceItem = ZentaliaApplication.me.CurrentDevice

            IHeartRadioRequestAction.getFavoriteStations(
                deviceItem?.uuid,
                999,
                0,
                false,
                object : IHeartRadioRequestAction.IHeartRadioListener<FavoriteItem> {
                    override fun onSuccess(list: List<FavoriteItem>?, fromCache: Boolean) {
                        // A new bean is made for each response, so the reply count starts at zero
                        // for every load.
                        val bean = HandlerResultBean()
                        // Live stations missing a name or description need their details fetched first
                        val filterList = ArrayList<FavoriteItem>()
                        list?.forEach {
                            if (it.type.contains("LR") && (StringUtils.isEmpty(
                                    it.name
                                ) || StringUtils.isEmpty(it.subLabel))
                            ) {
                                filterList.add(it)
                            }
                        }
                        // Each entry in filterList is the same object held in list, so the name
                        // and subtitle written below show up in the list that handler later
                        // converts.
                        for (i in filterList) {
                            IHeartRadioRequestAction.getLiveStationDetailById(
                                i.id,
                                false,
                                object :
                                    IHeartRadioRequestAction.IHeartRadioListener1<Map<String, String>?> {
                                    override fun onSuccess(
                                        s: String?,
                                        t: Map<String, String>?,
                                        fromCache: Boolean
                                    ) {
                                        // A missing key gives the literal text "null" rather than
                                        // an empty value, and both success and failure count one
                                        // reply toward filterList.size. For example, with three
                                        // such stations the third reply delivers the result.
                                        i.name = t?.get("name") ?: "null"
                                        i.subLabel = t?.get("description") ?: "null"
                                        bean.handler(list, filterList.size, callback)
                                    }

                                    override fun onFailure(e: Throwable?, message: String?) {
                                        i.name = "null"
                                        i.subLabel = "null"
                                        bean.handler(list, filterList.size, callback)
                                    }

                                })
                        }
                        // With nothing to fetch, a count of 0 lets the first handler call deliver
                        // straight away, since mCount becomes 1 and 1 >= 0.
                        if (filterList.isEmpty() && !list.isNullOrEmpty()) {
                            bean.handler(list, 0, callback)
                        }
                        // A null or empty list is reported through this listener's own onFailure,
                        // so the callback gets the "error result" exception wrapped once more.
                        if (list.isNullOrEmpty()) {
                            onFailure(Exception("error result"))
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        callback.onFailed(Exception(e))
                    }

                })
        } else {
            callback.onFailed(Exception("error type"))
        }
    }

    fun onItemClick(activity: FragmentActivity?, lpPlayHeader: LPPlayHeader?, lpAccount: LPAccount?, item: LPPlayItem?) {
        // A JSON round trip copies the header, so setting its type and title below leaves the
        // caller's header unchanged.
        val header = GsonCore.fromJson(
            GsonCore.toJson(lpPlayHeader),
            LPPlayHeader::class.java
        )
        header?.headType = 4
        header?.headTitle = item?.trackName
        LPPlayMusicList().apply {
            list = listOf(item)
            this.header = header
            account = lpAccount
        }.let {
            LPMSConfig.sLPMSHelper.play(
                activity,
                it,
                item?.trackId
            )
        }
    }
    companion object {
        private val instance = IHeartRadioFavoriteManager()
        fun getInstance(): IHeartRadioFavoriteManager {
            return instance
        }
    }
}
