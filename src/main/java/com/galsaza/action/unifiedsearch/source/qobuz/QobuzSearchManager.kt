/*
 * Runs Qobuz searches for the unified search screen and keeps, per account, the latest keyword's
 * results along with the paging state used for loading more. search checks that the source is
 * enabled, then initSearch runs exeSearch on an io thread. exeSearch requires a logged-in user,
 * serves a first page from the cache when it can, and otherwise calls one of four request methods
 * chosen by headerType. Each request method checks the response and hands it to handleResult,
 * which converts the matching data block, updates the cache and nextSearchItem, and emits the list
 * to the callback. loadMore reuses nextSearchItem as the template for the next request, so a
 * search must have completed before it can page.
 */
package com.galsaza.action.unifiedsearch.source.qobuz

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.qobuz.DataUtils
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.action.unifiedsearch.BaseSearchManager
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.search.SearchMainItem
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The companion holds a shared instance, so the fields below carry state between successive search
 * and loadMore calls.
 */
class QobuzSearchManager : BaseSearchManager() {
    /**
     * Holds the subscription of the latest search or page so the next one can dispose it.
     */
    var disposable: Disposable? = null
    /**
     * Template for the next page request, whose startPage and totalSize are set by handleResult;
     * it stays null until a search succeeds or a cache hit restores it.
     */
    var nextSearchItem: UnifiedSearchItem? = null

    /**
     * Returns null when the current account has no cache or the keywords differ from the one
     * keyword kept for it.
     */
    fun getResultWithKeywords(keywords: String?): UnifiedSearchResult? {
        val map = mAccountMap[mCurrentUserID]
        return map?.get(keywords)
    }

    /**
     * 保留上次搜索的关键词结果
     */
    private fun cacheResult(keywords: String?, list: LPPlayMusicList?) {
        // Null or empty keywords are never cached.
        if (keywords?.isNotEmpty() == true) {
            var result = getResultWithKeywords(keywords)
            // An existing result for the same keywords is updated in place rather than replaced.
            if (result == null) {
                result = UnifiedSearchResult()
            }
            result.setResultWithType(list)
            // 这里清空其他关键词，只保留上条
            mAccountMap[mCurrentUserID] = mutableMapOf(
                Pair(keywords, result)
            )
        }
    }

    /**
     * Maps account id to a map of keywords and cached results; cacheResult keeps at most one entry
     * in the inner map.
     */
    val mAccountMap: MutableMap<String, MutableMap<String, UnifiedSearchResult>> = mutableMapOf()
    var mCurrentUserID: String = ""
    /**
     * Unlike mAccountMap, this map is never trimmed, so paging templates from older keywords stay
     * in it.
     */
    private val mNextItemMap: MutableMap<String, UnifiedSearchItem> = mutableMapOf()

    /**
     * For example, user "42", headerType 2 and keywords "jazz" give "42|2|jazz", so each result
     * type of a search has its own template.
     */
    private fun nextItemKey(item: UnifiedSearchItem): String = "$mCurrentUserID|${item.headerType}|${item.keywords}"

    companion object {
        const val sourceType: String = "Qobuz"

        var instance: QobuzSearchManager = QobuzSearchManager()

        private val TAG = "QobuzSearchManager"

        /**
         * Serves both as the request limit and as the step added to startPage for the next page.
         */
        const val pageSize = 50
    }

