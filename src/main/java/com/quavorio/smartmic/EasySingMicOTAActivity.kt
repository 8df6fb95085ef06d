/*
 * Starts and hosts the firmware update screen for a microphone dongle. The companion launcher
 * checks a GeneralMicInfo, turns its dongle ids and RemoteOTAConfig into string intent extras, and
 * starts the activity. onCreate reads the same keys back and finishes at once if any required one
 * is null or empty. It then decodes the change notes from JSON and passes everything to
 * MicSmartOTAViewModel. On destroy, EasySingMicOTAManagerImpl is torn down before the activity's
 * own teardown runs.
 */
package com.quavorio.smartmic

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityMicSmartOtaBinding
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.log.Logger
import com.quavorio.partylight.util.gone
import com.quavorio.smartmic.base.EnterResp
import com.google.gson.reflect.TypeToken
import com.galsaza.utils.ClickHelper

class EasySingMicOTAActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so the layout is set
     * even when onCreate then finishes early.
     */
    private val binding by lazy { ActivityMicSmartOtaBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity, so it survives configuration changes; onCreate still calls
     * initSmartManager on it every time it runs, including after recreation.
     */
    private val otaViewModel by viewModels<MicSmartOTAViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each of the five required extras is checked twice: the elvis branch covers a missing key
        // and the isEmpty check covers an empty string. In either case finish() is called and
        // onCreate returns before the view model is touched.
        val devicePid = intent.getStringExtra("devicePid") ?: run {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, devicePid = null")
            return finish()
        }
        if (TextUtils.isEmpty(devicePid)) {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, devicePid = null")
            return finish()
        }

        val deviceVid = intent.getStringExtra("deviceVid") ?: run {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, deviceVid = null")
            return finish()
        }
        if (TextUtils.isEmpty(deviceVid)) {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, deviceVid = null")
            return finish()
        }

        // The launcher fills this key from easySingDongleColorId.
        val deviceMid = intent.getStringExtra("deviceMid") ?: run {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, deviceMid = null")
            return finish()
        }
        if (TextUtils.isEmpty(deviceMid)) {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, deviceMid = null")
            return finish()
        }

        val remoteVer = intent.getStringExtra("remoteVer") ?: run {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, remoteVer = null")
            return finish()
        }
        if (TextUtils.isEmpty(remoteVer)) {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, remoteVer = null")
            return finish()
        }

        val localPath = intent.getStringExtra("localPath") ?: run {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, localPath = null")
            return finish()
        }
        if (TextUtils.isEmpty(localPath)) {
            Logger.d(TAG, "EasySingMicOTAActivity onCreate called, localPath = null")
            return finish()
        }

        // Optional extra: the launcher stores the whatsNew map as JSON, and if parsing yields null
        // the screen gets an empty map instead of finishing.
        val whatsNewJson = intent.getStringExtra("whatsNew")
        // The TypeToken keeps the generic Map<String, WhatsNew> type at runtime, so Gson builds
        // WhatsNew values for the map entries.
        val type = object : TypeToken<Map<String, RemoteOTAConfig.WhatsNew>>() {}.type
        val whatsNew: Map<String, RemoteOTAConfig.WhatsNew> = GsonUtils.fromJson(whatsNewJson, type) ?: mapOf()

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), true)

        otaViewModel.initSmartManager(
            applicationContext,
            devicePid,
            deviceVid,
            deviceMid,
            remoteVer,
            localPath,
            whatsNew,
        )

        // The button is hidden here, so the listener below only matters if something shows it
        // again.
        binding.fabDebug.gone()

        binding.fabDebug.setOnClickListener {
            // Clicks within 500 ms of the previous one are dropped so the dialog is not opened
            // twice.
            if (ClickHelper.isFastClick(500)) return@setOnClickListener
            EasySingMicDebugConfigDialog.newInstance()
                .show(supportFragmentManager, "EasySingMicDebugConfigDialog")
        }
    }

    /**
     * EasySingMicOTAManagerImpl is reached by its type name, so its state is not owned by this
     * activity instance; it is released before super.onDestroy().
     */
    override fun onDestroy() {
        EasySingMicOTAManagerImpl.onDestroy()
        super.onDestroy()
    }

    companion object {

        private const val TAG = "MicSmartOTA.Activity"

        /**
         * Returns EnterResp(true) only when startActivity returns without throwing. A null info,
         * any null dongle field, a null config or an exception gives EnterResp(false).
         * remoteOTAConfig.version and localPath are not checked here, so an empty value passes
         * this gate and is rejected later by onCreate, which then finishes the screen.
         */
        fun enterEasySingMicOTAActivity(easySingMicInfo: GeneralMicInfo?): EnterResp {
            Logger.d(TAG, "enterEasySingMicOTAActivity")
            if (easySingMicInfo == null) {
                Logger.d(TAG, "softwareUpdateBinding.root setOnClickListener otaLiveData = UPDATE_EASYSING_MIC, easySingMicInfo == null")
                return EnterResp(false)
            }
            val devicePid = easySingMicInfo.easySingDonglePid ?: run {
                Logger.d(TAG, "softwareUpdateBinding.root setOnClickListener otaLiveData = UPDATE_EASYSING_MIC, devicePid == null")
                return@enterEasySingMicOTAActivity EnterResp(false)
            }
            val deviceVid = easySingMicInfo.easySingDongleVid ?: run {
                Logger.d(TAG, "softwareUpdateBinding.root setOnClickListener otaLiveData = UPDATE_EASYSING_MIC, deviceVid == null")
                return@enterEasySingMicOTAActivity EnterResp(false)
            }
            val deviceMid = easySingMicInfo.easySingDongleColorId ?: run {
                Logger.d(TAG, "softwareUpdateBinding.root setOnClickListener otaLiveData = UPDATE_EASYSING_MIC, deviceMid == null")
                return@enterEasySingMicOTAActivity EnterResp(false)
            }
            val remoteOTAConfig = easySingMicInfo.remoteOTAConfig ?: run {
                Logger.d(TAG, "softwareUpdateBinding.root setOnClickListener otaLiveData = UPDATE_EASYSING_MIC, remoteOTAConfig == null")
                return@enterEasySingMicOTAActivity EnterResp(false)
            }
            // The bundle keys must match the getStringExtra names in onCreate. whatsNew is sent as
            // JSON because onCreate rebuilds the WhatsNew map from it with a TypeToken.
            return try {
                ActivityUtils.startActivity(
                    bundleOf(
                        "devicePid" to devicePid,
                        "deviceVid" to deviceVid,
                        "deviceMid" to deviceMid,
                        "remoteVer" to remoteOTAConfig.version,
                        "localPath" to remoteOTAConfig.localPath,
                        "whatsNew" to GsonUtils.toJson(remoteOTAConfig.whatsNew),

                        ), EasySingMicOTAActivity::class.java
                )
                EnterResp(true)
            } catch (t: Throwable) {
                t.printStackTrace()
                EnterResp(false)
            }
        }
    }
}
