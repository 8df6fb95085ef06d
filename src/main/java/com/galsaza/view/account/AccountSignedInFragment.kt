/*
 * Shows the signed-in account page. It sets the title and button labels from skin strings, and the
 * customer's initial, full name and email from the cached login customer. On creation it asks the
 * view model to refresh the access token and, when a token is cached, to fetch customer info. A
 * successful customerLiveData emission, or a customer event posted on EventBus while registered,
 * redraws the page from the cache. Sign-out shows a BottomAlertDialogFragment and, once the user
 * confirms, clears the account and product caches and finishes the activity.
 */
package com.galsaza.view.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragAccountSignedInBinding
import com.quavorio.bean.Customer
import com.quavorio.bean.WrapData
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSignedInFragment : FragTabBackBase() {
    companion object {
        fun getTAG() = TAG
        private const val TAG = "AccountSignedInFragment"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so a late
     * call after the view is gone does nothing.
     */
    private var binding: FragAccountSignedInBinding? = null

    private val accountViewModel by viewModels<AccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragAccountSignedInBinding.inflate(inflater, container, false)
        // Hands this fragment to the layout's data-binding variable so layout expressions can
        // reach the public click methods.
        binding?.fragment = this
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // initView runs before addObserve, so the page first shows whatever customer is already
        // cached and is redrawn when the fetch succeeds.
        initView()
        addObserve()
        return binding?.root
    }

    override fun initView() {
        super.initView()
        binding?.vtitle?.text = SkinResourcesUtils.getString("account_text")
        binding?.tvEditProfile?.text = SkinResourcesUtils.getString("edit_profile")
        binding?.tvRegisterProduct?.text = SkinResourcesUtils.getString("register_my_product")
        updateView()
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume but removal only in onDestroyView, so the guard in
        // register keeps repeated resumes from registering twice.
        register()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregister()
        binding = null
    }

    private fun register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Reads the customer from AccountManager rather than from any LiveData value; a null customer
     * leaves all views as they are.
     */
    private fun updateView() {
        val customer = AccountManager.getLoginCustomer()
        LogsUtil.d("Device", "$TAG login customer:$customer")
        customer?.run {
            // The email-list subscribe flag is cached again on every redraw.
            AccountManager.cacheSubscribeStatus(c_addtoEmailList)
            // Example: firstName "Ana" and lastName "Lee" give the initial "A" and the full name
            // "Ana Lee"; a null lastName sets only the initial; a null firstName sets neither.
            firstName?.let {
                binding?.tvAbbreviation?.text = it.take(1)
                lastName?.let {
                    binding?.tvFullName?.text = "$firstName $lastName"
                }
            }
            email?.let {
                binding?.tvAccountEmail?.text = it
            }
        }
    }

    private fun addObserve() {
        // The token refresh is requested every time, while the info fetch below uses whatever
        // token is cached at this moment.
        accountViewModel.refreshAccessToken()

        AccountManager.getAccountToken()?.let {
            accountViewModel.getCustomerInfo(it.accessToken, it.customerId)
        }

        // Bound to the view lifecycle, so the observer is removed with the view; emissions that
        // are not successful are ignored.
        accountViewModel.customerLiveData.observe(viewLifecycleOwner) {
            LogsUtil.d("Device", "$TAG customerLiveData observe $it")
            if (it.isSuccess()) {
                updateView()
            }
        }
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // If the fragment is not attached to an activity, back does nothing more.
        activity ?: return
        FragTabUtils.popBack(activity)
        activity?.finish()
    }

    fun clickBack() {
        FragTabUtils.popBack(activity)
        activity?.finish()
    }

    fun clickEditProfile() {
        val editProfileFragment = EditProfileFragment()
        FragTabUtils.addFrag(activity, R.id.frame_content, editProfileFragment, true)
    }

    fun clickRegisterMyProduct() {
        val registerMyProductFragment = RegisterMyProductFragment()
        FragTabUtils.addFrag(activity, R.id.frame_content, registerMyProductFragment, true)
    }

    fun clickSignOut() {
        // Inside run, supportFragmentManager is the host activity's, so the dialog is shown at
        // activity level.
        activity?.run {
            val dialogFragment = BottomAlertDialogFragment()
            val bundle = Bundle()
            bundle.putString(BottomAlertDialogFragment.TITLE, "are_you_sure_you_want_to_sign_out")
            bundle.putString(
                BottomAlertDialogFragment.POSITIVE_BUTTON,
                "sign_out_uppercase",
            )
            bundle.putString(BottomAlertDialogFragment.NEGATIVE_BUTTON, "jbl_CANCEL")
            dialogFragment.arguments = bundle
            dialogFragment.show(supportFragmentManager)

            // The listener is attached after show, which still works because it is only needed
            // once the user taps.
            dialogFragment.setPositiveListener(object : BottomAlertDialogFragment.PositiveListener {
                override fun onButtonClick() {
                    // With a token, cleanup waits for any logoutStatusLiveData emission whatever
                    // its value; without a token the same cleanup runs at once.
                    AccountManager.getAccountToken()?.let {
                        accountViewModel.logout(it)
                        accountViewModel.logoutStatusLiveData.observe(viewLifecycleOwner) {
                            AccountManager.clearAccountCacheData()
                            RegisterProductManager.clearCacheData()
                            dialogFragment.dismissAllowingStateLoss()
                            activity?.finish()
                        }
                    } ?: run {
                        AccountManager.clearAccountCacheData()
                        RegisterProductManager.clearCacheData()
                        dialogFragment.dismissAllowingStateLoss()
                        activity?.finish()
                    }
                }
            })
        }
    }

    /**
     * Delivered on the main thread for each posted WrapData<Customer>; the redraw reads the cached
     * customer through updateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCustomer(response: WrapData<Customer>?) {
        val data = response?.data
        updateView()
    }
}
