/*
 * Shows a prompt asking the user to turn on the phone's Bluetooth, with TURN ON, CANCEL and a
 * close icon. updateLayoutUI fills the title, message and button texts from skin resources and
 * wires the three click handlers. TURN ON may first open the system request to enable Bluetooth.
 * After that, every handler follows the same close path: make the root transparent, wait 10 ms on
 * the view's handler, reset the custom-permission flag through AppFirstTimeSessions and dismiss
 * the dialog.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.AppFirstTimeSessions
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.SDKINTVersionUtils

class DevBluetoothPermissionDialog(fragmentActivity: FragmentActivity) : DevBaseDlgView(fragmentActivity) {


    init {
        init(R.layout.dlg_bluetooth_setting)
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)

        val mActivity = activity
        rootView?.findViewById<TextView>(R.id.ble_title)?.let {
            it.text = SkinResourcesUtils.getString("jbl_Turn_On_Bluetooth")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }

        rootView?.findViewById<TextView>(R.id.ble_info)?.let {
            // The info text is forced visible here, whatever its state in the layout.
            it.visibility = View.VISIBLE
            it.text = SkinResourcesUtils.getString("jbl_Turn_on_Bluetooth_of_your_phone_to_discover_and_set_up_product_")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        rootView?.findViewById<Button>(R.id.btn_allow)?.let {
            it.text = SkinResourcesUtils.getString("jbl_TURN_ON")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // The size is read from a dimension resource already in pixels, so COMPLEX_UNIT_PX
            // keeps it from being scaled a second time.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            it.setOnClickListener(View.OnClickListener { v: View? ->
                try {
                    // ACTION_REQUEST_ENABLE needs BLUETOOTH_CONNECT from Android 12 on, so there
                    // the system prompt only opens when it is granted. Otherwise the dialog just
                    // closes. Older Android has no such permission and always opens the prompt.
                    if (!SDKINTVersionUtils.isBuildVersionAtLeastS() || ContextCompat.checkSelfPermission(it.context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        activity?.startActivity(enableBtIntent)
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception from the permission check or from starting the intent is only
                    // printed, and the dialog still closes below.
                    e.printStackTrace()
                }
                // The root turns transparent right away, while the dismissal runs 10 ms later on
                // the button's handler.
                rootView?.setBackgroundColor(Color.TRANSPARENT)
                it.handler.postDelayed({

                    // The flag is reset to false on every way out, whether or not Bluetooth was
                    // requested.
                    AppFirstTimeSessions.setCustomPermission(false)
                    dismissDialog()
                }, 10)

            })
        }

        rootView?.findViewById<Button>(R.id.btn_not_allow)?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            // CANCEL leaves Bluetooth untouched and only runs the shared close path.
            it.text = SkinResourcesUtils.getString("jbl_CANCEL")
            it.setOnClickListener(View.OnClickListener { v: View? ->
                rootView?.setBackgroundColor(Color.TRANSPARENT)
                it.handler.postDelayed({

                    AppFirstTimeSessions.setCustomPermission(false)
                    dismissDialog()
                }, 10)

            })
        }
        rootView?.findViewById<ImageView>(R.id.iv_close)?.let {
            it.let {
                // The close icon behaves the same as CANCEL: transparent root, 10 ms delay, flag
                // reset, dismiss.
                it.setOnClickListener(View.OnClickListener { v: View? ->
                    rootView?.setBackgroundColor(Color.TRANSPARENT)
                    it.handler.postDelayed({

                        AppFirstTimeSessions.setCustomPermission(false)
                        dismissDialog()
                    }, 10)


                })
            }
        }
    }

    override fun updateDlgContainerBG(cview: View?) {
    }


}
