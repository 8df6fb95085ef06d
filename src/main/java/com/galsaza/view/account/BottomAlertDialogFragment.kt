/*
 * Shows a bottom confirmation dialog with a title and two buttons. Their texts are skin-string
 * keys taken from the arguments under TITLE, POSITIVE_BUTTON and NEGATIVE_BUTTON, with the
 * sign-out keys used when a key is absent. The texts are applied in onStart, so they are set again
 * each time the dialog starts. A positive tap turns the button into its loading state and calls
 * the positive listener, leaving dismissal to the caller. A negative tap dismisses first and then
 * calls the negative listener.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFragmentBottomAlertBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.view.oobe.BaseBottomDialogFragment

class BottomAlertDialogFragment : BaseBottomDialogFragment() {
    companion object {
        private const val TAG = "BottomAlertDialogFragment"

        fun getTAG() = TAG

        /**
         * Bundle keys that callers use to pass skin-string keys, not display text.
         */
        const val TITLE = "title"
        const val POSITIVE_BUTTON = "positive_button"
        const val NEGATIVE_BUTTON = "negative_button"
    }

    private var binding: DialogFragmentBottomAlertBinding? = null

    /**
     * Null until the caller sets one; with a null listener a tap does only the dialog's own work.
     */
    private var mPositiveListener: PositiveListener? = null
    private var mNegativeListener: NegativeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentBottomAlertBinding.inflate(inflater, container, false)
        binding?.fragment = this
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        initView()
        initData()
    }

    private fun initData() {
        // The default applies only when the key is absent or maps to null.
        val title = arguments?.getString(TITLE, "are_you_sure_you_want_to_sign_out")
        val positiveButton = arguments?.getString(
            POSITIVE_BUTTON,
            "sign_out_uppercase"
        )
        val negativeButton = arguments?.getString(
            NEGATIVE_BUTTON,
            "jbl_CANCEL"
        )

        // Each key is resolved through SkinResourcesUtils here, so callers pass keys such as
        // "jbl_CANCEL".
        binding?.tvTitle?.text = SkinResourcesUtils.getString(title)
        binding?.btnPositive?.setBtnText(SkinResourcesUtils.getString(positiveButton))
        binding?.btnNegative?.setBtnText(SkinResourcesUtils.getString(negativeButton))
    }

    private fun initView() {
    }

    override fun onClick(v: View?) {
    }

    fun clickOutSide() {

    }

    fun clickPositive() {
        // 5: loading button type
        binding?.btnPositive?.setBtnType(5)
        // The dialog stays open in this loading state; the caller must dismiss it, as the sign-out
        // flow does.
        binding?.btnPositive?.setBtnImageResource(R.drawable.svg_icon_vector_loading_4)
        binding?.btnPositive?.setBtnBackgroundColor(R.color.bg_card)
        mPositiveListener?.onButtonClick()
    }

    fun clickNegative() {
        // Dismissal happens before the listener runs, so the listener sees the dialog already
        // closing.
        dismissAllowingStateLoss()
        mNegativeListener?.onButtonClick()
    }

    private fun alphaBackground(target: View) {
        target.setBackgroundColor(
            ContextCompat.getColor(
                WAApplication.me,
                R.color.transparent
            )
        )
    }

    fun setNegativeListener(negativeListener: NegativeListener) {
        mNegativeListener = negativeListener
    }

    fun setPositiveListener(positiveListener: PositiveListener) {
        mPositiveListener = positiveListener
    }

    interface PositiveListener {
        fun onButtonClick()
    }

    interface NegativeListener {
        fun onButtonClick()
    }

    fun show(fragmentManager: FragmentManager) {
        // Always uses the same fixed tag.
        show(fragmentManager, "BottomAlertDialogFragment")
    }
}
