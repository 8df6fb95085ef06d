/*
 * Email entry screen that asks the view model whether an account exists for the typed address,
 * then opens a password screen. Continue is enabled only while the text passes a regex check on
 * each change. Clicking it locks the field and shows a loading button until the observer gets a
 * result and unlocks both. A successful result's two flags pick the existing-account or
 * new-account screen. A failed result, or a flag combination with no screen, shows an error toast.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragSignInOrSignUpBinding
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.showErrorToast

class SignInOrSignUpFragment : FragTabBackBase() {
    private lateinit var binding: FragSignInOrSignUpBinding

    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Both flags are set only from a successful result pair: first is existence, second is
     * activation. Each falls back to false when the data is null.
     */
    private var isAccountExist: Boolean = false
    private var isAccountActivated: Boolean = false

    companion object {
        val TAG: String = "SignInOrSignUpFragment"
        const val LOGIN_ACCOUNT_SESSION_EXPIRED = "LOGIN_ACCOUNT_SESSION_EXPIRED"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragSignInOrSignUpBinding.inflate(inflater, container, false).apply {
            fragment = this@SignInOrSignUpFragment
        }
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")

        initView()

        initListener()

        addObserver()

        return binding.root
    }

    override fun initView() {
        super.initView()
        // If the screen is opened with the session-expired flag and a stored login email exists,
        // the email is prefilled and the cached account data is cleared. With no email, nothing
        // changes and the button stays disabled.
        val isLoginAccountSessionExpired =
            arguments?.getBoolean(LOGIN_ACCOUNT_SESSION_EXPIRED, false) ?: false
        binding.run {
            btnContinue.setBtnText(mContext.getString(R.string.raltator_adddevice_Continue))
            btnContinue.updateBtn(3)
            customTextInputLayout.setHint(mContext.getString(R.string.jbl_Email))
            customTextInputLayout.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            customTextInputLayout.setEnabled(true)

            if (isLoginAccountSessionExpired) {
                AccountManager.getLoginCustomer()?.email?.let { loginEmail ->
                    customTextInputLayout.text = loginEmail

                    val type: Int = if (!isEmailValid(loginEmail)) 3 else 0
                    btnContinue.updateBtn(type)
                    AccountManager.clearAccountCacheData()
                }
            }
        }
    }

    private fun initListener() {
        binding.customTextInputLayout.setOnTextChangedListener(object :
            CustomTextInputLayout.TextChangedListener {
            override fun onTextChanged(text: String) {
                val type: Int = if (isEmailValid(text)) 0 else 3
                binding.btnContinue.updateBtn(type)
            }
        })
    }

    fun clickContinue() {
        binding.run {
            // Type 5 blanks the text and disables the button. Disabling the field keeps the email
            // unchanged while the check runs, because the next screen reads the field's text.
            btnContinue.updateBtn(5)
            customTextInputLayout.clearFocus()
            customTextInputLayout.setEnabled(false)
            accountViewModel.checkCustomer(customTextInputLayout.text)
        }
    }

    private fun addObserver() {
        accountViewModel.accountExistenceLiveData.observe(viewLifecycleOwner) {
            run {
                if (it.isSuccess()) {
                    isAccountExist = it.data?.first ?: false
                    isAccountActivated = it.data?.second ?: false
                    jumpToOtherFragment()
                } else {
                    showError()
                }

                // Runs after both success and failure, so the screen never stays locked after a
                // response arrives.
                binding.btnContinue.updateBtn(0)
                binding.customTextInputLayout.setEnabled(true)
                LogsUtil.d(
                    "Device",
                    "$TAG accountExistenceLiveData observe $it"
                )
            }
        }
    }

    // Button types: 0 = enabled, 3 = disabled, 5 = loading
    private fun ComponentButton.updateBtn(btnType: Int) {
        // The type is passed on for every value. Values other than 0, 3 and 5 leave the text and
        // enabled state as they were.
        this.setBtnType(btnType)
        when (btnType) {
            0 -> run {
                this.setBtnText(mContext.getString(R.string.raltator_adddevice_Continue))
                this.setEnabled(true)
            }

            3 -> run {
                this.setBtnText(mContext.getString(R.string.raltator_adddevice_Continue))
                this.setEnabled(false)
            }

            5 -> run {
                this.setBtnText("")
                this.setEnabled(false)
            }

            else -> {}
        }
    }

    private fun isEmailValid(email: String): Boolean {
        val emailRegex = "^[a-zA-Z0-9._-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$".toRegex()
        return emailRegex.matches(email)
    }

    private fun jumpToOtherFragment() {
        // An existing account goes to password entry with its activation flag. A missing,
        // non-activated account goes to password creation. A missing but activated account gets no
        // target and falls through to the error toast.
        var targetFragment: Fragment? = null
        if (isAccountExist) {
            targetFragment = EnterPasswordFragment().apply {
                emailAddress = binding.customTextInputLayout.text
                accountActivated = isAccountActivated
            }
        } else if (!isAccountActivated) {
            targetFragment = CreatePasswordFragment().apply {
                emailAddress = binding.customTextInputLayout.text
            }
        }

        targetFragment?.let {
            FragTabUtils.addFrag(activity, R.id.frame_content, it, true)
        } ?: showError()
    }

    private fun showError() {
        showErrorToast(getString(R.string.something_went_wrong_please_try_again_later))
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        activity?.run {
            // The tab stack is popped before the hosting activity is finished, so leaving this
            // screen closes the whole activity.
            FragTabUtils.popBack(this)
            finish()
        }
    }
}
