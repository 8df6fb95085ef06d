/*
 * Builds the settings tab screen, binding its layout to this fragment and an AppSettingsViewModel
 * so the layout's click handlers reach the public on... methods. Account support, customer-service
 * availability and account name and email flow from the view model's LiveData into observers that
 * toggle section visibility or copy values into this fragment's own LiveData. checkoutAccount runs
 * on view creation and on every resume. It either marks account support directly or asks
 * AccountViewModel for the feature flag, then either clears cached account data or refreshes the
 * access token. Tapping the account item opens AccountActivity once a token refresh result
 * arrives, or first shows a session-expired dialog.
 */
package com.quavorio.product.setting

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.quavorio.MainTabBaseFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentAppSettingsBinding
import com.quavorio.customer.service.CustomerServiceActivity
import com.quavorio.language.LanguageActivity
import com.quavorio.log.Logger
import com.quavorio.webview.AddNewProductHybridActivity
import com.quavorio.widget.ComponentCardStandardItem
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.view.account.AccountActivity
import com.galsaza.view.account.AccountManager
import com.galsaza.view.account.AccountSessionExpiredTipDialogFragment
import com.galsaza.view.account.AccountViewModel
import com.galsaza.view.pagesmsccontent.showToast
import com.galsaza.view.pagesmsccontent.ContainerActivity

class AppSettingsFragment : MainTabBaseFragment() {
    /**
     * Starts with a skin string so the layout has a label before the view model reports a name;
     * later values are copied in by the observer in onCreateView.
     */
    private val _accountName = MutableLiveData(SkinResourcesUtils.getString("jbl_account"))
    val accountName: LiveData<String> = _accountName

    private val _accountEmail = MutableLiveData<String>()
    val accountEmail: LiveData<String> = _accountEmail

    /**
     * Lazy so the factory receives this fragment and the provider is only built on first use,
     * which happens inside viewBinding during onCreateView.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this, AppSettingsViewModelFactory(this)
        ).get(AppSettingsViewModel::class.java)
    }

    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Read by the layout through binding.fragment; reassigned each time the view is created.
     */
    var appVersion: String? = null
    /**
     * Marks that the account item was tapped, so a token refresh result triggered by
     * checkoutAccount alone opens no screen.
     */
    private var isClickAccountItemByUser: Boolean = false
    /**
     * Keeps a second session-expired dialog from stacking while one is shown; both dialog buttons
     * reset it.
     */
    private var accountSessionExpiredTipShowed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Yields the version label, a colon and the package version name, e.g. "label: 1.2.3";
        // with no context the whole value is "", and an unknown package leaves the version part
        // "".
        appVersion = context?.let {
            "${it.getString(R.string.raltator_jbl_App_version)}: ${getAppVersion(it)}"
        } ?: ""
        val binding = viewBinding(inflater, container)

        // Registers the view model against the fragment lifecycle, not the view lifecycle used by
        // the observers below.
        lifecycle.addObserver(viewModel)

        // Delivers the result of requestFeature from checkoutAccount; a success turns on account
        // support.
        accountViewModel.featureFlagLiveData.observe(viewLifecycleOwner) {
            Logger.i(getLogTag(), "account onCreateView observe $it")
            viewModel.updateAccountSupport(it.isSuccess())
        }

