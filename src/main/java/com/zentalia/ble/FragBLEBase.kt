/*
 * Base fragment for BLE setup screens that wires a shared header and handles leaving setup. Header
 * methods look up ble_title, iv_back and iv_close inside the root view they are given, and do
 * nothing when that view is null. Tapping the close icon goes through onClickNext, which shows an
 * exit confirmation dialog. On confirm, the activity is finished if UPnP devices are known;
 * otherwise toDiscoverPage cancels BLE authorization and disconnects. The screen is kept awake
 * between onResume and onPause.
 */
package com.zentalia.ble

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.quavorio.bar.app.R
import com.raltator.ble.entity.HBBluetoothDevice
import com.raltator.ble.manager.HBBLEManager
import com.zentalia.base.LPFragment
import com.zalsabex.font.FontUtils
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.service.WAUpnpDeviceManager

open class FragBLEBase : LPFragment(), IInitView {
    var currBLEDevice: HBBluetoothDevice? = null

    override fun setHeaderTitle(cview: View?, strTitle: String?) {
        if (cview == null) return
        val txtTitle = cview.findViewById<TextView>(R.id.ble_title)
        txtTitle.text = strTitle
        // The semibold font is reapplied on every call, together with the new text.
        txtTitle.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
    }

    override fun setHeaderLeftIVBtnTheme(cview: View?, drawable: Drawable) {
        if (cview == null) return
        val ivBack = cview.findViewById<ImageView>(R.id.iv_back)
        ivBack.setVisibility(View.VISIBLE)
        // Bounds are set to the drawable's minimum width and height before it is handed to the
        // back icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
        ivBack.setImageDrawable(drawable)
    }

    override fun setHeaderRightBtnStatus(cview: View?, visible: Boolean) {
        if (cview == null) return
        val ivBack = cview.findViewById<ImageView>(R.id.iv_close)
        // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift.
        ivBack.setVisibility(
            if (visible) View.VISIBLE else View.INVISIBLE
        )
    }

    override fun setHeaderLeftBtnStatus(cview: View?, visible: Boolean) {
        if (cview == null) return
        val ivBack = cview.findViewById<ImageView>(R.id.iv_back)
        ivBack.setVisibility(
            if (visible) View.VISIBLE else View.INVISIBLE
        )
    }

    override fun bindHeaderImageViewBtns(cview: View?) {
        if (cview == null) return
        val ivBack = cview.findViewById<ImageView>(R.id.iv_back)
        // The back icon calls onClickPrev, and the close icon calls onClickNext, which opens the
        // exit dialog.
        ivBack.setOnClickListener(View.OnClickListener { v: View? -> onClickPrev() })

        val ivClose = cview.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener(View.OnClickListener { v: View? -> onClickNext() })
    }

    override fun initView() {
    }

    override fun bindSlots() {
    }

    override fun initUtils() {
    }

    fun toDiscoverPage() {
        if (activity == null) return
        // Pending authorization is cancelled before the connection is dropped.
        HBBLEManager.getInstance().bleAuthCancel()
        HBBLEManager.getInstance().disConnect()
        // The activity is finished only when the companion entry type is 0; any other value leaves
        // it open.
        if (bBLEEnterType == 0) {
            activity?.finish()
        }
    }

    override fun updateFragmentBG(cview: View?) {
    }

    //更新container区域的布局
    fun updateContainerBG(cview: View?) {
        val llContainer = cview?.findViewById<View>(R.id.container)
        // The container must have a GradientDrawable background; with a null view or any other
        // background, this cast throws.
        val gd = llContainer?.getBackground() as GradientDrawable
        val angles = WAApplication.mResources.getDimension(R.dimen.width_15)
        // All eight values (an x and a y radius for each of the four corners) are the same, so
        // every corner is rounded equally.
        gd.cornerRadii = floatArrayOf(
            angles, angles,
            angles, angles, angles, angles,
            angles, angles
        )
        val vParams = llContainer?.layoutParams as ViewGroup.MarginLayoutParams
        vParams.rightMargin = WAApplication.mResources.getDimension(R.dimen.width_16).toInt()
        // The left margin copies the right margin, so the horizontal insets are symmetric.
        vParams.leftMargin = vParams.rightMargin
        vParams.bottomMargin = WAApplication.mResources.getDimension(R.dimen.width_20).toInt()
        llContainer?.layoutParams = vParams
        llContainer?.background = WAApplication.me.getDrawable(R.drawable.shape_choose_speaker)
    }

    override fun onClickNext() {
        super.onClickNext()
        val dlg: ExitSetupDlgView? = activity?.let { ExitSetupDlgView(it) }
        if (dlg != null) {
            dlg.setDlgClickListener(object : BLESetupBaseView.IOnDlgBtnClickListener {
                override fun onConfirm(obj: Any?) {
                    // If any UPnP device exists, confirming just closes the dialog's activity and
                    // skips the BLE teardown.
                    if (WAUpnpDeviceManager.me().hasDevices()) {
                        dlg.activity?.let {
                            it.finish()
                        }
                    } else {
                        toDiscoverPage()
                    }
                }

                override fun onCancel() {
                }
            })
            dlg.show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity?.window != null) {
            // Keeps the display awake while this fragment is resumed; onPause clears the flag
            // again.
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()
        if (activity?.window != null) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    companion object {
        var mBGBitmap: Bitmap? = null
        /**
         * This lives in the companion object, so one value is shared by every instance; 0 lets
         * toDiscoverPage finish the activity.
         */
        var bBLEEnterType: Int = 0
    }
}
