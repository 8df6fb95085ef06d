/*
 * Bottom popup for connecting to a Bluetooth LE device, with a loading state, a try-again state
 * and a confirmation step before it closes. The view is built once in generateCustomView, and then
 * setDeviceInfo, setLoading, setRetry and setTryAgainUI change it. Most of the state changes are
 * posted through uihd, so they run later and not on the caller's stack. btnConnectType and
 * bTryAgainUI are shared between the click handler and those setters: the first decides what a
 * connect click does, and the second stops the button labels being overwritten while the try-again
 * layout is shown. Closing the popup always goes through an ExitSetupDlgView confirmation, which
 * cancels auth and disconnects through HBBLEManager before calling Listener.onCancel.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.widget.DotLoadingImageView
import com.raltator.ble.entity.HBBluetoothDevice
import com.raltator.ble.manager.HBBLEManager
import com.zentalia.ble.BLESetupBaseView
import com.zentalia.ble.ExitSetupDlgView
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.BLEDeviceInfo
import com.galsaza.utils.ViewUtil

class BLEPopupView(context: Context,val mListener: Listener) : BottomPopupWindow(context) {
    /**
     * Callbacks have empty default bodies, so a caller overrides only the ones it needs.
     */
    abstract class Listener {
        open fun onConfirm() {

        }
        open fun onRetry(){

        }
        open fun onCloseAll(){

        }
        open fun onCancel() {

        }
    }

    /**
     * Must be set, and must be a FragmentActivity, before closePopup can show its confirmation;
     * while it is null, close requests do nothing.
     */
    var activity: Activity? = null
    var root: View? = null

    var iv_ble_device: ImageView? = null
    var iv_warn_icon: ImageView? = null
    var iv_close: ImageView? = null
    var btnCancel: Button? = null
    var btnConnect: Button? = null
    var tv_close_all_dialog: Button? = null
    var tvTitle: TextView? = null
    var ble_info: TextView? = null
    var container: View? = null
    var mDeviceName: String? = null
    /**
     * The exit confirmation currently open, or null once it has been answered or cancelled.
     */
    var dlgView: ExitSetupDlgView? = null
    var bleDevice: HBBluetoothDevice? = null
    /**
     * Connecting, Connect, NeedHelp and Retry are the values btnConnectType can take, which select
     * what a connect click does.
     */
    val Connecting = 1
    val Connect = 0
    val NeedHelp = 2
    /**
     * When true, setLoading and setRetry leave the button labels that setTryAgainUI wrote alone.
     */
    private var bTryAgainUI = false
    val Retry = 3
    var btnConnectType = 0

    var loadingView: DotLoadingImageView? = null

    /**
     * Inflates the layout, looks up every view with a null-safe lookup and wires the click
     * handlers, then applies the default labels through initTheme.
     */
    override fun generateCustomView(): View? {
        root = LayoutInflater.from(context).inflate(R.layout.ble_device_dialog, null, false)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        iv_close = root?.findViewById(R.id.iv_close)
        iv_ble_device = root?.findViewById(R.id.ic_location)
        iv_warn_icon = root?.findViewById(R.id.iv_warn_icon)
        loadingView = root?.findViewById(R.id.loading_view)
        btnConnect = root?.findViewById(R.id.btn_connect)
        btnCancel = root?.findViewById(R.id.btn_cancel)
        tvTitle = root?.findViewById(R.id.ble_title)
        ble_info = root?.findViewById(R.id.ble_info)
        container = root?.findViewById(R.id.container)
        tv_close_all_dialog = root?.findViewById(R.id.btn_close_all)
        if (tv_close_all_dialog != null) {
            // The close-all button starts hidden, and nothing shown here makes it visible again.
            tv_close_all_dialog!!.visibility = View.GONE
            tv_close_all_dialog!!.setOnClickListener { mListener.onCloseAll() }
        }
        if (iv_close != null) {
            iv_close!!.setOnClickListener { v -> closePopup() }
        }
        if (btnCancel != null) {
            btnCancel!!.setOnClickListener { closePopup() }
        }
        btnConnect?.setOnClickListener {
                // Resetting first clears bTryAgainUI, so the label changes made by the following
                // setLoading(true) are applied.
                reInitBLENormalUI()
                // For example, a first tap with type 0 (Connect) starts loading and calls
                // onConfirm; setLoading then sets type 1 (Connecting), which matches no branch, so
                // later taps do nothing until loading ends.
                if (btnConnectType == Connect) {
                    setLoading(true)
                    mListener.onConfirm()
                } else if (btnConnectType == NeedHelp) {
                    // no action for NeedHelp
                } else if (btnConnectType == Retry) {
                    mListener.onRetry()
                }
            }
        initTheme(root)
        return root
    }


    /**
     * If a confirmation is already showing, the request is ignored so that dialogs do not stack;
     * otherwise any stale dialog is dismissed and a fresh one is built.
     */
    private fun closePopup() {
        if (dlgView != null && dlgView!!.showing() == true) {
            return
        }
        if (dlgView != null) {
            dlgView!!.dismissDialog()
            dlgView = null
        }
        if (activity != null) {
            dlgView = ExitSetupDlgView(activity!! as FragmentActivity)
        }
        if (dlgView != null) {
            dlgView!!.setDlgClickListener(object : BLESetupBaseView.IOnDlgBtnClickListener {
                override fun onCancel() {
                    dlgView = null
                }

                override fun onConfirm(obj: Any?) {
                    reInitBLENormalUI()
                    // dismissDlg calls super.dismiss directly, because the overridden dismiss
                    // would open this confirmation again.
                    dismissDlg()
                    HBBLEManager.getInstance().bleAuthCancel()
                    HBBLEManager.getInstance().disConnect()
                    mListener?.onCancel()
                    dlgView = null
                }
            })
            dlgView!!.show()
        }
    }

    private fun initTheme(root: View?) {
        // Resets btnConnectType to Connect and shows the close icon, so a new popup starts in the
        // idle state.
        setLoading(false)
        if (btnCancel != null) {
            btnCancel!!.setText(SkinResourcesUtils.getString(("jbl_LATER")))
        }

        if (btnConnect != null) {
            btnConnect!!.setText(SkinResourcesUtils.getString(("jbl_CONNECT")))
        }
    }

    /**
     * A null device name leaves the previous mDeviceName in place, and a null device only stores
     * the null and changes no views.
     */
    fun setDeviceInfo(bleDevice: HBBluetoothDevice?) {
        setLoading(false)
        this.bleDevice = bleDevice
        if (bleDevice != null && bleDevice.bluetoothDevice != null) {
            if (bleDevice.bluetoothDevice.name != null) {
                mDeviceName = bleDevice.bluetoothDevice.name
            }
        }
        if (bleDevice != null) {
            var pid = bleDevice.pid
            var colorID = bleDevice.colorID
            if (tvTitle != null) {
                tvTitle!!.setText(mDeviceName)
            }

            val info = BLEDeviceInfo()
            mDeviceName?.let { info.bleName = it }
            info.pid = pid

            // The pid is passed in hexadecimal and the colour in decimal, e.g. a pid of 4660
            // becomes "1234".
            val floatUrl = DeviceImageUtil.getBLEDeviceImageByPid(pid.toString(16), colorID.toString())
            if (iv_ble_device != null) {
                // Glide is given the application context, not this popup's context.
                Glide.with(WAApplication.me.applicationContext)
                    .load(floatUrl)
                    .into(iv_ble_device!!)
            }
            if (iv_ble_device != null) {
                iv_ble_device!!.alpha = 1f
            }
        }
    }


    /**
     * Loading hides both buttons and the close icon and shows the dot spinner; ending it restores
     * them and sets btnConnectType back to Connect.
     */
    fun setLoading(loading: Boolean) {
        uihd?.post {
            LogsUtil.d("BLE-SETUP", "BLEPopupView loading: $loading")
            if (loading) {
                if (tvTitle != null && mDeviceName != null) {
                    tvTitle!!.setText(mDeviceName)
                }
                if (iv_ble_device != null) {
                    iv_ble_device!!.alpha = 1f
                }
                if (iv_warn_icon != null) {
                    iv_warn_icon!!.visibility = View.GONE
                }
                btnConnectType = Connecting
                if (iv_close != null) {
                    iv_close!!.visibility = View.GONE
                }
                loadingView?.post {
                    loadingView?.visibility = View.VISIBLE
                    loadingView?.start(R.drawable.loading_fg_primary)
                }
            } else {
                btnConnectType = Connect

                if (iv_close != null) {
                    iv_close!!.visibility = View.VISIBLE
                }
                loadingView?.post {
                    loadingView?.visibility = View.INVISIBLE
                    loadingView?.stop()
                }
            }
            // Each button change is posted to the button itself, so it runs after the outer posted
            // block.
            if (btnCancel != null) {
                val mLoading = loading
                btnCancel!!.post {
                    if (mLoading) {
                        btnCancel!!.visibility = View.GONE
                    } else {
                        btnCancel!!.visibility = View.VISIBLE
                    }
                    btnCancel!!.setEnabled(!loading)
                    if (!bTryAgainUI) btnCancel!!.setText(if (loading) "" else SkinResourcesUtils.getString(("jbl_LATER")))
                }
            }
            if (btnConnect != null) {
                val mLoading = loading
                btnConnect!!.post {
                    if (mLoading) {
                        btnConnect!!.visibility = View.GONE
                    } else {
                        btnConnect!!.visibility = View.VISIBLE
                    }
                    btnConnect!!.setEnabled(!loading)
                    if (!bTryAgainUI) btnConnect!!.setText(if (loading) "" else SkinResourcesUtils.getString(("jbl_CONNECT")))
                }
            }
        }
    }

    /**
     * Enables or disables the connect button; its label is blanked while it is disabled, unless
     * the try-again layout is showing.
     */
    fun setRetry(retry: Boolean) {
        uihd?.post {
            if (btnConnect != null) {
                btnConnect!!.post {
                    btnConnect!!.setEnabled(retry)
                    if (!bTryAgainUI) btnConnect!!.setText(if (retry) SkinResourcesUtils.getString(("jbl_CONNECT")) else "")
                }
            }
        }
    }


    /**
     * Puts back the normal title, full image opacity and the LATER and CONNECT labels, and clears
     * bTryAgainUI; it runs synchronously, not posted.
     */
    private fun reInitBLENormalUI() {
        bTryAgainUI = false
        if (tvTitle != null && mDeviceName != null) {
            tvTitle!!.text = mDeviceName
        }
        if (iv_ble_device != null) {
            iv_ble_device!!.alpha = 1f
        }

        if (iv_warn_icon != null) {
            iv_warn_icon!!.visibility = View.GONE
        }
        if (btnCancel != null) {
            btnCancel!!.visibility = View.VISIBLE
            btnCancel!!.text = SkinResourcesUtils.getString(("jbl_LATER"))
            ViewUtil.setViewAlphaClickListener(btnCancel)
        }
        if (btnConnect != null) {
            btnConnect!!.visibility = View.VISIBLE
            btnConnect!!.text = SkinResourcesUtils.getString(("jbl_CONNECT"))
            ViewUtil.setViewAlphaClickListener(btnConnect)
        }
        if (ble_info != null) {
            ble_info!!.visibility = View.GONE
        }
    }

    fun setTryAgainUI() {
        // Set before posting, so any setLoading or setRetry block that runs afterwards already
        // sees it and keeps the labels written below.
        bTryAgainUI = true
        uihd?.post(Runnable {
            if (tvTitle != null) {
                tvTitle!!.text =
                    SkinResourcesUtils.getString(("jbl_Your_mobile_device_could_not_connect_to_your_product_at_the_moment__please_try_again_"))
            }
            if (iv_close != null) {
                iv_close!!.visibility = View.GONE
            }

            if (iv_warn_icon != null) {
                iv_warn_icon!!.visibility = View.VISIBLE
            }
            if (iv_ble_device != null) {
                // Dims the device image to half opacity to mark the failed attempt.
                iv_ble_device!!.alpha = 0.5f
            }
            if (ble_info != null) {
                ble_info!!.visibility=View.GONE
                ble_info!!.text = SkinResourcesUtils.getString(("jbl_Your_mobile_device_could_not_connect_to_your_product_at_the_moment__please_try_again_"))
                ble_info!!.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            }
            if (btnCancel != null) {
                btnCancel!!.visibility = View.VISIBLE
                btnCancel!!.background = null
                btnCancel!!.text = SkinResourcesUtils.getString(("jbl_EXIT"))
                btnCancel!!.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
                ViewUtil.setViewAlphaClickListener(btnCancel)
                // Replaces the closePopup handler, so EXIT disconnects and calls onCancel at once,
                // without asking for confirmation.
                btnCancel!!.setOnClickListener {
                    reInitBLENormalUI()
                    dismissDlg()
                    HBBLEManager.getInstance().bleAuthCancel()
                    HBBLEManager.getInstance().disConnect()
                    if (mListener != null) {
                        mListener.onCancel()
                    }
                }
            }
            if (btnConnect != null) {
                btnConnect!!.post {
                    btnConnect!!.isEnabled = true
                    btnConnect!!.text = SkinResourcesUtils.getString("text_retry_uppercase")
                }
            }
        })
    }

    /**
     * Every dismiss request made from outside is turned into the exit confirmation.
     */
    override fun dismiss() {
        closePopup()
    }

    /**
     * Closes the popup for real, skipping the confirmation.
     */
    fun dismissDlg() {
        super.dismiss()
    }
}
