/*
 * Shows a full-screen player for the device parsed from the activity's launch data, and publishes
 * which top fragment to show through topFragment. For a OneDevice it builds a moment view model
 * and a player view model and sets an initial fragment. It then maps the fragment again whenever
 * the moment version, soundscape state, active soundscape or play state changes. If Wi-Fi is
 * online it starts music-service user-info requests; otherwise it starts a GATT connection that
 * shows a pairing dialog during pairing. A PartyBoxDevice gets a fixed player fragment, and other
 * device types close the activity.
 */
package com.quavorio.music.player

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.databinding.ActivityOnePlayerBinding
import com.quavorio.connect.asyncSelfAdaptGattConnect
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.moment.EnumMomentVersion
import com.quavorio.moment.MomentViewModel
import com.quavorio.moment.MomentViewModelFactory
import com.quavorio.music.Tools
import com.quavorio.music.mini.EnumMiniPlayerType
import com.quavorio.oobe.SecureBlePairingDialog
import com.quavorio.parseAsAnyDevice
import com.quavorio.safeAddSources
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.action.lpmslib.amazonmusic.LPMSAmazonMusicAction
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction
import com.galsaza.action.lpmslib.napster.LPMSNapsterAction
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable
import kotlinx.coroutines.launch

class FullPlayerActivity : AppCompatBaseActivity() {

    /**
     * Fed by the moment and player LiveData sources and exposed read-only as topFragment. Its
     * value can be null when mapToFragment finds neither the MOMENT nor the PLAYER type.
     */
    private val _topFragment = MediatorLiveData<AbsFullFragment>()
    val topFragment: LiveData<AbsFullFragment>
        get() = _topFragment

    var targetDevice: BaseDevice<*, *, *, *, *, *>? = null
        private set

    /**
     * Cached instances, so mapping to the same type again returns the same fragment instead of a
     * new one.
     */
    private var playerFragment: FullPlayerFragment? = null
    private var momentFragment: FullMomentFragment? = null

    /**
     * mapToFragment reads this view model's input source, so it must be assigned before the first
     * mapping.
     */
    private var sPlayerViewModel: PlayerViewModel<*>? = null
    private var sMomentViewModel: MomentViewModel? = null
    private var sSecureBlePairingDialog: SecureBlePairingDialog? = null


    companion object {
        private const val TAG = "OnePlayerActivity"
    }

    private val fixedTag = TAG


    override val tag: String get() {
        return fixedTag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If no device can be parsed, the activity finishes before any layout is inflated.
        val device = parseAsAnyDevice()
        if (null == device) {
            finish()
            return
        }
        targetDevice = device
        Logger.i(TAG, "onCreate() >>> targetDevice[${device.uuid}]")

        when (device) {
            is OneDevice -> {
                createFragmentAsOne(device)
            }

            is PartyBoxDevice -> {
                createAsPartyBox(device)
            }

            else -> {
                Logger.e(
                    TAG,
                    "onCreate() >>> Un support device type for ${this::class.simpleName} [${device::class.simpleName}]"
                )
                finish()
            }
        }

    }

