/*
 * Shows and edits a connected device's microphone volume, bass, treble and echo, and greys out
 * these controls when no microphone is plugged in. On each resume it subscribes to EventBus and
 * requests all five mic values through WirelessConnector. The replies arrive in
 * fetchMicEffectValue, which sends the mic state to updateMicStatus and the levels to
 * onConfigChanged. While the device is BLE-connected, pushed status changes are parsed into
 * GeneralConfig objects, posted as DeviceNotification events and received back in
 * onDeviceNotification on the main thread. Moves the user makes on the controls go out as
 * setGeneralConfig calls, and onPause undoes both the EventBus subscription and the
 * WirelessConnector listeners.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.GsonUtils
import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.bean.DeviceNotification
import com.quavorio.hkone.Util
import com.quavorio.utils.Utils
import com.quavorio.utils.ViewUtils
import com.quavorio.widget.CollapsingToolBar
import com.quavorio.widget.HMProgressView2
import com.quavorio.widget.HmCustomUpDownSeekBar
import com.quavorio.widget.HmCustomUpDownSeekBar2
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.NavigationBarColorHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

class MicEffectActivity : AppCompatActivity() {

    companion object{
        /**
         * Log tag shared by every Log and LogsUtil call in this activity.
         */
        const val TAG = "MicEffectActivity_TAG"

        /**
         * Mic state values as read from the MicState config. updateMicStatus enables the controls
         * for 1, 2 or 3, disables them for 0 and ignores any other value.
         */
        const val MIC1_PLUG_IN = 1
        const val MIC2_PLUG_IN = 2
        const val MIC_ALL_PLUG_IN = 3
        const val MIC_ALL_PLUG_OUT = 0
    }

    /**
     * Device that every read and write targets. It comes from the "auth_device" intent extra and
     * stays null if that extra is missing; the volume listener then returns early, while the other
     * calls still pass null on.
     */
    private var authDevice: AuthDevice? = null

    /**
     * These view references stay null until initView runs, so each use goes through ?. except
     * where !! is written.
     */
    private var tvMicState: TextView? = null
    private var collapsingToolBar: CollapsingToolBar? = null
    private var volumeProgressView: HMProgressView2? = null
    private var bassSeekBar : HmCustomUpDownSeekBar? = null
    private var trebleSeekBar: HmCustomUpDownSeekBar? = null
    private var echoSeekBar: HmCustomUpDownSeekBar2? = null
    private var layoutVolume : LinearLayout? = null
    private var layoutSeekBar : LinearLayout? = null

    /**
     * Used only for haptic feedback while the volume control moves.
     */
    private val viewUtils = ViewUtils()

    /**
     * The intent is read before initView so authDevice is set before any listener can fire. The
     * views must exist before onResume, because its fetch replies write into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mic_effect)
        initIntentData()
        initView()
    }

    /**
     * The check stops repeated onResume calls from registering twice, which EventBus rejects with
     * an exception.
     */
    private fun registerNotification(){
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Mirrors registerNotification; the check keeps unregister from running when this activity is
     * not subscribed.
     */
    private fun unregisterNotification(){
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every resume reads all five values again, so changes made while the screen was paused show
     * up on return. These replies come through callbacks, not through EventBus.
     */
    override fun onResume() {
        super.onResume()
        NavigationBarColorHelper.setNavigationBarColor(this)
        registerNotification()
        fetchMicEffectValue(GeneralConfig.Type.MicState)
        fetchMicEffectValue(GeneralConfig.Type.MicVolume)
        fetchMicEffectValue(GeneralConfig.Type.MicBassLevel)
        fetchMicEffectValue(GeneralConfig.Type.MicTrebleLevel)
        fetchMicEffectValue(GeneralConfig.Type.MicEchoLevel)

        // Pushed status changes are listened for only on a BLE connection. In other states the
        // screen relies on the values fetched above and on any DeviceNotification posted to
        // EventBus.
        if (authDevice?.status == AuthDevice.Status.ONLINE_BLE_CONNECTED) {
            registerDeviceStatusChangedListener()
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterNotification()
        // Paired with the listener registration in onResume, which registers again on each resume.
        WirelessConnector.unregisterAllListener()
    }

    /**
     * Register device status callback when on BLE connected status.
     * Config values from both response formats are posted as device notifications.
     */
    private fun registerDeviceStatusChangedListener() {
        WirelessConnector.registerDeviceStatusChangedListener(authDevice?.bleDevice, object : WirelessConnector.IDeviceStatusChangedCallback {
            override fun onSuccess(responseCode: Int, content: String?) {
                LogsUtil.i(TAG, "registerDeviceStatusChangedListener responseCode:" + Util.intToHex(responseCode) + " , Success:" + content)
                // Code 7682 carries type and value at the top level of the JSON, while 7689 nests
                // them under payload. Both branches then take the same steps, and any other code
                // is only logged.
                when (responseCode) {
                    7682 -> {
                        try {
                            val config = GsonUtils.fromJson(content, GeneralConfigResponse::class.java)
                            config?.let {
                                val type = it.type
                                val value = it.value
                                if (type != null && value != null) {
                                    val uuid = authDevice?.bleDevice?.uuid
                                    // A value that does not parse as Int, such as "abc" or
                                    // "2147483648", is dropped without a notification. The uuid
                                    // used is the BLE device's.
                                    if (isConvertibleToInt(value)) {
                                        val generalConfig = GeneralConfig(type, value.toInt())
                                        val notification = DeviceNotification(uuid, generalConfig)
                                        // Posting instead of updating views here sends the value
                                        // through onDeviceNotification, which is subscribed with
                                        // ThreadMode.MAIN. The view updates therefore run on the
                                        // main thread, whatever thread calls onSuccess.
                                        EventBus.getDefault().post(notification)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A parse error or any other exception is printed, and that update is
                            // skipped.
                            e.printStackTrace()
                        }
                    }
                    7689 -> {
                        try {
                            val response = GsonUtils.fromJson(content, GeneralConfigBleResponse::class.java)
                            response?.payload?.let {
                                val type = it.type
                                val value = it.value
                                if (type != null && value != null) {
                                    val uuid = authDevice?.bleDevice?.uuid
                                    if (isConvertibleToInt(value)) {
                                        val generalConfig = GeneralConfig(type, value.toInt())
                                        val notification =
                                            DeviceNotification(uuid, generalConfig)
                                        EventBus.getDefault().post(notification)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onFailure(e: Throwable?) {
                LogsUtil.i(TAG, "registerDeviceStatusChangedListener onFailure:$e")
            }
        })
    }

    /**
     * Unlike isNumber, this accepts a leading sign: "-3" gives true here but false there. Both ""
     * and "2147483648" give false.
     */
    fun isConvertibleToInt(str: String): Boolean {
        return try {
            str.toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Runs on the main thread because it ends in view updates; it handles every DeviceNotification
     * of GeneralConfig posted to EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceNotification(notification: DeviceNotification<GeneralConfig>) {
        // The uuid filter applies only when the device has a Wi-Fi side; without one, every
        // notification is accepted. authDevice must be non-null here or the !! throws.
        if (authDevice!!.wifiDevice != null) {
            // Check if the same device
            if (notification.uuid != authDevice!!.wifiDevice.uuid) {
                LogsUtil.d(
                    TAG,
                    "onDeviceNotificationEvent not same device"
                )
                return
            }
        }
        LogsUtil.d(TAG, "onDeviceNotificationEvent $notification")
        val config = notification.data
        if (config != null) {
            val type = config.type
            if (TextUtils.isEmpty(type)) {
                return
            }
            // Always runs first. For a MicState config it matches no branch in onConfigChanged and
            // changes nothing.
            onConfigChanged(notification.data, true)
            try {
                // A change of mic state updates the enabled look and also requests the four levels
                // again, so the controls show the device's current values.
                if (GeneralConfig.Type.MicState.type == type) {
                    updateMicStatus((config.value))
                    fetchMicEffectValue(GeneralConfig.Type.MicVolume)
                    fetchMicEffectValue(GeneralConfig.Type.MicBassLevel)
                    fetchMicEffectValue(GeneralConfig.Type.MicTrebleLevel)
                    fetchMicEffectValue(GeneralConfig.Type.MicEchoLevel)
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Only 0 disables the controls and 1 to 3 enable them; any other value leaves the current look
     * as it is. Disabling dims both layouts to alpha 0.5 and turns off every seek control.
     */
    private fun updateMicStatus(state:Int){
        when(state){
            MIC_ALL_PLUG_OUT -> {
                tvMicState?.visibility = View.VISIBLE
                layoutVolume?.alpha = 0.5f
                layoutSeekBar?.alpha = 0.5f
                volumeProgressView?.setProgressViewEnable(false)
                bassSeekBar?.setProgressBarEnable(false)
                trebleSeekBar?.setProgressBarEnable(false)
                echoSeekBar?.setProgressBarEnable(false)

            }
            MIC1_PLUG_IN,MIC2_PLUG_IN,MIC_ALL_PLUG_IN ->{
                tvMicState?.visibility = View.GONE
                layoutVolume?.alpha = 1f
                layoutSeekBar?.alpha = 1f
                volumeProgressView?.setProgressViewEnable(true)
                bassSeekBar?.setProgressBarEnable(true)
                trebleSeekBar?.setProgressBarEnable(true)
                echoSeekBar?.setProgressBarEnable(true)
            }
            else -> {

            }
        }
    }

    private fun initIntentData() {
        // The cast to AuthDevice? turns a missing extra into null instead of an exception. An
        // extra of another type would still throw ClassCastException.
        authDevice = intent.getSerializableExtra("auth_device") as AuthDevice?
    }

    private fun initView() {
        collapsingToolBar = findViewById(R.id.collapsing_toolbar)
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener {
            override fun onBack() {
                // Back closes the activity, and onPause then removes the subscriptions.
                finish()
            }
            override fun onNext() {}
        })

        tvMicState = findViewById(R.id.tv_mic_state)
        layoutVolume = findViewById(R.id.layout_volume)
        layoutSeekBar = findViewById(R.id.layout_seekbar)
        volumeProgressView = findViewById(R.id.volume_progress_view)
        volumeProgressView?.setListener(object : HMProgressView2.OnSeekBarChangeListener{
            override fun onBrightnessChangedStart() {

            }

            override fun onBrightnessChanged(brightness: Float, fromUser: Boolean) {
                // Without a device, nothing is sent and no haptic feedback is given.
                authDevice ?: return
                viewUtils.performHapticFeedback(volumeProgressView!!)
                // Maps the control position to a device level by scaling with 32/3600 and
                // truncating: 1800 gives 16, and 1799 gives 15.99, then 15. onConfigChanged
                // applies the inverse, turning 16 into 1800. A write is sent on every change
                // callback, whatever fromUser says.
                val value = (brightness * 32/3600.0f).toInt() + 0
                Log.d(TAG, "value:" + value)
                val generalConfig =
                        GeneralConfig(GeneralConfig.Type.MicVolume.type, value)
                WirelessConnector.setGeneralConfig(
                        authDevice,
                        generalConfig,
                        object : DeviceSettingActionCallback {
                            override fun onSuccess(content: String) {

                            }

                            override fun onFailure(e: Throwable) {

                            }
                        }
                )
            }

            override fun onBrightnessChangedStop(brightness: Float) {

            }
        })
        bassSeekBar = findViewById(R.id.seekbar_bass)
        bassSeekBar?.setSubHdrValue("BassBarValue")
        bassSeekBar?.setListener { tagValue, value, action ->
            Log.d(TAG,"bass:" + value + " tagValue:" + tagValue)
            // onConfigChanged sets this flag before it moves the bar, so a value that came from
            // the device is not sent back as a new write. The !! throws if the seek bar is null.
            if(bassSeekBar?.isShouldBlockCallback!!) return@setListener
            val generalConfig =
                    GeneralConfig(GeneralConfig.Type.MicBassLevel.type, value)
            WirelessConnector.setGeneralConfig(
                    authDevice,
                    generalConfig,
                    object : DeviceSettingActionCallback {
                        override fun onSuccess(content: String) {
                            Log.d(TAG, "bass: onSuccess:" + content)
                        }

                        override fun onFailure(e: Throwable) {
                            Log.d(TAG, "bass: onFailure:" + e)
                        }
                    }
            )

        }

        trebleSeekBar = findViewById(R.id.seekbar_treble)
        trebleSeekBar?.setSubHdrValue("TrebleBarValue")
        trebleSeekBar?.setListener { tagValue, value, action ->
            Log.d(TAG,"treble:" + value + " tagValue:" + tagValue)
            // Same guard as bass: device-driven moves are not written back.
            if(trebleSeekBar?.isShouldBlockCallback!!) return@setListener
            val generalConfig =
                    GeneralConfig(GeneralConfig.Type.MicTrebleLevel.type, value)
            WirelessConnector.setGeneralConfig(
                    authDevice,
                    generalConfig,
                    object : DeviceSettingActionCallback {
                        override fun onSuccess(content: String) {
                            Log.d(TAG,"treble: onSuccess:" + content)
                        }

                        override fun onFailure(e: Throwable) {
                            Log.d(TAG,"treble: onFailure:" + e )
                        }
                    }
            )

        }

        echoSeekBar = findViewById(R.id.seekbar_echo)
        // Echo uses the second seek bar type and gets no sub-header value, unlike bass and treble.
        echoSeekBar?.setListener { tagValue, value, action ->
            Log.d(TAG,"echo:" + value + " tagValue:" + tagValue)
            if(echoSeekBar?.isShouldBlockCallback!!) return@setListener
            val generalConfig =
                    GeneralConfig(GeneralConfig.Type.MicEchoLevel.type, value)
            WirelessConnector.setGeneralConfig(
                    authDevice,
                    generalConfig,
                    object : DeviceSettingActionCallback {
                        override fun onSuccess(content: String) {
                            Log.d(TAG,"echo: onSuccess:" + content)
                        }

                        override fun onFailure(e: Throwable) {
                            Log.d(TAG,"echo: onFailure:" + e )
                        }
                    }
            )

        }
    }

    private fun getMicStatus(){
        WirelessConnector.getGeneralConfig(
                authDevice,
                GeneralConfig.Type.MicState.type,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(content: String?) {
                        Log.d(TAG,"get MicState: onSuccess:" + content)
                        content?.let {
                            try{
                                val response = GsonUtils.fromJson(content, MicStateResponse::class.java)
                                response?.let {
                                    if(isNumber(it.value)){
                                        it.value?.toInt()?.let {
                                            updateMicStatus(it)
                                        }
                                    }else{
                                        updateMicStatus(0)
                                    }
                                }
                            }catch (e:JSONException){
                                throw RuntimeException(e)
                            }
                        }
                    }

                    override fun onFailure(error: Throwable?) {
                        Log.d(TAG,"get MicState: onFailure:" + error )
                    }
                }
        )
    }

    /**
     * Accepts only a non-empty run of digits: "12" is true, while "-1", "1.5", " 3", "" and null
     * are all false.
     */
    private fun isNumber(input: String?): Boolean {
        if (input.isNullOrEmpty()) return false
        for (char in input) {
            if (!char.isDigit()) return false
        }
        return true
    }

    /**
     * Sends one request per type. The reply's own type field, not the requested type, decides how
     * the value is applied.
     */
    private fun fetchMicEffectValue(type: GeneralConfig.Type){
        WirelessConnector.getGeneralConfig(
                authDevice,
                type.type,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(content: String) {
                        Log.d(TAG,"fetchMicEffect content:" + content)
                        try {
                            val response = GsonUtils.fromJson(content, GeneralConfigResponse::class.java)
                            response?.let {
                                // Replies whose errorCode is not "0" are ignored and leave the
                                // controls as they were.
                                if (it.errorCode == "0") {
                                    val value = it.value
                                    val type = it.type
                                    if(type == null){
                                        // Returns from onSuccess, so a reply without a type
                                        // changes nothing.
                                        return
                                    }
                                    if(isNumber(value)){
                                        if (type == GeneralConfig.Type.MicState.type){
                                            value?.toInt()?.let {
                                                updateMicStatus(it)
                                            }
                                        }else{
                                            value?.toInt()?.let {
                                                onConfigChanged(GeneralConfig(type,it), true)
                                            }
                                        }
                                    }else{
                                        // A non-numeric value is shown as the lowest state:
                                        // MicState as all unplugged, and any level as 0.
                                        if (type == GeneralConfig.Type.MicState.type){
                                            updateMicStatus(MIC_ALL_PLUG_OUT)
                                        }else{
                                            onConfigChanged(GeneralConfig(type, 0), true)
                                        }
                                    }
                                }
                            }
                        }catch (e:JSONException){
                            throw RuntimeException(e)
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        Log.d(TAG,"fetchMicEffect: onFailure:" + e )
                    }
                }
        )
    }

    /**
     * Volume is scaled back to the control's range: value 16 gives 16 * 3600 / 32 = 1800. Bass,
     * treble and echo first set the block flag from fullNotification and then move the bar; every
     * caller here passes true. Any other type, including MicState, is ignored, and result must be
     * non-null or the !! throws.
     */
    private fun onConfigChanged(result: GeneralConfig?, fullNotification: Boolean){
        val type = result!!.type
        if (type == GeneralConfig.Type.MicVolume.type){
            volumeProgressView?.setProgress(result.value * 3600.0f/32)
        } else if(GeneralConfig.Type.MicBassLevel.type == type){
            bassSeekBar?.setShouldBlockCallback(fullNotification)
            bassSeekBar?.setSeekBarLevel(result.value)
        }else if(GeneralConfig.Type.MicTrebleLevel.type == type){
            trebleSeekBar?.setShouldBlockCallback(fullNotification)
            trebleSeekBar?.setSeekBarLevel(result.value)
        }else if(GeneralConfig.Type.MicEchoLevel.type == type){
            echoSeekBar?.setShouldBlockCallback(fullNotification)
            echoSeekBar?.setSeekBarLevel(result.value)
        }
    }

}
