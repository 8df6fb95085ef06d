/*
 * Polls a device's getOtaStatus endpoint every five seconds and moves the user to one of two
 * screens: the OTA progress screen when a transfer is running, or the up-to-date screen when the
 * check finishes, times out or fails. onResume starts the work, either by jumping straight to OTA
 * when the cached device state is "ota" or by starting the timer. onPause stops it by cancelling
 * the timer and dropping the handler. The timer tick reads lastCheckedOtaStatus, which the HTTP
 * callback writes. The main-thread handler is the gate that lets a result change screens.
 */
package com.zentalia.ota.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zentalia.ota.flow2.OTA2Fragment
import com.zentalia.ota.model.OTAStatus
import com.zalsabex.FontUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpResponseItem
import com.galsaza.view.component.CircleProgress
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads its device from the hosting DeviceUpgradeActivity, so it needs that activity to be useful.
 * Without it, polling is skipped and the page ends at the timeout.
 */
class CheckForUpdateFragment : BaseOTAFragment() {

    private var tvHint: TextView? = null
    var progressBar: ProgressBar? = null
    var progressCheck: ProgressBar? = null
    private var circleProgress: CircleProgress? = null

    var otaDevice: DeviceItem? = null
    private var uiHandler: Handler? = null
    /**
     * Set true by the first timer tick and cleared by onPause or rename. While it is true,
     * onResume does not start a second poll.
     */
    private var otaChecking = false

    /**
     * Most recent parsed status from the HTTP callback, read by later ticks to shorten or end the
     * wait. It is null until a reply with an ota_status key arrives.
     */
    private var lastCheckedOtaStatus: OTAStatus? = null
    private var checkTimer: Timer? = null
    /**
     * Copied from the device's update_check_count in onResume and only logged here.
     */
    private var oldCheckCount: Int = -1

