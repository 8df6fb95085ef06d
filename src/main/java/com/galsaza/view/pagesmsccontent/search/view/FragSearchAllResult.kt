/*
 * Shows every result of one search source in a list and, for the sources in loadMoreList, fetches
 * further pages as the user scrolls. initView fills the adapter from the view model and sets up
 * paging. It must run before initClick and updateMediaInfo, which both use the adapter. Each page
 * request goes through handle, which appends results, advances startIndex and reports the end,
 * failure or completion to the load-more module.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.rxjava.rxlife.life
import com.galsaza.R
import com.galsaza.view.custom_view.CustomLoadMoreView
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SearchSpotify
import com.galsaza.view.pagesmsccontent.search.utils.SearchTidal
import com.galsaza.view.pagesmsccontent.search.utils.UnifiedSearch
import io.reactivex.Flowable

class FragSearchAllResult : SearchBaseFragment(R.layout.frag_search_all_result) {
    private var tv_title: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var iv_back: ImageView? = null
    lateinit var adapter: SearchResultAdapter
    lateinit var loadMore: BaseLoadMoreModule
    /**
     * Only these source names get paging; for any other source, loadMore stays uninitialized.
     */
    val loadMoreList = arrayOf("Tidal", "Spotify", "deezer", "qobuz", "iHeartRadio")
    var startIndex = 0

    override fun updateMediaInfo() {
        updateSelectStatus(adapter)
    }

    override fun initView() {
        rootView?.let {
            tv_title = it.findViewById(R.id.tv_title)
            recyclerView = it.findViewById(R.id.recyclerView)
            iv_back = it.findViewById(R.id.iv_back)
        }
        tv_title?.text = viewModel.getSourceTitle()
        val allItemList = viewModel.getAllSearchResult()
        adapter = SearchResultAdapter(arrayListOf())
        adapter.setList(allItemList)
        recyclerView?.adapter = adapter
        // Clearing the animator makes list changes redraw without item animations.
        recyclerView?.itemAnimator = null
        initLoadMore()
    }

    override fun initClick() {
        iv_back?.setOnClickListener { popBack() }
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            clickItemMore(item, position)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // "See more" rows are not saved to history; other rows record their position as
            // playIndex before the click is handled.
            if (!item.isSeeMore()) {
                item.playIndex = position
                viewModel.addIntoSearchHistory(item.covert2LPPlayMusicList())
            }
            clickSearchItem(item, position)
        }
    }

    private fun initLoadMore() {
        val source = viewModel.searchSource
        if (!loadMoreList.contains(source)) return
        // Paging starts after the items already shown, so 20 initial results make the first
        // request start at 20.
        startIndex = adapter.data.size
        loadMore = adapter.loadMoreModule
        loadMore.loadMoreView = CustomLoadMoreView()
        loadMore.setOnLoadMoreListener {
            // Tidal and Spotify use their own pagers; the other listed sources use the unified
            // search with the source name.
            when (source) {
                "Tidal" -> handle(SearchTidal.loadMore(startIndex))
                "Spotify" -> handle(SearchSpotify.loadMore(startIndex))
                else -> handle(UnifiedSearch.loadMore(source, startIndex))
            }
        }
    }

    fun handle(flow: Flowable<List<SearchItem>>) {
        flow
            .doOnError { loadMore.loadMoreFail() }
            .doOnComplete { loadMore.loadMoreEnd(true) }
            .life(this)
            .subscribe({
                // Advances by the page size, so a start of 20 followed by a page of 10 makes the
                // next request start at 30.
                startIndex += it.size
                adapter.addData(it)
                loadMore.loadMoreComplete()
            }, { })
    }
}
