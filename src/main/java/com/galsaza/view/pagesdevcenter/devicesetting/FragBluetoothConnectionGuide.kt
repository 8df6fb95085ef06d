/*
 * Shows a Bluetooth connection guide page and leaves it either for the system Bluetooth settings
 * or back through the tab stack. onCreateView inflates the layout, looks up the views, then binds
 * their listeners. Binding also changes the status bar to the card colour with padding flag false,
 * and onBackKeyDown restores the surface colour with flag true before popping.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.quavorio.bean.Data
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabUtils

class FragBluetoothConnectionGuide : FragDevSettingBaseUI() {

    companion object {
        val TAG = FragBluetoothConnectionGuide::class.java.simpleName
    }

    var data: Data? = null

    var vback: ImageView? = null

    var btn_ok: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogsUtil.i("UI", "page= " + javaClass.simpleName + " :" + "onCreate")
        // Inflated with a null parent, so the root's layout params from the container are not
        // applied.
        cview = inflater.inflate(R.layout.fragment_bluetooth_connection_guide, null)

        // Must run before bindSlots, because the listeners attach to the views found here; a
        // missing view leaves its listener unbound.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        super.initView()

        vback = cview.findViewById(R.id.iv_back)
        btn_ok = cview.findViewById(R.id.btn_ok)
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener {
            onBackKeyDown()
        }

        btn_ok?.setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            // Only a ContainerActivity host is finished, so under any other host this page stays
            // open after opening settings.
            if(activity is ContainerActivity) {
                (activity as ContainerActivity).finish()
            }
        }

        StatusBarUtils.setPageStatusBarPaddingTop(cview, false)
        // 状态栏颜色
        activity?.let {
            val color = it.getColor(R.color.bg_card)
            StatusBarUtils.setCustomStatusBarColor(activity, true, color)
        }
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        LogsUtil.i("Device-Setting", "onBackKeyDown.")

        // Undoes the status bar change made in bindSlots before the page is popped.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        // 状态栏颜色
        activity?.let {
            val color = it.getColor(R.color.bg_surface)
            StatusBarUtils.setCustomStatusBarColor(activity, true, color)
        }
        FragTabUtils.popBack(activity)
    }

    override fun onResume() {
        super.onResume()
        // Nothing in this class assigns data, so this logs null unless a caller sets it.
        LogsUtil.i("Device", "$TAG onResume authDevice: ${data?.authDevice}")
    }
}
