/*
 * Runs a two-step speaker connection flow. After a one-second loading spinner it shows the
 * discover fragment, which shares this activity's view model. When that fragment reports a
 * selected device, the pair fragment is layered over it, and that fragment's success or failure
 * callbacks bring back the back icon and show a toast, or open the fail dialog. The dialog either
 * retries through launchPairing or closes the activity. launchPairing moves the viewStyle LiveData
 * to PAIRING and then to the view model's success style or to PAIRING_ERROR.
 */
package com.quavorio.partybox

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityPartyboxTwsConnectBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.view.pagesmsccontent.showToast
import kotlinx.coroutines.launch

class PartyBoxTwsConnectActivity : AppCompatActivity(),
    PartyBoxTwsConnectDiscoverFragment.OnPartyBoxDeviceSelectedListener,
    OnPairResultCallback {

    /**
     * Assigned in onCreate and always read through safe calls, so view access before then or after
     * teardown does nothing.
     */
    private var binding: ActivityPartyboxTwsConnectBinding? = null

    /**
     * A FragmentTransaction can be committed only once, so a new one is begun for each fragment
     * change and this holds only the latest.
     */
    private var transaction: FragmentTransaction? = null

    /**
     * Kept so onDestroy can cancel the delayed fragment swap if it has not run yet.
     */
    private var showDiscoverRunnable: Runnable? = null
    private val viewModel: PartyBoxTwsConnectViewModel by lazy {
        ViewModelProvider(
            this,
            PartyBoxTwsConnectViewModelFactory(this)
        )[PartyBoxTwsConnectViewModel::class.java]
    }
    private val _twsChannelMode = MutableLiveData<EnumChannelMode?>()
    /**
     * Lazy, so the listener declared below is already initialised by the time the dialog is first
     * built after construction.
     */
    private val connectingFailDialog: ConnectingFailDialog by lazy {
        ConnectingFailDialog(this, connectingFailDialogEventsListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Try again dismisses the dialog and reruns launchPairing from progress 0. Cancel dismisses it
     * and finishes the activity.
     */
    private val connectingFailDialogEventsListener = object : IConnectingFailDialogEvents {
        override fun onTryAgainClick() {
            Logger.d(TAG, "onCancelGroupingClick() >>> ")
            connectingFailDialog.dismiss()
            launchPairing()
        }

        override fun onCancelGroupingClick() {
            Logger.d(TAG, "onCancelGroupingClick() >>> ")
            connectingFailDialog.dismiss()
            finish()
        }
    }

    /**
     * Both fragments are created once with the activity and reused. The discover fragment is later
     * hidden rather than replaced, so its state survives while pairing is shown.
     */
    val discoverFragment = PartyBoxTwsConnectDiscoverFragment()
    val pairFragment = PartyBoxTwsConnectPairFragment()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), true)

        binding = genBinding()
        // The non-null assertion holds because binding was assigned on the line above.
        setContentView(binding!!.root)
        // Registers the view model as a lifecycle observer of this activity, which is also the
        // first access that creates it.
        bindingViewModel()

        binding?.loadingView?.startLoading()
        // Show the loading view briefly before presenting the discover fragment
        val showDiscover = Runnable {
                binding?.loadingView?.stopLoading()
                transaction = supportFragmentManager.beginTransaction()
                discoverFragment.setValues(this, viewModel)
                transaction?.replace(R.id.layout_content, discoverFragment)

                transaction?.commit()
            }
        showDiscoverRunnable = showDiscover
        // Posted on the loading view so the swap runs on the main thread after 1000 ms.
        binding?.loadingView?.postDelayed(showDiscover, 1000)
    }

    override fun onDestroy() {
        // Removing the pending runnable stops a fragment commit from running after the activity is
        // destroyed.
        showDiscoverRunnable?.let { binding?.loadingView?.removeCallbacks(it) }
        showDiscoverRunnable = null
        super.onDestroy()
    }

    private fun genBinding(): ActivityPartyboxTwsConnectBinding {
        return ActivityPartyboxTwsConnectBinding.inflate(layoutInflater)
    }

    private fun bindingViewModel() {
        lifecycle.addObserver(viewModel)
    }

    /**
     * Returns false, without touching the view model, on a null intent, a missing UUID, an unknown
     * device, or a mode with no EnumTwsMode match. A missing mode reads as -1. Only on success
     * does it set the device and then the mode.
     */
    private fun parseBundle(intent: Intent?): Boolean {
        intent ?: return false

        // 找设备
        val uuid = intent.getStringExtra(BUNDLE_UUID) ?: run {
            Logger.e(TAG, "parseBundle() >>> missing UUID")
            return false
        }
        val device = DeviceStore.findPartyBox(uuid) ?: run {
            Logger.e(TAG, "parseBundle() >>> can't find device based on UUID[$uuid]")
            return false
        }

        // 找连接模式
        val mode = intent.getIntExtra(BUNDLE_MODE, -1)
        val twsMode = EnumTwsMode.valueOf(mode) ?: run {
            Logger.e(TAG, "parseBundle() >>> can't find matching tws mode from value[$mode]")
            return false
        }

        viewModel.updatePartyBoxDevice(device)
        viewModel.updateTwsMode(twsMode)
        return true
    }

    /**
     * Starts at 0 and is reset to 0 at each launchPairing.
     */
    private val _pairingProgress = MediatorLiveData<Int>(0)
    val pairingProgress: LiveData<Int>
        get() = _pairingProgress


    private val _viewStyle = MediatorLiveData<ViewStyle>(ViewStyle.CHECKING_COMPATIBLE_SPEAKER)

    /**
     * 内容显示样式(也就是页面所需显示的组件)
     */
    val viewStyle: LiveData<ViewStyle>
        get() = _viewStyle.distinctUntilChanged()

    /**
     * Both branches act on connectingFailDialog, then retry pairing or finish, as the connecting
     * listener does.
     */
    private val pairingFailDialogEventsListener = object : IPairingFailDialogEvents {
        override fun onTryAgainClick() {
            Logger.d(TAG, "onCancelGroupingClick() >>> ")
            connectingFailDialog.dismiss()
            launchPairing()
        }

        override fun onCancelGroupingClick() {
            Logger.d(TAG, "onCancelGroupingClick() >>> ")
            connectingFailDialog.dismiss()
            finish()
        }
    }

    /**
     * True only when the selected device's channel is STEREO_LEFT or STEREO_RIGHT. It is false
     * when there is no device or no channel.
     */
    private fun isPrimaryDeviceStereoMode(): Boolean {
        viewModel.selectedDevice.value?.audioChannel?.let {
            if (it == AudioChannel.STEREO_LEFT || it == AudioChannel.STEREO_RIGHT) {
                return true
            }
        }
        return false
    }

    /**
     * The view model picks the next style. For TWS_SELECT_CHANNEL the initial channel mode follows
     * the primary device, for example STEREO_RIGHT gives STEREO and anything else gives PARTY. For
     * STEREO_SELECT_CHANNEL the main device is lit repeatedly. A null style leaves viewStyle
     * unchanged.
     */
    private fun onPairingSuccess() {
        val viewStyle = viewModel.viewAfterPairSuccess()
        when (viewStyle) {
            ViewStyle.TWS_SELECT_CHANNEL -> {
                _twsChannelMode.value =
                    if (isPrimaryDeviceStereoMode()) EnumChannelMode.STEREO else EnumChannelMode.PARTY
                Logger.d(TAG, "onPairingSuccess() >>> init tws channel[${_twsChannelMode.value?.name}]")
            }

            ViewStyle.STEREO_SELECT_CHANNEL -> {
                viewModel.lightMainDeviceRepeatedly()
            }
            else -> {}
        }
        viewStyle?.let { _viewStyle.value = it }
    }


    private fun launchPairing() {
        _pairingProgress.value = 0
        // lifecycleScope cancels this coroutine, including the suspended startPair, when the
        // activity is destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.i(TAG, "launchPairing() >>> start pairing")
            _viewStyle.value = ViewStyle.PAIRING
            val pairingResult = viewModel.startPair()
            if (pairingResult) {
                Logger.i(TAG, "launchPairing() >>> pairing success")
                onPairingSuccess()
            } else {
                Logger.e(TAG, "launchPairing() >>> pairing fail")
                _viewStyle.value = ViewStyle.PAIRING_ERROR
                connectingFailDialog.show()
            }
        }
    }

    /**
     * The device is only logged here. The back icon is hidden while pairing runs, and the pair
     * fragment is added under tag "PAIR" on top of the hidden discover fragment.
     */
    override fun onDeviceSelected(device: PartyBoxDevice) {
        Log.d(TAG, "onDeviceSelected: $device")
        binding?.icBack?.visibility = View.GONE
        pairFragment.setValues(this, this)
        transaction = supportFragmentManager.beginTransaction()
        transaction?.hide(discoverFragment)
            ?.add(R.id.layout_content, pairFragment, "PAIR")
            ?.commit()
    }

    /**
     * Restores the back icon hidden in onDeviceSelected.
     */
    override fun onPairSuccess() {
        binding?.icBack?.visibility = View.VISIBLE
        showPairSuccessToast()
    }

    private fun showPairSuccessToast() {
        showToast("Connect success")
    }

    /**
     * Retry from this dialog goes through launchPairing, not back through the pair fragment.
     */
    override fun onPairFail() {
        connectingFailDialog.show()
    }

    companion object {

        private const val TAG = "PartyBoxPreModelConnectActivity"

        /**
         * Intent extra keys read by parseBundle.
         */
        private const val BUNDLE_UUID = "Bundle_UUID"
        private const val BUNDLE_MODE = "Bundle_Mode"
        private const val CANT_FIND_SPEAKER_TO_PAIR_DELAY_MILLS = 10_000L

        /**
         * 预模式连接最大时间(sec)
         */
        const val PAIRING_MAX_TIME_SEC = 90L

        /**
         * Starts the activity with no extras. With a null activity nothing is started.
         */
        fun portal(
            activity: FragmentActivity?,
        ) {
            Logger.d(TAG, "portal Activity.")
            val intent = Intent(activity, PartyBoxTwsConnectActivity::class.java)
            activity?.startActivity(intent)

            Logger.d(TAG, "portal startActivity.")
        }
    }
}
