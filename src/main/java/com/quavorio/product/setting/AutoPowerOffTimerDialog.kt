/*
 * Bottom dialog that lets the user choose a device's auto power-off timeout from a fixed list: 15
 * minutes, 30 minutes, one hour, or never (0 seconds). On creation it binds itself to the layout
 * and derives the selected row from the device's current timer. onSelected writes a newly chosen
 * timeout to the device and notifies the optional listener. Choosing the row that is already
 * selected does nothing.
 */
package com.quavorio.product.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogAutoPowerOffTimerBinding
import com.quavorio.discover.bean.OneDevice
import com.galsaza.app.WAApplication

class AutoPowerOffTimerDialog(context: Context, private val device: OneDevice, private val listener: IAutoPowerOffTimer?) :
    BottomPopUpDialog(context) {

    data class Item(val secs: Int, val desc: String)

    companion object {
        /**
         * Built once, when the companion first loads, from application resources, so the labels
         * keep the language in effect at that moment.
         */
        val items = listOf(
            Item(900, String.format(WAApplication.mResources.getString(R.string.moment_timer_x_min), 15)),
            Item(1800, String.format(WAApplication.mResources.getString(R.string.moment_timer_x_min), 30)),
            Item(3600, WAApplication.mResources.getString(R.string.one_hour)),
            Item(0, WAApplication.mResources.getString(R.string.raltator_jbl_Never)),
        )
    }

    private val _selectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int>
        get() = _selectedIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAutoPowerOffTimerBinding.inflate(layoutInflater)
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
        initIndex()
    }

    private fun initIndex() {
        // A null or unmatched device value gives -1, which falls back to index 0 (15 minutes); for
        // example, 1800 seconds selects index 1.
        var index = items.indexOfFirst { it.secs == device.autoPowerOffExt?.secs }
        if (index < 0 || index >= items.size) {
            index = 0
        }
        _selectedIndex.value = index
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    fun onSelected(index: Int) {
        // Indices outside the list are ignored.
        val item = items.getOrNull(index) ?: return
        val selIndex = _selectedIndex.value
        if (selIndex != index) {
            _selectedIndex.value = index
            device.setAutoPowerOffTimer(item.secs)
            listener?.onTimerChanged(item.secs)
        }
    }
}
