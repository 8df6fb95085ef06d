/*
 * Bottom sheet of actions on the activity's current preset: duplicate, reset to default, rename,
 * remove from or save to the on-device list, and delete. Every action hands off to the activity's
 * view model. Duplicate and rename first dismiss the sheet, then wait in the activity's lifecycle
 * scope for a result from another page before calling the model. When built, the sheet shows or
 * hides options and picks labels and icons from the current preset's state and the device type.
 */
package com.quavorio.partyband.guitarpreset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ResourceUtils
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogOperationBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class OperationDialog(
    val activity: GuitarPresetActivity,
) : BottomPopUpDialogFragment() {

    /**
     * Lazy, so inflation waits for the first getContentView call, when the fragment has a
     * layoutInflater.
     */
    private val binding by lazy { DialogOperationBinding.inflate(layoutInflater) }

    /**
     * Read at construction, so the activity's vm must exist before this dialog is created.
     */
    private val rootVm = activity.vm

    override fun getContentView() = binding.root

    override fun prepareData() {}

    override fun observeModel() {}

    override fun buildContentView(view: View) {
        binding.tvDuplicate.setOnClickListener {
            dismiss()
            // Uses the activity's scope rather than the dialog's, so the coroutine keeps running
            // after the sheet is dismissed.
            activity.lifecycleScope.launch {
                val currentUiPreset = rootVm.currentUiPreset() ?: return@launch
                // A null config means nothing came back, and no duplicate is made.
                val config = DuplicateSaveActivity.launch(activity, PageType.Duplicate, currentUiPreset) ?: return@launch
                rootVm.duplicateCurrent(config.name, config.genre)
            }
        }

        binding.tvResetToDefault.setOnClickListener {
            rootVm.resetToDefaultCurrent()
            dismiss()
        }

        binding.tvRename.setOnClickListener {
            dismiss()
            activity.lifecycleScope.launch {
                val currentUiPreset = rootVm.currentUiPreset() ?: return@launch
                val context: Context = activity
                val bundle = bundleOf("presetName" to currentUiPreset.presetName)
                val deferred = CompletableDeferred<String?>()
                // The action and extra key come from the rename page's class name, so that page
                // must broadcast under exactly these strings.
                val action = RenamePresetActivity::class.java.name + ".routeResultAction"
                val resultKey = RenamePresetActivity::class.java.name + ".routeResult"
                // Waits for the result broadcast of the rename page, then stops listening
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(receiverContext: Context, intent: Intent) {
                        if (intent.action != action) return
                        // Unregisters itself on the first matching broadcast, so the deferred is
                        // completed once.
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                        deferred.complete(intent.getStringExtra(resultKey))
                    }
                }
                // Registered before the page starts, so a result cannot be sent before a listener
                // exists.
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(action))
                val intent = Intent(context, RenamePresetActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
                // Suspends until the broadcast arrives. The finally block also unregisters if the
                // coroutine is cancelled while waiting.
                val name = try {
                    deferred.await()
                } finally {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
                }
                // A null or blank name, for example when the extra is missing, leaves the preset
                // unchanged.
                if (name.isNullOrBlank()) return@launch
                rootVm.renamePresetCurrent(name)
            }
        }

        binding.tvRemoveFrom.setOnClickListener {
            rootVm.removeFromOnDeviceCurrent()
            dismiss()
        }

        binding.tvSaveTo.setOnClickListener {
            dismiss()
            SaveToOnDeviceDialog(activity).show(activity.supportFragmentManager, null)
        }

        binding.tvDeletePreset.setOnClickListener {
            rootVm.deleteCurrent()
            dismiss()
        }

        binding.tvDeletePreset.let {
            // With no current preset, the check uses id 0.
            if (rootVm.isUserCustomPreset(rootVm.currentUiPreset()?.presetId ?: 0)) it.visible()
            else it.gone()
        }

        // With no current preset, the remove, save and name views keep their layout defaults.
        rootVm.currentUiPreset()?.also { item ->
            binding.tvRemoveFrom.also {
                val ids = rootVm.onDevicePresetIds[rootVm.chNum]
                // Remove shows only when the preset is flagged onDevice and its id is in the
                // current channel's list. Its label depends on isSolo.
                if (item.onDevice && ids?.contains(item.presetId) == true) {
                    it.visible()

                    it.setText(
                        if (rootVm.device?.isSolo == true) R.string.remove_from_on_product_list
                        else R.string.remove_from_my_favorite
                    )
                } else {
                    it.gone()
                }
            }

            binding.tvSaveTo.also {
                val ids = rootVm.onDevicePresetIds[rootVm.chNum]
                // Save is shown exactly when Remove is hidden, but its label depends on isTrio
                // instead of isSolo.
                if (item.onDevice && ids?.contains(item.presetId) == true) it.gone()
                else {
                    it.visible()

                    it.setText(
                        if (rootVm.device?.isTrio == true) R.string.save_to_my_favorite_list
                        else R.string.save_to_on_product_list
                    )
                }
            }

            binding.tvPresetName.also {
                it.text = item.presetName
                val ids = rootVm.onDevicePresetIds[rootVm.chNum]
                // The start icon marks a listed on-device preset: a favourite icon on trio
                // devices, a speaker otherwise, and none when not listed.
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.onDevice && ids?.contains(item.presetId) == true) {
                        if (rootVm.device?.isTrio == true) ResourceUtils.getDrawable(R.drawable.ic_favorite)
                        else ResourceUtils.getDrawable(R.drawable.ic_speaker)
                    } else null, null, null, null
                )
            }
        }
    }
}
