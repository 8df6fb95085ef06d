/*
 * Binds one favorite item row for the Normal List adapter mode, where position selects the item
 * from the passed list and header.headType drives the cover shape and default icon. The title gets
 * the checked color when LPMSCovertUtil.isPlayingItem matches the account source, track id, name
 * and head type; otherwise it gets the main title color. Row clicks and the more button both route
 * to FavoriteSourceUtil with the header, item and position.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zentalia.app.LPMSConfig
import com.zentalia.app.glide.XGlide
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder
import com.views.view.CircleImageView
import com.galsaza.R
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.util.FavoriteSourceUtil
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil

class NormalListViewHolder(val fragment: Fragment, itemView: View) : BetterViewHolder(itemView) {
    private val mIcon: ImageView? = itemView.findViewById(R.id.item_favorite_normal_icon)
    private val mIconCircle: CircleImageView? = itemView.findViewById(R.id.item_favorite_normal_icon_circle)
    private val mTitle: TextView? = itemView.findViewById(R.id.item_favorite_normal_title)
    private val mSubTitle: TextView? = itemView.findViewById(R.id.item_favorite_normal_subtitle)
    private val mMore: ImageView? = itemView.findViewById(R.id.item_favorite_normal_more)

    override fun bindItem(result: LPPlayMusicList?, position: Int) {
        result?.run {
            val header = this.header ?: return
            // position must be a valid index into list, which holds when the adapter's count is
            // that same list's size.
            val item = this.list?.get(position) ?: return
            // Head type 3 shows the circular image and hides the square one as INVISIBLE, so the
            // square keeps its layout space; other head types hide the circle as GONE.
            if (header.headType == 3) {
                mIcon?.visibility = View.INVISIBLE
                mIconCircle?.visibility = View.VISIBLE
                // The placeholder comes from defaultTypeIconMap by head type, falling back to the
                // generic playlist icon when the type is unmapped.
                loadCover(
                    item,
                    SearchSourceUtil.defaultTypeIconMap[header.headType] ?: R.mipmap.lpms_playlist_default,
                    mIconCircle
                )
            } else {
                mIcon?.visibility = View.VISIBLE
                mIconCircle?.visibility = View.GONE
                loadCover(
                    item,
                    SearchSourceUtil.defaultTypeIconMap[header.headType] ?: R.mipmap.lpms_playlist_default,
                    mIcon
                )
            }
            mTitle?.text = item.trackName
            // Both branches set a color, so a recycled row never keeps the previous item's
            // highlight.
            if (LPMSCovertUtil.isPlayingItem(
                    this.account?.source,
                    item.trackId,
                    item.trackName,
                    header.headType
                )
            ) {
                mTitle?.setTextColor(
                    LPMSConfig.sResources.getColor(
                        R.color.color_lpms_checked,
                        LPMSConfig.sContext.theme
                    )
                )
            } else {
                mTitle?.setTextColor(
                    LPMSConfig.sResources.getColor(
                        R.color.color_lpms_main_title,
                        LPMSConfig.sContext.theme
                    )
                )
            }
            // A null or empty artist hides the subtitle with GONE; otherwise it is shown and
            // filled.
            if (item.trackArtist.isNullOrEmpty()) {
                mSubTitle?.visibility = View.GONE
            } else {
                mSubTitle?.visibility = View.VISIBLE
                mSubTitle?.text=item.trackArtist
            }
            itemView.setOnClickListener {
                FavoriteSourceUtil.onItemClick(header, item, this.account, position, fragment)
            }
            setMore(header, item, position)
        }
    }

    private fun setMore(
        header: LPPlayHeader,
        item: LPPlayItem,
        position: Int
    ) {
        // Items whose media source is newTuneIn never show the more button, whatever their step
        // type.
        if ("newTuneIn" == header.mediaSource) {
            mMore?.visibility = View.INVISIBLE
            return
        }
        mMore?.visibility = View.VISIBLE
        // stepType 1 shows a clickable more icon, 2 shows a next arrow with its listener cleared,
        // and any other value hides the button; the hiding paths leave the old image and listener
        // set.
        when (item.stepType) {
            1 -> {
                mMore?.setImageResource(R.drawable.select_lpms_item_more)
                mMore?.setOnClickListener { v: View? ->
                    FavoriteSourceUtil.onItemMoreClick(
                        header, item, position, fragment
                    )
                }
            }
            2 -> {
                mMore?.setImageResource(R.drawable.lpms_icon_next_arrow)
                mMore?.setOnClickListener(null)
            }
            else -> {
                mMore?.visibility = View.INVISIBLE
            }
        }
    }

    private fun loadCover(item: LPPlayItem, defaultIcon: Int, image: ImageView?) {
        XGlide.loadImage(
            image,
            item.trackImage,
            defaultIcon
        )
    }
}
