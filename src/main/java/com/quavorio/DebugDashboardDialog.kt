/*
 * A full-screen debug dialog whose data-bound buttons send each action either to an
 * activity-scoped DashboardDialogViewModel or straight to the selected device. A device arrives
 * through the companion show or through updateDevice and is copied into the view model as soon as
 * the view model exists. The window is styled in two steps: decoOnCreateView runs before the
 * layout is inflated, and onStart then sets full-screen size. Some handlers read this dialog's own
 * device field and others read viewModel.baseDevice, so these two sources can disagree. The three
 * set-info buttons share one child dialog and replace its listener each time they open it.
 */
package com.quavorio

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogDebugDashboardBinding
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumSoundscapeV2Action
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SmartBtnConfigSoundscapeV2
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.connect.isGen2
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.moment.EnumMoment
import com.quavorio.moment.MomentActivity
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.partybox.EnumTwsMode
import com.quavorio.partybox.PartyBoxTwsActivity
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.DeviceControlHybridActivity
import com.raltator.ble.utils.HexUtil
import com.zentalia.amazonmusic_library.utils.ToastUtils
import kotlinx.coroutines.launch

class DebugDashboardDialog : AppCompatDialogFragment() {

	private lateinit var viewModel: DashboardDialogViewModel
	/**
	 * One lazily created instance is reused by every set-info handler, and each handler overwrites
	 * its listener before showing it, so only the most recently assigned listener receives input.
	 */
	private val customSetDeviceInfoDialog by lazy { CustomSetDeviceInfoDialog() }
	/**
	 * Stays null until updateDevice is called, so every handler that reads it does nothing when no
	 * device has been given.
	 */
	private var device: BaseDevice<*, *, *, *, *, *>? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = ViewModelProvider(requireActivity()).get(DashboardDialogViewModel::class.java)
		// The view model is scoped to the activity, so it outlives this dialog. The device is
		// handed over here, and in updateDevice once the view model exists. The field is not saved in the Bundle, so after
		// recreation it is null and the view model keeps its previous device.
		device?.let {
			viewModel.updateDevice(it)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Window.requestFeature must be called before the dialog's content is set, and
		// DialogFragment sets that content from the view returned here, so this call has to come
		// before inflation.
		dialog?.decoOnCreateView()
		return DialogDebugDashboardBinding.inflate(inflater, container, false).also { binding ->
			binding.lifecycleOwner = this
			binding.dialog = this
			binding.viewModel = viewModel
		}.root
	}

	override fun onStart() {
		super.onStart()
		// The window fills the screen with a transparent background, so the inflated layout alone
		// decides which area looks like the dialog.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
	}

	override fun onDestroy() {
		super.onDestroy()
		// The view model is scoped to the activity and outlives this fragment, so its cleanup runs
		// every time a dashboard instance is destroyed, even though the same view model object is
		// reused afterwards.
		viewModel.onDestroy()
	}

	private fun Dialog.decoOnCreateView() {
		window?.requestFeature(Window.FEATURE_NO_TITLE)
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		//设置弹出框动画
		window?.setGravity(Gravity.CENTER)
		window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
		// This assignment replaces every existing window flag with FLAG_DIM_BEHIND alone, so the
		// addFlags call that follows has to stay after it or the system-bar flag would be lost.
		window?.attributes?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
		window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		// Darkens the content behind the dialog by 40 percent.
		window?.attributes?.dimAmount = 0.4f
		setCanceledOnTouchOutside(true)
		setCancelable(true)
		setOnCancelListener {
			// Dismissing with state loss allowed removes the fragment even when a cancel arrives
			// after the activity has saved its state.
			dismissAllowingStateLoss()
		}
	}

	fun onClickClearRecentPayloads() {
		viewModel.clearRecentPayloads()
	}

	fun onClickBLEConnect() {
		val context = context ?: return
		val bleAddress = viewModel.baseDevice.value?.bleDevice?.bleAddress
		// A BLE address that is null, empty or only whitespace shows the toast and makes no
		// connect attempt.
		if (bleAddress.isNullOrBlank().not()) {
			viewModel.connectBLE(context)
		} else {
			ToastUtils.showToast(context, "Didn't have BLE address")
		}
	}

