/*
 * Bottom sheet that asks the user to confirm switching to a named source. The layout binds to the
 * dialog itself: it reads formatMsg and calls onPositive or onNegative. Each of those runs its
 * optional callback and then dismisses the dialog.
 */
package com.quavorio.control.controller

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogSwitchSourceConfirmBinding

class SwitchSourceConfirmDialog(private val sourceName: String?,
                                context: Context,
                                private val onPositive: (() -> Unit)? = null,
                                private val onNegative: (() -> Unit)? = null
) : BottomPopUpDialog(context) {

    private val _formatMsg = MutableLiveData<String>()
    val formatMsg = _formatMsg as LiveData<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSwitchSourceConfirmBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this
        setContentView(binding.root)
        // The message is filled in only here, so formatMsg stays empty until the dialog is first
        // created. The lifecycleOwner set above lets the binding observe it.
        _formatMsg.value = context.resources.getString(
            R.string.switch_to_will_disconnect_with_soundbar_with_one_commander,
            sourceName
        )
    }

    fun onPositive() {
        onPositive?.invoke()
        dismiss()
    }

    fun onNegative() {
        onNegative?.invoke()
        dismiss()
    }

}
