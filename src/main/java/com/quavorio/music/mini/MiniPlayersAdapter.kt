/*
 * Shows a list of mini player rows of three kinds, music, moment and radio, each with its own
 * layout and data binding. viewType turns an item's type enum into its ordinal, layoutId turns
 * that ordinal back into a layout, and bind sends each row to one of the three companion
 * decorators by matching binding class and item class together. Each decorator sets listener, item
 * and lifecycle owner on the binding, then syncs the volume bar and icon and attaches a seek
 * listener that reports only user drags. Rows count as the same item when subclass and device
 * match, and as unchanged when equals holds.
 */
package com.quavorio.music.mini

import android.graphics.Bitmap
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.quavorio.BaseMultiAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemMiniMomentBinding
import com.quavorio.bar.app.databinding.ItemMiniPlayerBinding
import com.quavorio.bar.app.databinding.ItemMiniRadioBinding
import com.quavorio.dp
import com.quavorio.log.Logger
import com.quavorio.music.IAlbumLoadingListener
import com.quavorio.music.Tools
import com.quavorio.music.player.toVolumeImgResFixedWhite
import com.quavorio.music.service.EnumMusicServiceSource
import com.galsaza.app.WAApplication
import com.quavorio.discover.util.Tools as DiscoverTools

class MiniPlayersAdapter(private val data : List<AbsPlayerItem>,
                         private val listener : IMiniPlayerEventListener,
                         private val fragment : LifecycleOwner
) : BaseMultiAdapter<AbsPlayerItem>(data) {

    /**
     * An out of range position falls back to PLAYER, so it gets the music row's view type rather
     * than failing.
     */
    override fun viewType(position: Int): Int {
        val type = getOrNull(position)?.viewType?: EnumMiniPlayerType.PLAYER
        return type.ordinal
    }

    /**
     * Reverses viewType: the value is expected to be an enum ordinal, and a value fromValue does
     * not match also falls back to the PLAYER layout.
     */
    override fun layoutId(viewType: Int): Int {
        val type = EnumMiniPlayerType.fromValue(viewType) ?: EnumMiniPlayerType.PLAYER
        return type.getMiniPlayerLayoutId()
    }

    /**
     * An out of range position is logged and the binding is left untouched. A binding and item
     * that do not pair up (for example a player binding with a radio item) match no branch, so the
     * row keeps whatever it showed before.
     */
    override fun bind(binding: ViewDataBinding, position: Int) {
        val item = getOrNull(position)
        if (null == item) {
            Logger.w(TAG, "bind() >>> illegal position[$position]. total[${itemCount}]")
            return
        }

        if (binding is ItemMiniPlayerBinding && item is MusicPlayerItem) {
            decoItemMiniPlayerBinding(binding, item, listener, fragment)
        } else if (binding is ItemMiniMomentBinding && item is MomentPlayerItem) {
            decoItemMiniMomentBinding(binding, item, listener, fragment)
        } else if (binding is ItemMiniRadioBinding && item is RadioPlayerItem) {
            decoItemMiniRadioBinding(binding, item, listener, fragment)
        }
    }

    /**
     * The same device under two different subclasses counts as two different items, so a row that
     * changes kind is replaced rather than updated in place.
     */
    override fun isSameItem(old: AbsPlayerItem, item: AbsPlayerItem): Boolean {
        return if (old is MusicPlayerItem && item is MusicPlayerItem) {
            old.device == item.device
        } else if (old is MomentPlayerItem && item is MomentPlayerItem) {
            old.device == item.device
        } else if (old is RadioPlayerItem && item is RadioPlayerItem) {
            old.device == item.device
        } else {
            false
        }
    }

    /**
     * Delegates to each subclass's equals. For MomentPlayerItem that covers the base fields plus
     * moment, cover url, musicId and subtitle.
     */
    override fun isSameContent(old: AbsPlayerItem, item: AbsPlayerItem): Boolean {
        return if (old is MusicPlayerItem && item is MusicPlayerItem) {
            old == item
        } else if (old is MomentPlayerItem && item is MomentPlayerItem) {
            old == item
        } else if (old is RadioPlayerItem && item is RadioPlayerItem) {
            old == item
        } else {
            false
        }
    }

    companion object {
        private const val TAG = "MiniPlayersAdapter"

        /**
         * A null item returns before the binding is touched, so the row keeps its earlier state.
         */
        fun decoItemMiniPlayerBinding(binding : ItemMiniPlayerBinding,
                                      item : MusicPlayerItem?,
                                      listener : IMiniPlayerEventListener,
                                      owner : LifecycleOwner) {
            item ?: return

            Logger.d(TAG, "decoItemMiniPlayerBinding() >>> $item")
            binding.listener = listener
            binding.item = item
            binding.lifecycleOwner = owner

            // The logo appears at the title's end only for a Spotify source with a non-blank
            // subtitle. Otherwise null is set, which clears a logo left over from a recycled row.
            val resImg = if (EnumMusicServiceSource.SPOTIFY == item.musicServiceSource &&
                !item.subTitle.isNullOrBlank()) {
                ContextCompat.getDrawable(WAApplication.me, R.drawable.svg_spotify_logo)
            } else null
            // setCompoundDrawables draws with the drawable's own bounds, so a 16dp square must be
            // set before it is attached.
            resImg?.setBounds(0, 0, 16.dp(), 16.dp())
            binding.tvTitle.setCompoundDrawables(null, null, resImg, null)

            // Progress is set while the previous bind's listener is still attached. That call gets
            // fromUser false, so it only refreshes the icon and reports no seek.
            binding.sbVolume.progress = item.volumeWithMute
            binding.icVolume.setImageResource(item.volumeWithMute.toVolumeImgResFixedWhite())
            // The old listener is dropped before the new one captures this item, so later drags
            // report the item bound now and not a recycled row's earlier item.
            binding.sbVolume.setOnSeekBarChangeListener(null)
            binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // The icon follows every progress change, whether from code or the user. Only user
                // drags reach the listener, with the value passed through roundPercentage.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    binding.icVolume.setImageResource(progress.toVolumeImgResFixedWhite())
                    if (!fromUser) return
                    listener.onVolumeBarSeek(item, DiscoverTools.roundPercentage(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })

            // The cover is requested at 75 by 75. Success or failure is applied through the url
            // check in the callbacks below.
            if (item.isAlbumCoverVisible) {
                Tools.loadAlbumCover(
                    WAApplication.me,
                    object : IAlbumLoadingListener {
                        override fun onSuccess(bitmap: Bitmap?, url: String?) {
                            // A null bitmap changes nothing, so the cover's visibility and image
                            // stay as they were.
                            bitmap ?: return
                            // A result whose url differs from the row's current albumCoverUrl is
                            // dropped and does not replace the shown cover.
                            if (url != binding.item?.albumCoverUrl) return
                            binding.ivAlbumCover.isVisible = true
                            binding.ivAlbumCover.setImageBitmap(bitmap)
                        }

                        // On failure the cover is hidden, but only while the row still shows the
                        // url that failed.
                        override fun onError(url: String?) {
                            if (url != binding.item?.albumCoverUrl) return
                            binding.ivAlbumCover.isVisible = false
                        }
                    },
                    item.albumCoverUrl,
                    item.musicServiceSource,
                    item.getDeviceItem(),
                    75,
                    75
                )
            } else {
                // Hiding the cover here keeps a recycled row from showing another item's cover.
                binding.ivAlbumCover.isVisible = false
            }
        }

        /**
         * Same volume wiring as the music row. No source logo or album cover is handled here,
         * although MomentPlayerItem carries a cover url.
         */
        fun decoItemMiniMomentBinding(binding : ItemMiniMomentBinding,
                                      item : MomentPlayerItem?,
                                      listener : IMiniPlayerEventListener,
                                      owner : LifecycleOwner) {
            item ?: return

            Logger.d(TAG, "decoItemMiniMomentBinding() >>> $item")
            binding.listener = listener
            binding.item = item
            binding.lifecycleOwner = owner

            binding.sbVolume.progress = item.volumeWithMute
            binding.icVolume.setImageResource(item.volumeWithMute.toVolumeImgResFixedWhite())
            binding.sbVolume.setOnSeekBarChangeListener(null)
            binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    binding.icVolume.setImageResource(progress.toVolumeImgResFixedWhite())
                    if (!fromUser) return
                    listener.onVolumeBarSeek(item, DiscoverTools.roundPercentage(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        }

        /**
         * Same volume wiring as the moment row, with no logo or cover handling.
         */
        fun decoItemMiniRadioBinding(binding : ItemMiniRadioBinding,
                                     item : RadioPlayerItem?,
                                     listener : IMiniPlayerEventListener,
                                     owner : LifecycleOwner) {
            item ?: return

            Logger.d(TAG, "decoItemMiniRadioBinding() >>> $item")
            binding.listener = listener
            binding.item = item
            binding.lifecycleOwner = owner

            binding.sbVolume.progress = item.volumeWithMute
            binding.icVolume.setImageResource(item.volumeWithMute.toVolumeImgResFixedWhite())
            binding.sbVolume.setOnSeekBarChangeListener(null)
            binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    binding.icVolume.setImageResource(progress.toVolumeImgResFixedWhite())
                    if (!fromUser) return
                    listener.onVolumeBarSeek(item, DiscoverTools.roundPercentage(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        }
    }
}
