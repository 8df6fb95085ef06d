/*
 * Bottom dialog offering auto-standby choices: never (0), then 4 hours, 2 hours, 1 hour and 10
 * minutes. Callers open it with show(seconds) to mark the current value. Picking a different row
 * records it, passes its seconds and label to the listener, and closes the dialog. Cancel notifies
 * the listener and closes. The companion also maps a seconds value to its label for display
 * elsewhere.
 */
package com.quavorio.product.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogAutoStandbyBinding
import com.quavorio.log.Logger
import com.galsaza.app.WAApplication

class AutoStandbyDialog(context: Context, private val listener: IOnSelectListener?) : BottomPopUpDialog(context) {

    data class Item(val secs: Int, val desc: String)

    companion object {
        val items = listOf(
            Item(0, WAApplication.mResources.getString(R.string.raltator_jbl_Never)),
            Item(14400, String.format(WAApplication.mResources.getString(R.string.auto_standby_x_hour), 4)),
            Item(7200, String.format(WAApplication.mResources.getString(R.string.auto_standby_x_hour), 2)),
            Item(3600, String.format(WAApplication.mResources.getString(R.string.one_hour_format), "1")),
            Item(600, String.format(WAApplication.mResources.getString(R.string.moment_timer_x_min), 10)),
        )

        fun getAutoStandbyText(seconds: Int): String {
            val index = items.firstOrNull { it.secs == seconds }
            // Unknown values fall back to the last item's label, so 300 seconds shows the
            // 10-minute text.
            return if (index != null) index.desc else items[items.size - 1].desc
        }
    }

    /**
     * Starts on the last (10-minute) row until show() sets the real selection.
     */
    private val _selectedIndex = MutableLiveData(items.size - 1)
    val selectedIndex: LiveData<Int>
        get() = _selectedIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("AutoStandbyDialog", "onCreate >>> index[${_selectedIndex.value}]")
        val binding = DialogAutoStandbyBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this
        setContentView(binding.root)
    }

    fun onSelected(index: Int) {
        val cacheIndex = _selectedIndex.value
        // Tapping the row that is already selected neither notifies the listener nor dismisses the
        // dialog.
        if (cacheIndex == null || cacheIndex != index) {
            val item = items.getOrNull(index) ?: return
            val selIndex = _selectedIndex.value
            if (selIndex == null || selIndex != index) {
                _selectedIndex.value = index
                listener?.onSelected(item.secs, item.desc)
                dismiss()
            }
        }
    }

    fun show(selectedSeconds: Int) {
        // The selection is set after super.show(); if selectedSeconds matches no item,
        // indexOfFirst gives -1, which matches no list index.
        super.show()
        val index = items.indexOfFirst { it.secs == selectedSeconds }
        Logger.d("AutoStandbyDialog", "show selectedIndex[$index]")
        _selectedIndex.value = index
    }

    fun onCancelClick() {
        listener?.onCancel()
        dismiss()
    }
}
