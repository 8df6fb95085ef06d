/*
 * Feeds favorite playlists to a RecyclerView in one of two modes chosen by layoutType. In "Mix
 * List" mode each stored LPPlayMusicList is one row. In any other mode only the first stored list
 * counts: each of its items is a row, bound with that whole list plus the row position, so holders
 * pick their item by index.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder
import com.zentalia.lpmsrecyclerview.type.TypeFactory

class LPMSFavoriteAdapter(
    private var typeFactory: TypeFactory,
    private var layoutType: String
) :
    RecyclerView.Adapter<BetterViewHolder>() {
    private val mPlayMusicLists: ArrayList<LPPlayMusicList> = ArrayList()

    fun addData(result: LPPlayMusicList?) {
        result?.let { mPlayMusicLists.add(it) }
    }

    fun loadMore(result: LPPlayMusicList?) {
        // Appends the page's items into the first stored list, and drops the page when nothing is
        // stored yet; neither this nor addData notifies the view.
        result?.let { mPlayMusicLists.firstOrNull()?.list?.addAll(it.list) }
    }

    fun getData(): List<LPPlayMusicList> = mPlayMusicLists

    override fun getItemViewType(position: Int): Int {
        // The returned type doubles as a layout resource id, which onCreateViewHolder inflates.
        return typeFactory.type(layoutType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetterViewHolder {
        return typeFactory.onCreateViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false),
            viewType
        )
    }

    override fun onBindViewHolder(holder: BetterViewHolder, position: Int) =
        holder.bindItem(mPlayMusicLists.get(if (isMix()) position else 0), position)

    override fun getItemCount() = if (isMix()) mPlayMusicLists.size else
        mPlayMusicLists.firstOrNull()?.list?.size ?: 0

    fun isMix() = "Mix List" == layoutType

}