        // Hidden until accountSupport emits true, so a null or false value keeps the account
        // section hidden.
        binding.layoutAccount.visibility = GONE
        viewModel.accountSupport.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.layoutAccount.visibility = VISIBLE
            } else binding.layoutAccount.visibility = GONE

            // Customer service is re-evaluated here because hideCustomerService depends on
            // accountSupport; while serviceAvailable has no value neither branch runs and
            // visibility stays as it was.
            if (!AppConfigurationUtils.isSupportCustomerService()) {
                hideCustomerService(binding)
            } else if (viewModel.serviceAvailable.value == false) {
                hideCustomerService(binding)
            } else if (viewModel.serviceAvailable.value == true) {
                showCustomerService(binding)
            }
        }

        // The global configuration switch overrides the view model's availability value.
        viewModel.serviceAvailable.observe(viewLifecycleOwner) {
            if (!AppConfigurationUtils.isSupportCustomerService()) {
                hideCustomerService(binding)
            } else if (!it) {
                hideCustomerService(binding)
            } else if (it) {
                showCustomerService(binding)
            }
        }

        viewModel.accountName.observe(viewLifecycleOwner) { name ->
            _accountName.value = name
        }
        viewModel.accountEmail.observe(viewLifecycleOwner) { email ->
            _accountEmail.value = email
        }
        // The same check runs again in onResume, so on first display it runs twice.
        checkoutAccount()

        return binding.root
    }

    /**
     * The support header and section stay visible only when accounts are unsupported; with account
     * support on, hiding customer service hides the whole support block.
     */
    private fun hideCustomerService(binding: FragmentAppSettingsBinding) {
        binding.itemCustomerService2.visibility = GONE
        if (viewModel.accountSupport.value == true) {
            binding.tvSupport.visibility = GONE
            binding.layoutSupport.visibility = GONE
        } else {
            binding.tvSupport.visibility = VISIBLE
            binding.layoutSupport.visibility = VISIBLE
        }
    }

    /**
     * Shows the support block whatever the account support state is.
     */
    private fun showCustomerService(binding: FragmentAppSettingsBinding) {
        binding.itemCustomerService2.visibility = VISIBLE
        binding.layoutSupport.visibility = VISIBLE
        binding.tvSupport.visibility = VISIBLE
    }

    /**
     * When AccountManager already reports support, the view model is updated directly and loads
     * account info; otherwise the flag is requested and the featureFlagLiveData observer applies
     * it later. Independently, an expired refresh token clears cached account data instead of
     * attempting a refresh.
     */
    private fun checkoutAccount() {
        if (AccountManager.isAccountSupport()) {
            Logger.i(getLogTag(), "checkoutAccount isAccountSupport:false")
            viewModel.updateAccountSupport(true)
            viewModel.updateAccountInfo()
        } else {
            Logger.i(getLogTag(), "checkoutAccount isAccountSupport:true")
            accountViewModel.requestFeature()
        }

        if (AccountManager.hasRefreshTokenExpired()) {
            Logger.i(getLogTag(), "account hasRefreshTokenExpired")
            AccountManager.clearAccountCacheData()
        } else {
            Logger.i(getLogTag(), "account refreshAccessToken")
            accountViewModel.refreshAccessToken()
        }
    }

    private fun viewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppSettingsBinding {
        val binding = FragmentAppSettingsBinding.inflate(inflater, container, false)
        // Uses the view lifecycle so the layout's LiveData bindings stop with the view rather than
        // the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.fragment = this

        binding.viewModel = viewModel
        // Applied before any observer fires, so the support area starts hidden when customer
        // service is disabled by configuration.
        if (!AppConfigurationUtils.isSupportCustomerService()) {
            hideCustomerService(binding)
        }
        val itemSignUpNewsLetter = binding.layoutSupport.findViewById<ComponentCardStandardItem>(
            R.id.item_sign_up_news_letter
        )
        // The newsletter item may be absent from the layout; the safe call skips it then.
        itemSignUpNewsLetter?.wrapLine()
        return binding
    }

    /**
     * Returns early without an activity or when checkPermissionsBTGpsEnable returns false; if the
     * launch reports false, loading of the add-product package is started and the user is told to
     * try later.
     */
    fun onAddNewProduct() {
        val activity = activity ?: return
        if (!checkPermissionsBTGpsEnable(activity)) return
        if (!AddNewProductHybridActivity.launchAddProduct(activity)) {
            AppConfigurationUtils.loadAddProductZipFile()
            showToast(getString(R.string.function_is_initializing_please_enter_later))
        }
    }

    fun onCustomerService() {
        context?.let {
            CustomerServiceActivity.launchCustomerServiceActivity(it, activity)
        }
    }

    fun onClickLanguage() {
        context?.let {
            LanguageActivity.launchLanguageActivity(it, activity)
        }
    }

    /**
     * Opens the configured URL in any app handling ACTION_VIEW; an empty value, no matching app or
     * a thrown exception ends without feedback to the user.
     */
    fun onClickSignUpNewLetter() {
        val linkUrl = AssetsProjectConfigParse.getInstance().getValueByKey(
            "raltator_signup_jbl_url"
        )
        Logger.d(getLogTag(), "onClickSignUpNewLetter linkUrl:$linkUrl")
        if (TextUtils.isEmpty(linkUrl)) return
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(linkUrl)
            activity?.apply {
                if (intent.resolveActivity(packageManager) != null)
                    startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The device UUID extra is added only when a current device exists; the container picks its
     * fragment from FRAGMENT_TAG.
     */
    fun onClickLegal() {
        val intent = Intent(activity, ContainerActivity::class.java)
        intent.putExtra("FRAGMENT_TAG", "app pre legal")
        if (WAApplication.me.CurrentDevice != null) intent.putExtra(
            "Device_UUID",
            WAApplication.me.CurrentDevice.uuid
        )
        startActivity(intent)
    }

    fun onClickVersion() {
    }

    /**
     * Opens the container with the FAQ tag, a registration title and curr_type 1.
     */
    fun onClickProductRegistration() {
        val intent = Intent(activity, ContainerActivity::class.java)
        intent.putExtra("FRAGMENT_TAG", "app txt FAQ")
        intent.putExtra("header_title", resources.getString(R.string.raltator_jbl_Product_Registration))
        intent.putExtra("curr_type", 1)
        startActivity(intent)
    }

    fun onClickCount() {
        doClickCountByUser()
    }

    override fun onResume() {
        super.onResume()
        checkoutAccount()
    }

    /**
     * With a logged-in customer, the tap waits for a refreshAccessTokenLiveData value, and a value
     * already held is delivered as soon as the view is active; old observers are removed first so
     * repeated taps leave one. A false result with no dialog showing opens the session-expired
     * dialog. A true result, or a false one while the dialog is up, opens the Account screen. With
     * no customer, sign-in opens at once.
     */
    private fun doClickCountByUser() {
        isClickAccountItemByUser = true
        val customer = AccountManager.getLoginCustomer()
        Logger.d(getLogTag(), "Click TYPE_ACCOUNT")
        Logger.i(getLogTag(), "customer: $customer")
        val intent = Intent(activity, AccountActivity::class.java)
        if (customer != null) {
            accountViewModel.refreshAccessTokenLiveData.removeObservers(viewLifecycleOwner)
            accountViewModel.refreshAccessTokenLiveData.observe(
                viewLifecycleOwner
            ) {
                Logger.d(getLogTag(), "accountViewModel refreshAccessTokenLiveData:$it")
                Logger.i(getLogTag(), "accountViewModel isClickAccountItemByUser :$isClickAccountItemByUser")
                Logger.i(getLogTag(), "accountViewModel accountSessionExpiredTipShowed :$accountSessionExpiredTipShowed")
                if (isClickAccountItemByUser) {
                    if (!it && !accountSessionExpiredTipShowed) {
                        val fragment = AccountSessionExpiredTipDialogFragment()
                        fragment.show(
                            parentFragmentManager,
                            AccountSessionExpiredTipDialogFragment::class.java.simpleName
                        )
                        accountSessionExpiredTipShowed = true
                        // Sign In reuses the captured intent with the SignInOrSignUp tag and the
                        // expired flag; both buttons reset the two flags so the next tap starts
                        // fresh.
                        fragment.onViewClickListener = object :
                            AccountSessionExpiredTipDialogFragment.OnViewClickListener {
                            override fun onSignIn() {
                                intent.putExtra("FRAGMENT_TAG", "SignInOrSignUp")
                                intent.putExtra("LOGIN_ACCOUNT_SESSION_EXPIRED", true)
                                accountSessionExpiredTipShowed = false
                                isClickAccountItemByUser = false
                                fragment.dismissAllowingStateLoss()
                                activity?.startActivity(intent)
                            }

                            override fun onLater() {
                                accountSessionExpiredTipShowed = false
                                isClickAccountItemByUser = false
                                fragment.dismissAllowingStateLoss()
                            }
                        }
                    } else {
                        isClickAccountItemByUser = false
                        intent.putExtra("FRAGMENT_TAG", "Account")
                        activity?.startActivity(intent)
                    }
                }
            }
        } else {
            isClickAccountItemByUser = false
            intent.putExtra("FRAGMENT_TAG", "SignInOrSignUp")
            activity?.startActivity(intent)
        }
    }

    /**
     * Flag 0 requests no extra package details; a missing package is logged and yields "".
     */
    private fun getAppVersion(context: Context): String {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(getLogTag(), "Exception:", e)
        }
        return packageInfo?.versionName ?: ""
    }

    companion object {
        const val TAG = "AppSettingsFragment"
    }

    override fun getLogTag(): String {
        return TAG
    }
}