    companion object {
        private val TAG = CheckForUpdateFragment::class.java.simpleName
        /**
         * Delay in milliseconds between timer ticks; the first tick runs at once.
         */
        private const val TIME_INTERVAL = 5000
        /**
         * Tick limit. Because the counter starts at 1, the 21st tick, about 100 s in, is the one
         * that ends the check.
         */
        private const val MAX_TIME = 20
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // The device stays null under any other host, and onResume then goes straight to polling.
        if (activity != null && activity is DeviceUpgradeActivity) {
            otaDevice = (activity as DeviceUpgradeActivity).deviceItem
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_check_for_update, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        tvHint = root.findViewById(R.id.tv_hint)
        tvHint?.apply {
            setText(SkinResourcesUtils.getString("jbl_Checking_the_latest_firmware__it_may_take_20_seconds_"))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        progressBar = root.findViewById(R.id.progressbar)
        progressCheck = root.findViewById(R.id.check_progress)
        circleProgress = root.findViewById(R.id.circleProgress)

        // Both linear bars start hidden. Only their values and the circle's are updated as ticks
        // pass, all on a 0–100 scale.
        progressBar?.visibility = View.GONE
        progressCheck?.visibility = View.GONE
        progressCheck?.apply {
            max = 100
            progress = 0
        }
        circleProgress?.apply {
            setMaxProgress(100)
            setProgress(0f, true)
        }


        val iv_device_logo = root.findViewById<ImageView>(R.id.iv_device_logo)
        val device = otaDevice
        // The logo stays as laid out when there is no device or the skin has no image for it.
        if (iv_device_logo != null && device != null) {
            val drawable: Drawable? = SkinResourcesUtils.getMipMapDrawable(
                    DeviceImageUtil.getDeviceImgNameByDeviceItem(device)
            )
            if (drawable != null) {
                iv_device_logo.setImageDrawable(drawable)
            }
        }

        updateContainerBG(root)
        return root
    }

    private fun updateCheckingProgress(progress: Int) {
        // Skips both updates when the layout had no check_progress bar, even if the circle exists.
        progressCheck ?: return
        progressCheck?.progress = progress

        circleProgress?.setProgress(progress.toFloat(), true)
    }

    /**
     * Formats the hint with a coloured HTML span, but toString drops that span. The wait text is
     * then highlighted again by StringSpannableUtils, matched by its string value.
     */
    private fun setLabelHint() {
        var hint = SkinResourcesUtils.getString("newadddevice_It_may_take_____")
        var velocity = String.format(
                hint,
                "<font color='" + MixTextImg.RGBA2TxtRGB(WAApplication.me.getColor(R.color.fg_activate)) + "'>" + SkinResourcesUtils.getString(
                        "newadddevice_20_s"
                ) + "</font>"
        )
        var text = Html.fromHtml(velocity, Html.FROM_HTML_MODE_COMPACT)
        var serviceText = StringSpannableUtils()
        serviceText.setTextBody(text.toString())
        serviceText.setTextHighlight(SkinResourcesUtils.getString("newadddevice_20_s"), WAApplication.me.getColor(R.color.fg_activate))
        serviceText.setUnderlineText(false)
        serviceText.setSpannableString(null)
        FontUtil.setText(tvHint, serviceText.spannableString, -1)
        // A highlight colour of 0 keeps tapped spans from showing a selection tint.
        tvHint?.highlightColor = 0
        tvHint?.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onResume() {
        super.onResume()
        LogsUtil.i("FIRMWARE-UPDATE", "$TAG check for update onResume otaChecking:$otaChecking")
        // A check is already under way, so a second timer is not started.
        if (otaChecking) return

        // Recreated here because onPause nulls it. The result methods below do nothing while it is
        // null.
        if (uiHandler == null) {
            uiHandler = Handler(Looper.getMainLooper())
        }
        otaDevice?.let {
            // With no cached state there is nothing to decide on, so polling starts.
            if (it.devStatus == null) {
                checkFWUpdateInitially()
                return
            }
            oldCheckCount = it.devStatus.update_check_count
            LogsUtil.i(
                    "FIRMWARE-UPDATE",
                    "$TAG check for update, oldCheckCount:${oldCheckCount}"
            )
            // A cached "ota" state skips polling and opens the OTA screen at once.
            if (it.devStatus.dev_state == "ota") {
                LogsUtil.i("FIRMWARE-UPDATE", "$TAG dev_state:ota ---> ota process")
                otaProgress()
            } else {
                checkFWUpdateInitially()
            }
        } ?: run {
            checkFWUpdateInitially()
        }
    }

    /**
     * 检查设备ota状态
     */
    private fun checkFWUpdateInitially() {
        // Reuses the timer if one already exists; cancelTimer nulls it so the next resume makes a
        // fresh one.
        if (checkTimer == null)
            checkTimer = Timer()

        checkTimer?.schedule(object : TimerTask() {
            // Tick counter local to this task. getAndAdd returns the old value, so tick k reads k
            // and leaves k+1.
            var atomic = AtomicInteger(1)

            override fun run() {
                LogsUtil.i("FIRMWARE-UPDATE", "$TAG check for update:" + atomic.get())
                LogsUtil.d(
                        "FIRMWARE-UPDATE",
                        "$TAG check for update OTAStatus:$lastCheckedOtaStatus"
                )
                otaChecking = true
                if (atomic.getAndAdd(1) > MAX_TIME) {
                    otaDevice?.let {
                        // At the limit, a device reporting internet == 1 goes on to the up-to-date
                        // screen; otherwise the timeout path does the same.
                        if (it.devStatus?.internet == 1) {
                            nextStep()
                            return
                        }
                    }
                    timeout()
                    return
                }
                lastCheckedOtaStatus?.let { status ->
                    if (status.status != 0 && atomic.get() <= MAX_TIME - 8) {
                        LogsUtil.i("FIRMWARE-UPDATE", "$TAG ota status change: set40s waiting:${atomic.get()}, status:${status.status}")
                        atomic.set(MAX_TIME - 8)
                        return
                    }
                }

                lastCheckedOtaStatus?.let { status ->
                    if (status.status == 0 && atomic.get() >= MAX_TIME - 8) {
                        LogsUtil.i("FIRMWARE-UPDATE", "$TAG ota status change: timeout: ${atomic.get()}, status: ${status.status}")
                        timeout()
                        return
                    }
                }

                // ota check progress
                updateCheckingProgress(atomic.get() * 5000 / 1000)
                // The request is asynchronous, so its result is only seen by the next tick or by
                // the callback's own navigation.
                getOtaStatus(otaDevice)
            }
        }, 0, TIME_INTERVAL.toLong())
    }

    /**
     * Removing pending callbacks also drops navigation posts that were not yet run.
     */
    private fun cancelTimer() {
        if (checkTimer != null) {
            checkTimer?.cancel()
            checkTimer = null
        }
        uiHandler?.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        otaChecking = false
        cancelTimer()
        uiHandler?.removeCallbacksAndMessages(null)
        // Nulling the handler makes any reply that arrives after the pause a no-op in the three
        // posting methods.
        uiHandler = null
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Queries equipment otaStatus
     *
     * @param deviceItem 设备
     */
    private fun getOtaStatus(deviceItem: DeviceItem?) {
        // A null device sends no request, so the timer keeps ticking until the limit.
        if (deviceItem == null) return

        HttpRequestUtils.getRequestUtils(deviceItem)
                .get(
                        "${HttpRequestUtils.getRequestPrefix(deviceItem)}getOtaStatus",
                        object : IOkHttpRequestCallback() {
                            override fun onSuccess(response: Any) {
                                super.onSuccess(response)
                                // Any other response type is handled as a failure and leads to the
                                // up-to-date screen.
                                if (response !is OkHttpResponseItem) {
                                    onFailure(Exception("err"))
                                    return
                                }
                                LogsUtil.i(
                                        "FIRMWARE-UPDATE",
                                        "$TAG getOtaStatus onSuccess ${response.body}"
                                )
                                try {
                                    val jsonObject = JSONObject(response.body)
                                    // A body without ota_status leaves the last status and the
                                    // timer as they were. A JSON parse error is only printed.
                                    if (jsonObject.has("ota_status")) {
                                        val otaStatus = OTAStatus.convert(jsonObject.getString("ota_status"))
                                        lastCheckedOtaStatus = otaStatus
                                        // Status 1 opens the OTA screen, while 3 and 8 finish the
                                        // check. Other values are stored for the tick logic above.
                                        when (otaStatus.status) {
                                            1 -> otaProgress()
                                            3 -> nextStep()
                                            8 -> nextStep()
                                        }
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onFailure(e: Exception) {
                                super.onFailure(e)
                                LogsUtil.i(
                                        "FIRMWARE-UPDATE",
                                        "$TAG getOtaStatus onFailure ${e.localizedMessage}"
                                )
                                // Any failed request ends the check at once, without waiting for
                                // the tick limit.
                                failed()
                            }
                        }
                )
    }

    private fun otaProgress() {
        cancelTimer()
        // Returns when the fragment has been paused, so no screen change happens.
        if (uiHandler == null)
            return

        uiHandler?.post {
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG ota page")
            this.navigate(OTA2Fragment(), false)
        }
    }

    private fun nextStep() {
        cancelTimer()
        if (uiHandler == null)
            return

        uiHandler?.post {
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG next page")
            rename()
        }
    }

    private fun timeout() {
        cancelTimer()
        if (uiHandler == null)
            return

        uiHandler?.post {
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG timeout next page")
            rename()
        }
    }

    private fun failed() {
        // Unlike the methods above, this navigates directly on the callback's thread and does not
        // check uiHandler or cancel the timer.
        rename()
    }


    private fun rename() {
        otaChecking = false
        // Without an activity the fragment is detached, so it neither updates progress nor
        // navigates.
        if (activity == null) return
        updateCheckingProgress(100)
        val fragUpToDate = FragOTAUpToDate()
        fragUpToDate.otaDevice = otaDevice
        // Marks the next screen as reached without a completed update, whichever path led here.
        fragUpToDate.bOtaSuccess = false
        navigate(fragUpToDate, false)
    }

}
