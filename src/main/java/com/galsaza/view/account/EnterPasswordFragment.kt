/*
 * A password screen for a known email address that either opens an account-activation inbox page
 * or logs in through AccountViewModel. onCreateView creates the binding first, then runs initView,
 * initListener and addObserver, all of which touch it. The sign-in button moves through updateBtn
 * between disabled (empty field), enabled (some text) and a text-less loading state while a login
 * runs. The login result arrives on loginStatusLiveData: success replaces the content with the
 * signed-in page, and any other status unlocks the field and button for another try.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragEnterPasswordBinding
import com.quavorio.bean.Account
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.pagesmsccontent.showErrorToast
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

class EnterPasswordFragment : FragTabBackBase() {

    /**
     * Defaults to false, and while false clickSignIn opens the inbox page and never calls the view
     * model.
     */
    var accountActivated = false
    private lateinit var binding: FragEnterPasswordBinding
    /**
     * Used both in the login Account and as the address handed to the reset-password page.
     */
    var emailAddress = ""
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Read once when the fragment is built and reapplied whenever the button leaves the loading
     * state, because loading clears the text.
     */
    private val btnString = SkinResourcesUtils.getString("sign_in_uppercase")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragEnterPasswordBinding.inflate(inflater, container, false)
        // Hands this fragment to the generated binding so the layout can reach its public methods.
        binding.fragment = this
        LogsUtil.i("UI", "page=${this::class.java.simpleName}:onCreate")
        initView()
        initListener()
        addObserver()
        return binding.root
    }

    override fun initView() {
        super.initView()
        val hint = SkinResourcesUtils.getString("jbl_Password")
        binding.customTextInputLayout.setHint(hint)
        binding.customTextInputLayout.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        binding.customTextInputLayout.setPasswordEnabled(true)
        // Starts disabled because the field starts empty; onTextChanged enables it once text
        // appears.
        updateBtn(binding.btnSignIn, 3)
    }

    private fun initListener() {
        // Every focus change hides the wrong-password message, and password mode is switched off
        // only when focus leaves an empty field.
        binding.customTextInputLayout.setOnFocusChangedListener(object : CustomTextInputLayout.FocusChangedListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                binding.tvWrongPwd.visibility = View.GONE
                if (!hasFocus) {
                    if (binding.customTextInputLayout.text == "") {
                        binding.customTextInputLayout.setPasswordEnabled(false)
                        return
                    }
                }
                binding.customTextInputLayout.setPasswordEnabled(true)
            }
        })
        binding.customTextInputLayout.setOnTextChangedListener(object : CustomTextInputLayout.TextChangedListener {
            // Any non-empty text enables the button, so a single character is enough and no
            // minimum length is checked here.
            override fun onTextChanged(text: String) {
                val length = text.length
                if (length > 0) {
                    updateBtn(binding.btnSignIn, 0)
                } else {
                    updateBtn(binding.btnSignIn, 3)
                }
            }

        })
    }

    fun clickSignIn() {
        // update ui
        updateBtn(binding.btnSignIn, 5)
        binding.customTextInputLayout.clearFocus()
        binding.customTextInputLayout.isEnabled = false

        // The inbox branch unlocks the input and button right away; on the login branch only the
        // observer's error paths re-enable them.
        if (!accountActivated) {
            // 1 dialog - check your inbox
            jumpToCheckYourInboxFragment()
            updateBtn(binding.btnSignIn, 0)
            binding.customTextInputLayout.isEnabled = true
        } else {
            // 2 normal login
            val account = Account(emailAddress, binding.customTextInputLayout.text, true, accountActivated)
            accountViewModel.loginAndGetInfo(account)
        }
    }

    fun clickForgetPwd() {
        jumpToResetPasswordFragment()
    }

    private fun addObserver() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        accountViewModel.loginStatusLiveData.observe(viewLifecycleOwner) { loginStatus ->
            if (loginStatus == AccountViewModel.LoginStatus.LOGIN_SUCCESS) {
                // jump back
                jumpBackWithSignInSuccess()
            } else if (loginStatus == AccountViewModel.LoginStatus.INVALID_PASSWORD) {
                // incorrect password
                updateBtn(binding.btnSignIn, 0)
                // Unlocks the field and shows the wrong-password message, which the next focus
                // change hides again.
                updateErrorPwdUI()
            } else {
                // other error
                showError()
            }
            LogsUtil.d("Device", "$TAG loginStatusLiveData observe $loginStatus")
        }
    }

    // btnType: 0 enabled, 3 disabled, 5 loading (no text, disabled)
    private fun updateBtn(btnComponent: ComponentButton, btnType: Int) {
        // The type is always passed on, but only 0, 3 and 5 change text and enabled state; any
        // other value leaves both as they were.
        btnComponent.setBtnType(btnType)
        when (btnType) {
            0 -> {
                btnComponent.setBtnText(btnString)
                btnComponent.isEnabled = true
            }
            3 -> {
                btnComponent.setBtnText(btnString)
                btnComponent.isEnabled = false
            }
            5 -> {
                btnComponent.setBtnText("")
                btnComponent.isEnabled = false
            }
        }
    }

    private fun checkInputLength(text: String): Boolean {
        // A 7-character password gives false and an 8-character one gives true.
        return text.length >= 8
    }

    private fun updateErrorPwdUI() {
        binding.customTextInputLayout.setErrorBackground()
        binding.customTextInputLayout.isEnabled = true
        binding.tvWrongPwd.visibility = View.VISIBLE
    }

    private fun jumpToCheckYourInboxFragment() {
        val checkYourInboxFragment = CheckYourInboxFragment()
        checkYourInboxFragment.inboxFragMode = CheckYourInboxFragment.InboxFragMode.ACTIVATE_YOUR_ACCOUNT
        FragTabUtils.addFrag(activity, R.id.frame_content, checkYourInboxFragment, true)
    }

    private fun jumpToResetPasswordFragment() {
        val resetPasswordFragment = ResetPasswordFragment()
        // Carries the entered email forward so the reset page starts with the same address.
        resetPasswordFragment.emailAddress = emailAddress
        FragTabUtils.addFrag(activity, R.id.frame_content, resetPasswordFragment, true)
    }

    private fun showError() {
        val alertMessage = getString(R.string.something_went_wrong_please_try_again_later)
        showErrorToast(alertMessage)
        // Restores the enabled button and field after the toast so the user can retry.
        updateBtn(binding.btnSignIn, 0)
        binding.customTextInputLayout.isEnabled = true
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Runs the base back handling first, then pops this page through FragTabUtils.
        FragTabUtils.popBack(activity)
    }

    private fun jumpBackWithSignInSuccess() {
        // Returns when the fragment is detached, because the navigation calls below need the
        // activity.
        if (activity == null) return

        FragmentUtil.popBackAll(activity, R.id.frame_content)
        val accountSignedInFragment = AccountSignedInFragment()
        FragTabUtils.addFrag(activity, R.id.frame_content, accountSignedInFragment, true)
    }

    fun clickWholeView() {

    }

    companion object {
        /**
         * Prefixes the login-status log line in addObserver.
         */
        val TAG = "EnterPasswordFragment"
    }


}
