/*
 * Holds the state of one search screen and turns it into a stream of search results. Callers set
 * searchKey, searchType and searchSource first. startSearch reads searchType when it builds the
 * stream, and reads the key and type again each time the stream is subscribed. Every history edit
 * goes through SearchHistory and then pushes the refreshed cache into historyList for observers.
 */
package com.galsaza.view.pagesmsccontent.search.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.action.unifiedsearch.source.iheartradio.IHeartRadioSearchManager
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SearchAmazon
import com.galsaza.view.pagesmsccontent.search.utils.SearchBase
import com.galsaza.view.pagesmsccontent.search.utils.SearchHistory
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil
import com.galsaza.view.pagesmsccontent.search.utils.SearchTidal
import com.galsaza.view.pagesmsccontent.search.utils.SearchTuneIn
import com.galsaza.view.pagesmsccontent.search.utils.UnifiedSearch

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

class SearchViewModel : ViewModel() {
    var searchKey = ""
    var searchType = 3
    var searchSource: String = ""
    val historyList = MutableLiveData<List<ContentBean>>()

    private val rareList: Array<Int> by lazy {
        arrayOf(4, 7, 8)
    }

    fun isSearchAma(): Boolean {
        return searchSource == "amazon_music"
    }

    fun isSearchSong(): Boolean {
        return searchType == 5
    }

    fun getSearchHistory(): List<ContentBean> {
        return SearchHistory.getCacheList()
    }

    fun removeSearchHistory(item: LPPlayMusicList?) {
        SearchHistory.removeSearchHistory(item)
        // postValue lets this run from any thread; observers receive the new list on the main
        // thread.
        historyList.postValue(getSearchHistory())
    }

    fun clearSearchHistory() {
        SearchHistory.clearSearchHistory()
        historyList.postValue(getSearchHistory())
    }

    fun addIntoSearchHistory(item: LPPlayMusicList) {
        SearchHistory.addIntoSearchHistory(item)
        historyList.postValue(getSearchHistory())
    }

    fun getSourceTitle(source: String = searchSource): String {
        // A source with no entry in the map gives an empty string, never null.
        return SearchSourceUtil.sourceTitleMap[source] ?: ""
    }

    /**
     * 搜索类型在rareList中时，每次最多缓冲2个结果，否则1个
     */
    fun startSearch(): Flowable<List<SearchItem>> {
        val bufferValue = if (rareList.contains(searchType)) 2 else 1
        return Flowable.create<List<SearchItem>>({
            // This body runs once per subscription, on an io thread. initSearch runs first with
            // the current key and type, and then each source is handed the same emitter to push
            // its own result lists.
            SearchBase.initSearch(searchKey, searchType)
            SearchAmazon.startSearchAma(it)
            SearchTuneIn.startSearchTuneIn(it)
            SearchTidal.searchTidal(it)
            UnifiedSearch.startUnifiedSearch(it)
        }, BackpressureStrategy.BUFFER)
            .buffer(300 * 6, TimeUnit.MILLISECONDS, bufferValue)
            .flatMap {
                // The buffer closes a batch after 1800 ms or after bufferValue lists arrive,
                // whichever comes first. With bufferValue 2, two lists arriving 500 ms apart go
                // out together, while a lone list waits up to 1800 ms. This flatMap then splits
                // each batch back into single lists.
                Flowable.fromIterable(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllSearchResult(): List<SearchItem> {
        return SearchBase.getAllResultWithType(searchSource)
    }

    fun updateUserInfo() {
        // Because it runs in viewModelScope, the update is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            IHeartRadioSearchManager.instance.updateUserInfo()
        }
    }
}
