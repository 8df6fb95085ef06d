/*
 * Screen for a Google voice assistant's status and setup. It binds itself into a data-binding
 * layout and copies three LiveData streams from the activity-scoped VAViewModel into its own
 * read-only LiveData for that layout. The main style stream also decides which setup or "ready"
 * dialog fragment to show. Each resume asks the view model for fresh status, and that refresh is
 * what feeds the observers. Click handlers open configured links, open another app, or confirm a
 * logout that signs out and then closes the activity.
 */
package com.quavorio.va.refactor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.EventUtils
import com.quavorio.bar.app.databinding.FragmentVaGoogleBinding
import com.quavorio.log.Logger
import com.quavorio.portalUrl
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.va.EnumViewStyle
import com.ralteto.one.configuration.AppConfigurationUtils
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

class VAGoogleFragment : Fragment() {

    companion object {
        private const val TAG = "VAGoogleFragment"

        /**
         * Each fallback URL is passed as the second argument to portalUrl, after the matching URL
         * read from AppConfigurationUtils.
         */
        private const val chromecast_built_in = "https://www.google.com/chromecast/built-in/audio/"
        private const val multiroom_music_google = "https://support.google.com/assistant/answer/9210727?hl"
        private const val my_assistant_activity = "https://myactivity.google.com/product/assistant?utm_source=assistant-3p&utm_medium=jblauthentics"
    }

    /**
     * Scoped to the host activity, so the status streams and the isNewSetupGVA flag are shared
     * with anything else using that activity's VAViewModel.
     */
    private val viewModel by activityViewModels<VAViewModel>()

    private var availableView: ChromecastBuiltInAvailableDlgView? = null
    private var logoutDialog: GoogleLogoutDialog? = null
    private var setupGVANormalDialogFragment: SetupGVANormalDialogFragment? = null
    private var setupGVAOOBEDialogFragment: SetupGVAOOBEDialogFragment? = null
    private var vaAreReadyDialogFragment: VaAreReadyDialogFragment? = null

    /**
     * Only the observers in observe() write these backing fields; the layout reads the public
     * LiveData through the binding's fragment variable.
     */
    private val _viewStyle = MutableLiveData<EnumViewStyle>()
    val viewStyle: LiveData<EnumViewStyle> = _viewStyle

    private val _viewStyleLoading = MutableLiveData<EnumViewStyle>()
    val viewStyleLoading: LiveData<EnumViewStyle> = _viewStyleLoading

