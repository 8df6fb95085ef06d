/*
 * Exposes account and customer-service state to the settings screen as read-only LiveData, each
 * backed by a private mutable field that only this view model writes. When the lifecycle owner is
 * created, it starts a background fetch of customer-service configs for the current locale. The
 * availability result is posted back afterwards, so serviceAvailable has no value until that fetch
 * finishes. Account support and account name or email are set only when callers invoke
 * updateAccountSupport and updateAccountInfo. Those two methods set LiveData.value directly, so
 * they must run on the main thread.
 */
package com.quavorio.product.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.LifeScanViewModel
import com.quavorio.bar.app.R
import com.quavorio.isJBLOneApp
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.service.CredentialManager
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.CustomerServiceUtils
import com.galsaza.app.WAApplication
import com.galsaza.view.account.AccountManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppSettingsViewModel(
    private val weakFragment: WeakReference<Fragment>
) : LifeScanViewModel() {

    companion object {
        private const val TAG = "AppSettingsViewModel"
    }

    override val lifeScanVMLogTag = TAG

    private val _accountSupport = MutableLiveData<Boolean>()
    private val _accountName = MutableLiveData<String>()
    private val _accountEmail = MutableLiveData<String>()
    private val _serviceAvailable = MutableLiveData<Boolean>()

    val accountSupport: LiveData<Boolean> get() = _accountSupport
    val accountName: LiveData<String> get() = _accountName
    val accountEmail: LiveData<String> get() = _accountEmail
    val serviceAvailable: LiveData<Boolean> get() = _serviceAvailable

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        preloadCustomerServiceConfigs()
    }

    fun updateAccountSupport(result: Boolean) {
        Logger.e(TAG, "updateAccountSupport: result = $result")
        // Account support shows only when both the caller's result and the app-variant check are
        // true; false from either one hides it.
        _accountSupport.value = result && isJBLOneApp()
    }

    fun updateAccountInfo() {
        val user = AccountManager.getLoginCustomer()
        // Falls back to the localized account label when no customer is logged in or the name is
        // empty; otherwise it joins first and last name with one space.
        _accountName.value = if (user != null && !user.isNameEmpty()) {
            "${user.firstName} ${user.lastName}"
        } else {
            Tools.languageContext().getString(R.string.jbl_account)
        }
        // Becomes null when nobody is logged in, so observers of accountEmail must accept null.
        _accountEmail.value = user?.email
    }

    /**
     * Loads the customer service configs for the current locale and publishes
     * whether any service is available.
     */
    private fun preloadCustomerServiceConfigs() {
        // 获取当前语言Locale
        val lan = com.galsaza.action.lan.LocaleLanConfigUtil.getLocaleLan()
        val locale = com.galsaza.action.lan.LocaleLanConfigUtil.getLocale(lan)

        // The network-bound config lookup runs on the IO dispatcher; the locale is resolved
        // beforehand on the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            val jblbrand = WAApplication.me?.getString(R.string.brand_name)
            val cfg = CustomerServiceUtils.getServiceConfigs(
                CredentialManager().customerServiceApiKey,
                null,
                locale.language,
                jblbrand
            )

            // LiveData.value may only be set on the main thread, hence the hop through
            // DISPATCHER_FAST_MAIN; a null config counts as no service available.
            CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                _serviceAvailable.value = cfg?.isAnyAvailableService() ?: false
            }
        }
    }

}
