package com.quavorio.streaming.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.databinding.ActivityStreamingGoogleCastBinding
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.portalUrl
import com.quavorio.streaming.EnumViewStyle
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.launch

/**
 * Screen for a device's cast setup and crash-report switch. It is opened through portal with a
 * device uuid and resolves that device. It then builds the view model and checks whether cast is
 * enabled, showing an enablement dialog when it is not.
 */
class GoogleCastActivity : AppCompatActivity() {

    /* -------------  static APIs  ------------ */
    companion object {

        private val TAG = "GoogleCastActivity"

        private val BUNDLE_UUID = "Bundle_UUID"

        /**
         * Returns false and starts nothing when either argument is null. Otherwise it starts this
         * activity, so a true result only means the start was requested.
         */
        fun portal(context: Context?, device: OneDevice?): Boolean {
            if (context == null) {
                return false
            }
            if (device == null) {
                return false
            }
            val intent = Intent(context, GoogleCastActivity::class.java)
            // Only the uuid travels in the intent; parseBundle looks the device up again in
            // DeviceStore on arrival.
            intent.putExtra(BUNDLE_UUID, device.uuid)
            context.startActivity(intent)
            return true
        }

        const val DEFAULT_GOOGLE_HOME_URL = "https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app"

        const val DEFAULT_GOOGLE_CAST_INTRO_URL = "https://www.android.com/better-together/#cast"

    }

    /* -------------  Fields  ------------ */
    private var viewModel: GoogleCastViewModel? = null

    private val _device = MutableLiveData<OneDevice>()
    val device: LiveData<OneDevice> = _device

    private val _viewStyle = MutableLiveData<EnumViewStyle>()
    val viewStyle: LiveData<EnumViewStyle> = _viewStyle

    private val _isCrashReportOn = MediatorLiveData<Boolean>()
    val isCrashReportOn: LiveData<Boolean> = _isCrashReportOn

    /* --------------  lifecycle methods ------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)
        // When no device can be resolved, the activity finishes and onCreate returns before any
        // layout is inflated or view model is created.
        val device = parseBundle() ?: finish().let { return }

        val binding = ActivityStreamingGoogleCastBinding.inflate(layoutInflater)
        // Gives the layout binding this activity; with the lifecycle owner set, bound LiveData
        // changes update the views.
        binding.activity = this
        binding.lifecycleOwner = this
        fitSystemBar()
        setContentView(binding.root)

        bindingData(device)
        // bindingData must run first, because syncDeviceStatus relies on the view model it
        // creates.
        syncDeviceStatus(device)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any enablement dialog still showing, so it does not outlive the activity.
        googleCastEnableDialog?.dismiss()
    }

    /* --------------  OnClick APIs ------------ */
    fun onBackBtnClick() {
        finish()
    }

    fun onSwitcherClick() {
        // Flips the current value, treating an unset value as off, so the first tap turns it on.
        // The switch changes at once, before the view model call finishes.
        val status = !(_isCrashReportOn.value ?: false)
        _isCrashReportOn.value = status
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            viewModel?.setCrashReportsStatus(status)
        }
    }

    /**
     *
     *  go to the Google Cast intro page
     *
     */
    fun onGoogleCastIntroClick() {
        portalUrl(AppConfigurationUtils.getGoogleCastIntroUrl(), DEFAULT_GOOGLE_CAST_INTRO_URL)
    }

    /**
     *
     *  if Google Home App is not installed, jump to the play store page
     *
     *  otherwise, jump to the main activity of the google home app directly
     *
     */
    fun onGoToGoogleHomeAppClick() {
        val packageName = "com.google.android.apps.chromecast.app"
        // Returns null when the package is not installed or has no launch activity; then the
        // configured store page is opened, with the constant as default.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            startActivity(intent)
            return
        }
        portalUrl(AppConfigurationUtils.getGPGoogleHomeUrl(), DEFAULT_GOOGLE_HOME_URL)
    }

    /* --------------  normal methods ------------- */

    private var googleCastEnableDialog: GoogleCastEnableDialog? = null

    /**
     * A null or blank uuid and an unknown uuid both log an error and return null, which makes
     * onCreate finish.
     */
    private fun parseBundle(): OneDevice? {
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return null
        }
        val device = DeviceStore.findOne(uuid)
        if (device == null) {
            Logger.e(TAG, "parseBundle() >>> can't find one device based on uuid:$uuid")
            return null
        }
        return device
    }

    private fun bindingData(device: OneDevice) {
        viewModel = ViewModelProvider(this, GoogleCastViewModelFactory(device)).get(GoogleCastViewModel::class.java)
        _device.value = device
        // Maps the view model's status to a Boolean: only ChromeCastOpt.ON gives true, and every
        // other value gives false.
        _isCrashReportOn.addSource(viewModel!!.crashReportsStatus) {
            _isCrashReportOn.value = (ChromeCastOpt.ON == it)
        }
    }

    private fun syncDeviceStatus(device: OneDevice) {
        // Shows loading until the check returns; NORMAL is then set whether the check passed or
        // failed.
        _viewStyle.value = EnumViewStyle.LOADING
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // A missing view model counts as a failed check, which leads to the dialog.
            val result = viewModel?.checkGoogleCastEnable() ?: false
            Logger.i(TAG, "syncDeviceStatus() >>> check result[$result]")

            if (!result) {
                val oldDialog = googleCastEnableDialog
                // Dismisses any earlier dialog first, so repeated checks never stack two dialogs.
                oldDialog?.dismiss()
                val dialog = GoogleCastEnableDialog(this@GoogleCastActivity, device, googleCastEnableDialogListener)
                dialog.show()
                this@GoogleCastActivity.googleCastEnableDialog = dialog
            }
            _viewStyle.value = EnumViewStyle.NORMAL
        }
        // Issued without waiting for the enablement check launched above to finish.
        viewModel?.syncCrashReportsStatus()
    }

    /**
     * Choosing later on the dialog closes this screen instead of leaving it open with cast
     * disabled.
     */
    private val googleCastEnableDialogListener = object : IGoogleCastEnableDialogListener {
        override fun onGoogleCastLater() {
            Logger.d(TAG, "onGoogleCastLater() >>> ")
            finish()
        }
    }
}
