/*
 * Runs a Deezer music search on the io scheduler and reports the outcome through a
 * UnifiedSearchCallback. A search first looks in an in-memory cache keyed by account and keywords.
 * On a miss it fetches the user's root entry list, finds the "search" entry, and runs an all-type
 * query. It then picks the sub-entry for the requested header type and fetches that detail page,
 * which is converted to an LPPlayMusicList and cached. Each network step retries through its own
 * counter field. The last successful detail fetch leaves searchKey, pagination and headType set,
 * and loadMore depends on them.
 */
package com.galsaza.action.unifiedsearch.source.deezer

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.EncodeUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.deezer.DeezerRequestAction
import com.galsaza.action.deezer.DeezerSharedPreference
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.unifiedsearch.BaseSearchManager
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.action.unifiedsearch.utils.UnifiedSearchUtils
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.model.deezer.Pagination
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DeezerSearchManager: BaseSearchManager() {

    companion object {
        const val TAG = "DeezerSearchManager"

        /**
         * Every caller of this shared instance uses the same counters, cache and pagination state.
         */
        val instance: DeezerSearchManager = DeezerSearchManager()
    }

    /**
     * Counts failed root-entry requests. It is reset once per subscription, not per retry, so the
     * fourth failure (count 4 > 3) ends the search with an error.
     */
    private var failexeSearchCount = 0
    /**
     * Reset to 0 in each header-type branch before the first detail request, so a detail page gets
     * at most four attempts.
     */
    var  searchDetailsCount = 0
    /**
     * Reset by search() before the all-type query, giving that query at most four attempts.
     */
    var  searchAllCount = 0
    /**
     * The outer key is the account's user_name (mCurrentUserID). The inner key is the keywords,
     * and the value holds the results already fetched for them.
     */
    val mAccountMap: MutableMap<String, MutableMap<String, UnifiedSearchResult>> = mutableMapOf()
    /**
     * Set from the stored user_name on each search. Every cache read and write uses whichever
     * account searched last.
     */
    var mCurrentUserID: String = ""
    /**
     * searchKey, pagination and headType come only from the last successful detail fetch. loadMore
     * uses them to request and convert the next page.
     */
    private var searchKey: String? = null
    private var pagination: Pagination? = null
    private var headType = 0

    /**
     * When the source is disabled, the failure is reported right away on the calling thread.
     * Otherwise the work is handed off and this returns immediately.
     */
    override fun search(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {

        if (ZentaliaApplication.me.mSDKHelper.isSourceDisabled("Deezer", null)) {
            callback.onFailed(Throwable("Deezer is disabled"), "Deezer")
            return
        }
        initSearch(searchItem, callback)
    }

    /**
     * No observeOn is applied, so the callback runs on whichever thread calls the emitter. The
     * Disposable is not kept, and the emitter never completes: each search ends in exactly one
     * onNext or onError.
     */
    private fun initSearch(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {
        Observable.create(ObservableOnSubscribe<UnifiedSearchResponseItem> {
            // Resetting here, rather than inside exeSearch, lets the recursive retries below keep
            // adding to the count.
            failexeSearchCount = 0
            exeSearch(searchItem, it)
        }).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<UnifiedSearchResponseItem> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(item: UnifiedSearchResponseItem) {
                    LogsUtil.i(
                        "Music-Search",
                        "$TAG:search deezer success"
                    )
                    callback.onSuccess(item)
                }

                override fun onError(e: Throwable) {
                    callback.onFailed(e, "Deezer")
                    LogsUtil.i(
                        "Music-Search",
                        "$TAG:search deezer error: ${e.localizedMessage}"
                    )
                }

                override fun onComplete() {

                }
            })
    }

    private fun exeSearch(searchItem: UnifiedSearchItem, emitter: ObservableEmitter<UnifiedSearchResponseItem>) {
        val deezerSharedPreference = DeezerSharedPreference.getInstance()
        val sharedUseInfo = deezerSharedPreference.userInfo
        // Without a stored user that has a non-empty user_name, the search fails at once with
        // "Deezer user not login".
        if (sharedUseInfo != null && !TextUtils.isEmpty(sharedUseInfo.user_name)) {
            mCurrentUserID = sharedUseInfo.user_name;
            val cachedResult = getResultWithKeywords(searchItem.keywords)
            if (cachedResult != null) {
                // The cache answers only if it holds this exact keywords string and a list for
                // this header type. Otherwise the flow falls through to the network request.
                val cachedList = cachedResult.getResultWithType(searchItem.headerType)
                if (cachedList != null) {
                    val response = UnifiedSearchResponseItem()
                    response.lpPlayMusicList = cachedList
                    response.sourceType = "Deezer"
                    emitter.onNext(response)
                    return
                }
            }
            // The account's list_url returns the root entries, and the "search" entry is chosen
            // from among them.
            DeezerRequestAction.getEntry(sharedUseInfo.list_url, object : DeezerRequestAction.DeezerListener1<DeezerEntry> {
                override fun onSuccess(main: DeezerEntry?) {
                    val entries = main?.content?.entries
                    if (entries == null || entries.isEmpty()) {
                        onFailure(Throwable("Deezer search entry empty"))
                        return
                    }
                    // Matching is by id substring ignoring case, so the first id containing
                    // "search" in list order is used.
                    val searchEntry = getSearchEntry(entries, "search")
                    if (searchEntry == null) {
                        onFailure(Throwable("Deezer search single entry empty"))
                        return
                    }
                    // This calls the private three-argument search, not the override above.
                    search(searchItem, searchEntry, emitter)
                }

                // Retries the entry request up to three times before reporting the error
                override fun onFailure(e: Throwable?) {
                    failexeSearchCount++
                    if (failexeSearchCount <= 3) {
                        exeSearch(searchItem, emitter)
                    } else {
                        emitter.onError(Throwable(e?.localizedMessage.toString()))
                    }
                }
            })
        } else {
            LogsUtil.i(
                "Music-Search",
                "$TAG:search:user not login"
            )
            emitter.onError(Throwable("Deezer user not login"))
        }
    }

    /**
     * The header type picks the sub-entry: 3 artist, 2 album, 5 track, 1 playlist. Any other value
     * fails with "Deezer search others". A missing sub-entry is not rejected here; the null entry
     * is passed on to searchDetails.
     */
    private fun search(searchItem: UnifiedSearchItem,
                       deezerEntry: DeezerEntry,
                       emitter: ObservableEmitter<UnifiedSearchResponseItem>) {
        searchAllCount = 0
        searchAll(searchItem.keywords, deezerEntry, object : DeezerSearchEntryCallback {
            override fun onSuccess(t: DeezerEntry?) {
                when (searchItem.headerType) {
                    3 -> {
                        val entry = getSearchEntry(t?.content?.entries, "search.artist")
                        LogsUtil.i(
                            "Music-Search",
                            "$TAG:Deezer search artist: ${entry?.url}"
                        )
                        searchDetailsCount = 0
                        searchDetails(searchItem, entry, "search.artist", emitter)
                    }
                    2 -> {
                        val entry = getSearchEntry(t?.content?.entries, "search.album")
                        LogsUtil.i(
                            "Music-Search",
                            "$TAG:Deezer search albums: ${entry?.url}"
                        )
                        searchDetailsCount = 0
                        searchDetails(searchItem, entry, "search.album", emitter)
                    }
                    5 -> {
                        val entry = getSearchEntry(t?.content?.entries, "search.track")
                        LogsUtil.i(
                            "Music-Search",
                            "$TAG:Deezer search track: ${entry?.url}"
                        )
                        searchDetailsCount = 0
                        searchDetails(searchItem, entry, "search.track", emitter)
                    }
                    1 -> {
                        val entry = getSearchEntry(t?.content?.entries, "search.playlist")
                        LogsUtil.i(
                            "Music-Search",
                            "$TAG:Deezer search playlist: ${entry?.url}"
                        )
                        searchDetailsCount = 0
                        searchDetails(searchItem, entry, "search.playlist", emitter)
                    }
                    else -> {
                        onFailed(Throwable("Deezer search others"))
                    }
                }
            }

            override fun onFailed(e: Throwable?) {
                // The original error is wrapped as the cause of a new Throwable.
                emitter.onError(Throwable(e))
            }
        })
    }

    private fun searchAll(keywords: String, deezerEntry: DeezerEntry, callback: DeezerSearchEntryCallback) {
        // The keywords are URL-encoded and appended to the entry's URL. For example, an entry URL
        // U and the keywords "rock" give "U?t=all&q=rock".
        val url = String.format(deezerEntry.url + "?t=all&q=%s", EncodeUtils.urlEncode(keywords))
        DeezerRequestAction.getEntry(url, object : DeezerRequestAction.DeezerListener1<DeezerEntry> {
            override fun onSuccess(t: DeezerEntry?) {
                // A non-null title that lacks the keywords counts as a failure and is retried; a
                // null title passes. The check is case-sensitive: for the keywords "Rock", the
                // title "results for rock" fails.
                if (t?.title != null && !t.title.contains(keywords)) {
                    onFailure(Throwable("Deezer search all empty"))
                } else {
                    callback.onSuccess(t)
                }
            }

            override fun onFailure(e: Throwable?) {
                searchAllCount++
                if (searchAllCount <= 3) {
                    searchAll(keywords, deezerEntry, callback)
                } else {
                    callback.onFailed(e)
                }
            }
        })
    }

    /**
     * On success, this records the state loadMore needs, converts the page, stamps the header type
     * on the list's header, caches the list, and then emits it.
     */
    private fun searchDetails(searchItem: UnifiedSearchItem,
                              deezerEntry: DeezerEntry?,
                              type: String,
                              emitter: ObservableEmitter<UnifiedSearchResponseItem>) {
        DeezerRequestAction.getEntry(deezerEntry?.url, object : DeezerRequestAction.DeezerListener1<DeezerEntry> {
            override fun onSuccess(t: DeezerEntry?) {
                searchKey = searchItem.keywords
                pagination = t?.content?.pagination
                headType = searchItem.headerType
                val response = UnifiedSearchResponseItem()
                response.lpPlayMusicList = UnifiedSearchUtils.Deezer.toLPPlayMusicList(searchKey, t, headType)
                // This only happens when both the converted list and its header are non-null.
                response.lpPlayMusicList?.header?.headType = searchItem.headerType
                // Caching before emitting lets a repeat search by the same account, with the same
                // keywords and header type, be served from the cache.
                cacheResult(searchKey, response.lpPlayMusicList)
                response.sourceType = "Deezer"
                emitter.onNext(response)
            }

            override fun onFailure(e: Throwable) {
                searchDetailsCount++
                if (searchDetailsCount <= 3) {
                    // The same arguments are reused on each retry. The count grows until the
                    // fourth failure (count 4), which is passed to the emitter as is.
                    searchDetails(searchItem, deezerEntry, type, emitter)
                } else {
                    emitter.onError(e)
                }
            }
        })
    }

    // Only the latest keywords are kept per account
    private fun cacheResult(keywords: String?, musicList: LPPlayMusicList?) {
        // Null or empty keywords are never cached.
        if (keywords == null || keywords.isEmpty()) {
            return
        }
        // The list is added to any result already held for these keywords, so earlier lists stored
        // under them stay.
        var cachedResult = getResultWithKeywords(keywords)
        if (cachedResult == null) {
            cachedResult = UnifiedSearchResult()
        }

        cachedResult.setResultWithType(musicList)

        // A new inner map replaces the account's previous one, so results cached under other
        // keywords for this account are dropped.
        val innerMap: MutableMap<String, UnifiedSearchResult> = mutableMapOf()
        innerMap[keywords] = cachedResult

        mAccountMap[mCurrentUserID] = innerMap
    }

    /**
     * Returns null when the current account has no map or no entry for these keywords.
     */
    fun getResultWithKeywords(keywords: String?): UnifiedSearchResult? {
        return mAccountMap[mCurrentUserID]?.get(keywords)
    }

    /**
     * Returns the first entry, in list order, whose id contains the type ignoring case. It returns
     * null for a null or empty list, or when nothing matches.
     */
    private fun getSearchEntry(entries: List<DeezerEntry>?, type: String): DeezerEntry? {
        if (entries == null || entries.isEmpty()) {
            return null
        } else {
            var searchEntry: DeezerEntry? = null
            for (item in entries) {
                if (item.id.contains(type, true)) {
                    searchEntry = item
                    break
                }
            }
            return searchEntry
        }
    }

    override fun loadMore(startIndex: Int, callback: UnifiedSearchCallback) {
        // Until a detail fetch has succeeded, this returns without calling the callback at all.
        if (searchKey == null) {
            return
        }
        DeezerRequestAction.getEntry1(pagination?.next, true, object : DeezerRequestAction.DeezerListener<DeezerEntry> {
            override fun onSuccess(t: DeezerEntry?, blnSuccess: Boolean) {
                // Storing the new pagination makes the next loadMore request the following page.
                pagination = t?.content?.pagination
                val response = UnifiedSearchResponseItem()
                response.lpPlayMusicList = UnifiedSearchUtils.Deezer.toLPPlayMusicList(searchKey, t, headType)
                val cachedResult = getResultWithKeywords(searchKey)
                // If the current account has no cached result for searchKey, the append is
                // skipped, but the page is still delivered to the callback.
                cachedResult?.loadMore(response.lpPlayMusicList)
                response.sourceType = "Deezer"
                callback.onSuccess(response)
            }

            override fun onFailure(e: Throwable, error: Boolean) {
                callback.onFailed(e, "Deezer")
            }
        })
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
