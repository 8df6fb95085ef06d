/*
 * A bottom-sheet dialog fragment that offers Wi-Fi setup for authDevice, which the caller sets as
 * a plain property before showing it. onCreateView inflates the layout and keeps it in rootView.
 * onStart sets a dimming overlay as the window background and wires the views, sending the outside
 * area, close and OK taps to this fragment's onClick. The outside area and close only dismiss,
 * while OK dismisses and then opens Wi-Fi setup.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.oobe.BaseBottomDialogFragment

class ConnectToWifiDlgViewNew: BaseBottomDialogFragment() {

    var authDevice: AuthDevice? = null
    private var rootView: View? = null
    private var touchOutsideView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with a null parent, so container's layout params are not applied to
        // the root view.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_connect_to_wifi, null)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
            ActivityCompat.getColor(requireContext(),
                R.color.bg_opacity_overlay))
        )
        // initView runs on every onStart, not only once, so the listeners and title visibility are
        // set again each time the dialog starts. Setting them again has the same result.
        initView()
    }

    private fun initView(){
        val tvTitle = rootView?.findViewById<TextView>(R.id.tv_title_pause_music)

        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        // A tap on this view dismisses the sheet, so it acts as the outside-touch area.
        touchOutsideView?.setOnClickListener(this)

        rootView?.findViewById<ImageView?>(R.id.iv_close)?.also { it.setOnClickListener(this) }

        rootView?.findViewById<Button?>(R.id.btn_ok)?.also { it.setOnClickListener(this) }

            // When authDevice is null, the title keeps the visibility from the layout.
            authDevice?.apply {
                if (isBLEDevice() && isMultiChannel()) {
                    tvTitle?.visibility = View.VISIBLE
                } else {
                    tvTitle?.visibility = View.GONE
                }

            }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.view_touch_outside -> {
                dismissAllowingStateLoss()
            }
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            R.id.btn_ok -> {
                // With no authDevice, a tap on OK does nothing at all, not even dismiss the sheet.
                authDevice?.apply {
                    // Dismissing with state loss allowed does not throw if the host has already
                    // saved its state.
                    dismissAllowingStateLoss()

                    PageUtil.gotoWifiSetup(this, this@ConnectToWifiDlgViewNew.activity, false)
                }
            }
        }
    }
}
