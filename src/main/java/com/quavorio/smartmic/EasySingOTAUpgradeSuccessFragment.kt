/*
 * Shows the screen that follows a successful upgrade, with the device image and the remote version
 * read from a view model shared with the host activity. The done button, the back icon and the
 * hardware back key all close the host activity. The back key is caught through a key listener
 * that onResume installs on the focused root view, and it goes through onBtnBackClick's fast-click
 * guard.
 */
package com.quavorio.smartmic

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMicSmartOtaUpgradeSuccessBinding
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.log.Logger
import com.galsaza.utils.ClickHelper

class EasySingOTAUpgradeSuccessFragment : Fragment() {

    companion object {
        const val TAG = "MicSmartOTAUpgradeFailedFragment"
    }

    /**
     * Scoped to the host activity, so values set there by earlier screens are read here.
     */
    private val otaViewModel: MicSmartOTAViewModel by activityViewModels()

    /**
     * Inflated once on first access and kept, so onCreateView returns the same root each time.
     */
    private val binding by lazy { FragmentMicSmartOtaUpgradeSuccessBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same disabled-device drawable is passed for both fallback slots; CENTER_INSIDE
        // scales the image down without cropping.
        DeviceImageUtil.loadAsBitmap(
            binding.imgDevice,
            otaViewModel.mainDeviceImgPath,
            R.drawable.ic_device_fg_disable,
            R.drawable.ic_device_fg_disable,
            ImageView.ScaleType.CENTER_INSIDE
        )
        binding.tvContentsContent.text = otaViewModel.remoteVer
        binding.btnDone.setOnClickListener {
            requireActivity().finish()
        }
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }

    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "MicSmartOTAUpgradeFragment  onResume START")

        // The root must be focusable and hold focus, or its key listener receives no key events.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_UP) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        Logger.d(TAG, "restart back press !!!")
                        onBtnBackClick()
                        // Returning true consumes the key, so the default back handling does not
                        // also run.
                        return@setOnKeyListener true
                    }
                }
            }
            // Any other key or action is left unconsumed.
            false
        }
        Logger.d(TAG, "MicSmartOTAUpgradeFragment  onResume END")
    }

    fun onBtnBackClick() {
        // Finishing is skipped when ClickHelper.isFastClick(200) reports true; activity? yields
        // null and skips the call once the fragment is detached.
        if (!ClickHelper.isFastClick(200)) {
            this@EasySingOTAUpgradeSuccessFragment.activity?.finish()
        }
    }
}
