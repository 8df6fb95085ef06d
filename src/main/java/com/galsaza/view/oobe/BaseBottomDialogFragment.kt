/*
 * Provides subclasses with a full-screen, bottom-anchored dialog window, plus lifecycle logging,
 * optional EventBus registration and fade helpers. onCreateDialog builds a plain Dialog and lets
 * it draw behind the system bars. It then passes the window to setWindowStyle, which sets a
 * transparent background, no dimming, bottom gravity, the bottom animation style and match-parent
 * size. Subclasses supply their content in onCreateView and must implement onClick, because the
 * class declares View.OnClickListener without implementing it.
 */
package com.galsaza.view.oobe

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseBottomDialogFragment : DialogFragment(), View.OnClickListener {

    companion object{
        const val TAG = "BaseBottomDialogFragment"
    }
    /**
     * The isRegistered check keeps repeated calls from registering the same subscriber twice,
     * which EventBus rejects with an exception; unregister uses the same guard.
     */
    open fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogsUtil.i("UI", "page=" + javaClass.getSimpleName() + ":" + "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = Dialog(requireActivity())
        val window = dialog.window

        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        // Passing the same value as flag and mask sets only FLAG_LAYOUT_NO_LIMITS, letting the
        // window extend beyond the screen decor.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setWindowStyle(window)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
    }

    private fun setWindowStyle(window: Window?) {
        // Skipped entirely when there is no window or the fragment is detached, because
        // requireContext throws without a context.
        if (window != null && context != null) {
            window.setBackgroundDrawable(ColorDrawable(ActivityCompat.getColor(requireContext(), R.color.transparent)))
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            window.attributes.windowAnimations = R.style.BottomDialogAnimation
            window.attributes.dimAmount = 0.0f
            // Width and height are forced to MATCH_PARENT, so the window fills the screen despite
            // the bottom gravity.
            window.attributes = getLayoutParams(window.attributes)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    private fun getLayoutParams(params: WindowManager.LayoutParams?): WindowManager.LayoutParams {
        // On null, a fresh default params object is returned without the full-size settings.
        if (params == null) {
            return WindowManager.LayoutParams()
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        return params
    }


    fun fadeIn(view: View) {
        fadeIn(view, 0.0f, 1.0f, 500)
        // The view is enabled even when fadeIn returned early because the view was already
        // visible.
        view.isEnabled = true
    }

    fun fadeIn(view: View, startAlpha: Float, endAlpha: Float, duration: Long) {
        // Views that are already visible are left untouched, so a second call does not restart the
        // animation.
        if (view.visibility == View.VISIBLE) {
            return
        }
        val animation: Animation = AlphaAnimation(startAlpha, endAlpha)
        animation.duration = duration
        view.startAnimation(animation)
        view.visibility = View.VISIBLE
    }

    fun fadeOut(view: View) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        // The view is disabled before the fade so it takes no clicks during or after it. INVISIBLE
        // keeps the view's layout space.
        view.isEnabled = false
        val animation: Animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 500
        view.startAnimation(animation)
        view.visibility = View.INVISIBLE
    }
}
