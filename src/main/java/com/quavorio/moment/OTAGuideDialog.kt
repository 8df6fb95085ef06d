/*
 * Shows a bottom popup that labels a device's available firmware version and lets the user
 * continue or close. On creation the layout is bound to the dialog and device. A coroutine then
 * takes the given firmware check response, or queries one on a background dispatcher, stores it
 * and publishes the first result's version through txtVersion. Continue hands the stored response
 * to the listener before dismissing, so the listener gets whatever the query has produced by then.
 */
package com.quavorio.moment

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMomentOtaGuideBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.getFwCheckRspWithTimeout
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OTAGuideDialog(context: Context, private var checkFwRsp: CheckFWResp? = null, val device: OneDevice, private val listener: IOTAGuideDialogEvent?) :
    BottomPopUpDialog(context) {

    private val _txtVersion = MutableLiveData<String>()
    val txtVersion: LiveData<String>
        get() = _txtVersion

    companion object {
        private const val TAG = "OTAGuideDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mBinding: DialogMomentOtaGuideBinding = DialogMomentOtaGuideBinding.inflate(layoutInflater)
        mBinding.apply {
            lifecycleOwner = this@OTAGuideDialog
            dialog = this@OTAGuideDialog
            device = this@OTAGuideDialog.device
        }
        setContentView(mBinding.root)

        updateTxtVersion()
    }

    private fun updateTxtVersion() {
        // Runs on the main dispatcher so the LiveData value can be set directly; only the query
        // moves to the background.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {

            // Query the firmware info in the background when none was passed in
            val localCheckFwRsp = checkFwRsp ?: withContext(DISPATCHER_DEFAULT) {
                device.getFwCheckRspWithTimeout(TAG)
            }
            if (localCheckFwRsp == null) {
                Logger.e(TAG, "updateTxtVersion() >>> unable to get checkFwRsp")
                return@launch
            }
            // Stored so onContinueBtnClick forwards the fetched response rather than the
            // constructor's null.
            checkFwRsp = localCheckFwRsp

            // A null or empty result list stops here, leaving txtVersion unset.
            val firesult= localCheckFwRsp.result?.getOrNull(0)
            if (firesult == null) {
                Logger.e(TAG, "updateTxtVersion() >>> unable to get first result from checkFwRsp")
                return@launch
            }

            val firesultVersion= firesult.version
            if (firesultVersion.isNullOrBlank()) {
                return@launch
            }

            // For example, version 2.1 gives the localized label, a space, then 2.1.
            _txtVersion.value = "${context.resources?.getString(R.string.jbl_Version)} $firesultVersion"
        }
    }

    fun onCloseBtnClick(){
        dismiss()
    }

    fun onContinueBtnClick(){
        listener?.onContinueBtnClick(checkFwRsp)
        dismiss()
    }

}
