/*
 * Shows the recent-search screen: a header row, the stored history items, a clear button footer
 * shown only while history is non-empty, and an empty layout when there is none. The view model's
 * historyList LiveData drives the list, and each emission refills the list and redraws the
 * adapter. initSearchHistory starts that flow by posting the stored history. Row clicks go to
 * clickSearchHistoryItem, and delete icons remove entries through the view model. The fragment
 * subscribes to MenuFavoriteObserVable in initView and unsubscribes in onDestroy.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable
import com.galsaza.view.pagesmsccontent.search.adapter.SearchHistoryAdapter
import java.util.Observable
import java.util.Observer

class SearchHistoryFragment : SearchBaseFragment(R.layout.frag_search_history), Observer {
    private var recyclerView: RecyclerView? = null
    lateinit var adapter: SearchHistoryAdapter
    override fun updateMediaInfo() {
        // Callers may be on any thread, so the redraw is moved to the UI thread.
        LPMSCommonUtils.runOnUiThread {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        recyclerView = rootView?.findViewById(R.id.recyclerView)
        initSearchHistory()
        MenuFavoriteObserVable.me().addObserver(this)
    }

    private fun initSearchHistory() {
        // The observer below refills this same list object, the one the adapter was built with,
        // instead of giving the adapter a new list.
        val list = arrayListOf<ContentBean>()
        adapter = SearchHistoryAdapter(list)
        val viewGroup = rootView as ViewGroup
        val view = layoutInflater.inflate(
            R.layout.search_adapter_head,
            viewGroup,
            false
        )
        viewModel.historyList.observe(this) {
            list.clear()
            list.addAll(it)
            if (list.isNotEmpty()) {
                // Every non-empty emission reaches this point, so the check stops footers from
                // stacking up.
                if (!adapter.hasFooterLayout()) {
                    val footView = layoutInflater.inflate(
                        R.layout.search_adapter_foot,
                        viewGroup,
                        false
                    )
                    footView.findViewById<Button>(R.id.bt_clear).setOnClickListener {
                        viewModel.clearSearchHistory()
                        // The view model clears the stored history, and the visible rows are
                        // emptied right away.
                        adapter.setList(arrayListOf())
                    }
                    adapter.addFooterView(footView)
                    footView.findViewById<Button>(R.id.bt_clear)?.apply { text = SkinResourcesUtils.getString("search_Clear_recent_searches") }
                }
            } else {
                // Empty history removes the clear button, so it never shows with nothing to clear.
                adapter.removeAllFooterView()
            }
            adapter.notifyDataSetChanged()
        }
        recyclerView?.adapter = adapter
        adapter.setEmptyView(R.layout.layout_search_empty)
        adapter.emptyLayout?.findViewById<TextView>(R.id.search_msg)?.setText(SkinResourcesUtils.getString("search_Find_your_favorite_music"))
        adapter.emptyLayout?.findViewById<TextView>(R.id.search_msg_2)?.setText(SkinResourcesUtils.getString("search_Search_for_song__playlist__artist__album__station_or_podcast_"))

        adapter.addHeaderView(view)
        view.findViewById<TextView>(R.id.search_history_recent_searches)?.setText(SkinResourcesUtils.getString("search_Recent_searches"))
        adapter.setOnItemClickListener { adapter, view, position ->
            clickSearchHistoryItem(this.adapter.getItem(position))
        }
        adapter.addChildClickViewIds(R.id.iv_delete)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = this.adapter.getItem(position)
            val lpPlayMusicList =
                LPMSCovertUtil.contentBeanCovert2LPPlayMusicList(item)
            // The row is converted to the play-list form that removeSearchHistory takes, and a
            // null conversion passes null through.
            viewModel.removeSearchHistory(lpPlayMusicList?.toLPPLayMusicList())
        }
        // The value is posted only after the adapter, empty view and header exist, so the first
        // emission fills a fully built list.
        viewModel.historyList.postValue(viewModel.getSearchHistory())
    }

    override fun update(observable: Observable?, o: Any) {
        // Only the exact payload "refresh" redraws the rows, and any other notification is
        // ignored.
        if (o is String && o.toString() == "refresh") {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initClick() {

    }

    override fun onDestroy() {
        MenuFavoriteObserVable.me().deleteObserver(this)
        super.onDestroy()
    }
}
