/*
 * A common base for the app's activities. On creation it applies system-bar fitting unless a
 * subclass opts out. It also installs a back handler that defers to handleBackPressed before
 * popping fragments or finishing. While resumed it listens for Bluetooth-state broadcasts,
 * location-provider broadcasts and network changes, turning each into an overridable hook. It pins
 * the font scale at 1 and mirrors hardware volume keys to baseControlDevice in steps of 7.
 */
package com.quavorio.widget

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.ralteto.one.configuration.impl.NetworkObserver
import com.ralteto.one.configuration.impl.Utils

private const val VOLUME_GAIN_STEP_SIZE = 7

abstract class AppCompatBaseActivity : AppCompatActivity() {
    open val tag: String = this::class.java.simpleName
    /**
     * Subclasses override this so volume keys drive a device; while it is null, onKeyDown only
     * performs the default handling.
     */
    open val baseControlDevice: BaseDevice<*, *, *, *, *, *>? = null

    /**
     * Whether the subclass handles the system bars itself.
     */
    open val customSystemBar: Boolean = false

    /**
     * This is a field initializer because registration must happen before the activity is started;
     * every result is forwarded to the onActivityResult(ActivityResult) overload.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Logger.d(tag, "ActivityResultLauncher >>> ")
            onActivityResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!customSystemBar) fitSystemBar()
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start, so back presses always reach it; a subclass
        // returning false from handleBackPressed gets the pop-then-finish behaviour.
        baseBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!handleBackPressed()) {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        finish()
                    }
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, baseBackPressedCallback)
    }

    /**
     * Assigned in onCreate; the remove() call in onDestroy relies on that having run.
     */
    private lateinit var baseBackPressedCallback: OnBackPressedCallback

    /**
     * Return true if the back press was handled, false to pop the back stack or finish this activity.
     */
    protected open fun handleBackPressed(): Boolean {
        return false
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val configuration = Configuration(newBase.resources.configuration)
            // Fixing fontScale at 1 makes layouts ignore the user's system font size setting.
            configuration.fontScale = 1f
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        }
    }

    open fun onActivityResult(result: ActivityResult) {}


    override fun onResume() {
        super.onResume()
        // The receiver and the network observer are attached here and detached in onPause, so the
        // hooks fire only while this activity is in the foreground. The pairing matters because
        // unregisterReceiver throws if the receiver is not currently registered.
        listenSysBroadcast()
        Utils.registerNetworkChange(networkObserver)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(mReceiver)
        Utils.unregisterNetworkChange(networkObserver)
    }

    @SuppressLint("WrongConstant")
    private fun listenSysBroadcast() {
        // The flags overload exists from API 33; RECEIVER_NOT_EXPORTED still admits system
        // broadcasts such as these two actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilters, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mReceiver, intentFilters)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        baseBackPressedCallback.remove()
    }

    private val intentFilters = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let {
                when (it) {
                    // Both actions lead to the same hook, so a subclass cannot tell from the call
                    // whether Bluetooth or location changed.
                    BluetoothAdapter.ACTION_STATE_CHANGED, LocationManager.PROVIDERS_CHANGED_ACTION -> {
                        onGpsBluetoothChanged()
                    }
                }
            }
        }
    }

    open fun onGpsBluetoothChanged() {
        Logger.d(tag, "onGpsBtChanged() >>>")
    }

    private val networkObserver = object : NetworkObserver {
        override fun onAvailable() {
            this@AppCompatBaseActivity.onNetworkAvailable()
        }

        override fun onUnavailable() {
            this@AppCompatBaseActivity.onNetworkUnavailable()
        }
    }

    open fun onNetworkAvailable() {
        Logger.d(tag, "onNetworkAvailable() >>>")
    }

    open fun onNetworkUnavailable() {
        Logger.d(tag, "onNetworkUnavailable() >>>")
    }

    /**
     * Observe user's volume pressing to sync to device volume.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.d(
            tag, "onKeyDown() >>> KEYCODE_VOLUME_DOWN. keyCode[$keyCode]]"
        )
        val device = baseControlDevice ?: return super.onKeyDown(keyCode, event)
        val currentVolume = device.volume
        val targetVolume: Int

        // Each press moves the volume by 7 before Tools.roundPercentage is applied; for example, a
        // volume of 50 becomes roundPercentage(57) on up and roundPercentage(43) on down.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                targetVolume = Tools.roundPercentage(currentVolume + VOLUME_GAIN_STEP_SIZE)
                Logger.d(
                    tag,
                    "onKeyDown() >>> KEYCODE_VOLUME_UP. current[$currentVolume] target[$targetVolume]"
                )
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                targetVolume = Tools.roundPercentage(currentVolume - VOLUME_GAIN_STEP_SIZE)
                Logger.d(
                    tag,
                    "onKeyDown() >>> KEYCODE_VOLUME_DOWN. current[$currentVolume] target[$targetVolume]"
                )
            }

            else -> return super.onKeyDown(keyCode, event)
        }
        // The command is sent only when the device has no Bluetooth connection, and only for
        // OneDevice and PartyBoxDevice; other device types get no remote change.
        when (device) {
            is OneDevice -> {
                if (!device.isBTConnected()) device.setRemoteVolume(targetVolume)
            }

            is PartyBoxDevice -> {
                if (!device.isBTConnected()) device.setRemoteVolume(getBLEProtocol(device), targetVolume)
            }
        }

        // The key is passed on to the default handling as well, so this override never consumes
        // it.
        return super.onKeyDown(keyCode, event)
    }

}
