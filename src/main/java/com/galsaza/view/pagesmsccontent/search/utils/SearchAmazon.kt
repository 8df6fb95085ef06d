/*
 * Runs an Amazon Music search for the shared key and type held in SearchBase and pushes SearchItem
 * lists to an RxJava FlowableEmitter. startSearchAma checks that the Prime source is enabled and
 * the type is supported. When no token exists it fetches user info first, then hands off to
 * doSearchAma. doSearchAma serves the request from a per-account in-memory cache or queries the
 * SDK, caching the full genre result. handleResult turns the list chosen for the type into
 * SearchItems and passes it to cacheAndEmitList.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMSearchMusicByGenreCallback
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.lpmslib.amazonmusic.LPMSAmazonMusicAction
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.app.ZentaliaApplication
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter

object SearchAmazon : SearchBase() {

    /**
     * 作为数据缓存，按账户将搜索结果保存在内存中
     * String 账户ID
     * MutableMap 搜索结果
     * String 搜索key
     */
    val mAccountMap: MutableMap<String, MutableMap<String, UnifiedSearchResult>> = mutableMapOf()
    /**
     * Account whose cache entry is read and written; it is set from the Prime source account each
     * time doSearchAma runs, so lookups made elsewhere use the last value set.
     */
    var mCurrentUserID: String = ""

    fun startSearchAma(emitter: FlowableEmitter<List<SearchItem>>) {
        val sdkHelper = ZentaliaApplication.me.mSDKHelper
        val disabled = sdkHelper.isSourceDisabled("Prime", null)
        // 支持的搜索类型
        val typeEnable = arrayOf(3, 1, 2, 4, 5).contains(searchType)
        if (disabled || !typeEnable) return

        val amAccount = LPMSAmazonMusicManager.getInstance().getAMAccount()
        // With no account the ?. call yields null, which isNullOrEmpty treats as missing, so both
        // a missing account and an empty token go through getUserInfo first.
        if (amAccount?.token.isNullOrEmpty()) {
            LPMSAmazonMusicAction.getUserInfo(ZentaliaApplication.me.CurrentDevice, object : DeviceGetUserInfoCallback {
                override fun onSuccess(result: String?) {
                    doSearchAma(emitter)
                }

                // Needing a login or failing to get user info both emit an empty list, so the
                // subscriber still gets an answer for this source.
                override fun gotoLogin(url: String?) {
                    emitter.onNext(ArrayList())
                }

                override fun onFailed(e: Exception) {
                    emitter.onNext(ArrayList())
                }
            })
        } else {
            doSearchAma(emitter)
        }
    }

    private fun doSearchAma(emitter: FlowableEmitter<List<SearchItem>>) {
        // The user ID is refreshed before the cache lookup so the lookup and any later caching use
        // the active account.
        mCurrentUserID = LPMSCovertUtil.getSourceAccount("Prime").userId
        val resultSearch = getResultWithKeywords(searchKey)
        val cachedList = resultSearch?.getResultWithType(searchType)
        if (cachedList != null) {
            handleResult(cachedList, emitter)
        } else {
            // Key and type are captured because searchKey and searchType are shared and may change
            // before the callback arrives.
            val requestKey = searchKey
            val requestType = searchType
            LPMSAmazonMusicManager.getInstance().searchMusicByGenre(requestKey, object : LPAMSearchMusicByGenreCallback {
                override fun onSuccess(result: AmazonMusicGenreSearchResult) {
                    // Caching happens before the staleness check, so if the user has typed a new
                    // key meanwhile, the old response is still stored under its own key but not
                    // emitted.
                    cacheResult(requestKey, result)
                    if (requestKey != searchKey || requestType != searchType) return
                    handleResult(getAmaMusicList(result), emitter)
                }

                override fun onFail(e: Exception) {
                    handleResult(null, emitter)
                }
            })
        }
    }

    /**
     * Stores all five category lists of the SDK result under the keyword, so a later type switch
     * for the same key is answered from memory; null or empty keywords are not cached.
     */
    private fun cacheResult(keywords: String?, searchResult: AmazonMusicGenreSearchResult?) {
        if (keywords.isNullOrEmpty()) {
            return
        }
        var resultSearch = getResultWithKeywords(keywords)
        if (resultSearch == null) {
            resultSearch = UnifiedSearchResult()
        }
        resultSearch.artists = searchResult?.artist
        resultSearch.songs = searchResult?.song
        resultSearch.albums = searchResult?.album
        resultSearch.playlists = searchResult?.playlist
        resultSearch.stations = searchResult?.station

        val mutableMapOf: MutableMap<String, UnifiedSearchResult> = mutableMapOf()
        mutableMapOf[keywords] = resultSearch
        mAccountMap[mCurrentUserID] = mutableMapOf
    }

    /**
     * Returns null when the current account has no map or the map has no entry for the key.
     */
    fun getResultWithKeywords(keywords: String?): UnifiedSearchResult? {
        val currentAccountMap = (mAccountMap[mCurrentUserID]) ?: return null
        return currentAccountMap[keywords]
    }

    /**
     * A null list becomes an empty SearchItem list, which cacheAndEmitList emits as an empty
     * result.
     */
    fun handleResult(result: LPPlayMusicList?, emitter: FlowableEmitter<List<SearchItem>>) {
        if (emitter.isCancelled) return
        cacheAndEmitList("amazon_music",
                musicListToSearchList("amazon_music", searchType, result),
                emitter
        )
    }

    /**
     * Picks the one list for the current type out of the full genre result; a type outside 1 to 5
     * gives null and so an empty emission.
     */
    fun getAmaMusicList(result: AmazonMusicGenreSearchResult): LPPlayMusicList? = when (searchType) {
        1 -> result.playlist
        2 -> result.album
        3 -> result.artist
        4 -> result.station
        5 -> result.song
        else -> null
    }
}
