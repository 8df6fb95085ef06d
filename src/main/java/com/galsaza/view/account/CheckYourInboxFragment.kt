/*
 * Shows a confirmation screen whose title and hint text depend on a mode chosen by the caller. The
 * caller must set the mode and the email before the view is created, because updateInboxModeUI
 * reads them only once, from onCreateView through initView. In reset-password mode the email is
 * formatted into the hint and shown in bold. Continue hands the activity and
 * SignInOrSignUpFragment to FragTabUtils.popBackToCurrFrag, while the back key pops a single step.
 */
package com.galsaza.view.account

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragCheckYourInboxBinding
import com.quavorio.log.Logger
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

class CheckYourInboxFragment: FragTabBackBase() {
    companion object {
        val TAG: String = "CheckYourInboxFragment"
    }

    private lateinit var binding: FragCheckYourInboxBinding

    /**
     * A null mode falls to the else branches, so both the title and the hint are set to empty
     * text.
     */
    var inboxFragMode: InboxFragMode? = null
    /**
     * Read only in RESET_YOUR_PASSWORD mode, where it fills the hint's format placeholder and is
     * then bolded.
     */
    var emailAddress: String = ""

    enum class InboxFragMode {
        CHECK_YOUR_INBOX,
        ACTIVATE_YOUR_ACCOUNT,
        RESET_YOUR_PASSWORD
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragCheckYourInboxBinding.inflate(inflater, container, false)
        binding.setFragment(this);

        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")

        initView()
        return binding.root
    }

    override fun initView() {
        super.initView()
        updateInboxModeUI()
    }

    fun clickContinue() {
        // Without an attached activity, nothing happens.
        if(activity == null) return
        FragTabUtils.popBackToCurrFrag(
            activity,SignInOrSignUpFragment::class.java
        )
    }

    //根据CheckYourInboxFragment的显示模式变更页面UI。
    @SuppressLint("StringFormatInvalid")
    private fun updateInboxModeUI() {
        // If the fragment has no context, the safe calls give null, and the TextView then shows no
        // text.
        val title: String? = when (inboxFragMode) {
            InboxFragMode.CHECK_YOUR_INBOX -> {
                context?.resources?.getString(R.string.check_your_inbox)
            }

            InboxFragMode.ACTIVATE_YOUR_ACCOUNT -> {
                context?.resources?.getString(R.string.Activate_Your_Account)
            }

            InboxFragMode.RESET_YOUR_PASSWORD -> {
                context?.resources?.getString(R.string.Reset_Your_Password)
            }

            else -> {
                ""
            }
        }
        val hint: CharSequence? = when(inboxFragMode) {
            InboxFragMode.CHECK_YOUR_INBOX -> {
                context?.resources?.getString(R.string.Your_account_has_been_created_Please_check_your_email_for_the_activation_link)
            }

            InboxFragMode.ACTIVATE_YOUR_ACCOUNT -> {
                context?.resources?.getString(R.string.You_havent_activated_your_account_please_check_your_inbox)
            }

            InboxFragMode.RESET_YOUR_PASSWORD -> {
                // The hint is produced by formatting the string resource with the email, then
                // passing the result through the bolding step. A null at any stage skips
                // highlighting and leaves the hint null.
                context?.resources?.getString(R.string.sent_an_email_to_reset_your_password_tips)?.format(emailAddress)?.let {
                    highlightEmailAddress(it, emailAddress)
                }
            }

            else -> {
                ""
            }
        }
        binding.tvTitleLabel.text = title
        binding.tvHint.text = hint
    }
    private fun highlightEmailAddress(baseText: String, emailAddress: String): CharSequence {
        return try {
            val startPos = baseText.indexOf(emailAddress)
            if(startPos < 0) return baseText
            SpannableString(baseText).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startPos,
                    startPos + emailAddress.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "highlightEmailAddress() >>> failed", e)
            baseText
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragTabUtils.popBack(activity)
    }
}