    private fun createFragmentAsOne(device: OneDevice) {
        Tools.updateDeviceItemInApplication(device)

        // Inflated first, so the layout exists even if the player view model below cannot be
        // created.
        rootLayoutBinding()

        val momentViewModel =
            ViewModelProvider(this, MomentViewModelFactory(device))[MomentViewModel::class.java]
        lifecycle.addObserver(momentViewModel)

        val playerViewModel = mapPlayerViewModel(device, this)
        // Returning here leaves topFragment unset and skips both the pairing dialog and the
        // connection logic.
        if (null == playerViewModel) {
            Logger.e(
                TAG,
                "createFragmentAsOne() >>> can't create player view model for device[${device.uuid}] pid[${device.pid}]"
            )
            return
        }
        lifecycle.addObserver(playerViewModel)
        // Assigned before the first mapToFragment call, because that call reads inputSource from
        // this field.
        sPlayerViewModel = playerViewModel

        // Sets a fragment at once from the current values of the moment view model's LiveData.
        _topFragment.value = mapToFragment(
            device,
            momentViewModel.momentVersion.value,
            momentViewModel.activeSoundscape.value?.id,
            momentViewModel.soundScapeV2State.value
        )

        // isPlaying only triggers a new mapping. mapToFragment reads device.isPlaying itself, not
        // the value passed to this callback.
        _topFragment.safeAddSources(
            momentViewModel.momentVersion,
            momentViewModel.soundScapeV2State,
            momentViewModel.activeSoundscape,
            playerViewModel.isPlaying
        ) { mV, v2State, aSS, isPlaying ->
            _topFragment.value = mapToFragment(device, mV, aSS?.id, v2State)
            // Runs on every change of any of the four sources, right after the fragment is mapped
            // again.
            device.getSleepTimer()
        }

        sMomentViewModel = momentViewModel
        sPlayerViewModel = playerViewModel
        // Dismisses any earlier dialog before it is replaced, so no old dialog stays on screen.
        sSecureBlePairingDialog?.dismiss()
        val dialog =
            SecureBlePairingDialog(this, device)
        sSecureBlePairingDialog = dialog
        // Online: fetch user info over Wi-Fi. Offline: connect over GATT, show the dialog while
        // pairing, and dismiss it on success or failure. Each dialog call is launched in
        // lifecycleScope, so it is cancelled once the activity is destroyed.
        if (device.isWiFiOnline()) {
            preFetchMusicServiceUserInfo(device)
        } else {
            Logger.d(TAG, "createFragmentAsOne() >>> async gatt with device[${device.uuid}]")
            device.asyncSelfAdaptGattConnect(lifecycleScope,
                TAG,
                this,
                onPairing = {
                    lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                        dialog.show()
                    }
                },
                onConnectSuc = {
                    lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                        dialog.dismiss()
                    }
                },
                onConnectFail = {
                    lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                        dialog.dismiss()
                    }
                })
        }
    }

    /**
     * Needs the Wi-Fi deviceItem and returns early without it. Each service request except
     * iHeartRadio is passed a null callback, so its result is not handled here.
     */
    private fun preFetchMusicServiceUserInfo(device: OneDevice) {
        val deviceItem = device.wifiDevice?.deviceItem
        if (null == deviceItem) {
            Logger.w(
                TAG,
                "preFetchMusicServiceUserInfo() >>> missing deviceItem in device[${device.uuid}]"
            )
            return
        }
        Logger.d(TAG, "preFetchMusicServiceUserInfo() >>> ")
        LPMSAmazonMusicAction.getUserInfo(deviceItem, null)
        LPMSTidalAction.getUserInfo(deviceItem, null)
        LPMSTuneInAction.getUserInfo(deviceItem, null)
        LPMSCalmRadioAction.getUserInfo(deviceItem, false, null)
        LPMSNapsterAction.getUserInfo(deviceItem, null)
        LPMSQobuzAction.getUserInfo(deviceItem, null)
        NIHeartRadioLoginRequest.getInstance()
            .getUserInfo(deviceItem, "iHeartRadio", object : NIHeartRadioLoginRequest.IGetUserInfoListener {
                override fun onSuccess(userInfo: NIHeartRadioGetUserInfoItem) {
                    // A message of "Auto_Define" stores the returned user info; any other message
                    // clears the stored info. Both paths then refresh the favorites menu, and a
                    // failure does nothing.
                    if (userInfo.msg == "Auto_Define") {
                        IHeartRadioSharedPreference.getInstance().saveUserInfo(userInfo, "")
                    } else {
                        IHeartRadioSharedPreference.getInstance().saveUserInfo(null, "")
                    }
                    MenuFavoriteObserVable.me().notifyRefresh()
                }

                override fun onFailure(error: Throwable) {
                }
            })
    }

    /**
     * No moment view model and no pairing dialog here. The player fragment is set even when no
     * player view model can be created, and it is not cached in playerFragment.
     */
    private fun createAsPartyBox(device: PartyBoxDevice) {
        rootLayoutBinding()
        val playerViewModel = mapPlayerViewModel(device, this)
        if (null != playerViewModel) {
            lifecycle.addObserver(playerViewModel)
        }
        _topFragment.value = FullPlayerFragment()
        sPlayerViewModel = playerViewModel
    }

    /**
     * Setting the binding's lifecycle owner lets LiveData bound in the layout update while this
     * activity is active.
     */
    private fun rootLayoutBinding() {
        ActivityOnePlayerBinding.inflate(layoutInflater).run {
            lifecycleOwner = this@FullPlayerActivity
            activity = this@FullPlayerActivity
            setContentView(root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it does not outlive the activity window.
        sSecureBlePairingDialog?.dismiss()
        sMomentViewModel?.let {
            lifecycle.removeObserver(it)
        }
    }

    /**
     * Tools.mapMiniPlayerType picks the type, and this method turns it into a cached fragment. For
     * example, a first PLAYER result creates and stores a FullPlayerFragment, and later PLAYER
     * results return that same instance. Any type other than MOMENT or PLAYER gives null.
     */
    private fun mapToFragment(
        device: OneDevice,
        version: EnumMomentVersion?,
        soundScapeId: Int?,
        momentPlayState: String?
    ): AbsFullFragment? {
        val type = Tools.mapMiniPlayerType(
            version,
            momentPlayState,
            soundScapeId,
            device.isPlaying,
            sPlayerViewModel?.inputSource?.value
        )
        Logger.d(
            TAG,
            "mapToFragment() >>> version[$version] state[$momentPlayState] soundScapeId[${soundScapeId}] isMusicPlaying[${device.isPlaying}] type[$type]"
        )
        return when (type) {
            EnumMiniPlayerType.MOMENT -> {
                momentFragment ?: FullMomentFragment().also {
                    momentFragment = it
                }
            }

            EnumMiniPlayerType.PLAYER -> playerFragment ?: FullPlayerFragment().also {
                playerFragment = it
            }

            else -> null
        }
    }

    /**
     * Null until onCreate has parsed a device.
     */
    override val baseControlDevice: BaseDevice<*, *, *, *, *, *>? get() {
        return targetDevice
    }
}
