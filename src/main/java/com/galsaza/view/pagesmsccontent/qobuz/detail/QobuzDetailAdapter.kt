/*
 * A RecyclerView adapter that renders a Qobuz detail page in one of three modes, chosen by the
 * string in mLayoutType. In "Reveal" mode each row is one QobuzDetailData section with an optional
 * header and a nested RecyclerView. For that nested list, onBindViewHolder builds a child
 * QobuzDetailAdapter in "Normal List" or "Gallery" mode, sharing the same fragment and father
 * item. In the other two modes only the first section's items are shown, one per row. The father
 * item set through setFtherItem decides which extra fields appear, and taps either push new
 * fragments through FragmentTabUtils or call back into detailFragment to play tracks or open the
 * more popup.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.app.LPMSConfig
import com.zentalia.app.glide.XGlide
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmstidalui.utils.TidalSourceUtil
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.lpmsdblib.view.qobuz.QobuzMorePopupWindow
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks
import com.galsaza.model.qobuz.artist.SimilarArtistItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem
import com.galsaza.view.pagesmsccontent.qobuz.albums.FragSimilarAlbumsDetail
import com.galsaza.view.pagesmsccontent.qobuz.artist.FragSimilarArtistDetail
import com.galsaza.view.pagesmsccontent.qobuz.discography.FragDiscographyDetail
import java.io.Serializable
import java.util.Locale

/**
 * detailFragment is nullable and is used for the artist-mode check, track playback, the more popup
 * and as the host for fragment navigation.
 */
