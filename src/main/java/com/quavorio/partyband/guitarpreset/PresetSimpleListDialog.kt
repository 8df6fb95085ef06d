/*
 * Bottom sheet that lets the user pick one guitar preset, filtered by genre, and can return it to
 * a suspending caller. newInstance packs the inputs into arguments, which the view model reads
 * back through its SavedStateHandle under the same keys. buildContentView wires a horizontal genre
 * list and a vertical preset list, both driven by the shared view model. syncShow shows the dialog
 * and waits on a CompletableDeferred that either the confirm button or the dismissal completes.
 */
package com.quavorio.partyband.guitarpreset

import android.content.DialogInterface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.dp
import com.quavorio.bar.app.databinding.DialogPresetSimpleListBinding
import com.quavorio.partyband.micsensitivity.SpaceItemDecoration
import com.quavorio.v5protocol.bean.devinfofeat.GuitarPresetSimpleInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetGenreList
import kotlinx.coroutines.CompletableDeferred

class PresetSimpleListDialog : BottomPopUpDialogFragment() {

    companion object {
        fun newInstance(
            allSimplePresets: List<GuitarPresetSimpleInfo>,
            selectedPresetId: Int?,
            genreList: List<V5GuitarPresetGenreList.Genre>
        ): PresetSimpleListDialog {
            return PresetSimpleListDialog().apply {
                // Keys must match those read in PresetSimpleListViewModel; viewModels() supplies
                // the fragment arguments as SavedStateHandle defaults.
                arguments = bundleOf(
                    "allSimplePresets" to allSimplePresets,
                    "selectedPresetId" to selectedPresetId,
                    "genreList" to genreList
                )
            }
        }
    }

    /**
     * Lazy, so getContentView and buildContentView share one inflated binding.
     */
    private val binding by lazy { DialogPresetSimpleListBinding.inflate(layoutInflater) }
    override fun getContentView(): ConstraintLayout = binding.root

    val vm: PresetSimpleListViewModel by viewModels()
    /**
     * Null unless syncShow was called, in which case the ?. completions below do nothing.
     */
    private var result: CompletableDeferred<GuitarPresetSimpleInfo?>? = null

    /**
     * Invoked on every row tap, before confirmation, separately from the value syncShow returns.
     */
    var onChoosePreset: ((GuitarPresetSimpleInfo) -> Unit)? = null

    override fun buildContentView(view: View) {
        binding.run {
            ivConfirm.setOnClickListener {
                // Completing before dismiss matters: onDismiss then calls complete(null), which
                // has no effect on an already completed deferred, so the caller gets this preset,
                // or null if none is selected.
                result?.complete(vm.selectedPreset())
                dismiss()
            }

            rvGenreType.run {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = GenreAdapter(this@PresetSimpleListDialog)
                addItemDecoration(SpaceItemDecoration(8.dp()))
                itemAnimator = null
            }

            rvPresetList.run {
                layoutManager = LinearLayoutManager(activity)
                adapter = PresetListAdapter(this@PresetSimpleListDialog)
                itemAnimator = null
            }
        }
    }

    override fun prepareData() {}
    override fun observeModel() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal other than confirm resolves the waiting caller with null.
        result?.complete(null)
    }

    suspend fun syncShow(fm: FragmentManager): GuitarPresetSimpleInfo? {
        show(fm, null)
        val deferred = CompletableDeferred<GuitarPresetSimpleInfo?>()
        // result is set before await suspends, so a later confirm or dismissal completes this
        // deferred.
        result = deferred
        return deferred.await()
    }
}
