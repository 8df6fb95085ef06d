/*
 * Asks the user whether to grant online diagnosis for one device, through a view model that
 * observes the activity's lifecycle and, while started, the dialog's own. A non-null viewNavigator
 * value opens a confirmation pop-up on the activity. Granting calls setDebugMode before
 * dismissing, and declining only dismisses.
 */
package com.quavorio.product.info

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogOnlineIagnosisBinding
import com.quavorio.discover.bean.OneDevice
import com.galsaza.action.log.print_log.LogsUtil

class OnlineDiagnosisDialog(private val device: OneDevice, private val activity: AppCompatActivity) :
    BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    private var doubleConfirmDialog: OnlineDiagnosidDoubleConfirmDialog? = null

    /**
     * Created on first access in onCreate and then kept for the dialog's lifetime.
     */
    private val viewModel by lazy {
        OnlineDiagnosisViewModel(device)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogOnlineIagnosisBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // A request the device never answers is cancelled when the activity is destroyed.
        activity.lifecycle.addObserver(viewModel)

        viewModel.viewNavigator.observe(this,
            Observer {
                LogsUtil.d("Device", " DialogOnlineIagnosisBinding:" + it)
                // Null values are only logged.
                if (it != null) {
                    showOnlineDiagnosisComfirmDialog()
                }
            })

        setContentView(binding.root)
        // Back presses and outside taps are ignored, so the user must choose grant or
        // do-not-grant.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // Added on each start and removed in onStop, so the view model follows this dialog only
        // while it is started.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        super.onStop()
        lifecycle.removeObserver(viewModel)
    }

    fun onGrantBtnClick() {

        viewModel.setDebugMode()
        this.dismiss()
    }

    fun onDoNotGrantBtnClick() {
        this.dismiss()
    }


    fun showOnlineDiagnosisComfirmDialog() {
        val dialog = OnlineDiagnosidDoubleConfirmDialog(activity)
        dialog.show()
        doubleConfirmDialog = dialog
    }

}
