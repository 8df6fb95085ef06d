/*
 * A bottom pop-up shows a formatted title built from the device name and an image path resolved
 * from app configuration. Both values are computed once at construction. onCreate then inflates a
 * binding that reads them through the dialog reference. onBtnOkClick runs the optional callback
 * and then dismisses.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogGroupDevicesOtaTipsDialogBinding
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils

class GroupDevicesOtaTipsDialog(
    context: Context,
    private val modelName: String?,
    private val deviceName: String?,
    private val cid: String?,
    private val onPositive: (() -> Unit)? = null
) : BottomPopUpDialog(context) {

    val title = String.format(
        context.getString(R.string.will_be_reconnected_back_to_the_system_when_software_update_is_finished),
        deviceName
    )
    val demoImgUrl: String?

    init {
        // A null modelName, and any pid that does not resolve, are passed on as empty strings
        // rather than null.
        val pid = AppConfigurationUtils.getPidByModelName(modelName ?: "")
        demoImgUrl = AppConfigurationUtils.getGroupDevicesOtaTipsRenderPath(pid ?: "", cid)
        // Logs the inputs together with the resolved title and image path.
        Logger.d(TAG, "() >>> modelName[${modelName}] deviceName[${deviceName}] cid[${cid}]\ntitle[${title}] demoImgUrl:${demoImgUrl}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogGroupDevicesOtaTipsDialogBinding.inflate(layoutInflater)
            .also {
                it.dialog = this
                it.lifecycleOwner = this
            }
        setContentView(binding.root)
    }

    fun onBtnOkClick(){
        onPositive?.invoke()
        dismiss()
    }

    companion object {
        private const val TAG = "GroupDevicesOtaTipsDialog"
    }
}
