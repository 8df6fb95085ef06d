/*
 * A guide screen for Bluetooth connection. It goes full screen, then shows a back button that
 * finishes the activity and an OK button that opens the system Bluetooth settings.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.quavorio.bar.app.R
import com.quavorio.utils.Utils
import com.zentalia.utils.StatusBarUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.NavigationBarColorHelper

class BluetoothConnectionGuideActivity : AppCompatActivity(){
    var vback: ImageView?=null
    var btn_ok: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Full-screen mode and window decoration are applied before super.onCreate and
        // setContentView.
        StatusBarUtils.setFullScreen(this)
        Utils.decorateHarmanWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth_connection_guide)
        LogsUtil.i("UI","${"page= "+javaClass.simpleName+" :onCreate"}")
        NavigationBarColorHelper.setNavigationBarColor(this@BluetoothConnectionGuideActivity)
        initView()
    }
    private fun initView(){
        vback = findViewById(R.id.iv_back)
        btn_ok = findViewById(R.id.btn_ok)
        vback?.setOnClickListener {
            finish()
        }
        btn_ok?.setOnClickListener {
            // The activity is not finished here, so returning from system settings lands back on
            // this guide.
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }
}
