/*
 * A bottom dialog that shows one of two pages inside a single container: a first page with
 * learn-more, later and set-up, and a second page for picking one of three assistant rows before
 * continuing. onCreateView inflates both pages up front, wires the first and shows it. Set-up and
 * back swap the pages with paired slide animations, and each swap rebinds that page's views. Row
 * taps store the matching SourceType and repaint the selection, and continue passes that type,
 * isOObe and the device uuid to the next activity. Back key, outside tap and later all close the
 * dialog, but only the back key also calls reportCoulsonSetupData.
 */
package com.galsaza.view.oobe

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quavorio.CoulsonManager
import com.quavorio.bar.app.R
import com.quavorio.discover.bean.OneDevice
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ClickHelper
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.SvgDrawableUtil
import com.galsaza.view.pagesmsccontent.home.ChromecastAlexaComposeActivity
import java.io.Serializable

/**
 * The default argument gives a no-argument constructor; when that is used, the uuid sent on
 * continue is read from a newly built OneDevice rather than one passed in.
 */
class EnableVaDialogFragmentNew(private val oneDevice: OneDevice = OneDevice()): BaseBottomDialogFragment() {

    private var rootView: View? = null

    /**
     * Area outside the content; a click on it reaches onClick and dismisses the dialog.
     */
    private var touchOutsideView: View? = null

    /**
     * Container the two pages are swapped into.
     */
    private var contentLayout: FrameLayout? = null
    /**
     * Both pages are inflated once and reused on every swap, so their view state carries across
     * going back and forth.
     */
    private var enableVaView : View? = null
    private var setupVaView : View? = null

    private var ivVaSetUpLogo: ImageView? = null

    // 第一个页面enable va
    private var tvLearnMore: TextView? = null
    private var tvLater: TextView? = null
    private var btnSetup: Button? = null

    /**
     * Left animations move the first page and right animations the second; they are loaded once
     * and replayed on each swap.
     */
    private var leftInAni: Animation? = null
    private var leftOutAni: Animation? = null
    private var rightInAni: Animation? = null
    private var rightOutAni: Animation? = null

    /**
     * Starts on the combined type and is not reset on back, so continue sends the last tapped
     * row's type, or the combined type if no row was tapped.
     */
    private var sourceType = ChromecastAlexaComposeActivity.SourceType.TYPE_COMPOSE
    /**
     * Set by the caller before continue; being nullable, it is sent through the Serializable
     * overload of putExtra.
     */
    var isOObe: Boolean? = false

    companion object {
        /**
         * Selection codes used only by updateSelectStatus; onClick sets each one together with its
         * matching sourceType.
         */
        const val Alexa_Google = 0
        const val Alexa = 1
        const val Google = 2
    }

    // 第二个页面Set up va
    private var ivBack: ImageView? = null
    private var ivAlexaSelectHook: ImageView? = null
    private var ivGoogleSelectHook: ImageView? = null
    private var btnContinue: Button? = null

    private var alexaAndGoogleLayout: ConstraintLayout? = null
    private var alexaLayout : ConstraintLayout? = null
    private var googleLayout : ConstraintLayout? = null
    private var newLabel: RelativeLayout? = null

