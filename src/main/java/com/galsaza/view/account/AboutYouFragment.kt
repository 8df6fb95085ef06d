/*
 * Collects a new account's first and last name, terms consent and promotional-email choice, then
 * sends a registration request through AccountViewModel. onCreateView inflates the binding and
 * then runs initView, initListener and addObserver in that order, so the listeners and the
 * observer are in place before the view is returned. Name edits and the terms checkbox feed
 * updateBtn, which decides whether the continue button can be used. clickContinue locks the form
 * and sends a RegisterCustomer built from the inputs plus the emailAddress and passWord fields.
 * The registration LiveData result either opens CheckYourInboxFragment or shows an error toast and
 * unlocks the form.
 */
package com.galsaza.view.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragAboutYouBinding
import com.quavorio.bean.RegisterCustomer
import com.quavorio.log.Logger
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.showErrorToast

class AboutYouFragment : FragTabBackBase() {

    /**
     * Nullable, so every access goes through safe calls; it is assigned in onCreateView.
     */
    private var binding: FragAboutYouBinding? = null
    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * Copy of the terms checkbox state; updateBtn reads this flag rather than the checkbox.
     */
    private var isTermsCheck = false
    /**
     * Read by clickContinue when it builds the customer; nothing in this fragment assigns these
     * two fields.
     */
    var emailAddress = ""
    var passWord = ""

    companion object{
        val TAG = "AboutYouFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragAboutYouBinding.inflate(inflater, container, false)
        binding?.setFragment(this)
        Logger.i("UI", "page=" + javaClass.getSimpleName() + ":onCreate")
        // The views get their text first, and the listeners and observer are attached afterwards,
        // all before the root view is returned.
        initView()
        initListener()
        addObserver()
        return binding?.root
    }

    /**
     * 初始化视图和设置文本内容
     */
    override fun initView() {
        super.initView()
        binding?.customFirstNameLayout?.hint = mContext.getString(R.string.first_name)
        binding?.customLastNameLayout?.hint = mContext.getString(R.string.last_name)
        binding?.tvPromotional?.text = mContext.getString(R.string.send_me_promotional_emails_with_coupons_sales_and_other_perks)
        binding?.tvTerms?.text = mContext.getString(R.string.signing_up_terms_and_conditions_and_acknowledge)

        // 高亮显示
        highlightText()
    }

