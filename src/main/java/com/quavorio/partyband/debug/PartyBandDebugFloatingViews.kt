/*
 * Adds two mini floating buttons to any activity whose launching intent carries a uuid that
 * DeviceStore resolves to a V5Device. One button opens the communication debug screen, and the
 * other logs that device's GATT traffic. The companion's lifecycle callback builds both buttons in
 * onActivityCreated and adds them to the content FrameLayout on the next frame. The logging button
 * registers a listener on the device, appends each event to a capped buffer under a lock, and
 * publishes a copy to LiveData on the UI thread. Tapping it shows or hides a full-screen list
 * bound to that LiveData. None of this happens until monitor has been called.
 */
package com.quavorio.partyband.debug

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.AttributeSet
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ViewPartybandDebugFloatingListBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.dp
import com.quavorio.partylight.util.withOpacity
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.V5Util
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.impl.runOnUiThread
import java.text.SimpleDateFormat

class PartyBandDebugFloatingViews : FloatingActionButton {

    private var device: V5Device? = null
    /**
     * Snapshot the list reads; it is only set on the UI thread, and always to a copy of _messages,
     * so the list never sees the buffer change under it.
     */
    private val messages = MutableLiveData<List<MessageItem>>(emptyList())
    /**
     * Backing buffer written from listener callbacks, which may arrive off the UI thread; every
     * read and write of it is inside synchronized(_messages).
     */
    private val _messages = mutableListOf<MessageItem>()

    companion object {

        // toggleRv finds both buttons by these tags to place the log list under them and to change
        // their alpha.
        private const val TAG1 = "PartyBandDebugFloatingViewsTag1"
        private const val TAG2 = "PartyBandDebugFloatingViewsTag2"

        private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Three extra keys are tried in order; an activity whose intent has none of them
                // gets no buttons.
                val uuid = activity.intent.getStringExtra("Bundle_UUID")
                    ?: activity.intent.getStringExtra("UUID")
                    ?: activity.intent.getStringExtra("uuid")
                    ?: return
                // A uuid that DeviceStore cannot find, or one that maps to a device that is not a
                // V5Device, also skips the buttons.
                val device = DeviceStore.find(uuid) as? V5Device ?: return
                val btn1 = FloatingActionButton(activity).apply {
                    backgroundTintList = ColorStateList.valueOf(
                        activity.getColor(R.color.purple_2).withOpacity(0.5f)
                    )
                    setImageResource(R.drawable.ic_bug)
                    size = FloatingActionButton.SIZE_MINI
                    tag = TAG1
                    setOnClickListener {
                        // The uuid is passed under "uuid", one of the keys onActivityCreated
                        // reads.
                        val bundle = bundleOf("uuid" to uuid)
                        Intent(
                            activity,
                            PartybandDebugCommunicationActivity::class.java
                        ).apply {
                            bundle?.run { putExtras(this) }
                            activity.startActivity(this)
                        }
                    }
                }
                val btn2 = PartyBandDebugFloatingViews(activity).apply {
                    tag = TAG2
                    monitorDevice(device)
                }
                // This callback runs while the activity is still being created, so adding the
                // views is posted to the next frame. If the content view is not a FrameLayout,
                // nothing is added.
                Choreographer.getInstance().postFrameCallback {
                    (activity.findViewById<View>(android.R.id.content) as? FrameLayout)?.run {
                        addView(
                            btn1,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.BOTTOM or Gravity.END
                                rightMargin = 24.dp()
                                bottomMargin = 24.dp()
                            }
                        )
                        addView(
                            btn2,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.BOTTOM or Gravity.END
                                rightMargin = 24.dp()
                                // btn2 sits 80 - 24 = 56dp above btn1 at the same right edge,
                                // which leaves room for btn1's 40dp mini button below it.
                                bottomMargin = 80.dp()
                            }
                        )
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        }

