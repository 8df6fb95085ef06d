/*
 * Adapter for the supported music-service list, filled first from the musicSources value read at
 * construction; each row binds its MainItem plus the MusicServiceListDialog that handles its
 * clicks, and updates are diffed with MainItemDiffUtilCallbackImpl.
 */
package com.quavorio.music.service

import androidx.recyclerview.widget.DiffUtil
import com.quavorio.BaseAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemSupportedMusicServiceBinding
import com.galsaza.model.local_music.MainItem

class MusicServiceListAdapter(
    private val dialog: MusicServiceListDialog,
    viewModel: MusicServiceListViewModel
) : BaseAdapter<ItemSupportedMusicServiceBinding, MainItem>(viewModel.musicSources.value) {

    private val viewModel = viewModel
    override fun getLayoutId(): Int = R.layout.item_supported_music_service

    override fun bind(binding: ItemSupportedMusicServiceBinding, position: Int) {
        binding.lifecycleOwner = dialog
        binding.dialog = dialog
        // Out-of-range positions or null data bind a null item rather than throwing.
        binding.mainItem = data?.getOrNull(position)
    }

    override fun diffUtilCallbackImpl(
        oldList: List<MainItem>,
        newList: List<MainItem>
    ): DiffUtil.Callback = MainItemDiffUtilCallbackImpl(oldList, newList)

}
