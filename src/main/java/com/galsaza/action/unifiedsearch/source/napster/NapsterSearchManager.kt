/*
 * Searches the Napster (Rhapsody) catalogue for the logged-in user and keeps results in memory per
 * user and keyword. search first asks the SDK helper whether the source is disabled. initSearch
 * then runs exeSearch on an io thread inside an Observable, whose observer forwards items to
 * onSuccess and re-wrapped errors to onFailed. exeSearch checks the stored login and looks for a
 * cached list for the keywords and header type; only when none exists does searchItems query the
 * remote API, cache the converted list and emit it. mCurrentUserID and mAccountMap are shared
 * state guarded by this object's monitor, and mCurrentUserID must be set before each cache lookup
 * or store so the right user's entry is used.
 */
package com.galsaza.action.unifiedsearch.source.napster

import android.text.TextUtils

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.EncodeUtils

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.rhapsody.RhapsodyRequestAction
import com.galsaza.action.rhapsody.RhapsodyRequestListener
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.action.unifiedsearch.BaseSearchManager
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.action.unifiedsearch.utils.UnifiedSearchUtils.Napster
import com.galsaza.app.ZentaliaApplication

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class NapsterSearchManager : BaseSearchManager() {

    companion object {

        var instance = NapsterSearchManager()

        const val TAG = "NapsterSearchManager"

        /**
         * Maximum number of results requested from the API per search.
         */
        private const val SearchLimit = 100
    }

    /**
     * Cache keyed first by user guid, then by search keywords; getResultWithType picks the list
     * for a header type out of each UnifiedSearchResult.
     */
    val mAccountMap = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()

    /**
     * Guid of the user whose mAccountMap entry cache reads and writes use. It is set inside a
     * synchronized block right before each use.
     */
    var mCurrentUserID = ""

    override fun search(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {

        val sourceType = "Rhapsody"

        val sdkHelper = ZentaliaApplication.me.mSDKHelper

        if (sdkHelper.isSourceDisabled(sourceType, null)) {
            callback.onFailed(Throwable("Napster is disabled"), sourceType)
            return
        }

        initSearch(searchItem, callback)
    }

    fun initSearch(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback?) {

        // The emitter goes to exeSearch, which, like searchItems, calls only onNext or onError, so
        // onComplete is left empty. With searchItems, the emitter is signalled later from the
        // request listener.
        Observable.create<UnifiedSearchResponseItem> { emitter ->
            exeSearch(searchItem, emitter)
        }.subscribeOn(Schedulers.io())
            .subscribe(object : Observer<UnifiedSearchResponseItem> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: UnifiedSearchResponseItem) {
                    LogsUtil.i("Music-Search", "$TAG:search napster success")

                    callback?.onSuccess(t)
                }

                // The original error is not passed on; only its message is kept inside a new
                // Throwable tagged with the Rhapsody source.
                override fun onError(e: Throwable) {
                    callback?.onFailed(
                        Throwable("Search napster error: ${e.localizedMessage}"),
                        "Rhapsody"
                    )
                    LogsUtil.i("Music-Search", "$TAG:search napster error: ${e.localizedMessage}")
                }

            })

    }

    //实际执行搜索操作
    private fun exeSearch(
        searchItem: UnifiedSearchItem,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>
    ) {

        // A missing user record or an empty guid counts as not logged in, and the stream ends with
        // an error before any cache or network access.
        val userInfo = RhapsodySharedPreference.getInstance()
            .getUserInfo(searchItem.uuid, "Rhapsody")

        if (null == userInfo || TextUtils.isEmpty(userInfo.guid)) {
            LogsUtil.i("Music-Search", "$TAG:search:user not login")
            emitter.onError(Throwable("Napster user not login"))
            return
        }

        // Setting mCurrentUserID and reading the cache in one synchronized block stops another
        // thread from switching users between the two steps. The block yields the cached list for
        // the header type, or null.
        val cachedMusicList = synchronized(this) {
            mCurrentUserID = userInfo.guid

            //查看内存中的缓存列表
            val cachedResult = getResultWithKeywords(searchItem.keywords)
            cachedResult?.getResultWithType(searchItem.headerType)
        }

        // A cache hit emits the stored list directly and skips the network request.
        if (cachedMusicList != null) {
            val responseItem = UnifiedSearchResponseItem().apply {
                this.lpPlayMusicList = cachedMusicList
                this.sourceType = "Rhapsody"
            }

            emitter.onNext(responseItem)
            return

        }

        // Header types 1, 2, 3 and 5 map to the API search types playlist, album, artist and
        // track. Any other type fails the stream.
        when (searchItem.headerType) {
            1 -> {
                searchItems(searchItem, "playlist", emitter)
            }

            2 -> {
                searchItems(searchItem, "album", emitter)
            }

            3 -> {
                searchItems(searchItem, "artist", emitter)
            }

            5 -> {
                searchItems(searchItem, "track", emitter)
            }

            else -> {
                emitter.onError(Throwable("napster other tracks"))
            }
        }
    }

    private fun searchItems(
        item: UnifiedSearchItem,
        searchType: String,
        emitter: ObservableEmitter<UnifiedSearchResponseItem>,
    ) {

        // The guid is read here so the success callback can restore mCurrentUserID, which another
        // search may have changed while this request was pending.
        val userId = RhapsodySharedPreference.getInstance()
            .getUserInfo(item.uuid, "Rhapsody")?.guid ?: ""

        RhapsodyRequestAction.search(
            SearchLimit,
            EncodeUtils.urlEncode(item.keywords),
            searchType,
            false,
            object : RhapsodyRequestListener.RhapsodyListRequestListener3<Any> {
                override fun onSuccess(list: MutableList<Any?>?, searchtype: String?, key: String?) {

                    val response = UnifiedSearchResponseItem()
                    response.lpPlayMusicList =
                        Napster.items2LPPlayMusicList(item, searchType, list)

                    //缓存
                    synchronized(this@NapsterSearchManager) {
                        mCurrentUserID = userId
                        cacheResult(item.keywords, response.lpPlayMusicList)
                    }

                    response.sourceType = "Rhapsody"

                    emitter.onNext(response)
                }

                override fun onFailure(e: Throwable?, searchType: String?) {
                    // The failure cause is reduced to its message inside a new Throwable that ends
                    // the stream.
                    emitter.onError(Throwable("napster search station failed:${e?.localizedMessage}"))
                }

            }
        )
    }

    //缓存搜索结果
    @Synchronized
    fun cacheResult(keywords: String?, musicList: LPPlayMusicList?) {
        // Null or empty keywords skip caching. An existing result for the keywords is reused, so
        // lists of other types already stored under them are kept when setResultWithType files the
        // new list.
        if (!keywords.isNullOrEmpty()) {
            var unifiedSearchResult = getResultWithKeywords(keywords)
            if (unifiedSearchResult == null) {
                unifiedSearchResult = UnifiedSearchResult()
            }

            //设置指定类型的播放列表
            unifiedSearchResult.setResultWithType(musicList)
            // The user's entry becomes a map holding only these keywords, so a later lookup of
            // earlier keywords for this user misses the cache.
            mAccountMap[mCurrentUserID] = mutableMapOf(keywords to unifiedSearchResult)
        }
    }

    /**
     * Looks up under mCurrentUserID, so callers set it first. Returns null when either the user or
     * the keywords have no entry.
     */
    @Synchronized
    fun getResultWithKeywords(keywords: String): UnifiedSearchResult? {
        val accountData = mAccountMap[mCurrentUserID]
        return accountData?.get(keywords)
    }

    fun onItemClick(lpPlayHeader: LPPlayHeader?, playItem: LPPlayItem?, rootFragment: Fragment?) {

    }
}
