/*
 * Shows the device currently selected in the activity-shared AuraCastViewModel and derives three
 * Boolean LiveData that the data-binding layout reads: whether the quit button shows a loading
 * state, whether the "how to remove this speaker" option is shown, and whether battery info
 * exists. onCreateView connects the binding and then calls bindViewModel, which feeds each
 * mediator from selectedDevice, plus quittingAuraCastDevices for the loading flag. A device that
 * is reachable over Wi-Fi, GATT or BR/EDR counts as removable in the app, and that shows the quit
 * loading path instead of removal guidance. Two public handlers, reachable from the layout through
 * binding.fragment, start the quit or open removal help.
 */
package com.quavorio.auracast.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.quavorio.auracast.AuraCastActivity
import com.quavorio.auracast.AuraCastViewModel
import com.quavorio.bar.app.databinding.FragmentAuracastDeviceDetailBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.hasBatteryInfo
import com.quavorio.isHKOneApp
import com.quavorio.log.Logger
import com.quavorio.safeAddSource
import com.quavorio.safeAddSources
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.AuracastFaqWebActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLanConfigUtil
import kotlinx.coroutines.launch

/**
 * Its View.OnClickListener method is empty; clicks reach onQuitBtnClick and
 * onHowToRemoveThisSpeakerClick by name instead.
 */
class AuraCastDeviceDetailFragment : Fragment(), View.OnClickListener {


    /**
     * Scoped to the host activity, so the selection and quitting list set elsewhere in the
     * activity are the same instances seen here.
     */
    private val viewModel: AuraCastViewModel by activityViewModels()

    // 折叠式 "如何拆走音箱？" 按钮 可见性 LiveData
    // 默认未设置值, 首次回调赋值后可见性立即变化
    private val _howToRemoveTheSpeakerVisible = MediatorLiveData<Boolean>()
    // 退出 AuraCast Party 按钮 Loading 可见性 LiveData
    // 默认未设置值, 首次回调赋值后可见性立即变化
    private val _quitPartyLoadingVisible = MediatorLiveData<Boolean>()

    // 设备是否有效电池电量 LiveData
    // 默认未设置值, 首次回调赋值后可见性立即变化
    private val _hasValidBatteryLevel = MediatorLiveData<Boolean>()


    /**
     * Each read of this getter wraps the mediator in a new distinctUntilChanged LiveData, so an
     * observer is not notified again when, for example, true is followed by another true.
     */
    val howToRemoveTheSpeakerVisible: LiveData<Boolean> get() = _howToRemoveTheSpeakerVisible.distinctUntilChanged()
    val quitPartyLoadingVisible: LiveData<Boolean> get() = _quitPartyLoadingVisible.distinctUntilChanged()
    val hasValidBatteryLevel: LiveData<Boolean> get() = _hasValidBatteryLevel.distinctUntilChanged()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAuracastDeviceDetailBinding.inflate(inflater, container, false)
        // Without the view lifecycle owner, the LiveData referenced in the layout would not push
        // updates into the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.activity = activity as? AuraCastActivity
        binding.fragment = this
        binding.viewModel = viewModel
        // Registers the sources before the first battery value is written below, so later
        // selection changes keep the flag current.
        bindViewModel()

        // 首次设置设备是否有有效电池电量
        _hasValidBatteryLevel.value = viewModel.selectedDevice.value?.hasBatteryInfo() ?: false

