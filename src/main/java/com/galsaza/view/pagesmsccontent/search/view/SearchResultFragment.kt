/*
 * Shows search results as groups, one header row per source, kept in the adapter sorted by the
 * headers' pinyin. startSearch empties the list and subscribes to viewModel.startSearch(). While
 * the fragment is visible, each emitted group is inserted at the position getInsertPos picks.
 * Handler timers stop the refresh spinner and turn the empty view back on. A tapped result is
 * added to history, unless it is a see-more row, and is passed to clickSearchItem with its index
 * inside its group. Header child clicks set viewModel.searchSource. The CompositeDisposable holds
 * the running search and is cleared on each new search and on destroy.
 */
package com.galsaza.view.pagesmsccontent.search.view

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class SearchResultFragment : SearchBaseFragment(R.layout.frag_search_result) {
    private var recyclerView: RecyclerView? = null
    private var refresh: SwipeRefreshLayout? = null
    lateinit var resultAdapter: SearchResultAdapter
    val dispose = CompositeDisposable()
    override fun updateMediaInfo() {
        updateSelectStatus(resultAdapter)
    }

    override fun initView() {
        recyclerView = rootView?.findViewById(R.id.recyclerView)
        refresh = rootView?.findViewById(R.id.refresh)
        initSearchResult()
    }

    /**
     * 初始化搜索结果列表
     */
    private fun initSearchResult() {
        resultAdapter = SearchResultAdapter(mutableListOf())
        resultAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: SearchItem = resultAdapter.getItem(position)
            if (item.isHeader) {
                // A header without a headerType throws here.
                viewModel.searchSource = item.headerType!!
            } else {
                clickItemMore(
                    item, getPlayIndex(position)
                )
            }
        }
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            val item = resultAdapter.getItem(position)
            if (item.isHeader) return@setOnItemClickListener
            // Song results use their offset inside their group, and other kinds use the raw
            // adapter position.
            val index = if (viewModel.isSearchSong()) getPlayIndex(position) else position
            item.playIndex = index
            if (!item.isSeeMore()) {
                viewModel.addIntoSearchHistory(item.covert2LPPlayMusicList())
            }
            clickSearchItem(
                item, index
            )
        }
        recyclerView?.adapter = resultAdapter
        recyclerView?.itemAnimator = null
        resultAdapter.setEmptyView(R.layout.layout_empty_adapter)
        resultAdapter.emptyLayout?.findViewById<TextView>(R.id.search_no_result)?.setText(
            SkinResourcesUtils.getString("search_No_search_result"))
        refresh?.isRefreshing = false
        // The pull gesture is off, and the spinner is only set from code while a search runs.
        refresh?.isEnabled = false
        refresh?.setOnRefreshListener {
            startSearch()
        }
    }

    /**
     * Counts rows from position back to the nearest header, not counting the header itself.
     * Example: header at 3 and position 6 visits 6, 5 and 4, which gives 2, and stops at 3. With
     * no header above, the result is position.
     */
    private fun getPlayIndex(position: Int): Int {
        var sourceIndex = -1
        for (index in position downTo 0) {
            val item = resultAdapter.getItemOrNull(index)
            if (item != null && item.isHeader) {
                break
            }
            sourceIndex++
        }
        return sourceIndex
    }


    fun startSearch() {
        if (viewModel.searchKey.isEmpty()) return
        refresh?.isRefreshing = true
        // The empty view is hidden while results load, so "no result" does not flash, and is
        // turned back on 3200 ms later.
        resultAdapter.isUseEmpty = false
        resultAdapter.setList(arrayListOf())
        dispose.clear()
        val subscribe = viewModel.startSearch().filter {
            // Emissions that arrive while the fragment is hidden are dropped.
            isVisible
        }.subscribe { it ->
            val find = findSelectedItem(it.toMutableList())
            find?.isSelected = true
            if (it.isNotEmpty()) {
                val insertPos = getInsertPos(it)
                resultAdapter.addData(insertPos, it)
                recyclerView?.scrollToPosition(0)
            }
            // The spinner stays for 2 s when nothing is shown yet and 0.5 s otherwise. Clearing
            // the handler cancels timers left from an earlier emission, so only the latest pair
            // runs.
            val delayTime = if (resultAdapter.itemCount == 0) 2000L else 500L
            getHandler().removeCallbacksAndMessages(null)
            getHandler().postDelayed({
                refresh?.isRefreshing = false
            }, delayTime)
            getHandler().postDelayed({
                resultAdapter.isUseEmpty = true
                resultAdapter.notifyDataSetChanged()
            }, 3200)
        }
        dispose.add(subscribe)
    }

    /**
     * Walks the headers from last to first while the new group's uppercase pinyin sorts before
     * them. Example: headers A, C, E and new group B. E and then C move insertPos back, and A
     * stops the loop, so B goes before C. A group that sorts after every header is appended, and
     * missing pinyin counts as "", so it sorts first.
     */
    private fun getInsertPos(it: List<SearchItem>): Int {
        val locale = Locale.getDefault()
        val itemPinyin = it[0].headerPinyin?.uppercase(locale) ?: ""
        val all = resultAdapter.data
        var insertPos = all.size
        val allHeader = all.filter {
            it.isHeader
        }
        for (index in allHeader.size - 1 downTo 0) {
            val item = allHeader[index]
            val headerPinyin = item.headerPinyin?.uppercase(locale) ?: ""
            if (itemPinyin < headerPinyin) {
                insertPos = resultAdapter.getItemPosition(item)
            } else {
                break
            }
        }
        return insertPos
    }

    override fun onResume() {
        super.onResume()
        // All rows are rebound when the fragment comes back to the front.
        resultAdapter.notifyDataSetChanged()
    }

    override fun initClick() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running search subscription.
        dispose.clear()
    }
}
