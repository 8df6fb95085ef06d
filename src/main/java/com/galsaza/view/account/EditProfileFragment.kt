/*
 * Shows an edit form for the logged-in customer's profile, filled from AccountManager, and sends
 * the edited first name, last name and subscription choice through AccountViewModel. onCreateView
 * inflates the binding and runs initView, which fills the fields and attaches listeners that
 * enable the save button only while both names are non-blank. The subscribe field holds the
 * checkbox state: initView loads it and clickTermsSelect flips it. clickSave calls
 * updateCustomerInfo, which starts the request and observes customerLiveData, popping back on
 * success or showing an error toast otherwise.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragEditProfileBinding
import com.quavorio.bean.UpdateCustomer
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.showErrorToast
import org.greenrobot.eventbus.EventBus

class EditProfileFragment : FragTabBackBase() {

    companion object {
        private const val TAG = "EditProfileFragment"
        fun getTAG(): String {
            return EditProfileFragment.TAG
        }
    }

    /**
     * Nullable because it is only created in onCreateView; every access goes through ?. so calls
     * made without a view do nothing.
     */
    private var binding: FragEditProfileBinding? = null
    private val accountViewModel: AccountViewModel by viewModels()
    var firstName = ""
    var lastName = ""
    var subscribe = false
    private var termsGroup: Group? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragEditProfileBinding.inflate(inflater, container, false)
        // Hands this fragment to the layout's binding variable before initView runs.
        binding?.fragment = this
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
        initView()
        return binding?.root
    }

    override fun initView() {
        super.initView()
        binding?.vtitle?.text = SkinResourcesUtils.getString("profile_text")
        binding?.tvTerms?.text = SkinResourcesUtils.getString("send_me_promotional_emails_with_coupons_sales_and_other_perks")
        binding?.btnSave?.setBtnText(SkinResourcesUtils.getString("jbl_save_text"))
        binding?.layoutFirstName?.setCanInput(true)
        binding?.layoutLastName?.setCanInput(true)
        // Email is shown but cannot be edited, and it is not part of the update request built in
        // updateCustomerInfo.
        binding?.layoutEmail?.setCanInput(false)

        // 初始化订阅状态
        val customer = AccountManager.getLoginCustomer()
        // This local shadows the field; the next lines copy it to both the checkbox and the field,
        // so clickTermsSelect toggles from the stored value.
        val subscribe = AccountManager.getSubscribeStatus()
        binding?.ivTermsSelect?.isSelected = subscribe
        this.subscribe = subscribe

        // With no logged-in customer the fields stay empty; a null name or email leaves its field
        // without hint or text.
        if (customer != null) {
            customer.firstName?.let {
                binding?.layoutFirstName?.hint = SkinResourcesUtils.getString("first_name")
                binding?.layoutFirstName?.text = it
                binding?.layoutFirstName?.setInputType(InputType.TYPE_CLASS_TEXT)
            }
            customer.lastName?.let {
                binding?.layoutLastName?.hint = SkinResourcesUtils.getString("last_name")
                binding?.layoutLastName?.text = it
                binding?.layoutLastName?.setInputType(InputType.TYPE_CLASS_TEXT)
            }
            customer.email?.let {
                binding?.layoutEmail?.hint = SkinResourcesUtils.getString("jbl_Email")
                binding?.layoutEmail?.text = it
                binding?.layoutEmail?.setInputType(InputType.TYPE_CLASS_TEXT)
            }
        }

        // Save is enabled only while both name fields are non-blank
        binding?.layoutFirstName?.setOnTextChangedListener(object :CustomTextInputLayout.TextChangedListener{
            override fun onTextChanged(text: String) {
                // Each listener checks its own new text against the other field's current text.
                // For example, first "Ann" with last "  " disables save because the last name is
                // blank. If the other field's text is null, the button state is left unchanged.
                val lastName = binding?.layoutLastName?.text
                if (lastName != null) {
                    if (text.isNotBlank() && lastName.isNotBlank()){
                        binding?.btnSave?.setBtnType(0)
                        binding?.btnSave?.setEnabled(true)
                    }else{
                        binding?.btnSave?.setBtnType(3)
                        binding?.btnSave?.setEnabled(false)
                    }
                }

            }
        })
        binding?.layoutLastName?.setOnTextChangedListener(object :CustomTextInputLayout.TextChangedListener{
            override fun onTextChanged(text: String) {
                val firstName = binding?.layoutFirstName?.text
                if (firstName != null) {
                    if (text.isNotBlank() && firstName.isNotBlank()){
                        binding?.btnSave?.setBtnType(0)
                        binding?.btnSave?.setEnabled(true)
                    }else{
                        binding?.btnSave?.setBtnType(3)
                        binding?.btnSave?.setEnabled(false)
                    }
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unlike clickBack, this pops the tab and then also finishes the host activity.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        if (null == activity) {
            return
        }
        FragTabUtils.popBack(activity)
        activity?.finish()
    }

    fun clickBack() {
        FragTabUtils.popBack(activity)
    }

    fun clickSave(){
        // Repeats the non-blank check, so a save while either name is blank or null sends nothing.
        if (!binding?.layoutFirstName?.text.isNullOrBlank() && !binding?.layoutLastName?.text.isNullOrBlank()){
            updateCustomerInfo()
        }
    }

    fun clickTermsSelect(){
        subscribe = !subscribe
        binding?.ivTermsSelect?.isSelected = subscribe
    }


    private fun updateCustomerInfo(){
        // Without a logged-in customer the save does nothing and gives no feedback.
        val loginCustomer = AccountManager.getLoginCustomer()
        if (loginCustomer != null) {
            // Uses the fields' current text and the toggled subscribe flag, not the values read
            // from the customer object above.
            val updateCustomer = UpdateCustomer(binding?.layoutFirstName?.text,binding?.layoutLastName?.text,subscribe)
            // Captured before the request so the observer below can ignore the value LiveData
            // already holds, which it delivers at once when an observer is attached.
            val previousResult = accountViewModel.customerLiveData.value
            accountViewModel.updateCustomerInfo(updateCustomer)
            binding?.btnSave?.setBtnType(5)
            // Dropping earlier observers stops repeated saves from stacking handlers that would
            // each pop back or show a toast.
            accountViewModel.customerLiveData.removeObservers(viewLifecycleOwner)
            accountViewModel.customerLiveData.observe(viewLifecycleOwner) {
                if (it === previousResult) return@observe
                LogsUtil.d("Device", "$TAG customerLiveData observe $it")
                binding?.btnSave?.setBtnType(0)
                if (it.isSuccess()) {
                    // Posts the result object on the default EventBus before closing the progress
                    // dialog and leaving the page.
                    EventBus.getDefault().post(it)
                    LPMSCommonUtils.closeProgDlg(activity)
                    FragTabUtils.popBack(activity)
                } else {
                    val message = getString(R.string.something_went_wrong_please_try_again_later)
                    showErrorToast(message)
                }
            }
        }
    }
}
