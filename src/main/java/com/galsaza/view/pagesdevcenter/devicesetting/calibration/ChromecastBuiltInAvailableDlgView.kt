/*
 * Runs a multi-step Chromecast setup dialog by swapping step views in and out of one content area.
 * updateLayoutUI looks up the shared header widgets and picks the first step from type. Each
 * add...View method inflates a step view into contentLayout, fades it in, copies its title into
 * the header and installs a click listener. The callbacks either chain to the next step after a
 * fade-out (available, then enable service, then setup done) or fade the current step out and call
 * dismissDialog. contentLayout, tvTitle, container and headerView are shared by all steps, and
 * until updateLayoutUI fills them the steps' null-checked calls on them do nothing.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesmsccontent.ContainerActivity

class ChromecastBuiltInAvailableDlgView(activity: FragmentActivity, type: Int? = 0) : BaseCalibrationView(activity) {

    /**
     * Host for the current step. Every step is added here and removed from here, and each step's
     * updateLayoutUI is given this layout rather than the step's own root.
     */
    var contentLayout: RelativeLayout? = null
    var container: ConstraintLayout? = null
    var tvTitle: TextView? = null
    var headerView: View? = null
    /**
     * Selects the first step in updateLayoutUI: 0 adds the available view, 1 the later-setup view
     * and 2 the setup-done view. Null or any other value adds no step and leaves only the header.
     */
    var type: Int? = 0

    /**
     * The property initializers above run before this block, so these assignments are not
     * overwritten. Both values are set before init(...), so anything it triggers already sees
     * them.
     */
    init {
        this.activity = activity
        this.type = type
        init(R.layout.layout_chromecast_built_in_available_dlg_view)
        LogsUtil.i("UI", "page=${this.javaClass.simpleName}:onCreate")
    }

    private fun updateContainerBackground() {
        container?.setBackgroundResource(R.drawable.shape_ble_bg)
    }

    /**
     * Binds the shared widgets from the inflated root and styles the default title, then adds the
     * start step chosen by type. A step that supplies its own title replaces the default one.
     */
    override fun updateLayoutUI(rootView: View?) {
        LogsUtil.i("UI", "${this.javaClass.simpleName} showChromecast updateLayoutUI d = ${dataInfo?.deviceItem}")

        contentLayout = rootView?.findViewById(R.id.content_layout)
        container = rootView?.findViewById(R.id.container)
        // INVISIBLE rather than GONE hides the close button while keeping its space in the layout.
        rootView?.findViewById<ImageView?>(R.id.iv_close)?.visibility = View.INVISIBLE
        tvTitle = rootView?.findViewById(R.id.ble_title)
        headerView = rootView?.findViewById(R.id.vheader)
        tvTitle?.apply {
            this.text = SkinResourcesUtils.getString("jbl_Chromecast_Built_In_Available")
            this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            this.setTextColor(
                ContextCompat.getColor(
                    WAApplication.me as Context,
                    R.color.fg_primary
                )
            )
        }

        when (type) {
            0 -> {    // 启动进来，显示第一个视图 = 加载chromecast
                addBuiltInAvailableView()
            }
            1 -> {   // 第一个视图显示chromecast later setup的情况
                addChromecastLaterSetupView()
            }
            2 -> {  // 第一个视图直接显示set up done
                addChromecastSetupDoneView()
            }
        }

    }

    private fun updateTitle(title: String) {
        tvTitle?.text = title
    }

    /**
     * description first page - show chromecast built in available
     * */
    private fun addBuiltInAvailableView() {
        contentLayout?.removeAllViews()
        val chromecastAvailableView: ChromecastBuiltInAvailableView? =
            activity?.let {
                ChromecastBuiltInAvailableView(it)
            }
        LogsUtil.i(
            "UI",
            "${this.javaClass.simpleName} showChromecast addBuiltInAvailableView " +
                    "d = ${dataInfo?.deviceItem}"
        )
        // dataInfo is handed over before createView and updateLayoutUI, so the step view is built
        // with the same device data as the dialog.
        chromecastAvailableView?.dataInfo = dataInfo
        val currentView = chromecastAvailableView?.createView()
        contentLayout?.addView(currentView)
        // Fades the new step from alpha 0 to 1 over 250 ms. No listener is passed because nothing
        // follows the fade-in.
        exeShowObjectAnimator(currentView, null)

        chromecastAvailableView?.getTitle()?.let {
            updateTitle(it)
        }

        chromecastAvailableView?.updateLayoutUI(contentLayout)
        chromecastAvailableView?.listener = object : ChromecastBuiltInAvailableView.IOnClickEventListener {

            override fun onConfirm(obj: Any?) {
                // The next step is added only in onAnimationEnd, after this view is removed. A
                // confirm therefore gives a 250 ms fade-out followed by a 250 ms fade-in, about
                // 500 ms in all, with only one step in contentLayout at a time.
                exeHideObjectAnimator(currentView, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(currentView)
                        addEnableServiceView()
                    }
                })
            }

            // Cancel jumps straight to the later-setup step without a fade-out, and that method
            // clears contentLayout itself.
            override fun onCancel() {
                addChromecastLaterSetupView()
            }
        }
    }

    /**
     * description 添加chromecast later setup view
     * */
    private fun addChromecastLaterSetupView() {
        contentLayout?.removeAllViews()
        val view: ChromecastLaterSetupView? =
            activity?.let {
                ChromecastLaterSetupView(it)
            }

        val rootView = view?.createView()
        contentLayout?.addView(rootView)

        exeShowObjectAnimator(rootView, null)

        view?.getTitle()?.let {
            updateTitle(it)
        }

        view?.updateLayoutUI(contentLayout)
        view?.listener = object : ChromecastLaterSetupView.IOnClickEventListener {

            override fun onConfirm(obj: Any?) {
                LogsUtil.i("UI", "${this.javaClass.simpleName} showChromecast addChromecastLaterSetupView IOnClickEventListener")
                // Both buttons end the flow. The step starts its 250 ms fade-out while
                // dismissDialog is called right away rather than after the fade.
                this@ChromecastBuiltInAvailableDlgView.onCancel(rootView)
                dismissDialog()
            }

            override fun onCancel() {
                onCancel(rootView)
                dismissDialog()
            }
        }
    }

    /**
     * description 添加chromecast enable service view
     * */
    internal fun addEnableServiceView() {
        // Unlike the other steps, this does not clear contentLayout first. Its caller here adds it
        // from a fade-out callback that has already removed the previous view.
        val chromecastEnableServiceView: ChromecastEnableServiceView? =
            activity?.let {
                ChromecastEnableServiceView(it)
            }
        val rootView = chromecastEnableServiceView?.createView()
        LogsUtil.i(
            "UI",
            "${this.javaClass.simpleName} showChromecast addEnableServiceView d = ${dataInfo?.deviceItem}"
        )
        // dataInfo is copied after createView but before updateLayoutUI and before the listener is
        // set.
        chromecastEnableServiceView?.dataInfo = dataInfo
        contentLayout?.addView(rootView)
        exeShowObjectAnimator(rootView, null)

        chromecastEnableServiceView?.getTitle()?.let {
            updateTitle(it)
        }

        chromecastEnableServiceView?.updateLayoutUI(contentLayout)
        chromecastEnableServiceView?.listener = object : ChromecastEnableServiceView.IOnClickEventListener {

            override fun onConfirm(obj: Any?) {
                // Confirm moves to the done step only after the 250 ms fade-out has ended and this
                // view has been removed.
                exeHideObjectAnimator(rootView, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        contentLayout?.removeView(rootView)
                        addChromecastSetupDoneView()
                    }
                })
            }

            // Cancel calls dismissDialog first and then starts the fade-out on rootView.
            override fun onCancel() {
                dismissDialog()
                onCancel(rootView)
            }
        }
    }

    /**
     * Fades a view from alpha 1 to 0 over 250 ms. Callers that must act afterwards do so in the
     * listener's onAnimationEnd.
     */
    private fun exeHideObjectAnimator(currentView: View?, animatorListenerAdapter: AnimatorListenerAdapter?) {
        ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0f).apply {
            duration = 250L
            start()
        }?.addListener(animatorListenerAdapter)
    }

    /**
     * Mirror of the hide fade, going from 0 to 1 over 250 ms. A listener is attached only when one
     * is given, and every caller here passes null.
     */
    private fun exeShowObjectAnimator(currentView: View?, animatorListenerAdapter: AnimatorListenerAdapter?) {
        ObjectAnimator.ofFloat(currentView, "alpha", 0f, 1f).apply {
            duration = 250L
            start()
        }.also {
            if (animatorListenerAdapter != null) {
                it?.addListener(animatorListenerAdapter)
            }
        }
    }

    /**
     * Final step, reached from type 2 or from a confirmed enable-service step. It sets no title
     * because the header is hidden, and both of its buttons fade it out and dismiss the dialog.
     */
    internal fun addChromecastSetupDoneView() {
        contentLayout?.removeAllViews()
        // The done step swaps the container background, and the header is hidden below. Nothing in
        // this class restores either one.
        container?.setBackgroundResource(R.drawable.shape_chromecast_bg_feature_bluetooth)
        val view: ChromecastSetupDoneView? =
            activity?.let {
                ChromecastSetupDoneView(it)
            }
        val rootView = view?.createView()
        contentLayout?.addView(rootView)
        exeShowObjectAnimator(rootView, null)
        headerView?.visibility = View.GONE
        view?.updateLayoutUI(contentLayout)
        view?.listener = object : ChromecastSetupDoneView.IOnClickEventListener {
            override fun onConfirm(obj: Any?) {
                this@ChromecastBuiltInAvailableDlgView.onCancel(rootView)
                dismissDialog()
            }

            override fun onCancel() {
                this@ChromecastBuiltInAvailableDlgView.onCancel(rootView)
                dismissDialog()
            }
        }
    }

    /**
     * Builds a step whose buttons only fade it out and remove it, without dismissing the dialog or
     * adding another step.
     */
    private fun addBuiltInReadyView() {
        contentLayout?.removeAllViews()
        val view: ChromecastBuiltInReadyView? =
            activity?.let {
                ChromecastBuiltInReadyView(it)
            }
        val rootView = view?.createView()
        contentLayout?.addView(rootView)
        exeShowObjectAnimator(rootView, null)
        view?.getTitle()?.let {
            updateTitle(it)
        }
        view?.updateLayoutUI(contentLayout)
        view?.listener = object : ChromecastBuiltInReadyView.IOnClickEventListener {
            override fun onConfirm(obj: Any?) {
                onCancel(rootView)
            }

            override fun onCancel() {
                onCancel(rootView)
            }
        }
    }

    /**
     * Fades a step out over 250 ms and removes it from contentLayout when the fade ends. No other
     * step is added, so the content area is left empty unless the caller also dismisses.
     */
    private fun onCancel(rootView: View?) {
        exeHideObjectAnimator(rootView, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                contentLayout?.removeView(rootView)
            }
        })
    }

    /**
     * Step that offers other streaming services. Confirm opens ContainerActivity and cancel
     * dismisses the dialog.
     */
    private fun addOtherStreamingServiceView() {
        contentLayout?.removeAllViews()
        val view: OtherStreamingServiceView? =
            activity?.let {
                OtherStreamingServiceView(it)
            }
        val rootView = view?.createView()
        contentLayout?.addView(rootView)
        exeShowObjectAnimator(rootView, null)
        view?.getTitle()?.let {
            updateTitle(it)
        }
        view?.updateLayoutUI(contentLayout)
        view?.listener = object : OtherStreamingServiceView.IOnClickEventListener {
            override fun onConfirm(obj: Any?) {
                // The dialog is not dismissed before this activity is started.
                val intent = Intent(activity, ContainerActivity::class.java)
                intent.putExtra("FRAGMENT_TAG", "stream service")
                // Device_UUID is added only when a device item exists; otherwise the intent
                // carries just the FRAGMENT_TAG extra.
                if (dataInfo?.deviceItem != null) {
                    intent.putExtra("Device_UUID", dataInfo?.deviceItem?.uuid)
                }
                activity?.startActivity(intent)
            }

            override fun onCancel() {
                dismissDialog()
            }
        }
    }
}