    override fun search(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {
        // A disabled source fails at once on the caller's thread, before any io work is scheduled.
        if (ZentaliaApplication.me.mSDKHelper.isSourceDisabled(sourceType, null)) {
            callback.onFailed(Throwable("Qobuz is disabled"), sourceType)
            return
        }
        initSearch(searchItem, callback)
    }

    private fun initSearch(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {
        // Disposing first makes the emitter of the earlier search report isDisposed, so
        // handleResult drops its late response instead of overwriting the cache or nextSearchItem.
        disposable?.dispose()
        val observable = Observable.create<UnifiedSearchResponseItem?> {
            exeSearch(searchItem, it)
        }.subscribeOn(Schedulers.io())
        disposable = observable.subscribe(
            {
                // Every onNext in exeSearch and handleResult passes a non-null item.
                callback.onSuccess(it!!)
            }, {
                callback.onFailed(it, sourceType)
            }
        )
    }

    /*搜索*/
    private fun exeSearch(searchItem: UnifiedSearchItem, emitter: ObservableEmitter<UnifiedSearchResponseItem?>) {
        val userInfo = QobuzSharedPreference.getInstance().getUserInfo()
        val token = userInfo?.auth_token
        if (userInfo == null || TextUtils.isEmpty(token)) {
            LogsUtil.i("Music-Search", "$TAG:search:user not login")
            // This error reaches callback.onFailed through the subscribe error handler.
            emitter.onError(Throwable("qobuz not login"))
            return
        }
        // The id is set before the cache lookup, so a cache hit only ever comes from the same
        // account.
        mCurrentUserID = userInfo.id
        // Only first pages are served from the cache; any later page always goes to the network.
        if (searchItem.startPage == 0) {
            getResultWithKeywords(searchItem.keywords)?.getResultWithType(searchItem.headerType)?.let {
                // The paging template of the cached search replaces the one left by another search.
                nextSearchItem = mNextItemMap[nextItemKey(searchItem)]
                val responseItem = UnifiedSearchResponseItem()
                responseItem.lpPlayMusicList = it
                responseItem.sourceType = sourceType
                emitter.onNext(responseItem)
                return
            }
        }
        // headerType 1 is playlists, 2 albums, 3 artists and 5 tracks; any other value, such as 4,
        // fails below.
        when (searchItem.headerType) {
            1 -> {
                searchPlaylists(searchItem, emitter)
            }
            2 -> {
                searchAlbums(searchItem, emitter)
            }
            3 -> {
                searchArtists(searchItem, emitter)
            }
            5 -> {
                searchTracks(searchItem, emitter)
            }
            else -> {
                emitter.onError(Throwable("${searchItem.headerType} not support"))
            }
        }
    }

    private fun searchTracks(searchItem: UnifiedSearchItem, emitter: ObservableEmitter<UnifiedSearchResponseItem?>) {
        // Every type sends the same query; the type only decides which existence flag and data
        // block of the SearchMainItem at index 0 are used.
        QobuzRequestAction.searchForQuery(searchItem.startPage, pageSize, searchItem.keywords, object : QobuzRequestAction.IRequestCallBack {
            override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                // Failures go through this object's own onFailed, with code -100, so they reach
                // emitter.onError just like request errors.
                if (list.isNullOrEmpty()) {
                    onFailed(Throwable("tracks list empty"), -100)
                    return
                }
                val mainItem = list[0] as SearchMainItem?
                if (mainItem == null) {
                    onFailed(Throwable("mainItem empty"), -100)
                    return
                }
                // A response without tracks fails rather than emitting an empty list.
                if (!mainItem.bExistTracks) {
                    onFailed(Throwable("not exist tracks"), -100)
                    return
                }
                handleResult(searchItem, mainItem, emitter)
            }

            override fun onFailed(e: Throwable, errCode: Int) {
                emitter.onError(e)
            }
        })
    }

    private fun searchArtists(searchItem: UnifiedSearchItem, emitter: ObservableEmitter<UnifiedSearchResponseItem?>) {
        // Same checks as searchTracks, gated on bExistArtists.
        QobuzRequestAction.searchForQuery(searchItem.startPage, pageSize, searchItem.keywords, object : QobuzRequestAction.IRequestCallBack {
            override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                if (list.isNullOrEmpty()) {
                    onFailed(Throwable("artist list empty"), -100)
                    return
                }
                val mainItem = list[0] as SearchMainItem?
                if (mainItem == null) {
                    onFailed(Throwable("artist mainItem null"), -100)
                    return
                }
                if (!mainItem.bExistArtists) {
                    onFailed(Throwable("not exist artists"), -100)
                    return
                }
                handleResult(searchItem, mainItem, emitter)
            }

            override fun onFailed(e: Throwable, errCode: Int) {
                emitter.onError(e)
            }
        })
    }