        return binding.root
    }



    private fun bindViewModel() {

        // region 向 退出 AuraCast Party 按钮 Loading 可见性 LiveData 中添加数据源

        _quitPartyLoadingVisible.safeAddSources(
            viewModel.selectedDevice,
            viewModel.quittingAuraCastDevices,
            onChanged = { _, _ ->
                _quitPartyLoadingVisible.value = mapQuitPartyLoadingVisible()
            }
        )

        // endregion


        // region 向 折叠式 "如何拆走音箱？" 按钮 可见性 LiveData 中添加数据源

        _howToRemoveTheSpeakerVisible.safeAddSource(
            sourceOne = viewModel.selectedDevice,
            onChanged = {
                _howToRemoveTheSpeakerVisible.value =
                    if (it == null) false
                    else !it.ableQuitByApp()
            }
        )

        // endregion


        // region 向 设备是否有有效电量 LiveData 中添加数据源

        _hasValidBatteryLevel.safeAddSource(
            sourceOne = viewModel.selectedDevice,
            onChanged = {
                _hasValidBatteryLevel.value = it?.hasBatteryInfo() ?: false
            }
        )

        // endregion

    }


    /**
     * Defaults read the current LiveData values, so the onChanged lambda can ignore its arguments
     * and recompute from both sources. Example: a device whose GATT is connected and that is in
     * the quitting list gives true; the same device offline gives false even while listed; a null
     * device gives false.
     */
    private fun mapQuitPartyLoadingVisible(
        device: BaseDevice<*, *, *, *, *, *>? = viewModel.selectedDevice.value,
        devices: List<BaseDevice<*, *, *, *, *, *>>? = viewModel.quittingAuraCastDevices.value
    ): Boolean {
        // 设备为空则认为 退出 AuraCast Party 为不可见
        if (device == null) return false

        // 设备支持通过App内移出则有可能出现 Loading View 否则优先显示 "如何拆走音箱？"
        // 如需App内移出, 还需满足设备正在被App内移出
        return device.ableQuitByApp() && quitting(device, devices)
    }

    private fun quitting(device: BaseDevice<*, *, *, *, *, *>, devices: List<BaseDevice<*, *, *, *, *, *>>?): Boolean {
        // isNullOrEmpty smart-casts devices to non-null for contains, which matches by the
        // device's equals.
        return !devices.isNullOrEmpty() && devices.contains(device)
    }


    /**
     * Any one of the three links is enough; the log records all three states each time visibility
     * is recomputed.
     */
    private fun BaseDevice<*, *, *, *, *, *>.ableQuitByApp(): Boolean {
        Logger.d(TAG, "ableQuitByApp() >>> device[${uuid}] isWiFiOnline[${isWiFiOnline()}] isGattConnected[${isGattConnected()}] isBrEdrConnected[${isBrEdrConnected()}]")
        return isWiFiOnline() || isGattConnected() || isBrEdrConnected()
    }


    // Buttons OnClick

    fun onQuitBtnClick() {
        // Runs in the fragment's lifecycleScope, so the quit coroutine is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val isSuccess = viewModel.quitAuraCast(context, viewModel.selectedDevice.value)
            // The activity is notified only when quitAuraCast reports success; as? yields null, so
            // nothing is called if the host is not an AuraCastActivity.
            if (isSuccess) (activity as? AuraCastActivity)?.onDeviceDetailPutAway()
        }
    }


    fun onHowToRemoveThisSpeakerClick() {

        // Only V5Device opens the web FAQ; every other device, or no selection, gets the
        // activity's dialog.
        if (viewModel.selectedDevice.value is V5Device) {

            // Adds brand, theme, a status bar height fixed at 0 and the web locale. Example: in
            // the HK One app the query contains brand=hk and theme=light; otherwise it uses the
            // other brand value and theme=dark.
            Uri.parse(AppConfigurationUtils.getHowToQuitPartyFaqUrl())
                .buildUpon()
                .apply {

                    // 品牌
                    appendQueryParameter("brand", if (isHKOneApp()) "hk" else "jbl")

                    // 样式
                    appendQueryParameter("theme", if (isHKOneApp()) "light" else "dark")

                    // 状态栏高度
                    appendQueryParameter("statusBarHeight", 0.toString())

                }
                .appendQueryParameter("lang", LocaleLanConfigUtil.getLocaleLanForWeb())
                .let {
                    // requireActivity throws if the fragment is not attached when the click
                    // arrives.
                    AuracastFaqWebActivity.portal(requireActivity(), it.toString())
                }


        } else {

            (activity as? AuraCastActivity)?.showHowToExitAuraCastDialog()

        }

    }


    override fun onClick(v: View?) {}



    companion object {
        private const val TAG = "AuraCastDeviceDetailFragment"
    }
}
