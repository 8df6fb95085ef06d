/*
 * Shows a welcome screen with a looping background video, welcome texts and a start button, then
 * moves on either to a privacy-terms step or to the home activity. onCreateView runs initView,
 * bindSlots, initUtils and autoShowPrivacyDialog in that order, so the views are looked up before
 * any listener, text or video touches them. A handler on the creating thread's looper pushes
 * FragPrivacyStep1 after one second and reveals the hidden layouts after 1.5 seconds. Pressing the
 * button either starts Firebase and fades into the home activity, or pushes the terms step again,
 * depending on LegalManager.
 */
package com.zentalia.privacy

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quavorio.FirebaseLogEventSharePreference
import com.quavorio.bar.app.R
import com.quavorio.home.HomePagesActivity
import com.quavorio.legallib.LegalManager
import com.quavorio.log.Logger
import com.quavorio.rating.RatingInAppMgr
import com.quavorio.remote.config.RemoteConfig
import com.quavorio.remote.config.RemoteConfigCallback
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.LocalSharedPreferenceUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.device.APInfoUtil
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.custom_view.CustomVideoView
import com.galsaza.view.pagesmsccontent.FragTabUtils
import config.GlobalUIConfig
import java.util.Locale

class FragLicensePrivacy : FragPrivacyBase() {
    
    var cview: View? = null
    var btn_accept: ComponentButton? = null
    var tv_info1: TextView? = null
    var tv_info2: TextView? = null
    var vv_mp4: CustomVideoView? = null

    var bottom_layout: RelativeLayout? = null
    var root_layout: RelativeLayout? = null
    var tb_layout: RelativeLayout? = null
    var iv_welcome_anim: LottieAnimationView? = null
    var vsplash_logo: ImageView? = null

    var dataInfo: DataFragInfo? = null
    /**
     * Bound to the looper of the thread that creates the fragment; the !! throws if that thread
     * has none. Message 1 and every runnable posted below run here, so the view changes happen on
     * that thread.
     */
    private val uihd: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // message 1: reveal the layouts hidden in initView
            if (msg.what == 1) {
                bottom_layout?.visibility = View.VISIBLE
                root_layout?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the root element's layout params are not resolved against the
        // container.
        cview = inflater.inflate(R.layout.frag_license_privacy, null)
        initView()
        bindSlots()
        initUtils()
        autoShowPrivacyDialog()
        return cview
    }

    public override fun initView() {
        super.initView()
        btn_accept = cview?.findViewById<ComponentButton>(R.id.btn_accept)
        tv_info1 = cview?.findViewById<TextView>(R.id.tv_info1)
        tv_info2 = cview?.findViewById<TextView>(R.id.tv_info2)
        vv_mp4 = cview?.findViewById<CustomVideoView>(R.id.vv_mp4)

        bottom_layout = cview?.findViewById<RelativeLayout>(R.id.bottom_layout)
        root_layout = cview?.findViewById<RelativeLayout>(R.id.root_layout)
        iv_welcome_anim = cview?.findViewById(R.id.iv_welcome_anim)
        vsplash_logo = cview?.findViewById<ImageView>(R.id.vsplash_logo)
        // Both layouts stay hidden until message 1 arrives, which autoShowPrivacyDialog sends 1500
        // ms after creation.
        bottom_layout?.setVisibility(View.INVISIBLE)
        root_layout?.setVisibility(View.INVISIBLE)

        // When the Lottie welcome animation ends, the privacy-status flag is cleared and the
        // hosting activity is finished, without starting another screen.
        iv_welcome_anim?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                LocalSharedPreferenceUtil.setPrivacyStatusVisible(false)
                activity?.finish()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
    }

    private fun autoShowPrivacyDialog() {
        // After 1000 ms, sets the status-bar padding and color and pushes the terms step. The
        // layouts are revealed 500 ms after that.
        uihd.postDelayed({
            StatusBarUtils.setPageStatusBarPaddingTop(cview, false)
            StatusBarUtils.setCustomStatusBarColor(this@FragLicensePrivacy.activity, true, GlobalUIConfig.color_navigationbar_bg)
            goAcceptPrivacyTerms()
        }, 1000)

        uihd.sendEmptyMessageDelayed(1, 1500)
    }

