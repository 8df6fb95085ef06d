package com.quavorio.webview.models

import android.app.Dialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.control.StereoSwitchChannelDialog
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.product.list.PBBottomConfirmDialog
import com.quavorio.product.setting.RestoreFactoryConfirmDialog
import com.quavorio.radio.LoadingDialog
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.SeekBarDebouncer
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Holds the activity only through a WeakReference because a ViewModel can outlive its activity
 * across configuration changes, and a strong reference would keep a destroyed activity in memory.
 * get() may return null once the activity is gone, so each use has to handle null.
 */
abstract class AbsPBProtocolHybridViewModel(
    private val weakActivity: WeakReference<DeviceControlHybridActivity>,
    private val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>
) : ViewModel(), IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice,PartyBoxDevice> {

    companion object {
        private const val TAG = "AbsPBHybridViewModel"
    }

    private var isStandbyProcessing = false
    private var restorePrimaryGreenLed = false

    private var lastAudioSource: AudioSource? = null

    private var hkStudioRepository: HKStudioRepository? = null

    private var pBBottomConfirmDialog : PBBottomConfirmDialog?= null

    private var isAmbientSoundTransfer = false

    private var customEQRepository: CustomEQRepository? = null

    private var notificationInvoker: IHybridNotification? = null

    private var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    private var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null

    private var deviceRemoteUpdateModel: RemoteUpdateModel? = null

    private var micRemoteUpdateModel: RemoteUpdateModel? = null

    private var loadingDialog: LoadingDialog? = null

    // Callback that delivers responses back to the web page
    private var mCallBack: ((String?, String?, JSONObject?) -> Unit)? = null

    private var mUngroupDialog: Dialog? = null

    private var restoreFactoryDialog: RestoreFactoryConfirmDialog? = null

    private var sleepModeInfoTemp: SleepModeInfo? = null

    private var stereoSwitchChannelDialog: StereoSwitchChannelDialog? = null

    private val seekBarDebouncer = SeekBarDebouncer()

    /**
     * An empty object body compiles only when every IPartyBoxDeviceListener member has a default,
     * so this listener and deviceListener below keep the interface defaults for every callback.
     */
    private val subDeviceListener: IPartyBoxDeviceListener = object : IPartyBoxDeviceListener {}

    private val deviceListener = object : IPartyBoxDeviceListener {}

    private val tag = TAG

}
