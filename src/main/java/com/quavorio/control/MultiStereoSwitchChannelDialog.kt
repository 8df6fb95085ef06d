/*
 * Shows a non-cancelable bottom pop-up whose view model is scoped to the dialog itself as
 * ViewModelStoreOwner. onCreate inflates the binding, sets it as content, then observes
 * switchChannel to start the image swap animation; dismiss clears the store.
 */
package com.quavorio.control

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.quavorio.BottomPopUpDialog
import com.quavorio.StereoSwitchAnimationHelper
import com.quavorio.bar.app.databinding.DialogMultiChannelStereoSwitchChannelBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.multichannel.MultiStereoSwitchChannelViewModel
import com.quavorio.multichannel.MultiStereoSwitchChannelViewModelFactory

/**
 * @Description: // 多声道视图-声道微切换Dialog
 */
class MultiStereoSwitchChannelDialog(context: Context, private val primaryDevice: OneDevice): BottomPopUpDialog(context), ViewModelStoreOwner {

    private lateinit var binding: DialogMultiChannelStereoSwitchChannelBinding

    // The dialog owns its view models; the store is cleared on dismiss.
    override val viewModelStore: ViewModelStore by lazy { ViewModelStore() }

    /**
     * Lazy so the image views are read only after initBinding has inflated the layout.
     */
    private val animationHelper: StereoSwitchAnimationHelper by lazy {
        StereoSwitchAnimationHelper(binding.ivLeftDeviceImage, binding.ivRightDeviceImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBinding must run first, since the next two steps read binding.
        initBinding()
        initView()
        initViewModel()
    }

    private fun initBinding() {
        binding = DialogMultiChannelStereoSwitchChannelBinding.inflate(LayoutInflater.from(context))
        binding.lifecycleOwner = this
        binding.dialog = this
        // The factory hands primaryDevice to the view model, which is cached in this dialog's
        // store.
        binding.viewModel = ViewModelProvider(this, MultiStereoSwitchChannelViewModelFactory(primaryDevice))[MultiStereoSwitchChannelViewModel::class.java]
    }

    private fun initView() {
        setCancelable(false)
        setContentView(binding.root)
    }

    private fun initViewModel() {
        val viewModel = binding.viewModel ?: return
        viewModel.switchChannel.observe(this) {
            // Only true starts the animation; false or null is ignored.
            if (it == true) {
                animationHelper.startSwitchAnim()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss calls onCleared on each stored view model.
        viewModelStore.clear()
    }
}