	fun onClickBLEDisconnect() {
		viewModel.disconnectBLE()
	}

	fun onClickSPPConnect() {
		val context = context ?: return
		val macAddress = viewModel.baseDevice.value?.bleDevice?.macAddress
		if (macAddress.isNullOrBlank().not()) {
			viewModel.connectSPP(context)
		} else {
			ToastUtils.showToast(context, "Didn't have MAC address")
		}
	}

	fun onClickSPPDisconnect() {
		viewModel.disconnectSPP()
	}

	fun onClickPartyBoxGetDevInfo() {
		viewModel.getPartyBoxDevInfo()
	}

	fun onClickPartyBoxSetDevInfo() {
		customSetDeviceInfoDialog.customSetDeviceInfoListener = (object : ICustomSetDeviceInfoObserver {
			override fun onContent(contentHex: String) {
				// Blank input is ignored; other input is uppercased and passed to
				// HexUtil.hexStr2Bytes, so typing "0a1b" gives the same bytes as typing "0A1B".
				if (!contentHex.isNullOrBlank()) {
					viewModel.setPartyBoxDevInfo(HexUtil.hexStr2Bytes(contentHex.uppercase()))
				}
			}
		})
		// The transaction first removes this same instance and then shows it, so opening the
		// dialog again does not try to add a fragment that is already added.
		customSetDeviceInfoDialog.show(childFragmentManager.beginTransaction().remove(customSetDeviceInfoDialog), TAG)
	}

	fun onClickPartyBoxGetDfuInfo() {
		viewModel.getPartyBoxDfuInfo()
	}

	fun onClickPartyBoxGetAdvancedEQ() {
		viewModel.getPartyBoxAdvancedEQ()
	}

	fun onClickPartyBoxSetAdvancedEQ() {
		viewModel.setPartyBoxAdvancedEQ(requireContext())
	}

	fun onClickPartyBoxUnGroup() {
		viewModel.unGroupPartyBox()
	}

	fun onClickPartyBoxGetDeviceFeature() {
		viewModel.getPartyBoxDeviceFeatureInfo()
	}

	fun onClickPartyBoxSetAuth() {
		viewModel.setPartyBoxAuth()
	}

	fun onClickPreparePartyBoxOta() {
		val context = context ?: return
		viewModel.fetchPartyBoxRemoteOtaConfigAndDownload(context)
	}

	fun onClickStartOrResumePartyBoxOta() {
		viewModel.startOrResumePartyBoxDfu()
	}

	fun onClickCancelPartyBoxOta() {
		viewModel.cancelPartyBoxDfu()
	}

	//跳转到PartyBox的OTA页面
	fun onClickPartyBoxPortalOta() {
		val activity = activity as? AppCompatActivity ?: return
		// This reads the dialog's own device field, not the view model, and silently returns for
		// any device that is not a PartyBoxDevice.
		val device = device as? PartyBoxDevice ?: return
		viewModel.launchOta(device, activity)
	}

	fun portalGen2Tws() {
		val activity = activity as? AppCompatActivity ?: return
		val partyBox = this.device as? PartyBoxDevice ?: return

		// Non-Gen2 party boxes get no response, and the TWS page always opens in GEN2 mode.
		if (!partyBox.isGen2()) return
		PartyBoxTwsActivity.launchTwsPage(activity, partyBox, EnumTwsMode.GEN2)
	}

	fun onClickStartPartyLightOta() {
		val context = context ?: return
		viewModel.executePartyLightOtaFlow(context)
	}

	fun onClickCancelPartyLightOta() {
		viewModel.cancelPartyLightDfu()
	}

	//跳转到PartyLight的OTA页面
	fun onClickPartyLightPortalOta() {
		val activity = activity as? AppCompatActivity ?: return
		val device = device as? PartyLightDevice ?: return
		viewModel.launchOta(device, activity)
	}

	//Portable
	fun onClickPortableGetDevInfo() {
		viewModel.getPortableDevInfo()
	}

	fun onClickPortableSetDevInfo() {
		customSetDeviceInfoDialog.customSetDeviceInfoListener = (object : ICustomSetDeviceInfoObserver {
			override fun onContent(contentHex: String) {
				if (!contentHex.isNullOrBlank()) {
					viewModel.setPortableDevInfo(HexUtil.hexStr2Bytes(contentHex.uppercase()))
				}
			}
		})
		customSetDeviceInfoDialog.show(childFragmentManager.beginTransaction().remove(customSetDeviceInfoDialog), TAG)
	}

