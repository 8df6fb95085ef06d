/*
 * Binds each search-history ContentBean to an item_search_history row: title and artist text, a
 * source badge looked up by item.source, a title colour that marks the item now playing, and a
 * cover. The headerType picks which of two image views shows the cover, and the account check then
 * decides between loading the real image and showing a dimmed row with a fixed placeholder.
 */
package com.galsaza.view.pagesmsccontent.search.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.app.LPMSConfig
import com.zentalia.app.glide.XGlide
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.R
import com.galsaza.action.lpmsdblib.utils.LPMSChangeAccountUtil
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil

class SearchHistoryAdapter(data: MutableList<ContentBean>) : BaseQuickAdapter<ContentBean, BaseViewHolder>(R.layout.item_search_history,data) {

    override fun convert(holder: BaseViewHolder, item: ContentBean) {
        holder.setText(R.id.tv_album,item.trackName)
            .setText(R.id.tv_singer,item.trackArtist)

        // When the source has no icon in iconMap nothing is set, so a reused row keeps the badge
        // of the item it showed before.
        val icon = SearchSourceUtil.iconMap[item.source]
        icon?.let {
            holder.setImageResource(R.id.iv_source, it)
        }
        // Both branches set a colour, so a recycled row never keeps the highlight of an earlier
        // playing item.
        if (LPMSCovertUtil.isPlayingItem(item.source,item.trackId,item.trackName,item.headerType)){
            holder.setTextColor(R.id.tv_album,
                LPMSConfig.sResources.getColor(R.color.color_lpms_checked,LPMSConfig.sContext.theme))
        }else{
            holder.setTextColor(R.id.tv_album,
                LPMSConfig.sResources.getColor(R.color.color_lpms_main_title,LPMSConfig.sContext.theme))
        }
        // A headerType with no mapped default falls back to the playlist placeholder.
        val defaultIcon = SearchSourceUtil.defaultTypeIconMap[item.headerType] ?: R.mipmap.lpms_playlist_default
        var ivImgId = R.id.iv_album
        // Artist entries (type 3) show their cover in the circular image view
        if (item.headerType == 3){
            ivImgId = R.id.iv_circle
            holder.setVisible(R.id.iv_circle,true)
                .setVisible(R.id.iv_album,false)
        }else{
            holder.setVisible(R.id.iv_album,true)
                .setGone(R.id.iv_circle,true)
        }
        // Alpha is set in both branches because holders are reused; entries from another account
        // show at 0.4 alpha with the unauthorized image in whichever view ivImgId picked.
        if (LPMSChangeAccountUtil.isCurrentAccount(item)){
            holder.getView<View>(R.id.item_container).alpha = 1F
            XGlide.loadImage(holder.getView<ImageView>(ivImgId),item.trackImage,defaultIcon)
        }else{
            holder.getView<View>(R.id.item_container).alpha = 0.4F
            holder.setImageResource(ivImgId, R.mipmap.pic_unauthorized)
        }
    }
}