    override fun onStart() {
        super.onStart()
        // Installed in onStart, once the dialog exists; returning true for the back key consumes
        // it, so the default cancel does not also run.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // 监听返回键点击事件
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 在这里执行返回键点击后的业务逻辑
                    CoulsonManager.getInstance().reportCoulsonSetupData()
                    // The report call comes before dismissal here; tap-outside and later dismiss
                    // without it.
                    dismissAllowingStateLoss()
                    return true // 返回 true 表示拦截该事件
                }
                return false // 返回 false 表示继续向下传播该事件
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // All three layouts are inflated with a null parent, so no container supplies layout
        // params for their roots.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_enable_va_new, null)
        enableVaView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_enable_va_add, null)
        setupVaView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_set_up_va_add, null)
        // initRootView must run before the addView below, because it is what finds contentLayout.
        initRootView()
        initEnableVaView()
        // Only the first page is attached now; the second page's views are found and wired on the
        // first set-up tap.
        contentLayout?.addView(enableVaView)
        LogsUtil.i("UI", "page=${this.javaClass.simpleName}:onCreate")
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any slide still running when the view is torn down.
        leftInAni?.cancel()
        leftOutAni?.cancel()
        rightInAni?.cancel()
        rightOutAni?.cancel()
    }

    private fun initRootView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        touchOutsideView?.setOnClickListener(this)
        contentLayout = rootView?.findViewById(R.id.layout_content)

        ivVaSetUpLogo = rootView?.findViewById(R.id.iv_va_set_up_logo)
        // (0..100).random() picks from 101 values, 51 of them even, so the first logo shows with
        // odds 51 in 101 and the other with 50 in 101, chosen again each time the view is created.
        if ((0..100).random() % 2 == 0) {
            ivVaSetUpLogo?.setImageResource(R.mipmap.icon_va_set_up_google_up)
        } else {
            ivVaSetUpLogo?.setImageResource(R.mipmap.icon_va_set_up_alexa_up)
        }
        // Loaded with the activity as context, so this needs the fragment attached.
        leftInAni = AnimationUtils.loadAnimation(activity, R.anim.animation_left_in)
        leftOutAni = AnimationUtils.loadAnimation(activity, R.anim.animation_left_out)
        rightInAni = AnimationUtils.loadAnimation(activity, R.anim.animation_right_in)
        rightOutAni = AnimationUtils.loadAnimation(activity, R.anim.animation_right_out)
    }

    /**
     * Also called on every return to this page; each call sets the same fragment as listener
     * again.
     */
    private fun initEnableVaView() {
        tvLearnMore = enableVaView?.findViewById(R.id.tv_learn_more)
        tvLater = enableVaView?.findViewById(R.id.tv_later)
        btnSetup = enableVaView?.findViewById(R.id.btn_set_up)

        tvLearnMore?.setOnClickListener(this)
        tvLater?.setOnClickListener(this)
        btnSetup?.setOnClickListener(this)
    }

    private fun addEnableVaView() {
        initEnableVaView()
        // Each animation is attached, cancelled, then started, so it replays from its beginning
        // even if an earlier run has not finished.
        enableVaView?.animation = leftInAni
        leftInAni?.cancel()
        leftInAni?.start()

        setupVaView?.animation = rightOutAni
        rightOutAni?.cancel()
        rightOutAni?.start()
        // Removing before adding keeps one page in the container; adding a view that still has a
        // parent would throw.
        contentLayout?.removeView(setupVaView)
        contentLayout?.addView(enableVaView)
    }

    private fun initSetupView() {
        alexaAndGoogleLayout = setupVaView?.findViewById(R.id.layout_alexa_and_google)
        alexaLayout = setupVaView?.findViewById(R.id.layout_alexa)
        googleLayout = setupVaView?.findViewById(R.id.layout_google)
        newLabel = setupVaView?.findViewById(R.id.layout_new_label)
        ivBack = setupVaView?.findViewById(R.id.iv_back)
        ivAlexaSelectHook = setupVaView?.findViewById(R.id.iv_alexa_select_hook)
        ivGoogleSelectHook = setupVaView?.findViewById(R.id.iv_google_select_hook)
        btnContinue = setupVaView?.findViewById(R.id.btn_continue)

        ivBack?.setOnClickListener(this)
        btnContinue?.setOnClickListener(this)
        alexaAndGoogleLayout?.setOnClickListener(this)
        alexaLayout?.setOnClickListener(this)
        googleLayout?.setOnClickListener(this)
    }

    private fun addSetupVaView() {
        // Finds and wires the second page's views on every entry, since nothing binds them before
        // the first set-up tap.
        initSetupView()
        enableVaView?.animation = leftOutAni
        leftOutAni?.cancel()
        leftOutAni?.start()

        setupVaView?.animation = rightInAni
        rightInAni?.cancel()
        rightInAni?.start()
        contentLayout?.removeView(enableVaView)
        contentLayout?.addView(setupVaView)
    }

    /**
     * One handler serves both pages; views are told apart by id, and any id not listed here is
     * ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.tv_learn_more -> {
                gotoLearnMore()
            }

            R.id.view_touch_outside, R.id.tv_later-> {
                dismissAllowingStateLoss()
            }

            R.id.btn_set_up -> {
                addSetupVaView()
            }

            R.id.btn_continue -> {
                // Starts the next screen with the chosen type's name, the flag and the device
                // uuid, then closes this dialog.
                val intent = Intent(context, ChromecastAlexaComposeActivity::class.java)
                intent.putExtra("source_type", sourceType.name)
                // The cast selects the Serializable overload, which accepts null; the plain
                // boolean overload cannot take a Boolean?.
                intent.putExtra("is_oobe", isOObe as Serializable?)
                intent.putExtra("Bundle_UUID", oneDevice.uuid)
                startActivity(intent)
                dismissAllowingStateLoss()
            }

            R.id.iv_back -> {
                addEnableVaView()
            }

            R.id.layout_alexa_and_google -> {
                // Each row tap changes the stored type and the visuals together, so what continue
                // sends matches the highlighted row.
                sourceType = ChromecastAlexaComposeActivity.SourceType.TYPE_COMPOSE
                updateSelectStatus(Alexa_Google)
            }

            R.id.layout_alexa -> {
                sourceType = ChromecastAlexaComposeActivity.SourceType.TYPE_ALEXA
                updateSelectStatus(Alexa)
            }

            R.id.layout_google -> {
                sourceType = ChromecastAlexaComposeActivity.SourceType.TYPE_GOOGLE
                updateSelectStatus(Google)
            }
        }
    }

    private fun gotoLearnMore() {
        // Returns early on a rapid repeat tap, as judged by ClickHelper.
        if (ClickHelper.isFastClick()) {
            return
        }

        // An implicit view intent, so the system chooses which app opens the address.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl = Uri.parse("https://www.vendor.example/mae")
        intent.data = contentUrl
        startActivity(intent)
    }

    /**
     * Gives the tapped row the activate stroke and the other two the secondary stroke, and uses
     * the selected label shape only for code 0. One drawable is loaded per call and set on both
     * hook images, so they always share a tint: the activate color for code 0, the disabled color
     * for codes 1 and 2. For example, tapping the second row passes 1, which highlights that row
     * and greys both hooks. A code outside 0 to 2 changes nothing, though the drawable is still
     * loaded, and requireContext throws if the fragment is detached.
     */
    private fun updateSelectStatus(select: Int) {
        val selectHookDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_va_set_up_select_hook)
        when(select) {
            Alexa_Google -> {
                alexaAndGoogleLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_activate)
                alexaLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_secondary)
                googleLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_secondary)
                newLabel?.setBackgroundResource(R.drawable.shape_va_setup_text_select_bg)
                if (selectHookDrawable != null) {
                    SvgDrawableUtil.tintDrawable(selectHookDrawable, ActivityCompat.getColor(requireContext(), R.color.fg_activate))
                    ivAlexaSelectHook?.setImageDrawable(selectHookDrawable)
                    ivGoogleSelectHook?.setImageDrawable(selectHookDrawable)
                }
            }

            Alexa -> {
                alexaAndGoogleLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_secondary)
                alexaLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_activate)
                googleLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_secondary)
                newLabel?.setBackgroundResource(R.drawable.shape_va_setup_text_unselect_bg)
                if (selectHookDrawable != null) {
                    SvgDrawableUtil.tintDrawable(selectHookDrawable, ActivityCompat.getColor(requireContext(), R.color.fg_disabled))
                    ivAlexaSelectHook?.setImageDrawable(selectHookDrawable)
                    ivGoogleSelectHook?.setImageDrawable(selectHookDrawable)
                }
            }

            Google -> {
                alexaAndGoogleLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_secondary)
                alexaLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_secondary)
                googleLayout?.setBackgroundResource(R.drawable.radius_large_stroke_fg_activate)
                newLabel?.setBackgroundResource(R.drawable.shape_va_setup_text_unselect_bg)
                if (selectHookDrawable != null) {
                    SvgDrawableUtil.tintDrawable(selectHookDrawable, ActivityCompat.getColor(requireContext(), R.color.fg_disabled))
                    ivAlexaSelectHook?.setImageDrawable(selectHookDrawable)
                    ivGoogleSelectHook?.setImageDrawable(selectHookDrawable)
                }
            }
        }
    }
}
