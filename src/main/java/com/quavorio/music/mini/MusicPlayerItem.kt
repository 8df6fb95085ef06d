/*
 * Holds one snapshot of a device's playback state as the PLAYER row of the mini player, and turns
 * its raw fields into ready-to-show values: the source icon, whether the album cover and the whole
 * player layout are shown, and the play or pause icon. Every derived value is computed once at
 * construction, so a changed state needs a new item. The equals and hashCode methods cover the
 * same constructor fields plus the inherited speakerName, so two snapshots of identical state
 * compare equal.
 */
package com.quavorio.music.mini

import com.quavorio.bar.app.R
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.moment.EnumMoment
import com.quavorio.music.EnumInputSource
import com.quavorio.music.Tools
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.music.EnumInputSource.Companion.displayAlbumCover
import com.quavorio.music.EnumInputSource.Companion.toSmallIconImgRes

/**
 * the view type [com.quavorio.music.mini.EnumMiniPlayerType.PLAYER]
 */
class MusicPlayerItem(
    device: BaseDevice<*, *, *, *, *, *>,
    volume: Int,
    isMute: Boolean,
    isSubTitleVisible: Boolean,
    dlnaPlayStatus: String?,
    val inputSource: EnumInputSource?,
    val musicServiceSource: EnumMusicServiceSource?,
    val albumCoverUrl: String?,
    val title: String?,
    val subTitle: String?,
    val progress: Int?,
    val isPlay: Boolean,
    val isMomentMixWithMusic: Boolean,
    val moment: EnumMoment?
) :
    AbsPlayerItem(
        device,
        volume,
        isMute,
        isSubTitleVisible,
        dlnaPlayStatus
    ) {

    override val viewType =
        EnumMiniPlayerType.PLAYER

    /**
     * The extension is called on a nullable receiver, so this runs even when inputSource is null.
     */
    val inputSourceImgRes = inputSource.toSmallIconImgRes()

    /**
     * The cover is shown only when the source allows covers and the URL has non-whitespace
     * content; a URL of "  " gives false, as does null.
     */
    val isAlbumCoverVisible =
        inputSource.displayAlbumCover() && albumCoverUrl != null && !albumCoverUrl.isBlank()

    /**
     * Shows the opposite state: the pause icon while playing and the play icon while paused.
     */
    val playStateImgRes = if (isPlay) {
        R.drawable.ic_mini_player_pause
    } else R.drawable.ic_mini_player_play

    // Hidden when there is no music, while transitioning, or for other input sources
    val isLayoutPlayerVisible =
        (!Tools.languageContext().getString(R.string.raltator_jbl_No_Music)
            .equals(title, true))
            && !isTransitioning() && when (inputSource) {
            // Only these four sources show the layout; null and every other source fall to else.
            // The title check above ignores case, so any casing of the localized no-music text
            // hides the layout, and so does a transition reported by the inherited
            // isTransitioning.
            EnumInputSource.SPOTIFY,
            EnumInputSource.WIFI,
            EnumInputSource.BT,
            EnumInputSource.USB,
            -> {
                true
            }
            else -> false
        }

    override fun toString(): String {
        return super.toString() +
                " inputSource[" + inputSource +
                "] musicServiceSource[" + musicServiceSource +
                "] albumCoverUrl[" + albumCoverUrl +
                "] title[" + title +
                "] subTitle[" + subTitle +
                "] progress[" + progress +
                "] isPlay[" + isPlay +
                "] isMomentMixWithMusic[" + isMomentMixWithMusic +
                "] moment[" + moment +
                "]"
    }

    /**
     * Returns an icon only when mixing is on and a moment is set; mixing on with a null moment, or
     * mixing off, gives null.
     */
    fun getMixWithMomentImgRes(): Int? {
        return if (isMomentMixWithMusic) {
            moment?.miniPlayerIcRes
        } else null
    }

    /**
     * Only another MusicPlayerItem can be equal. Derived display fields such as
     * isLayoutPlayerVisible are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MusicPlayerItem) {
            return false
        }
        return super.equals(other) &&
                inputSource == other.inputSource &&
                musicServiceSource == other.musicServiceSource &&
                albumCoverUrl == other.albumCoverUrl &&
                title == other.title &&
                subTitle == other.subTitle &&
                progress == other.progress &&
                isPlay == other.isPlay &&
                isMomentMixWithMusic == other.isMomentMixWithMusic &&
                moment == other.moment &&
                speakerName == other.speakerName
    }

    /**
     * Mixes the same fields as equals in the same order, with 31 as multiplier and 0 for null, so
     * equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (inputSource?.hashCode() ?: 0)
        result = 31 * result + (musicServiceSource?.hashCode() ?: 0)
        result = 31 * result + (albumCoverUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (isPlay.hashCode())
        result = 31 * result + (isMomentMixWithMusic.hashCode())
        result = 31 * result + (moment?.hashCode() ?: 0)
        result = 31 * result + (speakerName?.hashCode() ?: 0)
        return result
    }
}
