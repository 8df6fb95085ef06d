/*
 * A bottom-anchored, full-width dialog asks whether to stay or quit and reports the choice through
 * IDoubleConfirmListener before dismissing. The layout binding receives the dialog itself, so its
 * buttons can call onStayClick or onExitClick. Between onStart and onStop it observes the host
 * activity's lifecycle.
 */
package com.quavorio.oobe.wifi

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogDoubleConfirmBinding

class DoubleConfirmDialog(
    private val activity: FragmentActivity,
    private val resultCallback: IDoubleConfirmListener,
) : Dialog(activity, R.style.SlideDialogAnim) {

    /**
     * Closes the dialog if the host activity is destroyed while the dialog is started.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> dismiss()
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(binding())
    }

    private fun binding(): View {
        return DialogDoubleConfirmBinding.inflate(LayoutInflater.from(context)).also {
            it.dialog = this
        }.root
    }

    override fun onStart() {
        super.onStart()
        activity.lifecycle.addObserver(lifecycleObserver)
        // The size is set in onStart, once the window exists. The current attributes are copied
        // and only the width and height are overridden.
        window?.attributes = window?.let {
            WindowManager.LayoutParams().apply {
                copyFrom(it.attributes)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activity.lifecycle.removeObserver(lifecycleObserver)
    }

    fun onStayClick() {
        // false means stay; onExitClick passes true to signal quitting.
        resultCallback.onResult(false)
        dismiss()
    }

    fun onExitClick() {
        resultCallback.onResult(true)
        dismiss()
    }
}