	//JBL One
	fun onClickJBLOneGetDevInfo() {
		viewModel.getJBLOneDevInfo()
	}

	fun onClickJBLOneSetDevInfo() {
		customSetDeviceInfoDialog.customSetDeviceInfoListener = (object : ICustomSetDeviceInfoObserver {
			override fun onContent(contentHex: String) {
				if (!contentHex.isNullOrBlank()) {
					// Unlike the other set-info handlers, this one passes the raw text straight
					// through as the name, without hex decoding or uppercasing.
					viewModel.setJBLOneDevName(contentHex)
				}
			}
		})
		customSetDeviceInfoDialog.show(childFragmentManager.beginTransaction().remove(customSetDeviceInfoDialog), TAG)
	}

	fun onClickJBLOneGetAPList() {
		viewModel.getJBLOneAPList()
	}

	fun onClickJBLOneSetCastGroup() {
		viewModel.setJBLOneCastGroup()
	}

	fun onClickJBLOneGetVolume() {
		viewModel.getJBLOneVolume()
	}

	fun onClickJBLOneGetFeatSupport() {
		viewModel.getJBLOneFeatSupport()
	}

	fun onClickJBLOneEQList() {
		viewModel.getJBLOneEQList()
	}

	fun onClickJBLOneGetOtaAccessPoint() {
		viewModel.getJBLOtaAccessPoint()
	}

