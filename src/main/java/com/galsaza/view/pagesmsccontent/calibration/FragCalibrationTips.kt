/*
 * Starts the device's audio latency measurement and waits for its result before showing the
 * outcome page. Tapping Next hides the button, shows the loading view and sends the Start
 * auto-sync command through the DLNA helper. start_timer then waits 15 s before syncAudio requests
 * the extra delay once. sync_timer runs a 30 s timeout alongside that request, so the failure page
 * appears about 45 s after the tap unless a non-negative delay arrives first. Both outcomes go
 * through gotoNext, and onDestroy cancels both timers.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpResponseItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import java.util.Timer
import java.util.TimerTask

import org.json.JSONException
import org.json.JSONObject

class FragCalibrationTips : Fragment(), IInitView {

    private var btn_next: TextView? = null
    private var cview: View? = null
    private var iv1: ImageView? = null
    private var tv2: TextView? = null
    private var vloading: LinearLayout? = null
    /**
     * Milliseconds syncAudio waits for a usable reply before it reports failure.
     */
    private val Timeout = 30000L
    /**
     * Milliseconds between sending Start and asking for the result.
     */
    private val delay = 15000L
    /**
     * Each timer is kept so that a repeated tap or syncAudio call can cancel the previous one, and
     * so that onDestroy can cancel both.
     */
    private var start_timer: Timer? = null
    private var sync_timer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_oobe_calibration_tips, null)
            LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        }
        initView()
        bindSlots()
        initUtils()

        return cview
    }

    override fun initView() {
        tv2 = cview?.findViewById(R.id.tv2)
        iv1 = cview?.findViewById(R.id.iv1)
        vloading = cview?.findViewById(R.id.vloading)
        btn_next = cview?.findViewById(R.id.btn_next)
        tv2?.setText("""1. Connect WiiM Mini to one audio system through AUX Out or SPDIF. 
            
2. WiiM Mini will play a tuning sound for about 30 seconds. Please turn your speaker loud for more accurate measurement. 
            
3. Please put the WiiM Mini with your speaker as close as possible for more accurate measurement.""")

    }

    override fun bindSlots() {
        btn_next?.setOnClickListener(View.OnClickListener {
            btn_next?.setVisibility(View.GONE)
            vloading?.setVisibility(View.VISIBLE)
            var devItem = WAApplication.me.deviceItem
            // The helper is looked up by the uuid of the application's current device item, the
            // same device that syncAudio queries.
            var dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(devItem.uuid)
            dlanHelper.makeDlnaSetAutoSync("Start")
            // give the device time to measure before reading the result
            start_timer?.cancel()
            val timer = Timer()
            start_timer = timer
            timer.schedule(object : TimerTask() {

                override fun run() {
                    // Cancelling from inside the task is allowed; it discards the Timer's thread
                    // after this single run.
                    timer.cancel()
                    syncAudio()
                }
            }, delay)
        })

    }

    override fun initUtils() {
        updatetheme()
    }

    fun syncAudio() {
        // shows the failure page unless a valid delay arrives in time
        sync_timer?.cancel()
        val timeout_timer = Timer()
        sync_timer = timeout_timer
        timeout_timer.schedule(object : TimerTask() {

            override fun run() {
                timeout_timer.cancel()
                // The fragment may have been removed during the wait; in that case no toast or
                // page is shown.
                if (activity == null || !isAdded) return

                val strTxt: String = SkinResourcesUtils.getString("adddevice_Wi_Fi_Setup_Timeout")
                WAApplication.me.toastMessage(activity, true, strTxt)
                gotoNext(false, 0)
            }
        }, Timeout)
        var dev = WAApplication.me.deviceItem
        LogsUtil.i("MUZO-UI", "GetSyncPlayExtraDelay devitem is " + dev.ssidName)
        // The request is sent only once. If the reply is empty, unparsable or negative, or the
        // call fails, nothing cancels timeout_timer, and the failure page appears when it fires.
        DeviceSettingAction.GetSyncPlay(dev, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any) {
                // A reply of any other type is passed to onFailure, which only logs it.
                if (response !is OkHttpResponseItem) {
                    onFailure(Exception("err"));
                    LogsUtil.i("MUZO-UI", "GetSyncPlayExtraDelay response error")
                    return
                }
                var body = response.body
                LogsUtil.i("MUZO-UI", "GetSyncPlayExtraDelay body=" + body)

                if (TextUtils.isEmpty(body)) {
                    LogsUtil.i("MUZO-UI", "GetSyncPlayExtraDelay body is empty")
                    return
                }
                try {
                    var jsonobj: JSONObject? = JSONObject(body)
                    var delay: Int = jsonobj!!.getInt("SyncPlayExtraDelay")
                    LogsUtil.i("MUZO-UI", "GetSyncPlayExtraDelay delay=" + delay)
                    // Zero counts as valid. For the body {"SyncPlayExtraDelay":120}, the timeout
                    // is cancelled and the success page shows 120 ms.
                    if (delay >= 0) {
                        timeout_timer.cancel()
                        gotoNext(true, delay)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(e: Exception) {
                super.onFailure(e)
                LogsUtil.i("MUZO-UI", "GetSyncPlayExtraDelay e=" + e)
            }
        })
    }
    /**
     * Sets status and delay on the result page before adding it, so its initView sees them.
     * Returns early if this fragment is detached.
     */
    fun gotoNext(status:Boolean,delay:Int){
        if (activity == null || !isAdded) return
        var frg: FragCalibrationComplete? = FragCalibrationComplete()
        frg?.setDelay(delay)
        frg?.setStatus(status)
        FragTabUtils.addFrag(activity, R.id.activity_container, frg!!, false)
    }

    /**
     * Cancelling both timers keeps a pending syncAudio or timeout from firing after the fragment
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        start_timer?.cancel()
        sync_timer?.cancel()
    }

    /**
     * Applies the same button styling as the other calibration pages, to btn_next only.
     */
    fun updatetheme() {
        val drawable = SkinResourcesUtils.getWrapDrawable(WAApplication.mResources.getDrawable(R.drawable.alexa_button1))
        val color1: Int = GlobalUIConfig.color_btn_normal
        val color2: Int = GlobalUIConfig.color_btn_press
        val colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color1, color2)
        val btnDrawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList)
        btn_next?.background = btnDrawable
        btn_next?.setTextColor(GlobalUIConfig.color_solid_btn_font_color)
    }

}