        // Unregistering first means repeated calls never register the same callback twice.
        fun monitor() {
            Utils.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallback)
            Utils.getApp().registerActivityLifecycleCallbacks(lifecycleCallback)
        }

        // This only affects activities created afterwards; buttons that were already added stay
        // where they are.
        fun unMonitor() {
            Utils.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallback)
        }

    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Bounded to 200 entries: when the buffer is full, the oldest entry is dropped before
     * appending. For example, the 201st event removes entry 0 and the size stays at 200.
     */
    private fun add(item: MessageItem) {
        synchronized(_messages) {
            if (_messages.size >= 200) {
                _messages.removeAt(0)
            }
            _messages.add(item)
        }
    }

    /**
     * Each callback appends under the lock and then posts a copy to the UI thread. The copy is
     * also taken inside the lock, so a concurrent add cannot change the list mid-copy.
     */
    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // Each feature in the map becomes its own log entry, with its payload serialized to
            // JSON.
            for ((k, v) in devInfoMap) {
                add(
                    MessageItem(
                        time = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")),
                        text = "parse device info feature: [featureId] = ${k.name},[payloadJson] = ${
                            GsonUtil.parseBeanToJson(
                                v
                            )
                        }"
                    )
                )
            }
            // A single post is made after the loop, not one per entry.
            runOnUiThread { this@PartyBandDebugFloatingViews.messages.value = synchronized(_messages) { _messages.toList() } }
        }

        // Raw notification bytes are logged as space-separated hex.
        override fun onCharacteristicChanged(data: ByteArray) {
            super.onCharacteristicChanged(data)
            add(
                MessageItem(
                    time = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")),
                    text = "characteristic changed: ${V5Util.bytes2HexWithSpace(data)}"
                )
            )
            runOnUiThread { this@PartyBandDebugFloatingViews.messages.value = synchronized(_messages) { _messages.toList() } }
        }

        override fun onWriteSuccess(data: ByteArray) {
            super.onWriteSuccess(data)
            add(
                MessageItem(
                    time = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")),
                    text = "write success: ${V5Util.bytes2HexWithSpace(data)}"
                )
            )
            runOnUiThread { this@PartyBandDebugFloatingViews.messages.value = synchronized(_messages) { _messages.toList() } }
        }
    }

    /**
     * The green tint sets this button apart from the purple one that opens the debug activity; a
     * tap toggles the log list.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        backgroundTintList =
            ColorStateList.valueOf(context.getColor(R.color.green_2).withOpacity(0.5f))
        size = FloatingActionButton.SIZE_MINI
        setImageResource(R.drawable.ic_bug)
        setOnClickListener {
            toggleRv()
        }
        // Clearing empties the buffer and takes the empty copy in one locked step, so no event can
        // be added between the two.
        logBinding.ivClear.setOnClickListener {
            messages.value = synchronized(_messages) {
                _messages.clear()
                _messages.toList()
            }
        }
        (context as? LifecycleOwner)?.run {
            logBinding.rv.adapter = RvAdapter(messages, this)
        }
    }

    /**
     * Inflated once, on first use in init, and reused by every toggle, so the log view is the same
     * instance each time it is shown.
     */
    private val logBinding by lazy { ViewPartybandDebugFloatingListBinding.inflate(LayoutInflater.from(context)) }

    /**
     * When the same device is passed again, its listener is removed before being added back, so
     * the listener is not attached twice.
     */
    private fun monitorDevice(dev: V5Device) {
        if (device == dev) device?.unregisterDeviceListener(deviceListener)
        device = dev
        dev.registerDeviceListener(deviceListener)
    }

    /**
     * Whether the log root currently has a parent is the toggle state: no parent means show it,
     * otherwise remove it.
     */
    private fun toggleRv() {
        val main = context as? Activity
        val content = main?.findViewById<View>(android.R.id.content) as? FrameLayout
        if (content != null) {
            // If no TAG1 view is found, indexOf returns -1, and addView with -1 appends the list
            // last, on top of both buttons.
            if (logBinding.root.parent == null) {
                // place the log list right below both buttons so the buttons stay on top
                val index = content.children.indexOf(content.findViewWithTag<View>(TAG1))
                // MATCH_PARENT in both directions, so the list covers the whole content frame.
                content.addView(
                    logBinding.root,
                    index,
                    RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                )
                // Both buttons are dimmed while the list is shown, and reset to full opacity when
                // it is removed.
                content.findViewWithTag<View>(TAG1).alpha = 0.2f
                content.findViewWithTag<View>(TAG2).alpha = 0.2f
            } else {
                content.removeView(logBinding.root)
                content.findViewWithTag<View>(TAG1).alpha = 1f
                content.findViewWithTag<View>(TAG2).alpha = 1f
            }
        }

    }

    /**
     * The listener is removed when the button leaves the window, so the device stops calling into
     * a detached view.
     */
    override fun onDetachedFromWindow() {
        device?.unregisterDeviceListener(deviceListener)
        super.onDetachedFromWindow()
    }

}
