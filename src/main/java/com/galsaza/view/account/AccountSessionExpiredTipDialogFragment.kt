/*
 * Shows a bottom dialog telling the user the account session has expired, with sign-in and later
 * buttons. Their clicks are passed to an optional OnViewClickListener set by the caller. The
 * fragment itself is handed to the layout binding as its fragment variable. Texts come from skin
 * resources and are applied when the view is created and again on every start.
 */
package com.galsaza.view.account

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFragmentAccountSessionExpiredTipBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.oobe.BaseBottomDialogFragment

class AccountSessionExpiredTipDialogFragment : BaseBottomDialogFragment() {
    private var binding: DialogFragmentAccountSessionExpiredTipBinding? = null
    var onViewClickListener: OnViewClickListener? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentAccountSessionExpiredTipBinding.inflate(inflater, container, false)
        binding?.fragment = this
        LogsUtil.i("UI", "page=${this.javaClass.simpleName}:onCreate")
        initView()
        return binding?.root
    }


    override fun onStart() {
        super.onStart()
        // Apply the overlay background color after a short delay
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // The overlay color is posted 300 ms later on the main looper. If the fragment has
            // lost its context by then, the runnable returns without touching the window.
            handler.postDelayed({
                val ctx = context ?: return@postDelayed
                window?.setBackgroundDrawable(
                    ColorDrawable(
                        ActivityCompat.getColor(
                            ctx,
                            R.color.bg_opacity_overlay
                        )
                    )
                )
            }, 300L)

            // Outside touches and the back key no longer cancel the dialog. If a cancel still
            // happens, the listener dismisses while allowing state loss.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.setOnCancelListener {
                dismissAllowingStateLoss()
            }
        }
        initView()
    }

    private fun initView() {
        binding?.tvTipContent?.text =
            SkinResourcesUtils.getString("login_session_has_expired_prompt")
        binding?.btnPositive?.setBtnText(SkinResourcesUtils.getString("sign_in_uppercase"))
        binding?.btnNegative?.setBtnText(SkinResourcesUtils.getString("jbl_LATER"))
    }

    /**
     * With no listener set, both button handlers do nothing.
     */
    fun clickPositive() {
        onViewClickListener?.onSignIn()
    }

    fun clickNegative() {
        onViewClickListener?.onLater()
    }

    override fun onClick(v: View?) {

    }

    fun clickOutside() {

    }


    interface OnViewClickListener {

        fun onSignIn()
        fun onLater()
    }

    companion object {
        val TAG = AccountSessionExpiredTipDialogFragment::class.java.simpleName
    }
}