    // 高亮显示条款和条件以及隐私政策文本
    private fun highlightText() {
        // Makes the two placeholder substrings of the terms sentence clickable; the callback index
        // follows the order of subStrings, so 0 is the terms link and 1 is the privacy link.
        binding?.tvTerms?.apply {
            val text = mContext.getString(R.string.signing_up_terms_and_conditions_and_acknowledge)
            val subStrings = arrayOf(
                mContext.getString(R.string.terms_and_conditions_placeholder),
                mContext.getString(R.string.privacy_and_policy_placeholder)
            )
            // Both highlighted substrings use this colour and the semibold typeface, while the
            // rest of the sentence is set to regular below.
            val color = ContextCompat.getColor(requireContext(), R.color.fg_activate)

            StringSpannableUtils().apply {
                setTextBody(text)
                setTextHighlight(subStrings, color)
                setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
                setSpannableStrings { index ->
                    when (index) {
                        // 打开条款和条件页面
                        0 -> {
                            val termsAndConditionsUrl = "https://appstorage.vendor.example/user_account/terms_conditions.html"
                            val intent = Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(termsAndConditionsUrl)
                            }
                            Logger.d(
                                TAG,
                                "URL_RELATED terms_conditions_url: ${intent.data}"
                            )
                            // activity is null once the fragment is detached, and then the tap
                            // does nothing.
                            activity?.apply {
                                startActivity(intent)
                            }
                        }
                        // 打开隐私政策页面
                        1 -> {
                            val privacyPolicyUrl = "https://appstorage.vendor.example/user_account/privacy_policy.html"
                            val intent = Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(privacyPolicyUrl)
                            }
                            Logger.d(
                                TAG,
                                "URL_RELATED privacy_policy_url: ${intent.data}"
                            )
                            activity?.apply {
                                startActivity(intent)
                            }
                        }
                    }
                }
            }.let {
                // Replaces the plain text set in initView with the styled spannable.
                this.text = it.spannableString
                typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_12))
                // Without LinkMovementMethod the clickable spans would be drawn but would ignore
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    // UI 事件监听
    private fun initListener() {
        // First name
        binding?.customFirstNameLayout?.setOnTextChangedListener(object : CustomTextInputLayout.TextChangedListener {
            // An edit to either name field re-checks whether the continue button should be
            // enabled.
            override fun onTextChanged(text: String) {
                updateBtn()
            }
        })
        // Last name
        binding?.customLastNameLayout?.setOnTextChangedListener(object : CustomTextInputLayout.TextChangedListener {
            override fun onTextChanged(text: String) {
                updateBtn()
            }
        })
        // Terms check box
        binding?.termsCheckbox?.setOnCheckedChangeListener { _, b ->
            clearInputFocus()
            // The flag must be stored before updateBtn runs, because updateBtn reads the flag and
            // not the checkbox.
            isTermsCheck = b
            updateBtn()
        }
        // Promotional check box
        binding?.promoCheckbox?.setOnCheckedChangeListener { _, _ ->
            clearInputFocus()
        }
    }

    /**
     * 点击事件 - 点击继续按钮
     */
    fun clickContinue() {
        clearInputFocus()
        // Disables the button and every input so the form cannot be edited or sent again while
        // registration runs; only showError turns them back on.
        updateElementsAvailable(false)
        // The promo checkbox state becomes the opt-in flag. If the checkbox is absent from the
        // binding, customer stays null and is still passed to register.
        val customer = binding?.promoCheckbox?.isChecked?.let { checked ->
            RegisterCustomer.Customer(
                emailAddress, binding?.customLastNameLayout?.text, binding?.customFirstNameLayout?.text, checked, ""
            )
        }
        accountViewModel.register(RegisterCustomer(customer, passWord))
    }

    // 监听 ViewModel
    private fun addObserver() {
        // Register
        accountViewModel.registerStatusLiveData.observe(viewLifecycleOwner) {
            // true opens the next page; false shows the error and re-enables the form.
            if (it) jumpToOtherFragment() else showError()
            Logger.d(TAG, "registerStatusLiveData observe $it")
        }
    }

    /**
     * 更新按钮样式
     */
    private fun updateBtn() {
        // The button is enabled only when the terms are checked and both names are non-empty. For
        // example, with terms checked, a first name of "Ana" and an empty last name, it stays
        // disabled.
        if (!isTermsCheck || binding?.customFirstNameLayout?.text == "" || binding?.customLastNameLayout?.text == "") {
            binding?.btnContinue?.setBtnType(3)
            binding?.btnContinue?.isEnabled = false
        } else {
            binding?.btnContinue?.setBtnType(0)
            binding?.btnContinue?.isEnabled = true
        }
    }

    /**
     * 清除输入框焦点
     */
    private fun clearInputFocus() {
        binding?.customFirstNameLayout?.clearFocus()
        binding?.customLastNameLayout?.clearFocus()
    }

    /**
     * 更新元素的可用性
     *
     * @param isAble 是否可点击
     */
    private fun updateElementsAvailable(isAble: Boolean) {
        binding?.btnContinue?.apply {
            isEnabled = isAble
            // Reads back the value just assigned, so the branch follows isAble.
            if (!isEnabled) {
                setBtnType(5)
                setBtnText("")
            } else {
                setBtnType(0)
                // Restores the label that was cleared when the button was disabled.
                setBtnText(mContext.getString(R.string.raltator_deezer_Create))
            }
        }
        // The inputs and checkboxes follow the button's state, so the whole form locks and unlocks
        // together.
        listOf(binding?.customFirstNameLayout, binding?.customLastNameLayout, binding?.termsCheckbox, binding?.promoCheckbox).forEach {
            it?.isEnabled = isAble
        }
    }

    /**
     * 跳转到下一个fragment
     */
    private fun jumpToOtherFragment() {
        val fragment = CheckYourInboxFragment()
        // The mode is set before the fragment is added, so it opens in check-your-inbox mode.
        fragment.inboxFragMode = CheckYourInboxFragment.InboxFragMode.CHECK_YOUR_INBOX
        FragTabUtils.addFrag(activity, R.id.frame_content, fragment, true)
    }

    /**
     * 显示错误toast
     */
    private fun showError() {
        showErrorToast(getString(R.string.something_went_wrong_please_try_again_later))
        // Unlocks the form so the user can try again after the toast.
        updateElementsAvailable(true)
    }

    /**
     * 物理键返回键
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Pops this fragment off the activity after the base class has handled the key.
        FragTabUtils.popBack(activity)
    }

    fun clickWholeView(){

    }
}
