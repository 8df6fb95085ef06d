/*
 * Shows a sign-out confirmation page and, on confirm, asks the device at dataInfo's IP to log out,
 * then polls that device's CBL status until a reply carries a cbl-code or polling runs out. logout
 * sends the request, checkLogoutStatus polls, and each outcome goes through updateLogoutStatus,
 * which hides the progress dialog and pops the page. Replies are handled through lifeOnMain bound
 * to this fragment. mCBLDisposable holds the polling subscription so that a success can stop the
 * later ticks.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavorio.bar.app.R
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.cbl.CBLStatusBean
import com.galsaza.utils.cbl.GetResult
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class FragAmazonMRMLogout : FragTabBackBase() {
    private var btn_restore: Button? = null
    private var btn_cancel: Button? = null
    /**
     * Must be set before the sign-out button is pressed, because its device IP is the target of
     * the logout request and of every status poll.
     */
    var dataInfo: DataFragInfo? = null
    /**
     * Only checked for null: when set, updateBlurBG gives the page a half-transparent black
     * background, and the bitmap itself is not drawn here.
     */
    var blurBitmap: Bitmap? = null
    private var tv_title: TextView? = null
    private var iv_back:ImageView? = null
    private var btnClose:ImageView? = null

    /**
     * Holds the msg of the latest poll reply if it contains cbl-code, and is reset to null by a
     * reply without it.
     */
    var url: String? = null
    /**
     * Collects the polling subscription, so disposing it on success stops the remaining ticks.
     */
    private val mCBLDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.frag_amazon_mrm_logout, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // The order matters: bindSlots and initUtils use the buttons and container that initView
        // looks up.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        activity?.let { NavigationBarColorHelper.setNavigationBarColor(it) }
    }

    override fun initView() {
        super.initView()
        btn_restore = cview?.findViewById(R.id.btn_restore)
        btn_cancel = cview?.findViewById(R.id.btn_cancel)
        tv_title = cview.findViewById(R.id.ble_title)
        btnClose = cview.findViewById(R.id.iv_close)
        iv_back = cview.findViewById(R.id.iv_back)

        tv_title?.let {
            it.text = SkinResourcesUtils.getString("jbl_Would_you_like_to_Sign_Out_")
            it.setTextColor(GlobalUIConfig.color_info_navigationbar_title)
        }
        // The back and close icons are hidden, which leaves the cancel button and the back key to
        // close the page.
        iv_back?.visibility = View.GONE
        btnClose?.visibility = View.GONE
    }

    override
    fun bindSlots() {
        super.bindSlots()
        ViewUtil.setViewAlphaClickListener(btn_cancel)
        ViewUtil.setViewAlphaClickListener(btn_restore)
        btn_cancel?.setOnClickListener {
            onBackKeyDown()
        }
        btn_restore?.setOnClickListener {
           logout()
        }
    }

    private fun showLoading(show: Boolean) {
        WAApplication.me.showProgDlg(activity, show, "")
    }

    private fun logout() {
        // The dialog stays up until updateLogoutStatus hides it.
        showLoading(true)
        val ip = dataInfo?.deviceItem?.IP
        ip?.let {
            val logout = ApiRequest.getCBLLogout(it)
            logout.lifeOnMain<GetResult>(this).subscribe({
                LogsUtil.i("AMAZON-ALEXA", "logout status ${it.value}")
                // A value of "0" means the device took the request, and the polled status then
                // decides success. Any other value, or an error, closes the page as a failure.
                if(it.value == "0") {
                    checkLogoutStatus()
                }else{
                    updateLogoutStatus(false)
                }
            },{
                LogsUtil.i("AMAZON-ALEXA", "logout status failed. ${it?.localizedMessage}")
                updateLogoutStatus(false)
            })
        }
    }

    // Polls the CBL status every 5 seconds, 6 times at most, until a cbl-code is reported
    private fun checkLogoutStatus() {
        // Emits ticks 0 to 5 on the io scheduler, the first at once, so the last status request
        // goes out 25 seconds in. Without a device IP, completion after the sixth tick reports
        // failure and closes the page; otherwise the reply to the last request decides.
        val flowable = Flowable.intervalRange(
            0, 6, 0, 5, TimeUnit.SECONDS, Schedulers.io()
        ).doOnComplete {
            if (dataInfo?.deviceItem?.IP == null) {
                updateLogoutStatus(false)
            }
        }
        val disposable = flowable.lifeOnMain<Long>(this)
            .subscribe { l ->
                val status = dataInfo?.deviceItem?.IP?.let { ip ->
                    ApiRequest.getCBLStatus(ip)
                }
                status?.lifeOnMain<CBLStatusBean>(this)?.subscribe({
                    LogsUtil.d("AMAZON-ALEXA", "getCBLCode$l status:$it")
                    // Keeps msg only when it contains cbl-code. For example, a reply whose msg
                    // lacks it gives null, and that tick counts as a miss.
                    val msg = it?.msg.let { msg ->
                        if (msg?.contains("cbl-code") == true) {
                            msg
                        } else {
                            null
                        }
                    }
                    url = msg
                    // A kept msg always contains cbl-code, so it is never empty. A miss on tick 5,
                    // the sixth and last tick, ends polling as a failure.
                    if (!TextUtils.isEmpty(msg)) {
                        updateLogoutStatus(true)
                        mCBLDisposable.dispose()
                    } else if (l == 5L) {
                        updateLogoutStatus(false)
                    }
                },{
                    // Any failed status request closes the page as a failure.
                    updateLogoutStatus(false)
                })
            }
        mCBLDisposable.add(disposable)
    }
    /**
     * Hides the progress dialog and, on success only, notifies AlbumMetadataUpdater with an empty
     * string. In both cases it leaves the page through onBackKeyDown.
     */
    fun updateLogoutStatus(logoutSuccess: Boolean){
        showLoading(false)
        if(logoutSuccess) {
            AlbumMetadataUpdater.me().notifyAlarmContextChanged("")
        }
        onBackKeyDown()
    }

    override fun initUtils() {
        super.initUtils()
        // Styles the buttons first and then the backgrounds, and both steps need cview to be
        // inflated already.
        updateTheme()
        updateBlurBG()
        updateContainerBG(cview)
    }

    private fun updateBlurBG() {
        blurBitmap?.let {
            // #7f000000 is ARGB: black at alpha 0x7f, which is about half opacity.
            cview?.background = ColorDrawable(Color.parseColor("#7f000000"))
        }
    }

    fun updateContainerBG(cview: View?) {
        val container = cview?.findViewById<RelativeLayout>(R.id.container)
        var gd: GradientDrawable?
        gd = container?.background as GradientDrawable
        // Three identical stops give a flat fill in the dialog start color.
        gd.colors = intArrayOf(
            GlobalUIConfig.dlg_ble_bg_start_color,
            GlobalUIConfig.dlg_ble_bg_start_color,
            GlobalUIConfig.dlg_ble_bg_start_color
        )
        val cornerRadius = WAApplication.mResources.getDimension(R.dimen.width_15)
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. Here
        // the width_15 radius goes on the two top corners and the bottom corners stay square.
        gd.cornerRadii =
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        container?.background = gd
    }

    private fun updateTheme() {
        btn_restore?.let {
            btn_restore?.typeface = Typeface.DEFAULT_BOLD
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            it.text = SkinResourcesUtils.getString("jbl_SIGN_OUT")
            // The tinted drawable switches between the normal and pressed button colors, while the
            // cancel button below keeps its layout background.
            it.background = SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1",
                GlobalUIConfig.color_btn_normal,
                GlobalUIConfig.color_btn_press
            )
            it.setTextColor(GlobalUIConfig.color_solid_btn_font_color)
        }

        btn_cancel?.let {
            it.typeface = Typeface.DEFAULT_BOLD
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            it.text = SkinResourcesUtils.getString("jbl_CANCEL")
            it.setTextColor(GlobalUIConfig.color_info_normal)
        }
    }

    override fun onBackKeyDown() {
        // Runs the base back handling first, then asks FragTabUtils to pop this page.
        super.onBackKeyDown()
        FragTabUtils.popBack(activity)
    }
}
