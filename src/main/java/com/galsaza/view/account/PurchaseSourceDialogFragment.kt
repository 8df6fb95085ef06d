/*
 * Shows a bottom dialog where the user picks where a product was bought, and reports that pick to
 * a listener. show stores the listener and any earlier choice before the view exists. onCreateView
 * then labels the three radio buttons, attaches the check listener and re-checks the earlier
 * choice. Each check updates sourceValue, which clickEvent hands to the listener before dismissing
 * the dialog.
 */
package com.galsaza.view.account

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogFragmentPurchaseSourceBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.account.RegisterProductManager.SourceValue
import com.galsaza.view.oobe.BaseBottomDialogFragment

class PurchaseSourceDialogFragment : BaseBottomDialogFragment(),
    RadioGroup.OnCheckedChangeListener {
    private lateinit var binding: DialogFragmentPurchaseSourceBinding

    private var mListener: OnSelectedListener? = null

    /**
     * Held until onCreateView, because show runs before the binding is inflated and there are no
     * buttons to check yet.
     */
    private var pendingSelectedValue: SourceValue? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts as JBL, so if no earlier choice was given and the user checks nothing, clickEvent
     * reports JBL.
     */
    private var sourceValue: SourceValue = SourceValue.JBL

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentPurchaseSourceBinding.inflate(inflater, container, false).apply {
            setFragment(this@PurchaseSourceDialogFragment)
            LogsUtil.i("UI", "page=${this@PurchaseSourceDialogFragment::class.java.simpleName}:onCreate")
        }

        // initView must run first because it attaches the check listener, so the check made by
        // updateSelectedValue also sets sourceValue.
        initView()
        updateSelectedValue(pendingSelectedValue)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            handler.postDelayed({
                // apply the dimmed background after a short delay
                window?.setBackgroundDrawable(ColorDrawable(ActivityCompat.getColor(requireContext(),
                    R.color.bg_regular_opacity_80)))
            }, 300)

        }
    }

    override fun onStop() {
        // Drops the pending 300 ms background change, so it cannot run or call requireContext
        // after the dialog has stopped.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    private fun initView() {
        binding.rbJbl?.text = SourceValue.JBL.value ?: ""
        binding.rbHarmanAudio?.text = SourceValue.HarmanAudio.value ?: ""
        binding.rbOther?.text = SkinResourcesUtils.getString("opt_others")
        binding.radioGroup?.setOnCheckedChangeListener(this)
    }

    fun show(fragmentManager: FragmentManager, listener: OnSelectedListener, selectedValue: SourceValue?) {
        mListener = listener
        pendingSelectedValue = selectedValue
        show(fragmentManager, TAG)
    }

    /**
     * A null value, for example when show was given none, matches no branch and leaves every
     * button unchecked.
     */
    private fun updateSelectedValue(selectedValue: SourceValue? = SourceValue.JBL) {
        when (selectedValue) {
            SourceValue.JBL -> binding.rbJbl?.isChecked = true
            SourceValue.HarmanAudio -> binding.rbHarmanAudio?.isChecked = true
            SourceValue.Others -> binding.rbOther?.isChecked = true
            else -> {}
        }
    }

    /**
     * Reports the last checked source, or JBL if nothing was checked, then dismisses even if state
     * has already been saved.
     */
    fun clickEvent() {
        mListener?.onSelected(sourceValue)
        dismissAllowingStateLoss()
    }

    /**
     * Any id other than the three buttons leaves sourceValue unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rbJbl -> {
                sourceValue = SourceValue.JBL
            }
            R.id.rbHarmanAudio -> {
                sourceValue = SourceValue.HarmanAudio
            }
            R.id.rbOther -> {
                sourceValue = SourceValue.Others
            }
        }
    }

    override fun onClick(v: View?) {
        // DO NOTHING HERE.
    }


    interface OnSelectedListener {
        fun onSelected(sourceValue: SourceValue?)
    }

    companion object {
        const val TAG = "DatePickerDialogFragment"
    }
}
