/*
 * Shows the pre-update screen for a mic firmware update. It displays the remote version, the
 * update summary and the device image, plus a warning and an update button that depend on three
 * LiveData conditions. Those conditions come from a view model scoped to the host activity.
 * onViewCreated fills in the static content once. After that, every change to any condition
 * re-runs changeUI, which picks the tip, enables or disables the button, and shows or dismisses
 * the guide dialog. Back (key or icon) finishes the activity, and Learn more opens a
 * WhatsNewDialog that is dismissed in onDestroyView.
 */
package com.quavorio.smartmic

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMicSmartOtaVersionInfoBinding
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.log.Logger
import com.quavorio.ota.WhatsNewDialog
import com.galsaza.utils.ClickHelper

class EasySingOTAWhatsNewFragment : Fragment() {

    companion object {
        const val TAG = "MicSmartOTAVersionInfoFragment"
    }

    private var whatsNewDialog: WhatsNewDialog? = null

    /**
     * Inflated lazily from the fragment's own layoutInflater rather than the inflater passed to
     * onCreateView, so one binding exists per fragment instance and its root is what onCreateView
     * returns.
     */
    private val binding by lazy { FragmentMicSmartOtaVersionInfoBinding.inflate(layoutInflater) }
    private val otaViewModel: MicSmartOTAViewModel by activityViewModels()
    /**
     * One guide dialog instance is reused: changeUI shows it through safeShow while condition 1 is
     * unmet and dismisses it once condition 1 holds.
     */
    private val micSmartOTAGuideDialog by lazy { MicSmartOTAGuideDialog() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.apply {
        Logger.d(TAG, "onCreateView called")
    }.root

    private fun buildView() {
        binding.tvContentsTitle.text = otaViewModel.remoteVer
        binding.tvContentsContent.text = otaViewModel.updateSummary

        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }

        binding.tvContentsLearnMore.setOnClickListener {
            onLearnMoreClick()
        }

        DeviceImageUtil.loadAsBitmap(
            binding.imgDevice, otaViewModel.mainDeviceImgPath,
            R.drawable.ic_device_fg_disable, R.drawable.ic_device_fg_disable, ImageView.ScaleType.CENTER_INSIDE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG, "onViewCreated called")
        buildView()
        changeUI()

        // LiveData delivers its current value on observe, so each of these observers may run
        // changeUI right after the call above; condition 1 turning true also triggers
        // updateSmartMicInfo before the UI refresh.
        otaViewModel.isCondition1Fulfill.observe(viewLifecycleOwner) {
            Logger.d(
                TAG,
                "isCondition1Fulfill observe called, value = $it, isVisible= ${this.isVisible}"
            )
            if (it) {
                otaViewModel.updateSmartMicInfo()
            }
            changeUI()
        }

        otaViewModel.isCondition2Fulfill.observe(viewLifecycleOwner) {
            Logger.d(TAG, "isCondition2Fulfill observe called, value = $it, isVisible = ${isVisible}")
            changeUI()
        }

        otaViewModel.isCondition3Fulfill.observe(viewLifecycleOwner) {
            Logger.d(TAG, "isCondition3Fulfill observe called, value = $it, isVisible = ${isVisible}")
            changeUI()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG,"MicSmartOTAUpgradeFragment  onResume START")
        // The root view must be focusable and focused, or its OnKeyListener never receives the
        // back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger.d(TAG,"restart back press !!!")
                    onBtnBackClick()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        Logger.d(TAG,"MicSmartOTAUpgradeFragment  onResume END")
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so the dialog, built on the activity, does not stay
        // on screen after this fragment's view is gone.
        whatsNewDialog?.dismiss()
        super.onDestroyView()
    }

    fun onBtnBackClick() {
        // Finishes only when ClickHelper.isFastClick(200L) returns false; activity?. does nothing
        // if the fragment is detached.
        if (!ClickHelper.isFastClick(200L)) {
            activity?.finish()
        }
    }

    fun onLearnMoreClick() {
        val updateSummary = otaViewModel.updateSummary
        // Built on the first click with the values current then; later clicks show the same
        // instance, so later changes to summary or version are not reflected.
        if (whatsNewDialog == null) {
            whatsNewDialog = WhatsNewDialog(requireActivity(),updateSummary,otaViewModel.mainDeviceImgPath,
                otaViewModel.remoteVer)
        }
        whatsNewDialog?.show()
    }

    private fun changeUI() {
        // Observers can fire while the fragment is not attached, and getString needs an attached
        // context.
        if (!isAdded)
            return
        // A null value counts as false. For example, cond1 false gives the plug-dongle tip and the
        // guide. Cond1 true with cond2 false gives the turn-on tip. Cond1 and cond2 true with
        // cond3 false gives the power tip, still disabled. Only all three true enables the button.
        if (otaViewModel.isCondition1Fulfill.value == true) {
            // Close guide dialog
            if (micSmartOTAGuideDialog.run {  isAdded && showsDialog } ) {
                micSmartOTAGuideDialog.dismissAllowingStateLoss()
            }
            if (otaViewModel.isCondition2Fulfill.value == true) {

                if (otaViewModel.isCondition3Fulfill.value == true) {
                    setUpgradeConditionView(getString(R.string.ptb_plug_mics_into_power), true)
                } else {
                    setUpgradeConditionView(getString(R.string.ptb_plug_mics_into_power), false)
                }
            } else {
                setUpgradeConditionView(getString(R.string.ptb_turn_on_mics), false)
            }
        } else {
            setUpgradeConditionView(getString(R.string.ptb_plug_dongle), false)
            safeShow(micSmartOTAGuideDialog)
        }
    }

    private fun setUpgradeConditionView(tip: String, isOk: Boolean) {
        // INVISIBLE keeps the warning's layout space, so the screen does not shift when the button
        // becomes enabled.
        binding.tvNotSatisfiedWarningTxt.visibility =
            if (isOk) View.INVISIBLE else View.VISIBLE
        binding.tvNotSatisfiedWarningTxt.text = tip
        binding.btnUpdate.isEnabled = isOk
        // The listener is reassigned on every call, but a disabled button does not deliver clicks,
        // so navigation happens only in the all-conditions-met case.
        binding.btnUpdate.setOnClickListener {
            Logger.d(TAG, "setUpgradeConditionView setOnClickListener")
            safeNavigateFromNavController(
                this,
                EasySingOTAWhatsNewFragmentDirections.actionEasySingOTAWhatsNewFragmentToEasySingOTAUpgradeFragment()
            )
        }
    }

    // Shows the dialog only if it is neither showing nor already added
    private fun safeShow(dialogFragment: DialogFragment) {
        val dialog = dialogFragment.dialog
        if ((dialog != null && dialog.isShowing) || dialogFragment.isAdded)
            return
        // Shown through childFragmentManager, so the dialog belongs to this fragment and is looked
        // up under TAG.
        dialogFragment.show(childFragmentManager, TAG)
    }

}
