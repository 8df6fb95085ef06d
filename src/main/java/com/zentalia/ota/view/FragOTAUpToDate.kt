/*
 * Shows the "up to date" screen after a firmware check or update. A one-shot Lottie animation
 * plays, and when it ends a main-thread handler hides it and reveals the done button. onCreateView
 * inflates the layout and then runs initView, bindSlots and initUtils in that order, so views are
 * looked up before listeners and themes are applied to them. The hint text reads bOtaSuccess and
 * otaDevice, so both must be set before the view is created. Without a success flag, the activity
 * finishes about three seconds after the animation ends, unless done is tapped first.
 */
package com.zentalia.ota.view

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import config.GlobalUIConfig

class FragOTAUpToDate : BaseOTAFragment(), IInitView {
    /**
     * Message code sent by onAnimationEnd; handleMessage reacts only to this value.
     */
    val Animator_Play_End: Int = 1
    companion object {
        val TAG: String = FragOTAUpToDate::class.java.simpleName
    }

    private var cview: View? = null
    var iv_device_logo: ImageView? = null
    private var btn_ok: Button? = null
    private var tv_hint: TextView? = null

    var otaDevice: DeviceItem? = null
    var lav_up_data_animation: LottieAnimationView? = null
    /**
     * Nullable on purpose: true shows the version text, false schedules the auto-close, and null
     * does neither.
     */
    var bOtaSuccess : Boolean? = false

    /**
     * Tied to the main looper, so the view changes in handleMessage run on the UI thread; it also
     * holds the delayed close runnable, so clearing it cancels that too.
     */
    val uihd : Handler
    init {
        // Once the animation has finished, hide it and show the done button
        uihd = object :Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == Animator_Play_End) {
                    lav_up_data_animation?.visibility = View.INVISIBLE
                    btn_ok?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        // With a null root, the layout's own root layout params are not applied from container.
        cview = inflater.inflate(R.layout.fragment_ota_up_to_date, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        iv_device_logo = cview?.findViewById(R.id.iv_device_logo)
        tv_hint = cview?.findViewById(R.id.tv_hint)
        btn_ok = cview?.findViewById(R.id.btn_done)
        lav_up_data_animation = cview?.findViewById(R.id.lav_up_data_animation)

        tv_hint?.run {
            var upToDateString: String? = SkinResourcesUtils.getString("jbl_Your_product_is_up_to_date_")
            // Example: a firmware value of "1.2.3" is formatted into the all-set message; a null
            // or empty value falls back to the plain up-to-date text.
            if (bOtaSuccess == true) {
                var currentVersion: String?
                currentVersion = otaDevice?.devStatus?.firmware
                upToDateString = if (TextUtils.isEmpty(currentVersion)) {
                    SkinResourcesUtils.getString("jbl_Your_product_is_up_to_date_")
                } else {
                    String.format(
                        SkinResourcesUtils.getString("jbl_You_are_all_set__nCurrent_version___"),
                        otaDevice?.devStatus?.firmware
                    )
                }
            }
            text = upToDateString
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        iv_device_logo?.run {
            // With no otaDevice, resName stays null; the layout's default image is replaced only
            // when a drawable is actually found.
            val resName: String? = otaDevice?.let {
                DeviceImageUtil.getDeviceImgNameByDeviceItem(it)
            }
            val drawable: Drawable? = SkinResourcesUtils.getMipMapDrawable(resName)
            if (null != drawable) {
                setImageDrawable(drawable)
            }
        }

        lav_up_data_animation?.run {
            setAnimation("jbl_ota_up_to_date_animation.json")
            // Playing once means onAnimationEnd fires a single time, which is the only trigger for
            // revealing the button.
            loop(false)
            addAnimatorListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    uihd.sendEmptyMessage(Animator_Play_End)
                    // Without a successful update, close the page a few seconds later
                    if (bOtaSuccess == false) {
                        uihd.postDelayed({
                            // Skips finishing if the fragment is no longer visible by the time the
                            // three-second delay runs.
                            if(isVisible) {
                                activity?.finish()
                            }
                        }, 3000)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        LogsUtil.d("FIRMWARE-UPDATE", "$TAG ===onResume")

    }

    override fun bindSlots() {
        btn_ok?.setOnClickListener {
            // Drops both the pending end message and the delayed close runnable, so nothing acts
            // on the activity after it is finished here.
            uihd.removeCallbacksAndMessages(null)
            activity?.finish()
        }
    }

    override fun initUtils() {
        updateBtnThemes()
        updateContainerBG(cview)
    }

    private fun updateBtnThemes() {
        SkinResourcesUtils.getBtnClickColorStateList(
            GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press
        )
        WAApplication.mResources.getDrawable(R.drawable.btn_background_bg_s1)
        val pressD =
            SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1",
                ContextCompat.getColor(
                    WAApplication.me,
                    R.color.bg_inverse
                ), GlobalUIConfig.color_btn_press
            )
        btn_ok?.run {
            // Sizes the tinted drawable to its own minimum width and height before it becomes the
            // button background.
            pressD.setBounds(0, 0, pressD.minimumWidth, pressD.minimumHeight)
            text = SkinResourcesUtils.getString("jbl_DONE")
            background = pressD
            setTextColor(
                ContextCompat.getColor(
                    WAApplication.me,
                    R.color.fg_inverse
                )
            )
            // Starts hidden; only the handler's Animator_Play_End message makes it visible, so
            // done cannot be tapped mid-animation.
            visibility = View.INVISIBLE
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
    }
}
