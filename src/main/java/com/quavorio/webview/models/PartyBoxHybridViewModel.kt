/*
 * Holds the state of a ViewModel for the hybrid device-control screen of a PartyBox device:
 * identifiers, a weak link to the activity, an event callback, connection-status listeners,
 * dialogs, repositories and a seek-bar debouncer. The class declares only fields, so each one
 * keeps its initial null, false or unassigned value until code elsewhere sets it. Any lateinit
 * field read before it is assigned throws UninitializedPropertyAccessException.
 */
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
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.control.StereoSwitchChannelDialog
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.product.list.PowerOffConfirmDialog
import com.quavorio.product.setting.RestoreFactoryConfirmDialog
import com.quavorio.radio.LoadingDialog
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.IViewModelEvents
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.SeekBarDebouncer
import org.json.JSONObject

import java.lang.ref.WeakReference

class PartyBoxHybridViewModel :
    ViewModel(), IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    /**
     * Instance-level tag, separate from the constant TAG; it must be assigned before any read.
     */
    private lateinit var tag: String
    internal lateinit var uuid: String
    /**
     * A WeakReference does not keep the activity alive, so get() can return null once the activity
     * has been collected, and callers must handle that.
     */
    internal lateinit var weakActivity: WeakReference<DeviceControlHybridActivity>
    /**
     * Receives an event code, a message and a JSON payload; it stays null until a callback is
     * assigned.
     */
    private var mCallBack: ((eventCode: String, msg: String, extData: JSONObject) -> Unit)? = null
    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null

    private var isStandbyProcessing: Boolean = false

    companion object {
        private const val TAG = "PartyBoxHybridViewModel"
    }

    /**
     * Nullable listener for BR/EDR connection-status changes; it stays null until one is assigned.
     */
    private var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null

    private lateinit var launcher: ActivityResultLauncher<Intent>

    private var lastAudioSource: AudioSource? = null

    private lateinit var deviceListener: PartyBoxHybridViewModelDeviceListener

    private var stereoSwitchChannelDialog: StereoSwitchChannelDialog? = null

    internal var loadingDialog: LoadingDialog? = null
    private var restoreFactoryDialog: RestoreFactoryConfirmDialog? = null
    private var powerOffConfirmDialog: PowerOffConfirmDialog? = null
    private var mUngroupDialog: Dialog? = null

    private var sleepModeInfoTemp: SleepModeInfo? = null

    internal lateinit var seekBarDebouncer: SeekBarDebouncer

    private var customEQRepository: CustomEQRepository? = null
    private var hkStudioRepository: HKStudioRepository? = null

    /**
     * The GATT counterpart of the BR/EDR listener, also null until assigned.
     */
    private var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    private var eventListener : IViewModelEvents? = null

    private var notificationInvoker: IHybridNotification? = null
}
