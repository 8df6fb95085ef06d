/*
 * Runs a keyword search against one music source for a chosen device and reports the outcome
 * through UnifiedSearchCallback. search checks the source is enabled and the device exists, then
 * initSearch runs exeSearch on an IO thread. exeSearch requires a saved login session, answers
 * first pages from a per-session keyword cache when possible, and otherwise dispatches on
 * headerType to a request call. Each reply passes through handleResult, which converts it, updates
 * the cache and records nextSearchItem, the cursor loadMore reuses. onItemClick and updateUserInfo
 * stand apart: one starts playback of a single item, the other refreshes stored user info.
 */
package com.galsaza.action.unifiedsearch.source.iheartradio

import androidx.fragment.app.FragmentActivity

import com.zentalia.app.LPMSConfig
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction
import com.galsaza.action.unifiedsearch.BaseSearchManager
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.action.unifiedsearch.utils.UnifiedSearchUtils
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.service.WAUpnpDeviceManager

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IHeartRadioSearchManager : BaseSearchManager() {
    /**
     * Subscription of the search in flight; initSearch disposes it before starting another, so
     * only the latest search can deliver results.
     */
    var disposable: Disposable? = null

    /**
     * Copy of the last request with startPage moved past the rows received; loadMore reuses it,
     * and it stays null until a search has produced a result.
     */
    var nextSearchItem: UnifiedSearchItem? = null
    /**
     * Cache keyed first by the session ID held in mCurrentUserID, then by keyword.
     */
    val mAccountMap: MutableMap<String, MutableMap<String, UnifiedSearchResult>> =
        LinkedHashMap()
    /**
     * Holds the sessionId of the saved user info, set in exeSearch before any cache access, so
     * cache lookups are scoped to the current login.
     */
    var mCurrentUserID = ""

    companion object {
        private const val TAG = "IHeartRadioSearchManager"
        private const val sourceType = "iHeartRadio"
        /**
         * uuid below lives in the companion too, so every instance sees the device UUID set by the
         * latest search call.
         */
        val instance: IHeartRadioSearchManager = IHeartRadioSearchManager()
        /**
         * Set in search before initSearch and read by exeSearch to load user info; being lateinit,
         * reading it before any search throws.
         */
        lateinit var uuid: String
    }


    override fun search(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {
        // Checked before the device lookup, so a disabled source fails at once.
        val disabled =
            ZentaliaApplication.me.mSDKHelper.isSourceDisabled("iHeartRadio", null)
        if (disabled) {
            callback.onFailed(Throwable("iHeartRadio is disabled"), sourceType)
            return
        }

        val item =
            WAUpnpDeviceManager.me().getDeviceItemByuuid(searchItem.uuid)
        // Missing device: report failure and stop without changing any state.
        item ?: run {
            callback.onFailed(Throwable("not exist device"), sourceType)
            return
        }
        // User info is keyed by this extended-info UUID rather than searchItem.uuid, matching the
        // key updateUserInfo saves under.
        uuid = item.devInfoExt.deviceUUID
        initSearch(searchItem, callback)
    }

    private fun initSearch(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {
        // Disposing the prior subscription drops any late reply to the previous request;
        // handleResult checks isDisposed for this.
        disposable?.dispose()
        // The emitter is passed down to the request listeners; it gets onNext or onError but never
        // onComplete, so the subscription stays open until the next initSearch disposes it.
        val ob = Observable.create<UnifiedSearchResponseItem> {
            exeSearch(searchItem, it)
        }
        // subscribeOn(Schedulers.io()) runs exeSearch off the caller's thread; with no observeOn,
        // callback methods run on whatever thread invokes the emitter.
        disposable = ob.subscribeOn(Schedulers.io())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onFailed(it, sourceType)
            })
    }

    private fun exeSearch(
        searchItem: UnifiedSearchItem,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>
    ) {

        val userInfoItemSP =
            IHeartRadioSharedPreference.getInstance().getUserInfo(uuid)
        // No user info, or a null or empty sessionId, counts as not logged in and ends the search
        // with an error before any request.
        if (userInfoItemSP == null || (userInfoItemSP.sessionId?.length ?: 0) <= 0) {
            LogsUtil.i(
                "Music-Search",
                "${TAG}:search:user not login"
            )
            emitter.onError(Throwable("${sourceType} not login"))
            return
        }
        mCurrentUserID = userInfoItemSP.sessionId
        // The cache is read only for the first page; later pages always go to the request calls.
        if (searchItem.startPage == 0) {
            val result = getResultWithKeywords(searchItem.keywords)
            if (result != null) {
                val musicList = result.getResultWithType(searchItem.headerType)
                if (musicList != null) {
                    val item = UnifiedSearchResponseItem()
                    item.lpPlayMusicList = musicList
                    item.sourceType = sourceType
                    // On a cache hit the cursor is an unchanged copy, so it still starts at 0
                    // until loadMore sets startIndex.
                    this.nextSearchItem = searchItem.shallowCopy()
                    emitter.onNext(item)
                    return
                }
            }
        }

        // headerType picks the request: 3 artists, 4 stations, 5 songs, 6 podcasts; any other
        // value ends with an error.
        when (searchItem.headerType) {
            3 -> {
                searchArtists(searchItem, userInfoItemSP, emitter)
            }
            4 -> {
                searchStations(searchItem, userInfoItemSP, emitter)
            }
            5 -> {
                searchSongs(searchItem, userInfoItemSP, emitter)
            }
            6 -> {
                searchPodcasts(searchItem, userInfoItemSP, emitter)
            }
            else -> {
                emitter.onError(Throwable("${searchItem.headerType} not support"))
            }

        }
    }

    private fun searchStations(
        searchItem: UnifiedSearchItem,
        userInfoItem: NIHeartRadioGetUserInfoItem,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>
    ) {
        // All four search helpers share this shape: pass keywords, startPage and perPage, route
        // success to handleResult and failure to emitter.onError.
        IHeartRadioRequestAction.searchStations(userInfoItem,
            searchItem.keywords, searchItem.startPage, searchItem.perPage, false, object :
                IHeartRadioRequestAction.IHeartRadioListener2<Any, String> {
                override fun onSuccess(
                    stamp: String,
                    list: List<Any>?,
                    loadFromDB: Boolean
                ) {
                    handleResult(searchItem, list, emitter)
                }

                override fun onFailure(stamp: String, e: Throwable) {
                    emitter.onError(e)
                }

            })
    }

    private fun searchArtists(
        searchItem: UnifiedSearchItem,
        userInfoItem: NIHeartRadioGetUserInfoItem,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>
    ) {
        IHeartRadioRequestAction.searchArtists(userInfoItem,
            searchItem.keywords, searchItem.startPage, searchItem.perPage, false, object :
                IHeartRadioRequestAction.IHeartRadioListener2<Any, String?> {
                override fun onSuccess(
                    stamp: String?,
                    list: List<Any>?,
                    loadFromDB: Boolean
                ) {
                    handleResult(searchItem, list, emitter)
                }

                override fun onFailure(stamp: String?, e: Throwable) {
                    emitter.onError(e)
                }

            })
    }

    private fun searchPodcasts(
        searchItem: UnifiedSearchItem,
        userInfoItem: NIHeartRadioGetUserInfoItem,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>
    ) {
        IHeartRadioRequestAction.searchPodcasts(userInfoItem,
            searchItem.keywords, searchItem.startPage, searchItem.perPage, false, object :
                IHeartRadioRequestAction.IHeartRadioListener2<Any, String?> {
                override fun onSuccess(
                    stamp: String?,
                    list: List<Any>?,
                    loadFromDB: Boolean
                ) {
                    handleResult(searchItem, list, emitter)
                }

                override fun onFailure(stamp: String?, e: Throwable) {
                    emitter.onError(e)
                }

            })
    }

    private fun searchSongs(
        searchItem: UnifiedSearchItem,
        userInfoItem: NIHeartRadioGetUserInfoItem,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>
    ) {
        IHeartRadioRequestAction.searchSongs(userInfoItem,
            searchItem.keywords, searchItem.startPage, searchItem.perPage, false, object :
                IHeartRadioRequestAction.IHeartRadioListener2<Any, String?> {
                override fun onSuccess(
                    stamp: String?,
                    list: List<Any>?,
                    loadFromDB: Boolean
                ) {
                    handleResult(searchItem, list, emitter)
                }

                override fun onFailure(stamp: String?, e: Throwable) {
                    emitter.onError(e)
                }

            })
    }

    private fun cacheResult(keywords: String?, unifiedSearchResult: LPPlayMusicList?) {
        // Null or empty keywords are never cached.
        if (keywords == null || keywords.isEmpty()) return
        // An existing entry for this keyword is updated; otherwise a new one is made.
        var result = getResultWithKeywords(keywords) ?: UnifiedSearchResult()
        result!!.setResultWithType(unifiedSearchResult)
        // A fresh map replaces the session's whole map on each call, so only the latest keyword
        // stays cached per session; searching "a" then "b" leaves only "b".
        val cacheMap: MutableMap<String, UnifiedSearchResult> =
            LinkedHashMap()
        cacheMap[keywords] = result
        mAccountMap[mCurrentUserID] = cacheMap
    }

    fun getResultWithKeywords(keywords: String?): UnifiedSearchResult? {
        // Null when the session has no cache yet or the keyword is absent.
        val map = mAccountMap[mCurrentUserID]
        return if (map == null) {
            null
        } else {
            map!![keywords]
        }
    }

    private fun handleResult(
        searchItem: UnifiedSearchItem,
        list: List<Any>?,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>
    ) {
        // A disposed emitter, for example after initSearch started a newer search, must not move
        // nextSearchItem or touch the cache.
        if (emitter.isDisposed) return
        // A null list counts as zero rows, leaving the cursor where it was.
        val size = list?.size ?: 0
        val isLoadMore = searchItem.startPage > 0
        val nextSearchItem = searchItem.shallowCopy()
        // The cursor advances by rows received: startPage 0 with 50 rows gives 50, then 50 with 20
        // rows gives 70.
        nextSearchItem.startPage = nextSearchItem.startPage + size
        this.nextSearchItem = nextSearchItem
        val keywords = searchItem.keywords
        val playMusicList = UnifiedSearchUtils.IHeartRadio.items2LPPlayMusicList(keywords, list)
        val item = UnifiedSearchResponseItem()
        item.lpPlayMusicList = playMusicList
        // Later pages are appended via loadMore on the cached entry, and nothing is appended if
        // none exists; a first page starts a new cache entry.
        if (isLoadMore) {
            getResultWithKeywords(keywords)?.loadMore(item.lpPlayMusicList)
        } else {
            cacheResult(keywords, item.lpPlayMusicList)
        }
        item.sourceType = sourceType
        emitter.onNext(item)
    }

    /**
     * Needs a prior search that produced a result; otherwise it fails immediately.
     */
    override fun loadMore(startIndex: Int, callback: UnifiedSearchCallback) {
        if (nextSearchItem == null) {
            callback.onFailed(Throwable("nextSearchItem is null"), sourceType)
            return
        }
        // Mutates the stored cursor in place; startIndex 0 makes handleResult treat the reply as a
        // first page, and exeSearch may answer it from the cache.
        nextSearchItem?.startPage = startIndex
        initSearch(nextSearchItem!!, callback)
    }

    fun onItemClick(
        activity: FragmentActivity,
        lpPlayHeader: LPPlayHeader?,
        lpAccount: LPAccount?,
        item: LPPlayItem?
    ) {
        // The JSON round trip builds a separate header object, so the headType change below is
        // made on the copy, not on the caller's header.
        val clonePlayHeader =
            GsonCore.fromJson<LPPlayHeader>(GsonCore.toJson(lpPlayHeader), LPPlayHeader::class.java)
        clonePlayHeader?.headType = 4
        val musicList = LPPlayMusicList()
        // Playback gets a one-item list holding the clicked item, started at its trackId.
        musicList.list = listOf(item)
        musicList.header = clonePlayHeader
        musicList.account = lpAccount

        LPMSConfig.sLPMSHelper.play(activity, musicList, item?.trackId)
    }

    /**
     * 重新获取当前设备的用户信息并保存
     */
    fun updateUserInfo() {
        // User info is fetched for the current device, which need not be the device of the last
        // search.
        val currentDevice =
            ZentaliaApplication.me.CurrentDevice
        NIHeartRadioLoginRequest.getInstance()
            .getUserInfo(currentDevice, sourceType, object : NIHeartRadioLoginRequest.IGetUserInfoListener {
                override fun onSuccess(userInfo: NIHeartRadioGetUserInfoItem?) {
                    // Saved under the extended-info UUID, the same key exeSearch reads through
                    // uuid.
                    IHeartRadioSharedPreference.getInstance()
                        .saveUserInfo(userInfo, currentDevice.devInfoExt.deviceUUID)
                }

                // Failure is only logged, and any stored user info stays as it was.
                override fun onFailure(error: Throwable?) {
                    LogsUtil.i(
                        "Music-Search",
                        "${TAG}:updateUserInfo:getUserInfo onFailure e=$error"
                    )
                }
            })
    }
}
