/*
 * Binds one Mix List row, which shows a source's title and icon, a preview of up to four of its
 * favorite items in a nested list, and a See All button that opens the full list in a new
 * fragment. The source key comes from header.mediaSource through
 * SearchSourceUtil.convertSearchSource and is looked up in both the title map and the image map.
 * The nested list gets a fresh LPMSFavoriteAdapter in Normal List mode holding one trimmed copy of
 * the row's list, so each nested row is bound by position into that copy.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.holder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.adapter.LPMSFavoriteAdapter
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page.FragFavoriteSeeAll
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.type.ListTypeFactory
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil

class MixViewHolder(val fragment: Fragment, itemView: View) : BetterViewHolder(itemView) {
    private val mSourceIcon: ImageView? =
        itemView.findViewById(R.id.item_favorite_mix_source_icon)
    private val mSourceName: TextView? =
        itemView.findViewById(R.id.item_favorite_mix_source_name)
    private val mSeeAll: Button? = itemView.findViewById(R.id.item_favorite_mix_see_all)
    private val mChildrenRV: RecyclerView? = itemView.findViewById(R.id.item_favorite_mix_children_rv)

    override fun bindItem(result: LPPlayMusicList?, position: Int) {
        result?.run {
            // A missing header returns at once, leaving the row's views as a previous bind set
            // them.
            val header = this.header ?: return
            mSourceName?.text = SearchSourceUtil.sourceTitleMap[SearchSourceUtil.convertSearchSource(header.mediaSource)]
            // An unmapped source sets resource 0, which leaves the icon empty.
            mSourceIcon?.setImageResource(
                SearchSourceUtil.sourceImgMap[SearchSourceUtil.convertSearchSource(header.mediaSource)] ?: 0
            )
            val adapter = LPMSFavoriteAdapter(ListTypeFactory(fragment), "Normal List")
            mChildrenRV?.layoutManager = LinearLayoutManager(LPMSConfig.sContext)
            // A null list also leaves the previous nested adapter and See All listener in place.
            this.list?.run {
                // An empty list clears the child list and See All action from a previous bind,
                // then returns early.
                if (this.size <= 0) {
                    mChildrenRV?.adapter = adapter
                    mSeeAll?.setOnClickListener(null)
                    return
                }
                // Preview shows at most four items; the full list opens via "See All"
                val playListDetail = LPPlayMusicList()
                playListDetail.header = header
                playListDetail.account = result.account
                // For example, 7 items give indices 0 through 3, and 2 items give both.
                playListDetail.list = this.subList(0, if (this.size < 4) this.size else 4)
                adapter.addData(playListDetail)
                mChildrenRV?.adapter = adapter
                mSeeAll?.text = SkinResourcesUtils.getString("NewFavorite_See_All")
                mSeeAll?.setOnClickListener {
                    // The click passes the untrimmed result, so See All gets every item and not
                    // just the preview.
                    FragmentTabUtils.addFragment(fragment, FragFavoriteSeeAll(result), true)
                }
            }
        }
    }
}