    private val _viewStyleDetail = MutableLiveData<EnumViewStyle>()
    val viewStyleDetail: LiveData<EnumViewStyle> = _viewStyleDetail


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentVaGoogleBinding.inflate(inflater, container, false)
        // Without a lifecycle owner the binding would not follow LiveData changes, so layout
        // expressions on viewStyle and the others would stay at their first values.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        // Called before the view is returned, so the observers are registered on the view
        // lifecycle before any status arrives.
        observe()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a dialog or another app triggers a new status
        // query, and the view-style observers below fire again.
        lifecycleScope.launch {
            viewModel.getGVAStatus()
        }
    }

    private fun observe() {
        viewModel.run {
            viewStyleLoadingGVA.observe(viewLifecycleOwner) { item ->
                Logger.d(TAG, "viewStyleLoadingGVA item = $item")
                _viewStyleLoading.value = item
            }
            viewStyleDetailGVA.observe(viewLifecycleOwner) { item ->
                Logger.d(TAG, "viewStyleDetailGVA item = $item")
                _viewStyleDetail.value = item
            }
            viewStyleGVA.observe(viewLifecycleOwner) { item ->
                Logger.d(TAG, "viewStyleGVA item = $item")
                _viewStyle.value = item
                // Only BOTH_VA_ENABLE and the two setup styles open a dialog; every other style
                // just updates _viewStyle for the layout.
                when(item) {
                    EnumViewStyle.BOTH_VA_ENABLE -> showBothVAEnable()
                    // no dialog is shown for this state
                    EnumViewStyle.ONLY_GVA_ENABLE -> {}
                    EnumViewStyle.GVA_NORMAL_SETUP -> showSetupGVANormalDialogFragment()
                    EnumViewStyle.GVA_OOBE_SETUP -> showSetupGVAOOBEDialogFragment()
                    else -> {}
                }
            }
        }
    }

    private fun showBothVAEnable() {
        // Lazily created once and then reused, so repeated BOTH_VA_ENABLE emissions share one
        // instance.
        if (vaAreReadyDialogFragment == null) {
            vaAreReadyDialogFragment = VaAreReadyDialogFragment()
        }
        vaAreReadyDialogFragment?.let {
            // The isAdded check stops the same instance from being shown twice when the style is
            // emitted again while the dialog is still up.
            if (!it.isAdded) {
                it.onCloseListener = object : VaAreReadyDialogFragment.OnCloseListener { override fun onClose() {
                    // empty
                } }
                // With no fragment manager, for example once the fragment is detached, the dialog
                // is silently not shown.
                fragmentManager?.let { fragmentManager ->
                    it.show(fragmentManager, "VaAreReadyDialogFragment")
                }
            }
        }
    }

    private fun showOnlyGVAEnable() {
        // An existing view that is still showing is kept as it is and nothing new opens; a view
        // that is no longer showing is dismissed and replaced.
        availableView?.let {
            if (it.isShowing() == true) return
            it.dismissDialog()
            availableView = null
        }
        activity?.let {
            val view = ChromecastBuiltInAvailableDlgView(it, 2)
            availableView = view
            view.show()
        }
    }

    private fun showSetupGVANormalDialogFragment() {
        if (setupGVANormalDialogFragment == null) {
            setupGVANormalDialogFragment = SetupGVANormalDialogFragment()
        }
        setupGVANormalDialogFragment?.let {
            if (!it.isAdded) {
                // Closing the setup prompt ends the whole activity and records a GVA cancel event.
                it.onCloseListener = object : SetupGVANormalDialogFragment.OnCloseListener { override fun onClose() {
                    activity?.finishAfterTransition()
                    CoulsonFirebaseManager.recordGvaCancelValue(EventUtils.Dimension.EnumVAResult.TRUE.value)
                } }
                it.setOnSetupListener(object : SetupGVANormalDialogFragment.OnSetupListener { override fun onSetup() {
                    // Marks on the shared view model that setup was started from this screen, then
                    // records a GVA new-setup event.
                    viewModel.isNewSetupGVA = true
                    CoulsonFirebaseManager.recordNewSetup(EventUtils.Dimension.EnumVaSetupOption.GVA.value)
                } })
                fragmentManager?.let { fragmentManager ->
                    it.show(fragmentManager, "SetupGVANormalDialogFragment")
                }
            }
        }
    }

    /**
     * Follows the same create-once, show-if-not-added flow as the normal setup dialog, with
     * identical close and setup listeners.
     */
    private fun showSetupGVAOOBEDialogFragment() {
        if (setupGVAOOBEDialogFragment == null) {
            setupGVAOOBEDialogFragment = SetupGVAOOBEDialogFragment()
        }
        setupGVAOOBEDialogFragment?.let {
            if (!it.isAdded) {
                it.onCloseListener = object : SetupGVAOOBEDialogFragment.OnCloseListener { override fun onClose() {
                    activity?.finishAfterTransition()
                    CoulsonFirebaseManager.recordGvaCancelValue(EventUtils.Dimension.EnumVAResult.TRUE.value)
                } }
                it.setOnSetupListener(object : SetupGVAOOBEDialogFragment.OnSetupListener { override fun onSetup() {
                    viewModel.isNewSetupGVA = true
                    CoulsonFirebaseManager.recordNewSetup(EventUtils.Dimension.EnumVaSetupOption.GVA.value)
                } })
                fragmentManager?.let { fragmentManager ->
                    it.show(fragmentManager, "SetupGVAOOBEDialogFragment")
                }
            }
        }
    }

    fun onBackBtnClick() {
        // Finishes without the transition used by the dialog close paths.
        activity?.finish()
    }

    fun clickChromecastBuildIn() {
        portalUrl(AppConfigurationUtils.getChromecastBuiltInUrl(), chromecast_built_in)
    }

    fun clickMultiRoomMusic() {
        portalUrl(AppConfigurationUtils.getMultiroomMusicGoogleUrl(), multiroom_music_google)
    }

    fun clickMyAssistantActivity() {
        portalUrl(AppConfigurationUtils.getMyAssistantActivity(), my_assistant_activity)
    }

    fun clickGoToGoogleApp() {
        // Passes a fixed package name and a deep-link URI to UIUtils.openAppPage.
        UIUtils.openAppPage(activity, "com.google.android.apps.chromecast.app", "googlehome://devices")
    }

    fun clickLogout() {
        showGoogleLogoutDlg()
    }

    private fun showGoogleLogoutDlg() {
        // It must be prevented from showing up multiple dialogs repeated in GVA Google.
        if (logoutDialog?.isShowing() == true) {
            Log.d(TAG, "showGoogleLogoutDlg: return")
            return
        }
        // A new dialog is built whenever none is showing. If the activity is gone, logoutDialog
        // becomes null and the listener and show calls below do nothing.
        logoutDialog = activity?.let { GoogleLogoutDialog(it) }
        logoutDialog?.setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener{
            override fun onConfirm(arg: Any?) {
                logoutGoogle()
            }
            override fun onCancel() {
                // do nothing
            }
        })
        logoutDialog?.show()

    }

    private fun logoutGoogle() {
        // The progress dialog stays up through the logout call and the 5000 ms wait, and is hidden
        // only after both.
        WAApplication.me.showProgDlg(activity, true, "")
        lifecycleScope.launch(DISPATCHER_FAST_MAIN){
            // The result is only logged: whether logout succeeded or timed out, the same
            // hide-and-finish steps follow.
            val result = viewModel.googleLogoutWithTimeout()
            Logger.i(TAG, "logoutGoogle() >>> check result[$result]")
            delay(5000)
            WAApplication.me.showProgDlg(activity, false, "")
            // Ends the screen after logout instead of refreshing its status.
            activity?.finishAfterTransition()
        }
    }
}
