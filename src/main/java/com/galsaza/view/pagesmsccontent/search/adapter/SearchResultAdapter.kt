/*
 * Section adapter for search results: header rows show a section title, a localized "See All"
 * label and an optional icon, while content rows get a layout by their item type as registered in
 * init. Taps on bt_all and iv_more_opts go to the child click listener, and LoadMoreModule adds
 * paging at the list end. For each content row, convert first hides both trailing indicators and
 * then shows at most one by step type. It also colours the title when the item is playing, hides
 * empty artist text and loads the cover with a per-type default image.
 */
package com.galsaza.view.pagesmsccontent.search.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentalia.app.LPMSConfig
import com.zentalia.app.glide.XGlide
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil

/**
 * @ClassName SearchResultAdapter
 */
class SearchResultAdapter(data: MutableList<SearchItem>) :
    BaseSectionQuickAdapter<SearchItem, BaseViewHolder>(
        R.layout.search_result_section, data
    ),LoadMoreModule{

    /**
     * Types 1, 2, 7 and 8 share the album layout, so those rows differ only by the view type used
     * for the playing check and the default cover.
     */
    init {
        addItemType(3, R.layout.item_search_result_artist)
        addItemType(5, R.layout.item_search_result_song)
        addItemType(2, R.layout.item_search_result_album)
        addItemType(1, R.layout.item_search_result_album)
        addItemType(4, R.layout.item_search_result_station)
        addItemType(7, R.layout.item_search_result_album)
        addItemType(8, R.layout.item_search_result_album)
        // Registering these ids routes taps on them to the child click listener instead of the
        // whole-row click; bt_all sits in the section header layout.
        addChildClickViewIds(R.id.bt_all,R.id.iv_more_opts)
    }

    override fun convertHeader(helper: BaseViewHolder, item: SearchItem) {
        helper.setText(R.id.tv_title, item.headerTitle)
        helper.setText(R.id.bt_all,SkinResourcesUtils.getString("search_See_All"))
        // A null headerIcon leaves whatever icon the reused header view last had.
        item.headerIcon?.let {
            helper.setImageResource(R.id.iv_icon, it)
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchItem) {
        val title = item.trackName
        holder.setText(R.id.tv_title,title)
            .setEnabled(R.id.tv_title,item.isSelected)
        // Both indicators are reset first so a recycled holder drops its old state; setVisible
        // false keeps iv_more's space, while setGone removes iv_more_opts from the layout. A step
        // type other than 1 or 2 leaves both hidden.
        holder.setVisible(R.id.iv_more,false)
            .setGone(R.id.iv_more_opts,true)
        // Step type 1 shows the options button, step type 2 the "more" arrow
        if(item.getStepType() == 1){
            holder.setVisible(R.id.iv_more_opts,true)
        }else if(item.getStepType() == 2){
            holder.setVisible(R.id.iv_more,true)
        }
        // The holder's view type is the registered item type, reused below both for the playing
        // check and as the key for the default cover.
        val itemViewType = holder.itemViewType

        // A null lpAccount passes a null source to the playing check.
        if(LPMSCovertUtil.isPlayingItem(item.lpAccount?.source,item.trackId,item.trackName,itemViewType)){
            holder.setTextColor(R.id.tv_title,
                LPMSConfig.sResources.getColor(R.color.color_lpms_checked,LPMSConfig.sContext.theme))
        }else{
            holder.setTextColor(R.id.tv_title,
                LPMSConfig.sResources.getColor(R.color.color_lpms_main_title,LPMSConfig.sContext.theme))
        }
        val trackArtist = item.trackArtist
        // A null or empty artist hides tv_desc entirely rather than leaving a blank line.
        holder.setText(R.id.tv_desc,trackArtist)
            .setGone(R.id.tv_desc,trackArtist.isNullOrEmpty())
        val defaultIcon = SearchSourceUtil.defaultTypeIconMap[itemViewType]
        loadCover(item, defaultIcon?:R.mipmap.lpms_playlist_default, holder)
    }

    /**
     * Always loads into iv_icon, so every item layout is expected to have that id.
     */
    private fun loadCover(
        data: SearchItem,
        defaultImage: Int,
        holder: BaseViewHolder
    ) {
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        XGlide.loadImage(icon,data.trackImage,defaultImage)
    }
}
