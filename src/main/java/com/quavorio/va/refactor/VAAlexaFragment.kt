/*
 * Drives a voice-assistant settings screen that is backed by the activity-scoped VAViewModel, and
 * its binding calls back into this fragment's click handlers. onCreateView hands the activity to
 * the view model, binds the layout, copies the view model's voice language and tone configs into
 * this fragment's own LiveData, registers listeners and requests fresh configs. onResume fetches
 * the status again each time the screen returns. Link taps open configured URLs or fixed
 * fallbacks, and logout goes through a confirmation dialog, a logout call, a fixed wait and then
 * closing the activity.
 */
package com.quavorio.va.refactor

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.databinding.FragmentVaAlexaBinding
import com.quavorio.log.Logger
import com.quavorio.portalUrl
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.UIUtils
import com.galsaza.view.dlg.AlexaLogoutDialog
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VAAlexaFragment : Fragment() {
    companion object {
        private const val TAG = "VAAlexaFragment"
        private const val multiroom_music_alexa =
            "https://www.amazon.com/gp/help/customer/display.html?nodeId=GZ5U38E9GGBBWEM8"
        private const val music_streaming_with_alexacast =
            "https://music.amazon.com/help?nodeId=G202196760"
        private const val voice_language =
            "https://alexa.amazon.com/spa/index.html#v2/devices-channel/control-panel/all"
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its state.
     */
    private val viewModel: VAViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned on every view creation, so the view model always holds the current activity.
        viewModel.activity = activity
        val binding = FragmentVaAlexaBinding.inflate(inflater, container, false).apply {
            // Lets bound LiveData update the layout only while this view exists.
            lifecycleOwner = viewLifecycleOwner
            fragment = this@VAAlexaFragment
            viewModel = this@VAAlexaFragment.viewModel
        }
        refreshToneConfig()
        viewModel.registerAuthorizeListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.getAlexaStatus()
    }

    /**
     * Fragment-side copies of the view model's settings, exposed read-only, with both tone values
     * reduced to booleans via isEnable().
     */
    private val _startToneConfig = MutableLiveData<Boolean>()
    val startToneConfig: LiveData<Boolean> get() = _startToneConfig
    private val _endToneConfig = MutableLiveData<Boolean>()
    val endToneConfig: LiveData<Boolean> get() = _endToneConfig
    private val _voiceLanguage = MutableLiveData<String>()
    val voiceLanguage: LiveData<String> get() = _voiceLanguage

    /**
     * Observers are attached before the refresh requests so that values produced by those requests
     * reach this fragment. Each new view attaches a fresh set tied to its own view lifecycle.
     */
    private fun refreshToneConfig() {
        viewModel.apply {
            voiceLanguage.observe(viewLifecycleOwner) {
                Logger.i(TAG, "onGetVoiceLanguage:$it")
                this@VAAlexaFragment._voiceLanguage.value = it
            }
            startToneConfig.observe(viewLifecycleOwner) {
                Logger.i(TAG, "onGetVoiceStart:$it")
                this@VAAlexaFragment._startToneConfig.value = it.isEnable()
            }
            endToneConfig.observe(viewLifecycleOwner) {
                Logger.i(TAG, "onGetVoiceEnd:$it")
                this@VAAlexaFragment._endToneConfig.value = it.isEnable()
            }
            initVoice()
            // Paired with the unregister call in onDestroyView, so each view holds exactly one
            // registration.
            registerDeviceListenerForAlexa()
            viewModel.refreshVoiceLanguageConfig()
            viewModel.refreshStartToneConfig()
            viewModel.refreshEndToneConfig()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.unregisterDeviceListenerForAlexa()
    }

    fun onBackBtnClick() {
        activity?.finish()
    }

    fun clickMusicStreamingWithAlexaCast() {
        portalUrl(
            AppConfigurationUtils.getMusicStreamingWithAlexaCastUrl(),
            music_streaming_with_alexacast
        )
    }

    fun clickMultiRoomMusic() {
        portalUrl(AppConfigurationUtils.getMultiroomMusicAlexaUrl(), multiroom_music_alexa)
    }

    fun clickVoiceLanguage() {
        /**
         * 如果后台配置中没有设置 [AppConfigurationUtils.getVoiceLanguageUrl()]，直接打开 Amazon Alexa 页面
         * {@link voice_language}}
         */
        UIUtils.openAppPage(
            activity,
            "com.amazon.dee.app",
            AppConfigurationUtils.getVoiceLanguageUrl() ?: voice_language
        )
    }

    fun clickGoToAmazonAlexaApp() {
        UIUtils.openApp(activity, "com.amazon.dee.app")
    }

    fun clickLogout() {
        showLogoutLWADlg()
    }

    // 弹出确认是否去登出LWA的的dlg
    private var logoutDialog: AlexaLogoutDialog? = null
    /**
     * Returns early while an earlier dialog is still showing, so repeated taps do not stack
     * dialogs; otherwise a new dialog replaces the stored one. Without an attached activity,
     * logoutDialog becomes null and nothing is shown.
     */
    private fun showLogoutLWADlg() {
        if (logoutDialog?.isShowing() == true) {
            Log.d(TAG, "showLogoutLWADlg: return")
            return
        }
        logoutDialog = activity?.let { AlexaLogoutDialog(it) }
        logoutDialog?.setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
            override fun onConfirm(bean: Any?) {
                logoutLWA()
            }

            // Cancel takes no action here.
            override fun onCancel() {}
        })
        logoutDialog?.show()
    }

    private fun logoutLWA() {
        // The progress dialog stays up through the logout call and the wait below, and is hidden
        // just before the activity closes.
        WAApplication.me.showProgDlg(activity, true, "")
        // Tied to the fragment's lifecycleScope, so this sequence is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val result = viewModel.alexaLwaLogoutWithTimeout()
            // The result is only logged, and the screen closes whether or not the logout
            // succeeded.
            Logger.i(TAG, "logoutGoogle() >>> check result[$result]")
            // Fixed 8000 ms pause after the call returns, whatever its result.
            delay(8000L)
            WAApplication.me.showProgDlg(activity, false, "")
            activity?.finishAfterTransition()
        }
    }

}
