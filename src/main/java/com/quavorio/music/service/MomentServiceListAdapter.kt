/*
 * Adapter for the moment-service list: it starts from the view model's musicSources value read at
 * construction, binds each row's MainItem together with the owning dialog, and diffs later list
 * updates with MainItemDiffUtilCallbackImpl.
 */
package com.quavorio.music.service

import androidx.recyclerview.widget.DiffUtil
import com.quavorio.BaseAdapter
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ItemSupportedMomentServiceBinding
import com.galsaza.model.local_music.MainItem

class MomentServiceListAdapter(
    private val dialog: MomentServiceListDialog,
    viewModel: MusicServiceListViewModel
) : BaseAdapter<ItemSupportedMomentServiceBinding, MainItem>(viewModel.musicSources.value) {

    private val viewModel = viewModel
    override fun getLayoutId(): Int = R.layout.item_supported_moment_service

    override fun bind(binding: ItemSupportedMomentServiceBinding, position: Int) {
        binding.lifecycleOwner = dialog
        binding.dialog = dialog
        // getOrNull binds a null item when data is null or shorter than position, instead of
        // throwing.
        binding.mainItem = data?.getOrNull(position)
    }

    override fun diffUtilCallbackImpl(
        oldList: List<MainItem>,
        newList: List<MainItem>
    ): DiffUtil.Callback = MainItemDiffUtilCallbackImpl(oldList, newList)

}
