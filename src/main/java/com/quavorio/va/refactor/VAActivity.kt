/*
 * Runs voice-assistant setup for one OneDevice. The companion entry points put the device uuid, a
 * setup-option string and an optional entry value into an Intent. initFragment reads them back on
 * create and on every new intent, fills the view model, records analytics and picks the first
 * fragment to publish through topFragment. After that, the view model's vaResult drives the flow:
 * it shows ready or exit dialogs, moves on to the Google fragment, or finishes the activity. The
 * data binding receives this activity and is lifecycle-aware.
 */
package com.quavorio.va.refactor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.EventUtils.Dimension.EnumCoulsonEntry
import com.quavorio.EventUtils.Dimension.EnumVAResult
import com.quavorio.EventUtils.Dimension.EnumVaSetupOption
import com.quavorio.bar.app.databinding.ActivityVaBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.utils.Utils
import com.quavorio.va.EnumViewStyle
import com.galsaza.view.dlg.AlexaSetupExitDialog
import com.galsaza.view.oobe.AlexaSetupReadyDialogFragment
import com.galsaza.view.oobe.VaAreReadyDialogFragment
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import com.galsaza.view.pagesdevcenter.devicesetting.calibration.ChromecastBuiltInAvailableDlgView

class VAActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "VAActivity"
        private const val BUNDLE_UUID = "Bundle_UUID"

        const val REFACTOR_VA = false

        /**
         * Returns false without launching anything when context or device is null; the Alexa and
         * combined variants below work the same way with their own option value.
         */
        fun portalGVA(context: Context?, device: OneDevice?,coulsonEntry: EnumCoulsonEntry? = null): Boolean {
            return portalVA(context, device, EnumVaSetupOption.GVA.value,coulsonEntry)
        }

        fun portalGVAAndAlexa(context: Context?, device: OneDevice?,coulsonEntry: EnumCoulsonEntry? = null): Boolean {
            return portalVA(context, device, EnumVaSetupOption.GVA_ALEXA.value,coulsonEntry)
        }

        fun portalAlexa(context: Context?, device: OneDevice?,coulsonEntry: EnumCoulsonEntry? = null): Boolean {
            return portalVA(context, device, EnumVaSetupOption.ALEXA.value,coulsonEntry)
        }

        /**
         * The extra keys written here must match the ones initFragment reads. A null coulsonEntry
         * stores a null extra, which comes back as null.
         */
        private fun portalVA(
            context: Context?,
            device: OneDevice?,
            vaSetupOption: String?,
            coulsonEntry: EnumCoulsonEntry?
        ): Boolean {
            if (context == null) return false

            if (device == null) return false

            val intent = Intent(context, VAActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            intent.putExtra("di_va_setup_option", vaSetupOption)
            intent.putExtra("di_coulson_entry", coulsonEntry?.value)
            context.startActivity(intent)
            return true
        }
    }


    /**
     * Scoped to this activity, so device and option set by initFragment survive configuration
     * changes.
     */
    private val viewModel: VAViewModel by viewModels()

    /**
     * Only this activity writes the private mediator. Readers see topFragment, which drops a
     * repeated set of the same fragment instance.
     */
    private val _topFragment = MediatorLiveData<Fragment>()
    /**
     * Each read of this getter wraps _topFragment in a new distinctUntilChanged LiveData. Setting
     * vaGoogleFragment twice in a row emits it only once to a given observer.
     */
    val topFragment: LiveData<Fragment>
        get() = _topFragment.distinctUntilChanged()

    /**
     * Supplies the Alexa and Google fragment instances. The distinct check above compares these
     * instances with equals.
     */
    private val fragmentHelper = VAFragmentHelper()

    /**
     * Dialogs are cached so a repeated vaResult reuses or skips them instead of stacking copies.
     */
    private var alexaSetupReadyDialogFragment: AlexaSetupReadyDialogFragment? = null
    private var alexaSetupExitDialog: AlexaSetupExitDialog? = null
    private var vaAreReadyDialogFragment: VaAreReadyDialogFragment?=null
    private var availableView: ChromecastBuiltInAvailableDlgView? = null

    /**
     * Overwritten by every initFragment call that gets past the uuid, device and option checks. It
     * may be null when no entry was passed.
     */
    var coulsonEntry: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)

        val binding: ActivityVaBinding = ActivityVaBinding.inflate(layoutInflater)
        // Needed so LiveData expressions in the layout refresh with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.activity = this

        fitSystemBar()
        setContentView(binding.root)

        // Runs before vaResult is observed, so the view model already holds device and option when
        // results start arriving.
        initFragment(intent)

        // If vaResult is null, no observer is attached and no result dialogs ever appear. Styles
        // not listed below are ignored.
        viewModel.vaResult?.observe(this){
            when(it){
                EnumViewStyle.ALEXA_SUCCESS ->{
                    showAlexaSetupOkDialog()
                    CoulsonFirebaseManager.recordVaSetupResultValue(
                        EnumVaSetupOption.ALEXA.value,true
                    )
                }
                EnumViewStyle.ALEXA_FAIL ->{
                    CoulsonFirebaseManager.recordVaSetupResultValue(
                        EnumVaSetupOption.ALEXA.value,false
                    )
                    finishAfterTransition()
                }
                EnumViewStyle.ALEXA_CANCEL ->{
                    CoulsonFirebaseManager.recordAlexaCancelValue(EnumVAResult.TRUE.value)
                    finishAfterTransition()
                }
                // In the concurrent flow, an Alexa success moves on to Google setup instead of
                // finishing the activity.
                EnumViewStyle.CONCURRENT_ALEXA_SUCCESS ->{
                    CoulsonFirebaseManager.recordVaSetupResultValue(
                        EnumVaSetupOption.ALEXA.value,true
                    )
                    _topFragment.value = fragmentHelper.vaGoogleFragment
                }
                // A concurrent failure is recorded and then leaves the choice to the exit dialog
                // rather than finishing at once.
                EnumViewStyle.CONCURRENT_ALEXA_FAIL ->{
                    CoulsonFirebaseManager.recordVaSetupResultValue(
                        EnumVaSetupOption.ALEXA.value,false
                    )
                    showCancelConfirmDialog()
                }
                EnumViewStyle.CONCURRENT_ALEXA_CANCEL ->{
                    CoulsonFirebaseManager.recordAlexaCancelValue(EnumVAResult.TRUE.value)
                    showCancelConfirmDialog()
                }
                EnumViewStyle.BOTH_VA_ENABLE ->{
                    showBothVAEnable()
                }
                else -> {}
            }
        }

    }

    private fun showAlexaSetupOkDialog() {
        // Created once, on first use. Its close listener dismisses the same cached instance.
        if (alexaSetupReadyDialogFragment == null) {
            alexaSetupReadyDialogFragment = AlexaSetupReadyDialogFragment()
            alexaSetupReadyDialogFragment?.onCloseListener = (object :
                AlexaSetupReadyDialogFragment.OnCloseListener {
                override fun onClose() {
                    alexaSetupReadyDialogFragment?.dismiss()
                }
            })
        }

        // Showing a fragment that is already added to the FragmentManager throws, so a repeat
        // ALEXA_SUCCESS returns here.
        if (alexaSetupReadyDialogFragment != null && alexaSetupReadyDialogFragment?.isAdded == true) {
            return
        }
        val fm = supportFragmentManager
        alexaSetupReadyDialogFragment?.show(fm, "AlexaSetupReadyDialogFragment")
    }

    private fun showCancelConfirmDialog() {
        // An exit dialog that is already showing absorbs repeated failure or cancel results.
        // Otherwise a new dialog replaces the stale reference.
        if (alexaSetupExitDialog != null){
            if (alexaSetupExitDialog!!.isShowing() == true){
                Logger.d(TAG, "showCancelConfirmDialog: return")

                return
            }
        }
        alexaSetupExitDialog = AlexaSetupExitDialog(this)
        alexaSetupExitDialog!!.setDlgClickListener(object :
            DevBaseDlgView.IOnDlgBtnClickListener {
            override fun onConfirm(any: Any?) {
                // Clearing the reference in both callbacks makes the next call build a fresh
                // dialog.
                alexaSetupExitDialog = null
                // Continues with Google setup through the distinct topFragment stream.
                _topFragment.value = fragmentHelper.vaGoogleFragment
                CoulsonFirebaseManager.reportCoulsonSetupData()
            }

            override fun onCancel() {
                alexaSetupExitDialog = null
                // Declining ends the whole activity, not just the Alexa step.
                finishAfterTransition()
            }
        })
        alexaSetupExitDialog!!.show()
    }

    private fun showBothVAEnable() {
        if (vaAreReadyDialogFragment == null){
            vaAreReadyDialogFragment = VaAreReadyDialogFragment()
        }
        // Same guard as showAlexaSetupOkDialog: an already-added instance is not shown again.
        if (vaAreReadyDialogFragment!=null && vaAreReadyDialogFragment!!.isAdded){
            return
        }

        vaAreReadyDialogFragment!!.onCloseListener = (object :
            VaAreReadyDialogFragment.OnCloseListener{
            override fun onClose() {

            }
        })

        vaAreReadyDialogFragment!!.show(supportFragmentManager,
            "VaAreReadyDialogFragment")

    }

    private fun showOnlyGVAEnable() {
        if (availableView != null){
            if (availableView!!.isShowing() == true){
                Logger.d(TAG, "showCancelConfirmDialog: return")

                return
            }
        }
        availableView = ChromecastBuiltInAvailableDlgView(this,2)
        availableView!!.show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initFragment(intent)
    }

    /**
     * Checks run in order: uuid, then device, then option. Any failure logs and returns, leaving
     * the current fragment unchanged. The device is stored before the option is checked, so a
     * valid uuid with a blank option updates only viewModel.device.
     */
    private fun initFragment(intent: Intent?) {
        val uuid = intent?.getStringExtra(BUNDLE_UUID)
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseAsAnyDevice() >>> fail to parse uuid")
            return
        }

        // A missing device, or one that is not a OneDevice, ends parsing here.
        val device = DeviceStore.find(uuid, EnumProductLine.ONE) as? OneDevice ?: kotlin.run {
            Logger.e(TAG, "parseAsAnyDevice() >>> can't find target device based on uuid[$uuid]")
            return
        }

        viewModel.device = device

        val vaSetupOption = intent?.getStringExtra("di_va_setup_option")
        if (vaSetupOption.isNullOrBlank()) {
            Logger.e(TAG, "initFragment() >>> fail to parse vaSetupOption")
            return
        }

        viewModel.vaSetupOption = vaSetupOption

        coulsonEntry = intent?.getStringExtra("di_coulson_entry")
        CoulsonFirebaseManager.recordCoulsonEntryValue(coulsonEntry,device)

        CoulsonFirebaseManager.recordVaSetupOptionValue(vaSetupOption)

        // An option that matches none of the three values is still recorded above, but no fragment
        // is set. GVA_ALEXA also opens the Alexa fragment first, and only the vaResult observer or
        // the exit dialog switches to vaGoogleFragment.
        when(viewModel.vaSetupOption){
            EnumVaSetupOption.ALEXA.value -> {
                _topFragment.value = fragmentHelper.vaAlexaFragment
            }
            EnumVaSetupOption.GVA_ALEXA.value -> {
                _topFragment.value = fragmentHelper.vaAlexaFragment
            }
            EnumVaSetupOption.GVA.value -> {
                _topFragment.value = fragmentHelper.vaGoogleFragment
            }
            else -> {

            }
        }
    }

    /**
     * Finishes immediately, unlike the result paths, which use finishAfterTransition.
     */
    fun onBackBtnClick() {
        finish()
    }

}
