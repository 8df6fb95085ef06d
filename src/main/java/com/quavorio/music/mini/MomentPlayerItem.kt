/*
 * Holds a mini player row for a moment source, adding moment, cover url, musicId and subtitle to
 * the base player fields. Display fields are derived once from moment at construction. equals and
 * hashCode cover the base fields plus these four, and the adapter relies on them to decide whether
 * a row's content changed.
 */
package com.quavorio.music.mini

import com.quavorio.discover.bean.OneDevice
import com.quavorio.moment.EnumMoment

class MomentPlayerItem(
    device : OneDevice,
    volume : Int,
    isMute : Boolean,
    isSubTitleVisible : Boolean,
    dlnaPlayStatus : String?,

    val moment : EnumMoment?,
    val albumCoverUrl : String?,
    val musicId : String?,
    val subTitle : String?) : AbsPlayerItem(device, volume, isMute, isSubTitleVisible, dlnaPlayStatus) {

    override val viewType = EnumMiniPlayerType.MOMENT

    /**
     * These values are computed once from the immutable moment. MOMENT_PLAYLIST hides the icon and
     * shows the cover, a null moment shows neither and leaves both resources null, and any other
     * moment shows the icon only.
     */
    val momentIconImgRes = moment?.iconSmallImgRes

    val isMomentIconVisible = null != moment && EnumMoment.MOMENT_PLAYLIST != moment

    val isAlbumCoverVisible = EnumMoment.MOMENT_PLAYLIST == moment

    val titleStringRes = moment?.displayNameStringRes

    override fun toString(): String {
        // musicId is printed under the label title.
        return super.toString() +
                " inputSource[$moment]" +
                " albumCoverUrl[$albumCoverUrl]" +
                " title[$musicId]" +
                " subTitle[$subTitle]"
    }

    /**
     * Requires a MomentPlayerItem, then combines AbsPlayerItem's own comparison with the four
     * fields declared here.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MomentPlayerItem) {
            super.equals(other) &&
                    this.moment == other.moment &&
                    this.albumCoverUrl == other.albumCoverUrl &&
                    this.musicId == other.musicId &&
                    this.subTitle == other.subTitle
        } else {
            false
        }
    }

    /**
     * Mixes the same four fields that equals compares, multiplying by 31 and counting null as 0,
     * so items that are equal hash the same as long as the base class does the same.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (moment?.hashCode()?: 0)
        result = 31 * result + (albumCoverUrl?.hashCode()?: 0)
        result = 31 * result + (musicId?.hashCode()?: 0)
        result = 31 * result + (subTitle?.hashCode()?: 0)
        return result
    }
}
