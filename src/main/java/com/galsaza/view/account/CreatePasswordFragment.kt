/*
 * Collects a new password, checking it against AccountManager's length and pattern rules on every
 * text change. Each rule drives its own indicator row of colour and icon. Continue is enabled only
 * while both rules pass. Pressing Continue clears focus and pushes AboutYouFragment, which carries
 * the caller-supplied email and the typed password. The colours are lateinit fields filled in
 * initView, so initView must run before any listener calls updateRulesUI.
 */
package com.galsaza.view.account

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragCreatePasswordBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

class CreatePasswordFragment : FragTabBackBase()  {
    companion object {
        val TAG: String = "CreatePasswordFragment"
    }

    private lateinit var binding: FragCreatePasswordBinding

    /**
     * Never read here except to hand it to AboutYouFragment; the caller must set it before
     * Continue is pressed.
     */
    var emailAddress: String = ""
    private val matchIcon = R.drawable.icon_account_pwd_match
    private val notMatchIcon = R.drawable.icon_account_pwd_not_match
    /**
     * Both colours are assigned in initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var matchColor: ColorStateList
    private lateinit var notMatchColor: ColorStateList

    /**
     * Both flags start false and are overwritten together on each text change, so they always
     * reflect the latest input.
     */
    private var isEnoughCharacter: Boolean = false
    private var isMatchPwdPattern: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragCreatePasswordBinding.inflate(inflater, container, false)
        binding.setFragment(this);

        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")

        // initView runs before initListener, so the colours exist before any text-change callback
        // can reach updateRulesUI.
        initView()
        initListener()
        return binding.root
    }

    // Intentionally empty.
    fun clickWholeView() {

    }

    override fun initView() {
        super.initView()
        val hint = SkinResourcesUtils.getString("jbl_Password")
        binding.customTextInputLayout.setHint(hint)
        // Combines the text class with the password variation so the field is treated as password
        // text.
        binding.customTextInputLayout.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
        binding.customTextInputLayout.setPasswordEnabled(true)
        matchColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.fg_activate))
        notMatchColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.bg_s2))
    }

    private fun initListener() {
        binding.customTextInputLayout.setOnFocusChangedListener(object :CustomTextInputLayout.FocusChangedListener{
            override fun onFocusChanged(hasFocus: Boolean) {
                // Password mode stays on while the field has focus or holds text; only an empty
                // field that has lost focus turns it off.
                if (hasFocus || binding.customTextInputLayout.text != "") {
                    binding.customTextInputLayout.setPasswordEnabled(true)
                } else {
                    binding.customTextInputLayout.setPasswordEnabled(false)
                }
            }
        })
        binding.customTextInputLayout.setOnTextChangedListener(object :CustomTextInputLayout.TextChangedListener{
            override fun onTextChanged(text: String) {
                // The rules are evaluated in full on every change, not incrementally. The UI is
                // refreshed after both flags are updated, so the rows and the button never
                // disagree.
                isEnoughCharacter = AccountManager.checkLengthRule(text)
                isMatchPwdPattern = AccountManager.checkPatternRule(text)
                updateRulesUI()
                updateBtn()
            }
        })
    }

    fun clickContinue() {
        binding.customTextInputLayout.clearFocus()
        jumpToOtherFragment()
    }

    private fun updateRulesUI() {
        binding.tvCharacter.setTextColor(if (isEnoughCharacter) matchColor else notMatchColor)
        binding.ivCharacter.setImageResource(if (isEnoughCharacter) matchIcon else notMatchIcon)
        binding.tvPattern.setTextColor(if (isMatchPwdPattern) matchColor else notMatchColor)
        binding.ivPattern.setImageResource(if (isMatchPwdPattern) matchIcon else notMatchIcon)
    }

    private fun updateBtn() {
        if (isEnoughCharacter && isMatchPwdPattern) {
            // The button's type and its enabled state change together. Both rules must pass, so
            // failing either one disables Continue.
            binding.btnContinue.setBtnType(0)
            binding.btnContinue.isEnabled = true
        } else {
            binding.btnContinue.setBtnType(3)
            binding.btnContinue.isEnabled = false
        }
    }

    private fun  jumpToOtherFragment() {
        val frag = AboutYouFragment()
        frag.emailAddress = emailAddress
        // The password is read from the field at click time, which is the same text the last rule
        // check ran on.
        frag.passWord = binding.customTextInputLayout.text
        FragTabUtils.addFrag(
            activity,
            R.id.frame_content,
            frag,
            true
        )
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // The back key pops one fragment off the stack.
        FragTabUtils.popBack(activity)
    }
}
