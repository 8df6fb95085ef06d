package com.quavorio.smartmic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMicSmartOtaUpgradeFailedBinding
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.log.Logger

/**
 * The update's failure screen. Its argument "type" is 1 when the dongle was still prepared and 2 when it was not
 * (EasySingOTAUpgradeFragment). Try again goes back to the update screen, which starts the transfer again; update
 * later and the back arrow finish the host activity, as on the success screen.
 */
class EasySingOTAUpgradeFailedFragment : Fragment() {

    companion object {
        const val TAG = "EasySingOTAUpgradeFailedFragment"
    }

    private val otaViewModel: MicSmartOTAViewModel by activityViewModels()

    private val binding by lazy { FragmentMicSmartOtaUpgradeFailedBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG, "failure type ${arguments?.getInt("type")}")
        DeviceImageUtil.loadAsBitmap(
            binding.imgDevice,
            otaViewModel.mainDeviceImgPath,
            R.drawable.ic_device_fg_disable,
            R.drawable.ic_device_fg_disable,
            ImageView.ScaleType.CENTER_INSIDE
        )
        binding.btnTryAgain.setOnClickListener { findNavController().popBackStack() }
        binding.btnUpdateLater.setOnClickListener { requireActivity().finish() }
        binding.ivBack.setOnClickListener { requireActivity().finish() }
    }
}
