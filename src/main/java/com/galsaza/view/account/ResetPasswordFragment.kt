/*
 * Runs the password-reset screen. The user types an email, and each edit is checked against a
 * regex that enables or disables the reset button and shows or hides an error hint. Pressing reset
 * locks the input and shows a loading button while the view model checks whether an account
 * exists. If the account exists, the reset request is sent; if not, input is re-enabled with a
 * no-account hint. A successful reset opens the inbox screen with the same address, while a failed
 * check or reset shows a toast and restores the button and input.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragResetPasswordBinding
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.showErrorToast

class ResetPasswordFragment : FragTabBackBase() {
    companion object {
        val TAG = "ResetPasswordFragment"
    }

    private enum class HintMode {
        INVALID_EMAIL,
        NO_ACCOUNT,
        NORMAL
    }

    private lateinit var binding: FragResetPasswordBinding
    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * Resolved once when the fragment is constructed and reused as the label for both the enabled
     * and disabled button states.
     */
    private val btnString = SkinResourcesUtils.getString("jbl_reset")
    /**
     * Prefills the input in initView, so it only takes effect if set before the view is created.
     */
    var emailAddress = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragResetPasswordBinding.inflate(inflater, container, false)
        // Exposes this fragment to the layout's binding variable, the route by which the layout
        // can reach the public click handlers.
        binding.fragment = this
        LogsUtil.i("UI", "page=${this.javaClass.simpleName}:onCreate")
        // initView writes the prefilled address before the text listener is registered in
        // initListener.
        initView()
        initListener()
        addObserver()
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.customTextInputLayout.setHint(SkinResourcesUtils.getString("jbl_Email"))
        binding.customTextInputLayout.text = emailAddress
        binding.customTextInputLayout.setInputType(EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    }

    private fun initListener() {
        binding.customTextInputLayout.setOnFocusChangedListener(object : CustomTextInputLayout.FocusChangedListener {
            override fun onFocusChanged(hasFocus: Boolean) {
            }
        })

        binding.customTextInputLayout.setOnTextChangedListener(object : CustomTextInputLayout.TextChangedListener {
            override fun onTextChanged(text: String) {
                if (isEmailValid(text)) {
                    updateBtn(binding.btnReset, 0)
                    updateHintCase(HintMode.NORMAL)
                } else {
                    updateBtn(binding.btnReset, 3)
                    updateHintCase(HintMode.INVALID_EMAIL)
                }
            }
        })
    }

    fun clickWholeView() {
        // Intentionally empty
    }

    fun clickReset() {
        // Loading state clears the label and disables the button. Disabling the input keeps the
        // address fixed, so the observers later read the same text that was checked.
        updateBtn(binding.btnReset, 5)
        binding.customTextInputLayout.clearFocus()
        binding.customTextInputLayout.isEnabled = false
        accountViewModel.checkCustomer(binding.customTextInputLayout.text)
    }

    private fun addObserver() {
        accountViewModel.accountExistenceLiveData.observe(viewLifecycleOwner) { data ->
            if (data.isSuccess()) {
                // A null payload and a false flag are both treated as no account.
                if (data.data?.first == true) {
                    // account exists, so reset the password
                    accountViewModel.resetPassword(binding.customTextInputLayout.text)
                } else {
                    // show error & enable email input
                    binding.customTextInputLayout.isEnabled = true
                    updateHintCase(HintMode.NO_ACCOUNT)
                    updateBtn(binding.btnReset, 3)
                }
            } else {
                showError()
            }
            LogsUtil.d("Device", SignInOrSignUpFragment.TAG + " accountExistenceLiveData observe $data")
        }

        accountViewModel.resetPasswordLiveData.observe(viewLifecycleOwner) { resetResult ->
            if (resetResult) {
                // jump to the inbox page
                jumpToOtherFragment()
            } else {
                showError()
            }
            LogsUtil.d("Device", "$TAG resetPasswordLiveData observe $resetResult")
        }
    }

    private fun isEmailValid(email: String): Boolean {
        val emailRegex = "^[a-zA-Z0-9._-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$".toRegex()
        return emailRegex.matches(email)
    }

    // btnType: 0 = enabled, 3 = disabled, 5 = loading
    private fun updateBtn(btnComponent: ComponentButton, btnType: Int) {
        // The type is forwarded for any value, but only 0, 3 and 5 change the label and enabled
        // state. Any other value leaves both as they were.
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

    private fun updateHintCase(hintMode: HintMode) {
        when (hintMode) {
            HintMode.NORMAL -> {
                binding.customTextInputLayout.setFocusBackground()
                // GONE removes the hint from the layout instead of just hiding it.
                binding.tvErrorHint.visibility = View.GONE
            }

            HintMode.INVALID_EMAIL -> {
                binding.customTextInputLayout.setErrorBackground()
                binding.tvErrorHint.text = SkinResourcesUtils.getString("jbl_Invalid_Email_Address")
                binding.tvErrorHint.visibility = View.VISIBLE
            }

            HintMode.NO_ACCOUNT -> {
                binding.customTextInputLayout.setErrorBackground()
                binding.tvErrorHint.text = SkinResourcesUtils.getString("Account_does_not_exist")
                binding.tvErrorHint.visibility = View.VISIBLE
            }
        }
    }

    private fun jumpToOtherFragment() {
        val fragment = CheckYourInboxFragment().apply {
            inboxFragMode = CheckYourInboxFragment.InboxFragMode.RESET_YOUR_PASSWORD
            // This passes the text currently in the input, the address the reset was sent to.
            emailAddress = this@ResetPasswordFragment.binding.customTextInputLayout.text
        }

        FragTabUtils.addFrag(activity, R.id.frame_content, fragment, true)
    }

    private fun showError() {
        showErrorToast(getString(R.string.something_went_wrong_please_try_again_later))
        // Forces the enabled state without re-running validation, so the user can retry with the
        // same address.
        updateBtn(binding.btnReset, 0)
        binding.customTextInputLayout.isEnabled = true
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Runs after the base handling and pops this screen off the fragment stack.
        FragTabUtils.popBack(activity)
    }
}
