/*
 * Builds the state for a customer service screen. A background coroutine fetches the channel
 * configuration for the current locale and brand, works out a visibility flag and a service-hours
 * text for each channel, posts them to LiveData on the main dispatcher, and reports a screen-view
 * event naming the visible channels. Every load runs under one SupervisorJob, so onCleared cancels
 * any load still pending. Until preloadCustomerServiceConfigs is called, only
 * isDiagnosisReportVisible holds a value (false).
 */
package com.quavorio.customer.service

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.bar.app.R
import com.quavorio.log.Logger
import com.quavorio.service.CredentialManager
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.CustomerServiceUtils
import com.ralteto.one.configuration.model.CustomerServiceConfig
import com.ralteto.one.configuration.model.PhoneServiceTime
import com.galsaza.action.lan.LocaleLanConfigUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CustomerServiceViewModel(weakActivity: WeakReference<CustomerServiceActivity>) : ViewModel(),
    DefaultLifecycleObserver {
    /**
     * The activity is held weakly and is read only for the brand name; if it has been collected, a
     * null brand name is passed to the config lookup.
     */
    private val weakActivity: WeakReference<CustomerServiceActivity> = weakActivity

    private val _isEmailUsVisible = MutableLiveData<Boolean>()
    val isEmailUsVisible: LiveData<Boolean> get() = _isEmailUsVisible

    private val _isPhoneUsVisible = MutableLiveData<Boolean>()
    val isPhoneUsVisible: LiveData<Boolean> get() = _isPhoneUsVisible

    private val _phoneUsDesc = MutableLiveData<String>()
    val phoneUsDesc: LiveData<String> get() = _phoneUsDesc

    private val _isSmsUsVisible = MutableLiveData<Boolean>()
    val isSmsUsVisible: LiveData<Boolean> get() = _isSmsUsVisible

    private val _smsUsDesc = MutableLiveData<String>()
    val smsUsDesc: LiveData<String> get() = _smsUsDesc

    private val _isWhatsUpVisible = MutableLiveData<Boolean>()
    val isWhatsUpVisible: LiveData<Boolean> get() = _isWhatsUpVisible

    private val _whatsUpDesc = MutableLiveData<String>()
    val whatsUpDesc: LiveData<String> get() = _whatsUpDesc

    /**
     * This is the only LiveData given an initial value; the others stay empty until a load posts.
     */
    private val _isDiagnosisReportVisible = MutableLiveData(false)
    val isDiagnosisReportVisible: LiveData<Boolean> get() = _isDiagnosisReportVisible

    /**
     * Assigned on the IO coroutine; it stays null until the fetch returns, and also when the
     * lookup itself yields null.
     */
    var customerServiceConfig: CustomerServiceConfig? = null

    /**
     * Parent of every load coroutine, including the main-thread child, so one cancel in onCleared
     * stops all of them, even after repeated preload calls.
     */
    private val loadJob = SupervisorJob()

    /**
     * Loads the customer service configuration in the background, publishes the
     * available channels on the main thread and reports the screen view.
     */
    internal fun preloadCustomerServiceConfigs() {
        // The locale is resolved on the calling thread before the coroutine starts, so a load uses
        // the locale current at call time.
        val localeLan = LocaleLanConfigUtil.getLocaleLan()
        val customerServiceLocale = LocaleLanConfigUtil.getCustomerServiceLocale(localeLan)
        CoroutineScope(Dispatchers.IO + loadJob).launch {
            val brandName = weakActivity.get()?.getString(R.string.brand_name)
            customerServiceConfig = CustomerServiceUtils.getServiceConfigs(
                CredentialManager().customerServiceApiKey,
                null,
                customerServiceLocale.language,
                brandName
            )
            // If onCleared cancelled loadJob during the fetch, this throws CancellationException,
            // so no LiveData is set and no event is reported.
            ensureActive()
            Logger.d(TAG, "customerServiceConfig: $customerServiceConfig")
            // Any missing config or section falls back to a hidden flag and an empty description,
            // so a null config hides all four channels.
            val isEmailUsVisible = customerServiceConfig?.isEmailServiceAvailable()?: false
            val isPhoneUsVisible = customerServiceConfig?.isPhoneServiceAvailable()?: false
            val phoneUsDesc = customerServiceConfig?.phoneService?.serviceTimeList?.getServiceStr()?: ""
            val isSmsVisible = customerServiceConfig?.isSmsServiceAvailable()?: false
            val smsDesc = customerServiceConfig?.smsService?.serviceTimeList?.getServiceStr()?: ""
            val isWhatsUpVisible = customerServiceConfig?.isWhatsAppServiceAvailable()?: false
            val whatsUpDesc = customerServiceConfig?.whatsAppService?.serviceTimeList?.getServiceStr()?: ""

            // LiveData.value must be set on the main thread. This child shares loadJob, and the
            // event report below runs without waiting for it.
            launch(DISPATCHER_FAST_MAIN) {
                _isPhoneUsVisible.value = isPhoneUsVisible
                _phoneUsDesc.value = phoneUsDesc
                _isEmailUsVisible.value = isEmailUsVisible
                _isSmsUsVisible.value = isSmsVisible
                _smsUsDesc.value = smsDesc
                _isWhatsUpVisible.value = isWhatsUpVisible
                _whatsUpDesc.value = whatsUpDesc
                _isDiagnosisReportVisible.value = AppConfigurationUtils.isSupportDiagnosisReport()
            }

            Logger.d(TAG, "localeLan: $localeLan \n local: " + customerServiceLocale + " \n customerServiceConfig = ${customerServiceConfig}")
            // Reported even when no channel is visible; di_available_service is then null.
            FirebaseEventManager.report(
                "event_action",
                dimensions = mapOf(
                    "di_action_type" to EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_SCREEN_VIEWED.value,
                    "di_available_service" to buildAvailableService(
                        isPhoneUsVisible,
                        isEmailUsVisible,
                        isSmsVisible,
                        isWhatsUpVisible
                    )
                )
            )
        }
    }

    /**
     * Joins the visible channels in a fixed order (phone, email, sms, whatsapp) with "; ". For
     * example, phone and sms true gives "phone; sms"; all false gives null.
     */
    private fun buildAvailableService(
        isPhoneServiceVisible: Boolean,
        isEmailVisible: Boolean,
        isSmsVisible: Boolean,
        isWhatsUpVisible: Boolean
    ) :String? {
        var availableServiceArr = arrayListOf<String>()
        if (isPhoneServiceVisible) {
            availableServiceArr.add("phone")
        }
        if (isEmailVisible) {
            availableServiceArr.add("email")
        }
        if (isSmsVisible) {
            availableServiceArr.add("sms")
        }
        if (isWhatsUpVisible) {
            availableServiceArr.add("whatsapp")
        }
        return if (availableServiceArr.isNotEmpty()) {
            availableServiceArr.joinToString(separator = "; ")
        } else {
            null
        }
    }

    /**
     * Gives one line per entry, "days time(tz)", joined by newlines. For example, two entries give
     * "Mon-Fri 9:00-18:00(UTC)\nSat 10:00-14:00", and an empty list gives "".
     */
    private fun List<PhoneServiceTime>.getServiceStr(): String {
        return StringBuffer().apply {
            this@getServiceStr.forEachIndexed { index, phoneServiceTime ->
                val days = phoneServiceTime.days
                val time = phoneServiceTime.time
                // A null or blank time zone adds nothing; otherwise it is wrapped in parentheses
                // and attached with no space.
                val tz = phoneServiceTime.timeZone?.let {
                    if (it.isNotBlank()) {
                        "(${phoneServiceTime.timeZone})"
                    } else ""
                }?:""
                // A newline goes only before the second and later entries, so the text has no
                // leading or trailing line break.
                if (index == 0) {
                    append("$days $time$tz")
                } else {
                    append("\n$days $time$tz")
                }
            }
        }.toString()
    }

    override fun onCleared() {
        // Cancels pending loads before the ViewModel is torn down, so no coroutine posts to this
        // ViewModel's LiveData afterwards.
        loadJob.cancel()
        super.onCleared()
    }

    companion object {
        private const val TAG = "CustomerServiceViewModel"
    }
}
