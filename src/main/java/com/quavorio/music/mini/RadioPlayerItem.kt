/*
 * Builds the mini-player item for a device playing radio, adding a title, a subtitle and a play
 * flag to the base item's device, volume, mute and status values. Its icons are derived from the
 * play flag and from the radio type that `Tools.radioType` reports for the device. Equality and
 * hashing combine the base item's values with these three fields, so two items built from the same
 * data compare equal.
 */
package com.quavorio.music.mini

import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.music.Tools

class RadioPlayerItem(
    device: BaseDevice<*, *, *, *, *, *>,
    volume: Int,
    isMute: Boolean,
    isSubTitleVisible: Boolean,
    dlnaPlayStatus: String?,
    val title: String?,
    val subTitle: String?,
    val isPlay: Boolean
) : AbsPlayerItem(device, volume, isMute, isSubTitleVisible, dlnaPlayStatus) {


    override val viewType: EnumMiniPlayerType
        get() = EnumMiniPlayerType.RADIO

    /**
     * While playing, the button shows the pause icon; otherwise it shows the play icon.
     */
    val playStateImgRes
        get() = if (isPlay) R.drawable.ic_mini_player_pause else R.drawable.ic_mini_player_play

    // other type currently to fm
    val inputSourceImgRes: Int
        get() {
            return when (Tools.radioType(device)) {
                RadioInfo.Type.FMRadio -> R.drawable.ic_input_source_fm_small

                RadioInfo.Type.DABRadio -> R.drawable.ic_input_source_dab_small

                // other type currently to fm
                else -> R.drawable.ic_input_source_fm_small
            }
        }

    override fun toString() =
        "${super.toString()} title[$title] subTitle[$subTitle] isPlay[$isPlay]"

    /**
     * Only another RadioPlayerItem can be equal, so a different item type with the same base
     * values is never equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RadioPlayerItem) return false

        return super.equals(other) &&
                title == other.title &&
                subTitle == other.subTitle &&
                isPlay == other.isPlay
    }

    /**
     * Uses the same fields as equals, with a null title or subTitle adding 0, so items that are
     * equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + isPlay.hashCode()
        return result
    }
}