class QobuzDetailAdapter(private val detailFragment: FragQobuzDetail?)
    : RecyclerView.Adapter<QobuzDetailAdapter.QobuzDetailViewHolder>()
{
    /**
     * In "Reveal" mode each entry is one row; in the other modes only the first entry's data list
     * is read. The list is held by reference, so addData and deleteItem change the caller's list
     * too.
     */
    private var mDatas: MutableList<QobuzDetailData>? = null

    /**
     * The item whose detail page is shown. Its concrete type decides which extras are bound, in
     * both this adapter and every child adapter built from it.
     */
    private var mFatherItem: QobuzBaseItem? = null

    /**
     * Both getItemCount and onBindViewHolder read this. They treat "Reveal" as the sectioned mode
     * and every other value as a flat list of the first section's items.
     */
    private var mLayoutType = "Reveal"

    /**
     * One holder type serves all three layouts, so lookups for ids missing from the inflated
     * layout return null. That is why every field is nullable and is only used through safe calls.
     */
    class QobuzDetailViewHolder(var mItem: View): RecyclerView.ViewHolder(mItem){
        var mHeaderContainer: View? = mItem.findViewById(R.id.item_qobuz_reveal_header_container)
        var mHeaderTitle: TextView? = mItem.findViewById(R.id.item_qobuz_reveal_header_title)
        var mHeaderSeeAll: TextView? = mItem.findViewById(R.id.item_qobuz_reveal_see_all)

        var mHiResContainer: View? = mItem.findViewById(R.id.item_qobuz_reveal_hi_res_container)
        var mBit: TextView? = mItem.findViewById(R.id.item_qobuz_reveal_bit)
        var mkHz: TextView? = mItem.findViewById(R.id.item_qobuz_reveal_khz)

        var mRecyclerView: RecyclerView? = mItem.findViewById(R.id.item_qobuz_reveal_children_rv)

        var mWork: TextView? = mItem.findViewById(R.id.item_qobuz_work)
        var mPos: TextView? = mItem.findViewById(R.id.item_qobuz_pos)
        var mIcon: ImageView? = mItem.findViewById(R.id.item_qobuz_icon)
        var mTitle: TextView? = mItem.findViewById(R.id.item_qobuz_title)
        var mExtract: TextView? = mItem.findViewById(R.id.item_qobuz_extract)
        var mSubtitle: TextView? = mItem.findViewById(R.id.item_qobuz_subtitle)
        var mHiRes: ImageView? = mItem.findViewById(R.id.item_qobuz_hi_res)
        var mMore: ImageView? = mItem.findViewById(R.id.item_qobuz_more)

        var mRelease: TextView? = mItem.findViewById(R.id.item_qobuz_reveal_release)
        var mCopyright: TextView? = mItem.findViewById(R.id.item_qobuz_reveal_copyright)
    }

    /**
     * One section of the page. A non-empty headLessTitle shows a tappable header, and the three
     * flags pick which "more" fragment that header opens.
     */
    class QobuzDetailData: Serializable{
        var data: MutableList<QobuzBaseItem>? = null
        var headLessTitle: String? = null
        var isDiscographyList = false
        var isSimilarAlbumList = false
        var isSimilarArtistList = false
    }

    fun getData() = mDatas
    /**
     * Neither copies the list nor notifies the adapter, so callers must refresh it themselves.
     */
    fun setData(data: MutableList<QobuzDetailData>?){
        mDatas = data
    }

    /**
     * Appends the new items to the first section only. It does nothing when result, its data,
     * mDatas or mDatas' first entry (or that entry's data) is null or missing, and it does not
     * notify.
     */
    fun addData(result: QobuzDetailData?) {
        result?.data?.let { mDatas?.firstOrNull()?.data?.addAll(it) }
    }

    /**
     * position must lie inside the first section's list, or removeAt throws
     * IndexOutOfBoundsException. A full rebind follows, so the numbers shown in mPos and the
     * positions captured by click listeners are refreshed.
     */
    fun deleteItem(position: Int){
        mDatas?.firstOrNull()?.data?.removeAt(position)
        notifyDataSetChanged()
    }

    private fun isLonely() = "Reveal" != mLayoutType

    override fun getItemCount(): Int {
        // For example, "Reveal" with 3 sections gives 3 rows, while "Normal List" whose first
        // section holds 12 tracks gives 12 rows. Null data gives 0 either way.
        return if(isLonely()) (mDatas?.firstOrNull()?.data?.size ?: 0) else (mDatas?.size ?: 0)
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder inflates viewType
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if("Gallery" == mLayoutType) R.layout.item_qobuz_gallery
        else if("Normal List" == mLayoutType) R.layout.item_qobuz_normal
        else R.layout.item_qobuz_reveal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QobuzDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return QobuzDetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: QobuzDetailViewHolder, position: Int) {
        if("Reveal" == mLayoutType){
            // position comes from getItemCount, which in this mode is mDatas' size, so get stays
            // in range.
            mDatas?.get(position)?.let { result->
                holder.mItem.layoutParams?.let { params ->
                    if(params is RecyclerView.LayoutParams){
                        // Margins are reset on every bind because holders are recycled. The first
                        // row gets an extra width_16 top margin, and every row gets a width_24
                        // bottom margin.
                        if(0 == position){
                            params.setMargins(0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_16), 0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24))
                        }else{
                            params.setMargins(0, 0, 0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24))
                        }
                    }
                }

                // All three blocks are hidden first so a recycled holder never keeps visibility
                // from an earlier section.
                holder.mHiResContainer?.visibility = View.GONE
                holder.mRelease?.visibility = View.GONE
                holder.mCopyright?.visibility = View.GONE
                mFatherItem?.let { father->
                    if(father is QobuzNewReleasesItem && detailFragment?.isTypeArtist() == false){
                        result.data?.firstOrNull()?.let {
                            if(it is NewReleaseDetailTracks){
                                if(father.hires){
                                    holder.mHiResContainer?.visibility = View.VISIBLE

                                    if(father.maximum_bit_depth?.isNotEmpty() == true){
                                        holder.mBit?.visibility = View.VISIBLE
                                        // A maximum_bit_depth of "24" is shown as "24-Bit".
                                        holder.mBit?.text = "${father.maximum_bit_depth}-Bit"
                                    }else{
                                        holder.mBit?.visibility = View.GONE
                                    }

                                    if(father.maximum_sampling_rate?.isNotEmpty() == true){
                                        holder.mkHz?.visibility = View.VISIBLE
                                        // A maximum_sampling_rate of "96" is shown as "96.0 kHz".
                                        holder.mkHz?.text = "${father.maximum_sampling_rate}.0 kHz"
                                    }else{
                                        holder.mkHz?.visibility = View.GONE
                                    }
                                }

                                // Parts are joined in order: release date plus a space, then the
                                // count with the qobuz_Tracks string, then the duration formatted
                                // by TidalSourceUtil.toTimeString in parentheses. For example, 12
                                // tracks with no date give "12 " plus that string plus the
                                // duration part.
                                val builder = StringBuilder()
                                if(father.release_date_original?.isNotEmpty() == true){
                                    builder.append(father.release_date_original).append(" ")
                                }
                                if(father.tracks_count > 0){
                                    builder.append(father.tracks_count).append(" ").append(SkinResourcesUtils.getString("qobuz_Tracks"))
                                }
                                if(father.duration > 0L){
                                    builder.append(" (").append(TidalSourceUtil.toTimeString(father.duration)).append(")")
                                }
                                if(builder.isNotEmpty()){
                                    holder.mRelease?.visibility = View.VISIBLE
                                    holder.mRelease?.text = builder.toString()
                                }else{
                                    holder.mRelease?.visibility = View.GONE
                                }

                                if(father.copyright?.isNotEmpty() == true){
                                    holder.mCopyright?.visibility = View.VISIBLE
                                    holder.mCopyright?.text = father.copyright
                                }else{
                                    holder.mCopyright?.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                if(result.headLessTitle?.isNotEmpty() == true){
                    holder.mHeaderContainer?.visibility = View.VISIBLE
                    holder.mHeaderTitle?.text = result.headLessTitle
                    holder.mHeaderSeeAll?.text = SkinResourcesUtils.getString("qobuz_More")
                    // The flags are checked in the order similar albums, discography, similar
                    // artists, and the first one set decides the fragment. The header click does
                    // nothing while mFatherItem is null.
                    holder.mHeaderContainer?.setOnClickListener {
                        mFatherItem?.let {
                            var fragment: Fragment? = null
                            if(result.isSimilarAlbumList){
                                val detail = FragSimilarAlbumsDetail()
                                if(it is QobuzNewReleasesItem){
                                    detail.setReleaseDataItem(it, result.headLessTitle)
                                }
                                // The full section list is passed, not the at most four items the
                                // gallery child shows.
                                detail.setAlbumsDataItem(result.data)
                                fragment = detail
                            }
                            else if(result.isDiscographyList){
                                val detail = FragDiscographyDetail()
                                if(it is QobuzNewReleasesItem) detail.setDataItem(it)
                                detail.setCurrList(result.data)
                                fragment = detail
                            }else if (result.isSimilarArtistList) {
                                val detail = FragSimilarArtistDetail()
                                // Uppercasing with Locale.ROOT keeps the title independent of the
                                // device locale.
                                if(it is QobuzNewReleasesItem) detail.setDataItem(it, result.headLessTitle?.uppercase(Locale.ROOT))
                                detail.setCurrlist(result.data)
                                fragment = detail
                            }
                            FragmentTabUtils.addFragment(detailFragment, fragment, true)
                        }
                    }
                }else{
                    holder.mHeaderContainer?.visibility = View.GONE
                }

                // A new child adapter is created on every bind. Passing mFatherItem lets child
                // rows apply the same extras and navigation rules.
                val adapterChildren = QobuzDetailAdapter(detailFragment)
                adapterChildren.setFtherItem(mFatherItem)

                // Track lists are shown as a normal list, other items as a two-column gallery of at most four entries
                adapterChildren.setLayoutType(result.data?.firstOrNull()?.let {
                    // Track and playlist sections hand the child the very same section object, so
                    // child positions match the full list. Other sections get a new list holding
                    // at most four items; for example, 10 albums become 4 cells in two rows of
                    // two.
                    if(it is NewReleaseDetailTracks || it is PlaylistDetailItem){
                        holder.mRecyclerView?.layoutManager = LinearLayoutManager(LPMSConfig.sContext)
                        adapterChildren.setData(arrayListOf(result))
                        "Normal List"
                    } else{
                        holder.mRecyclerView?.layoutManager = GridLayoutManager(LPMSConfig.sContext, 2)
                        adapterChildren.setData(mutableListOf(
                            QobuzDetailData().apply {
                                headLessTitle = result.headLessTitle
                                // Inside the inner apply, data resolves to the new
                                // QobuzDetailData's property. When result.data is null, data stays
                                // null.
                                result.data?.take(4)?.toMutableList().apply { data = this }
                            })
                        )
                        "Gallery"
                    }
                } ?: "Gallery")

                // The adapter is attached only after its data and layout type are set, because
                // both drive its count and view type.
                holder.mRecyclerView?.adapter = adapterChildren
            }
        }else{
            // In the flat modes position indexes the first section's items directly.
            mDatas?.firstOrNull()?.data?.get(position)?.let { element ->
                val isArtist = element is SimilarArtistItem
                if(isArtist){
                    holder.mTitle?.text = element.name ?: ""
                }else{
                    holder.mTitle?.text = element.title ?: ""
                }
                // The default title color is restored on every bind; the current-track check below
                // may override it.
                holder.mTitle?.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title, LPMSConfig.sContext.theme))

                if("Normal List" == mLayoutType){
                    // Not being displayable takes precedence over not being streamable. Otherwise
                    // the label is cleared and hidden.
                    if(!element.displayable()){
                        holder.mExtract?.visibility = View.VISIBLE
                        holder.mExtract?.text = "Unavailale"
                    } else if(!element.streamable()){
                        holder.mExtract?.visibility = View.VISIBLE
                        holder.mExtract?.text = "Extract"
                    }else {
                        holder.mExtract?.visibility = View.GONE
                        holder.mExtract?.text = ""
                    }

                    val isPlaylistItem = element is PlaylistDetailItem
                    if(isPlaylistItem){
                        holder.mSubtitle?.visibility = View.VISIBLE
                        holder.mSubtitle?.text = element.album_artist_name
                    }else{
                        holder.mSubtitle?.visibility = View.GONE
                    }

                    holder.mHiRes?.visibility = View.GONE
                    holder.mWork?.visibility = View.GONE
                    // Extras depend on the father's type. A playlist father shows the hi-res icon
                    // only for hi-res playlist tracks. A release father adds the version to the
                    // title, for example "Song" and "Live" become "Song (Live)", and it also shows
                    // the performer and any composer.
                    mFatherItem?.let {
                        if(it is QobuzPlaylistItem){
                            if(isPlaylistItem && element.hires){
                                holder.mHiRes?.visibility = View.VISIBLE
                            }
                        }
                        else if(it is QobuzNewReleasesItem){
                            if(element is NewReleaseDetailTracks){
                                if(!TextUtils.isEmpty(element.version)){
                                    holder.mTitle?.text = "${element.title} (${element.version})"
                                }

                                holder.mSubtitle?.visibility = View.VISIBLE
                                holder.mSubtitle?.text = element.performer_name

                                if(element.work_composer?.isNotEmpty() == true){
                                    holder.mWork?.visibility = View.VISIBLE
                                    holder.mWork?.text = element.work_composer
                                }
                                else{
                                    holder.mWork?.visibility = View.GONE
                                }
                            }
                        }
                    }

                    // The trimmed id is compared with the song id reported by the current device,
                    // so the playing track is highlighted.
                    if(element.id?.trim() == ZentaliaApplication.me.CurrentDevice?.devInfoExt?.albumInfo?.getRealSongId()){
                        holder.mTitle?.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked, LPMSConfig.sContext.theme))
                    }

                    holder.mItem.setOnClickListener {
                        // position is captured at bind time. deleteItem rebinds every row, so
                        // listeners get current positions after a removal.
                        detailFragment?.playTracks(position)
                    }

                    holder.mMore?.setOnClickListener {
                        // Leaves without building a list when LPMSCommonUtils.isFastClick(1000)
                        // returns true.
                        if(LPMSCommonUtils.isFastClick(1000)) return@setOnClickListener

                        // Builds a one-track list for QobuzMorePopupWindow, tagged with the Qobuz
                        // account and a header named after the tapped item.
                        val playMusicList = LPPlayMusicList()
                        playMusicList.account = QobuzRequestAction.getAccount()

                        val header = LPPlayHeader()
                        header.headTitle = element.title
                        header.mediaSource = "Qobuz"
                        header.headType = 5
                        playMusicList.header = header

                        val arrayList = arrayListOf<LPPlayItem>()
                        if(element is NewReleaseDetailTracks){
                            val albumId: String?
                            val performerName: String?
                            val artistId: String?
                            val father = mFatherItem
                            // Album, performer and artist ids come from the father only when it is
                            // a release; otherwise empty strings are passed.
                            if(father is QobuzNewReleasesItem){
                                albumId = father.id
                                performerName = father.artist_name
                                artistId = father.artist_id
                            }else{
                                albumId = ""
                                performerName = ""
                                artistId = ""
                            }
                            val item = element.covert2PlayItem(mFatherItem?.getImageUrl(), performerName, artistId, mFatherItem?.title, albumId)
                            arrayList.add(item)
                        }else if(element is PlaylistDetailItem){
                            val item = element.covert2PlayItem()
                            // For playlist tracks the row position is stored in trackSize.
                            item.trackSize = position
                            arrayList.add(item)
                        }
                        // An element that is neither a release track nor a playlist track leaves
                        // the list empty, but the popup is still shown.
                        playMusicList.list = arrayList
                        QobuzMorePopupWindow.show(playMusicList, detailFragment)
                    }

                }else{
                    // The gallery path sets the subtitle from the artist's album count or the
                    // album's artist name, and tapping opens a new detail fragment.
                    holder.mSubtitle?.visibility = View.VISIBLE
                    if(isArtist){
                        holder.mHiRes?.visibility = View.GONE
                        // albums_count is parsed with toInt, so a non-numeric value throws
                        // NumberFormatException. A count of "5" uses the qobuz_Albums string,
                        // while "1" or a missing value uses qobuz_album; both are lowercased.
                        val count = if(element.albums_count?.isNotEmpty() == true) element.albums_count!!.toInt() else 0
                        holder.mSubtitle?.text = "$count ${SkinResourcesUtils.getString(if(count > 1) "qobuz_Albums" else "qobuz_album").lowercase(Locale.ROOT)}"
                    }else if(element is ArtistAlbumTracks){
                        holder.mSubtitle?.text = element.artist_name
                        if(element.hires) holder.mHiRes?.visibility = View.VISIBLE
                        else holder.mHiRes?.visibility = View.GONE
                    }else if(element is QobuzNewReleasesItem){
                        holder.mSubtitle?.text = element.artist_name
                        if(element.hires) holder.mHiRes?.visibility = View.VISIBLE
                        else holder.mHiRes?.visibility = View.GONE
                    }

                    holder.mItem.setOnClickListener{
                        var fragment: FragQobuzDetail? = FragQobuzDetail()
                        if(element is ArtistAlbumTracks){
                            // Albums and artists are converted with coverReleaseItem before being
                            // passed as the new page's detail item.
                            val item = element.coverReleaseItem(element)
                            item.itemType = 2
                            fragment?.setDetailItem(item)
                        }else if(element is SimilarArtistItem){
                            val item = element.coverReleaseItem(element)
                            fragment?.setDetailItem(item)
                            // The new page is put in artist mode, so its reveal rows skip the
                            // release extras.
                            fragment?.setTypeArtist(true)
                        }else if(element is QobuzNewReleasesItem){
                            // Release items are not converted: itemType is set on the list element
                            // itself, which changes the shared object.
                            element.itemType = 2
                            fragment?.setDetailItem(element)
                        }
                        // An element of none of the three types still opens a FragQobuzDetail,
                        // just without a detail item.
                        FragmentTabUtils.addFragment(detailFragment, fragment, true)
                    }
                }

                // Tracks show a 1-based number in place of the image; position 0 shows "1".
                if(element is NewReleaseDetailTracks){
                    holder.mPos?.visibility = View.VISIBLE
                    holder.mIcon?.visibility = View.GONE
                    holder.mPos?.text = "${position + 1}"
                }else{
                    holder.mPos?.visibility = View.GONE
                    holder.mIcon?.visibility = View.VISIBLE
                    // global_images is the placeholder drawable while the image loads.
                    XGlide.loadImage(holder.mIcon, element.getImageUrl(), R.drawable.global_images)
                }

            }
        }
    }

    /**
     * Must be called before binding, because the father's type decides the extras in both this
     * adapter and its children; no refresh is triggered.
     */
    fun setFtherItem(fatherItem: QobuzBaseItem?){
        mFatherItem = fatherItem
    }

    /**
     * Changes the item count and view type without notifying, so it should be set before the
     * adapter is attached or be followed by a refresh.
     */
    fun setLayoutType(layoutType: String){
        mLayoutType = layoutType
    }

}