    /**
     * Fades btn_accept from alpha 1 to 0 over 300 ms, and the listener below acts once the fade
     * ends.
     */
    private fun updateLabelVisible() {
        val set = AnimatorSet()
        set.duration = 300
        set.play(ObjectAnimator.ofFloat(btn_accept, "alpha", 1.0f, 0.0f))
        set.start()
        set.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                LocalSharedPreferenceUtil.setPrivacyStatusVisible(false)
                Logger.d("FragLicensePrivacy", "to HomePagesActivity")

                // If the fragment has been detached by the end of the fade, activity is null and
                // no screen is opened.
                activity?.let {
                    val intent = Intent(it, HomePagesActivity::class.java)
                    // CLEAR_TOP together with SINGLE_TOP reuses an existing HomePagesActivity in
                    // the task rather than stacking a new one on top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    it.finish()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
    }

    public override fun bindSlots() {
        super.bindSlots()
        btn_accept?.setOnClickListener {
            if (context == null) {
                Log.d("FragPrivacyStep1", "context is null")
            }
            // When context is null, the let yields null, and null == false is false, so the else
            // branch runs. Only an explicit false from isNewVersionAvailable takes the accept
            // path.
            if (context?.let { LegalManager.isNewVersionAvailable(it) } == false) {
                initFirebase()
                // Disabling the button keeps further clicks from starting a second fade and a
                // second Firebase setup.
                btn_accept?.isEnabled = false
                updateLabelVisible()
            } else {
                goAcceptPrivacyTerms()
            }
        }
    }

    /**
     * Broadcasts the late-init action, clears the stored log-upload and OOBE records, then
     * switches on analytics and crash collection. On success, the remote-config callback hands the
     * "RatingInAppAndroid" string to the rating manager. On failure it only logs.
     */
    private fun initFirebase() {
        val intent = Intent(ZentaliaApplication.LATE_INIT_CONFIG)
        WAApplication.me.sendBroadcast(intent)
        FirebaseLogEventSharePreference.clearLogEventUpload()
        APInfoUtil.clearOOBERecord()
        FirebaseApp.initializeApp(WAApplication.me.applicationContext)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(WAApplication.me.applicationContext)
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        val mFirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        mFirebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
        RemoteConfig.getInstance().setCallback(object : RemoteConfigCallback {
            override fun onSuccess() {
                LogsUtil.i("Firebase Remote Config Success")
                RatingInAppMgr.getInstance().init(
                    WAApplication.me.applicationContext,
                    null,
                    RemoteConfig.getInstance().getString("RatingInAppAndroid")
                )
            }

            override fun onFailure() {
                LogsUtil.i("Firebase Remote Config Failed")
            }
        })
    }

    /**
     * The new step shares this fragment's dataInfo and is added into dataInfo.frameId. When
     * dataInfo is null, nothing is added.
     */
    private fun goAcceptPrivacyTerms() {
        val frag = FragPrivacyStep1()
        frag.dataInfo = this.dataInfo
        dataInfo?.let {
            FragTabUtils.addFrag(activity, it.frameId, frag, true)
        }
    }

    public override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
    }

    /**
     * The texts come from skin string keys. The sizes are pixel values read from dimension
     * resources, so COMPLEX_UNIT_PX keeps them from being scaled a second time.
     */
    private fun updateTheme() {
        tv_info1?.apply {
            text = SkinResourcesUtils.getString("jbl_Welcome")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_24))
        }

        tv_info2?.apply {
            text = SkinResourcesUtils.getString("jbl_Enjoy_the_immersive_audio_experience_provided_by_JBL_One_Platform_")
            tv_info2?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
        }

        // Locale.ROOT uppercases the label the same way on every device, whatever casing rules the
        // device locale has.
        btn_accept?.setBtnText(
            SkinResourcesUtils
                .getString("jbl_GET_STARTED")
                .uppercase(Locale.ROOT)
        )
    }

    /**
     * Uses vv_mp4 and ignores the cview parameter. It plays a raw resource of this package and
     * passes AUDIOFOCUS_NONE to the view's audio-focus setting.
     */
    public override fun updateFragmentBG(cview: View?) {
        vv_mp4?.apply {
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
            setVideoURI(Uri.parse("android.resource://" + WAApplication.me.packageName + "/raw/welcome_video_placeholder"))
            // Once the player is prepared, playback loops, and the Lottie view is swapped for the
            // static logo.
            setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
                mediaPlayer.start()
                setAnimWaveVisible()
            }
            start()
        }
    }

    /**
     * The 50 ms delay runs the swap after the prepared callback has returned, through the same
     * handler.
     */
    private fun setAnimWaveVisible() {
        uihd.postDelayed({
            iv_welcome_anim?.visibility = View.GONE
            vsplash_logo?.visibility = View.VISIBLE
        }, 50)
    }

    public override fun onBackKeyDown() {
        super.onBackKeyDown()
    }

}