	fun onClickJBLOneCheckFwVersion() {
		// The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the dialog is
		// destroyed during the version check. A null response, a detached fragment, or a device
		// that is not a OneDevice stops it before any page opens.
		lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
			val resp = viewModel.getJBLCheckFwVersion() ?: return@launch
			val fragmentActivity = activity ?: return@launch
			val oneDevice = viewModel.baseDevice.value as? OneDevice ?: return@launch
			OneOtaActivity.launchOtaPage(fragmentActivity, null, oneDevice, resp)
		}
	}

	fun onClickPlayMusic() {
		viewModel.playMusic()
	}

	fun onClickPauseMusic() {
		viewModel.pauseMusic()
	}

	fun onClickPrevMusic() {
		viewModel.prevMusic()
	}

	fun onClickNextMusic() {
		viewModel.nextMusic()
	}

	fun onClickVolumeUp() {
		viewModel.volumeUp()
	}

	fun onClickVolumeDown() {
		viewModel.volumeDown()
	}

	/**
	 * Any checkedId other than the three radio buttons leaves the current sessionPriority
	 * unchanged.
	 */
	fun onSessionPriChanged(group: RadioGroup, checkedId: Int) {
		when (checkedId) {
			R.id.rb_wifi -> viewModel.sessionPriority = EnumSessionPriority.WIFI
			R.id.rb_ble -> viewModel.sessionPriority = EnumSessionPriority.BLE
			R.id.rb_auto -> viewModel.sessionPriority = EnumSessionPriority.AUTO
		}
	}

	fun onHybridDashboardClick() {
		// The hybrid page opens only when the device, its UUID, the activity and the pid are all
		// non-null.
		val device = device ?: return
		val uuid = device.UUID ?: return
		val activity = activity ?: return
		val pid = device.pid ?: return
		DeviceControlHybridActivity.portalAsOnline(activity, pid, uuid)
	}

	fun onClickJBLOneGetSmartBtnConfig() {
		(device as? OneDevice)?.getSmartBtnConfig()
	}

	fun onClickJBLOneSetSmartBtnConfig() {
		val oneDevice = device as? OneDevice ?: return
		val config = oneDevice.smartBtnConfigExt ?: return
		// This sends back the config object already cached in smartBtnConfigExt and returns early
		// if either that wrapper or its config is null.
		oneDevice.setSmartBtnConfig(config.config ?: return)
	}

	fun updateDevice(device: BaseDevice<*, *, *, *, *, *>) {
		this.device = device
		// Before onCreate the view model is not yet assigned, so only the field is stored here and
		// onCreate forwards it later.
		if (::viewModel.isInitialized) {
			viewModel.updateDevice(device)
		}
	}

	fun onClickJBLOnePortalMoment() {
		val device = device as? OneDevice ?: return
		MomentActivity.portal(activity, device)
	}

	/**
	 * V2 场景相关
	 */
	fun onClickJBLOneGetSoundscapeV2Config() {
		val device = device as? OneDevice ?: return
		device.getSoundscapeV2Config()
	}

	fun onClickJBLOneSetSoundscapeV2Config() {
		val device = device as? OneDevice ?: return
		val list = device.soundscapeV2ListExt?.soundscapeV2List ?: return
		// Only the first soundscape and the first element of that soundscape are used. For
		// example, an item with soundscapeId 3 whose first element is (id 7, value "x") builds the
		// request (3, 7, "x"). Any missing piece aborts the request.
		val item: SoundscapeV2Item = list.getOrNull(0) ?: return
		val value = SetSoundscapeV2ConfigRequest(
			item.soundscapeId ?: return,
			item.elementList?.getOrNull(0)?.id ?: return,
			item.elementList?.getOrNull(0)?.value ?: return,
		)
		device.setSoundscapeV2Config(value)
	}

	fun onClickJBLOneGetSoundscapeV2State() {
		val device = device as? OneDevice ?: return
		device.getSoundscapeV2State()
	}

	fun onClickJBLOneControlSoundscapeV2() {
		val device = device as? OneDevice ?: return
		// The action is EnumSoundscapeV2Action.reverse applied to the last cached actionId. When
		// that result is null, the value of DEMO_TRACK_PLAY is used instead, so a first press with
		// nothing cached sends the demo-play action.
		val actionValue = EnumSoundscapeV2Action.reverse(device.controlSoundscapeV2Ext?.actionId)
			?: EnumSoundscapeV2Action.DEMO_TRACK_PLAY.value
		val value = ControlSoundscapeV2(
			actionValue,
			EnumMoment.MOMENT_FOREST.id,
			true,
			"true",
			null,
		)
		device.controlSoundscapeV2(value)
	}

	fun onClickJBLOneSoundscapeV2EnableMomentMixMusic() {
		val device = device as? OneDevice ?: return
		// The cached config object is changed in place: its soundscapeV2 is replaced with a new
		// mix-with-music setting, and the same object is then sent to the device.
		val config = device.smartBtnConfigExt?.config ?: return
		val v2 = SmartBtnConfigSoundscapeV2()
		v2.enableMixWithMusic()
		config.soundscapeV2 = v2
		device.setSmartBtnConfig(config)
	}

	fun onClickChromeCastC4A() {
		val device = device as? OneDevice ?: return
		// Works as a toggle: a device with Chromecast enabled is asked to log out of Google, and
		// any other device has its C4A permission set to ON.
		if (device.isChromeCastEnabled()) {
			device.requestGoogleLogout()
		} else {
			device.setC4aPermissionStatus(EnumC4aPermissionStatus.ON)
		}
	}

	companion object {
		private const val TAG = "DebugDashboardDialog"

		/**
		 * Looks up an existing dashboard by TAG so that only one instance is kept. runCatching
		 * swallows any exception that either show call throws.
		 */
		fun show(fragmentManager: FragmentManager, device: BaseDevice<*, *, *, *, *, *>? = null) {
			(fragmentManager.findFragmentByTag(TAG) as? DebugDashboardDialog).apply {
				if (this != null) {
					// An already-added instance gets its field and its view model updated
					// through updateDevice.
					device?.let {
						this.updateDevice(it)
					}
					// Inside apply the receiver is the found dialog, so this call with a String
					// tag resolves to DialogFragment.show rather than the companion's own show. It
					// runs only when the fragment is neither visible nor added.
					if (isVisible.not() && isAdded.not()) {
						runCatching {
							show(fragmentManager, TAG)
						}
					}
				} else {
					// A new instance is not yet created, so updateDevice only stores the device
					// here and onCreate passes it to the view model.
					val dialog = DebugDashboardDialog().also { fragment ->
						device?.let {
							fragment.updateDevice(it)
						}
					}
					runCatching {
						dialog.show(fragmentManager, TAG)
					}
				}
			}
		}
	}
}