    private fun searchPlaylists(searchItem: UnifiedSearchItem, emitter: ObservableEmitter<UnifiedSearchResponseItem?>) {
        // Same checks as searchTracks, gated on bExistPlaylists.
        QobuzRequestAction.searchForQuery(searchItem.startPage, pageSize, searchItem.keywords, object : QobuzRequestAction.IRequestCallBack {
            override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                if (list.isNullOrEmpty()) {
                    onFailed(Throwable("playlist list empty"), -100)
                    return
                }
                val mainItem = list[0] as SearchMainItem?
                if (mainItem == null) {
                    onFailed(Throwable("playlist mainItem null"), -100)
                    return
                }
                if (!mainItem.bExistPlaylists) {
                    onFailed(Throwable("not exist playlist"), -100)
                    return
                }
                handleResult(searchItem, mainItem, emitter)
            }

            override fun onFailed(e: Throwable, errCode: Int) {
                emitter.onError(e)
            }
        })
    }

    private fun searchAlbums(searchItem: UnifiedSearchItem, emitter: ObservableEmitter<UnifiedSearchResponseItem?>) {
        // Same checks as searchTracks, gated on bExistAlbums.
        QobuzRequestAction.searchForQuery(searchItem.startPage, pageSize, searchItem.keywords, object : QobuzRequestAction.IRequestCallBack {
            override fun onSuccess(list: MutableList<QobuzBaseItem>?) {
                if (list.isNullOrEmpty()) {
                    onFailed(Throwable("album list empty"), -100)
                    return
                }
                val mainItem = list[0] as SearchMainItem?
                if (mainItem == null) {
                    onFailed(Throwable("album mainItem null"), -100)
                    return
                }
                if (!mainItem.bExistAlbums) {
                    onFailed(Throwable("not exist playlist"), -100)
                    return
                }
                handleResult(searchItem, mainItem, emitter)
            }

            override fun onFailed(e: Throwable, errCode: Int) {
                emitter.onError(e)
            }
        })
    }

    private fun handleResult(
        searchItem: UnifiedSearchItem,
        mainItem: SearchMainItem,
        emitter: ObservableEmitter<UnifiedSearchResponseItem?>
    ) {
        // A search replaced by a newer one stops here, before it can touch nextSearchItem or the
        // cache.
        if (emitter.isDisposed) {
            return
        }
        val keywords = searchItem.keywords
        val startPage = searchItem.startPage
        // The query string built here is passed into each conversion along with the keywords.
        val requestQueryAndLimit = DataUtils.getSearchUrl(pageSize, startPage, keywords)
        var lpPlayMusicList: LPPlayMusicList? = null
        // The template is built through shallowCopy with startPage moved on by one page; a first
        // page at 0 leaves a template starting at 50.
        nextSearchItem = searchItem.shallowCopy().also {
            it.startPage = it.startPage + pageSize
        }
        when (searchItem.headerType) {
            2 -> {
                val albumsData = mainItem.albumsData
                if (albumsData != null) {
                    // When the data block is null, the list stays null and totalSize keeps the
                    // value taken from searchItem.
                    nextSearchItem?.totalSize = albumsData.total
                    lpPlayMusicList = albumsData.covert2PlayMusicList(requestQueryAndLimit, keywords)
                }
            }
            3 -> {
                val artistsData = mainItem.artistsData
                if (artistsData != null) {
                    nextSearchItem?.totalSize = artistsData.total
                    lpPlayMusicList = artistsData.covert2PlayMusicList(requestQueryAndLimit, keywords)
                }
            }
            1 -> {
                val playlistsData = mainItem.playlistsData
                nextSearchItem?.totalSize = playlistsData.total
                lpPlayMusicList = playlistsData.covert2PlayMusicList(requestQueryAndLimit, keywords)
            }
            5 -> {
                val tracksData = mainItem.tracksData
                if (tracksData != null) {
                    nextSearchItem?.totalSize = tracksData.total
                    lpPlayMusicList = tracksData.covert2PlayMusicList(requestQueryAndLimit, keywords)
                }
            }
        }
        // A later page is appended to the cached result for these keywords, and nothing is
        // appended when that result is gone; a first page replaces the cache instead.
        if (startPage > 0) {
            getResultWithKeywords(keywords)?.loadMore(lpPlayMusicList)
        } else {
            cacheResult(keywords, lpPlayMusicList)
            // Saving the template under this type lets the cache-hit path in exeSearch restore it
            // later, so loadMore still works after a cached first page.
            nextSearchItem?.let { mNextItemMap[nextItemKey(searchItem)] = it }
        }
        val responseItem = UnifiedSearchResponseItem()
        responseItem.lpPlayMusicList = lpPlayMusicList
        responseItem.sourceType = sourceType
        emitter.onNext(responseItem)
    }

    override fun loadMore(startIndex: Int, callback: UnifiedSearchCallback) {
        // 保留startPage
        if (nextSearchItem == null) {
            callback.onFailed(Throwable("nextSearchItem is null"), sourceType)
            return
        }
        // The caller's index replaces the advanced startPage that handleResult stored, while
        // totalSize is kept from the last handled response.
        nextSearchItem?.startPage = startIndex
        // The "done" message is sent without a request when the requested start is at or past
        // totalSize. For example, with totalSize 120, startIndex 100 searches, while startIndex
        // 120 reports done.
        if (startIndex >= (nextSearchItem!!.totalSize)) {
            val responseItem = UnifiedSearchResponseItem()
            responseItem.message = "done"
            callback.onSuccess(responseItem)
            return
        }
        // handleResult then replaces nextSearchItem with a new template advanced from startIndex.
        initSearch(nextSearchItem!!, callback)
    }

    fun onItemClick(
        lpPlayHeader: LPPlayHeader?,
        lpAccount: LPAccount?,
        playItem: LPPlayItem?,
        playIndex: Int,
        rootFragment: Fragment?
    ) {
    }
}
