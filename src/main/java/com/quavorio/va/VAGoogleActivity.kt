/*
 * Shows assistant and cast settings for one device, whose uuid is passed as an intent extra and
 * resolved again through DeviceStore in onCreate. If no device is found, the activity finishes at
 * once. Each onResume asks VAGoogleViewModel whether casting is enabled, showing a loading state
 * while the check runs. A true result shows the ready dialog and a false one shows the setup
 * dialog, whose close ends the screen. Data-bound click handlers open external pages or the app,
 * or a logout dialog that calls the view model and then finishes; each of these exits sets
 * RESULT_CODE first.
 */
package com.quavorio.va

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.portalUrl
import com.quavorio.bar.app.databinding.ActivityVaGoogleBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.UIUtils
import com.galsaza.view.dlg.GoogleLogoutDialog
import com.galsaza.view.oobe.SetupGVANormalDialogFragment
import com.galsaza.view.oobe.SetupGVAOOBEDialogFragment
import com.galsaza.view.oobe.VaAreReadyDialogFragment
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import com.galsaza.view.pagesdevcenter.devicesetting.calibration.ChromecastBuiltInAvailableDlgView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VAGoogleActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "VAGoogleActivity"

        private const val BUNDLE_UUID = "Bundle_UUID"

        /**
         * Set before finishing when the device is missing, on back press, when the setup dialog
         * closes and after logout, so a launcher sees the same code whichever way the screen
         * closes.
         */
        const val RESULT_CODE = 33

        private const val my_assistant_activity =
            "https://myactivity.google.com/product/assistant?utm_source=assistant-3p&utm_medium=jblauthentics"

        private const val multiroom_music_google =
            "https://support.google.com/assistant/answer/9210727?hl"

        private const val chromecast_built_in =
            "https://www.google.com/chromecast/built-in/audio/"

        /**
         * Returns false without launching when either argument is null; only the device uuid
         * travels in the intent, so onCreate can still fail if DeviceStore no longer holds that
         * device.
         */
        fun portal(launcher: ActivityResultLauncher<Intent>, activity: Activity?, device: OneDevice?): Boolean {
            if (null == activity) {
                return false
            }
            if (null == device) {
                return false
            }
            val intent = Intent(activity, VAGoogleActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            launcher.launch(intent)
            return true
        }

        /**
         * Same as the launcher variant, but started with startActivity, so no result reaches the
         * caller.
         */
        fun portal(context: Context?, device: OneDevice?): Boolean {
            if (null == context) {
                return false
            }
            if (null == device) {
                return false
            }
            val intent = Intent(context, VAGoogleActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            context.startActivity(intent)
            return true
        }
    }

    private val _viewStyle = MutableLiveData<EnumViewStyle>()
    /**
     * Loading and detail are switched together by syncDeviceStatus, so the spinner and the content
     * are not visible at the same time.
     */
    private val _viewStyleLoading = MutableLiveData<EnumViewStyle>()
    private val _viewStyleDetail = MutableLiveData<EnumViewStyle>()

    val viewStyle: LiveData<EnumViewStyle> = _viewStyle
    val viewStyleLoading: LiveData<EnumViewStyle> = _viewStyleLoading
    val viewStyleDetail: LiveData<EnumViewStyle> = _viewStyleDetail

    /**
     * Null until bindingData runs in onCreate; while null, the status check falls back to false.
     */
    private var viewModel: VAGoogleViewModel? = null

    private var setupGoogleAssistantDialogFragment: SetupGVAOOBEDialogFragment? = null
    private var availableView: ChromecastBuiltInAvailableDlgView? = null

    private var setupChromecastDialogFragment: SetupGVANormalDialogFragment? = null

    private var logoutDialog: GoogleLogoutDialog? = null

    /**
     * When true, updateContentStatue shows the cast-available dialog before the ready dialog.
     */
    private var isClickChromecastSetupButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)

        // Resolved before inflating, so a missing or unknown uuid ends the activity before any
        // binding or view model exists.
        val oneDevice = parseBundle()
        if (null == oneDevice) {
            setResult(RESULT_CODE)
            finish()
            return
        }

        val binding = ActivityVaGoogleBinding.inflate(layoutInflater)
        // The activity reference lets the layout call the public click methods, and the lifecycle
        // owner lets it observe the LiveData.
        binding.activity = this
        binding.lifecycleOwner = this
        fitSystemBar()
        setContentView(binding.root)

        bindingData(oneDevice)
    }

    override fun onBackPressed() {
        setResult(RESULT_CODE)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, for example after returning from the external app, so the
        // screen reflects changes made there.
        syncDeviceStatus()
    }

    private fun syncDeviceStatus() {
        _viewStyleLoading.value = EnumViewStyle.SHOW
        _viewStyleDetail.value = EnumViewStyle.HIDE
        // The view model moves the check to DISPATCHER_DEFAULT; the results come back here and are
        // written with .value, which LiveData accepts only on the main thread.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // A missing view model and a false status are treated the same, so both lead to the
            // setup dialog.
            val result = viewModel?.checkGoogleCastEnable() ?: false
            Logger.i(TAG, "requestDeviceStatus() >>> check result[$result]")
            _viewStyleLoading.value = EnumViewStyle.HIDE
            if (result) {
                _viewStyleDetail.value = EnumViewStyle.SHOW
                updateContentStatue()
            } else {
                _viewStyleDetail.value = EnumViewStyle.HIDE
                showGoogleSetupDialog()
            }
        }
    }

    private fun updateContentStatue() {
        LogsUtil.i("Device-Setting", "updateContentStatue isClickChromecastSetupButton :${isClickChromecastSetupButton}")
        if (isClickChromecastSetupButton) {
            showChromecastSetupDone()
        }
        // The tag lookup keeps a repeated resume from stacking a second ready dialog.
        if (supportFragmentManager.findFragmentByTag("VaAreReadyDialogFragment") != null) return
        VaAreReadyDialogFragment().apply {
            this.onCloseListener = (object : VaAreReadyDialogFragment.OnCloseListener {
                override fun onClose() {

                }
            })
        }.show(supportFragmentManager, "VaAreReadyDialogFragment")
    }


    private fun showChromecastSetupDone() {
        // A dialog that is still showing blocks a new one; one that is no longer showing is
        // dismissed and replaced.
        if (availableView != null) {
            if (availableView!!.isShowing() == true) {
                return
            } else {
                availableView!!.dismissDialog()
                availableView = null
            }
        }

        availableView = ChromecastBuiltInAvailableDlgView(this, 2).apply {
            show()
        }
    }


    private fun showGoogleSetupDialog() {
        // Created once per activity instance and reused; the isAdded check stops repeated resumes
        // from showing a fragment that is already added, which would fail.
        if (setupGoogleAssistantDialogFragment == null) {
            setupGoogleAssistantDialogFragment = SetupGVAOOBEDialogFragment().apply {
                this.onCloseListener = (object : SetupGVAOOBEDialogFragment.OnCloseListener {
                    override fun onClose() {
                        // Closing setup without enabling casting ends the screen.
                        setResult(RESULT_CODE)
                        finish()
                    }

                })
            }
        }

        if (setupGoogleAssistantDialogFragment != null && !setupGoogleAssistantDialogFragment!!.isAdded) {
            setupGoogleAssistantDialogFragment?.show(supportFragmentManager, "SetupGVAOOBEDialogFragment")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun parseBundle(): OneDevice? {
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        // A blank uuid is treated the same as a missing one.
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return null
        }
        val oneDevice = DeviceStore.findOne(uuid)
        if (null == oneDevice) {
            Logger.e(TAG, "parseBundle() >>> can't find one device based on uuid:$uuid")
            return null
        }
        return oneDevice
    }

    private fun bindingData(oneDevice: OneDevice) {
        // The factory hands the device to the view model; ViewModelProvider returns the same
        // instance for this activity across configuration changes.
        viewModel = ViewModelProvider(this, VAGoogleViewModelFactory(oneDevice)).get(VAGoogleViewModel::class.java)
    }

    fun clickGoToGoogleApp() {
        val uri = "googlehome://devices"
        // Opens the given package using this deep link; what happens when the package is absent is
        // decided by UIUtils.
        UIUtils.openAppPage(this, "com.google.android.apps.chromecast.app", uri)
    }

    fun clickLogout() {
        showGoogleLogoutDlg()
    }

    fun clickChromecastBuildIn() {
        // Each link handler reads a configured URL and passes it to portalUrl together with the
        // matching constant from the companion.
        val url = AppConfigurationUtils.getChromecastBuiltInUrl()
        portalUrl(url, chromecast_built_in)
    }

    fun clickMultiRoomMusic() {
        val url = AppConfigurationUtils.getMultiroomMusicGoogleUrl()
        portalUrl(url, multiroom_music_google)
    }

    fun clickMyAssistantActivity() {
        val url = AppConfigurationUtils.getMyAssistantActivity()
        portalUrl(url, my_assistant_activity)
    }

    // Google Logout Dialog
    private fun showGoogleLogoutDlg() {
        // Ignores repeated taps while a logout dialog is visible.
        if (null != logoutDialog && logoutDialog?.isShowing() == true) {
            Log.d(TAG, "showGoogleLogoutDlg: return")
            return
        }
        logoutDialog = GoogleLogoutDialog(this).apply {
            setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
                override fun onConfirm(any: Any?) {
                    // Only confirming starts the logout; cancelling leaves the screen open.
                    logoutGoogle()
                }

                override fun onCancel() {
                }
            })
        }
        logoutDialog?.show()
    }

    private fun logoutGoogle() {
        // The progress dialog covers the screen until the delayed finish below.
        WAApplication.me.showProgDlg(this,true,"")
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // The result is only logged; the screen closes with RESULT_CODE whether logout
            // succeeded, failed or timed out.
            val result = viewModel?.googleLogoutWithTimeout()
            Logger.i(TAG, "logoutGoogle() >>> check result[$result]")
            // Waits a fixed 5000 ms after the request returns before hiding progress and
            // finishing.
            delay(5000)
            WAApplication.me.showProgDlg(this@VAGoogleActivity,false,"")
            setResult(RESULT_CODE)
            finishAfterTransition()
        }
    }
}
