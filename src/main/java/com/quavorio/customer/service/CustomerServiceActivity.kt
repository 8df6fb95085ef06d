/*
 * Shows the customer-service screen and turns each contact option into an outgoing intent: email,
 * phone dial, SMS, WhatsApp, or the diagnosis report screen. onCreate asks the view model to
 * preload its configs, inflates the data-binding layout with the view model and this activity as
 * variables, then observes LiveData descriptions to show or hide each item's subtitle. Each public
 * on* handler first reports an analytics event, then reads customerServiceConfig from the view
 * model. When a service has more than one entry, a picker dialog is kept in selectNumberDialog,
 * and its listener sends the chosen string back to the matching dial, SMS or WhatsApp helper.
 */
package com.quavorio.customer.service

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.bar.app.databinding.ActivityCustomerServiceBinding
import com.quavorio.log.Logger
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.model.PhoneServiceNumber
import com.ralteto.one.configuration.model.extensionSize
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

class CustomerServiceActivity : AppCompatBaseActivity() {
    companion object {
        private const val TAG = "CustomerServiceActivity"
        private const val WHATS_APP_PACKAGE = "com.whatsapp"

        fun launchCustomerServiceActivity(context: Context, activity: Activity?) {
            val intent = Intent(context, CustomerServiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate and never cleared here; the observers use safe calls, so they do nothing
     * while it is null.
     */
    private var binding: ActivityCustomerServiceBinding? = null

    /**
     * Lazy, so the view model is first created by the preload call in onCreate, before genBinding
     * reads it for the layout variable.
     */
    private val viewModel: CustomerServiceViewModel by lazy {
        ViewModelProvider(this, CustomerServiceViewModelFactory(this))[CustomerServiceViewModel::class.java]
    }

    /**
     * The single open picker. Each new picker dismisses the previous one first, and the listener
     * and onDestroy dismiss it too.
     */
    private var selectNumberDialog: SelectPhoneNumberDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before the binding is built, so the view model already exists when genBinding
        // assigns it.
        viewModel.preloadCustomerServiceConfigs()
        binding = genBinding().also { setContentView(it.root) }
        bindViewModel()
    }

    private fun bindViewModel() {
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)
        // A blank description hides the subtitle instead of showing empty text. For example, "" or
        // "  " hides it, and any other text is set and shown. The two observers below follow the
        // same rule.
        viewModel.phoneUsDesc.observe(this) {
            if (it.isNotBlank()) {
                binding?.itemCallUs?.setDescVisible(true)
                binding?.itemCallUs?.setDesc(it)
            } else {
                binding?.itemCallUs?.setDescVisible(false)
            }
        }
        viewModel.smsUsDesc.observe(this) {
            if (it.isNotBlank()) {
                binding?.itemTextUs?.setDescVisible(true)
                binding?.itemTextUs?.setDesc(it)
            } else {
                binding?.itemTextUs?.setDescVisible(false)
            }
        }
        viewModel.whatsUpDesc.observe(this) {
            if (it.isNotBlank()) {
                binding?.itemWhatsAppUs?.setDescVisible(true)
                binding?.itemWhatsAppUs?.setDesc(it)
            } else {
                binding?.itemWhatsAppUs?.setDescVisible(false)
            }
        }
        viewModel.isDiagnosisReportVisible.observe(this) {
            binding?.itemDiagnosisReport?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * The base context is swapped for the one returned by changeAppLan before super runs, so
     * resources are loaded in the configured language. That context is also stored on the
     * application object. A null base is passed through unchanged.
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            val appLocalContext = LocaleLanConfigUtil.changeAppLan(base)
            WAApplication.me.mAppLanguageContext = appLocalContext
            super.attachBaseContext(appLocalContext)
        } else {
            super.attachBaseContext(base)
        }
    }

    /**
     * The plain address wins over emailLink. If both are null or blank, nothing happens after the
     * event report.
     */
    fun onEmailUs() {
        FirebaseEventManager.report(
            "event_action", null,
            mapOf(
                "di_action_type" to
                        EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_OPTION_SELECTED.value,
                "di_action_item" to
                        EventUtils.Dimension.EnumCustomServiceOptionSelected.LAUNCH_EMAIL_SERVICE.value)
        )

        val emailLink = viewModel.customerServiceConfig?.emailService?.emailLink
        val address = viewModel.customerServiceConfig?.emailService?.address
        Logger.d(TAG, "emailLink: $emailLink, \naddress: $address")

        when {
            !address.isNullOrBlank() -> {
                try {
                    // The subject and body extras are the literal strings shown. If starting the
                    // intent throws, for example because no app handles mailto, the address is
                    // copied to the clipboard instead.
                    val mailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:$address"))
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, "email_subject")
                    mailIntent.putExtra(Intent.EXTRA_TEXT, "email_body")
                    startActivity(mailIntent)
                } catch (e: Throwable) {
                    Logger.e(TAG, e.toString(), e)
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "${packageName}:customer_service_email_address",
                            address
                        )
                    )
                }
            }

            // Reached only when the address is null or blank.
            !emailLink.isNullOrBlank() -> {
                browserEmail(emailLink)
            }
        }
    }

    private fun browserEmail(emailLink: String) {
        if (emailLink.isNotBlank()) {
            val url = if (!emailLink.startsWith("http://") && !emailLink.startsWith("https://")) {
                "http://$emailLink"
            } else {
                emailLink
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    fun onCallUs() {
        FirebaseEventManager.report(
            "event_action", null,
            mapOf(
                "di_action_type" to
                        EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_OPTION_SELECTED.value,
                "di_action_item" to
                        EventUtils.Dimension.EnumCustomServiceOptionSelected.LAUNCH_PHONE_SERVICE.value)
        )

        // The number of choices is the larger of the list size and whatever extensionSize()
        // reports. For example, one number with extensionSize() returning 3 gives max(1, 3) = 3,
        // so the picker opens.
        val phoneNumbers = mutableListOf<PhoneServiceNumber>()
        viewModel.customerServiceConfig?.phoneService?.let {
            phoneNumbers.addAll(it.numberList.orEmpty())
        }
        val extensionsSize = viewModel.customerServiceConfig?.phoneService?.let { phoneService ->
            phoneService.extensionSize()
        } ?: 0
        val maxSize = max(phoneNumbers.size, extensionsSize)
        when {
            // With one choice, the first formattedNumber is used directly. If the list is null or
            // empty, an empty string is dialed. A maxSize of 0 does nothing.
            maxSize == 1 -> doCall(viewModel.customerServiceConfig?.phoneService?.numberList?.getOrNull(0)?.formattedNumber ?: "")
            maxSize >= 2 -> {
                selectNumberDialog?.apply { dismiss() }
                // If numberList is null, selectNumberDialog becomes null and no picker appears.
                selectNumberDialog = viewModel.customerServiceConfig?.phoneService?.numberList?.let {
                    createNumberPickerDialog(it, Service.Call)
                }
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. A
     * missing dialer app is logged and otherwise ignored.
     */
    private fun doCall(call: String) {
        val intent = android.content.Intent(Intent.ACTION_DIAL)
        val data = "tel:$call"
        intent.data = Uri.parse(data)
        intent.putExtra("exit_on_sent", true)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e(TAG, e.toString(), e)
        }
    }

    fun onSmsUs() {
        FirebaseEventManager.report(
            "event_action", null,
            mapOf(
                "di_action_type" to
                        EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_OPTION_SELECTED.value,
                "di_action_item" to
                        EventUtils.Dimension.EnumCustomServiceOptionSelected.LAUNCH_SMS_SERVICE.value)
        )

        val phoneNumbers = mutableListOf<PhoneServiceNumber>()
        viewModel.customerServiceConfig?.smsService?.let {
            phoneNumbers.addAll(it.numberList.orEmpty())
        }
        val extensionsSize = viewModel.customerServiceConfig?.smsService?.let { smsService ->
            smsService.extensionSize()
        } ?: 0
        val maxSize = max(phoneNumbers.size, extensionsSize)
        when {
            maxSize == 1 -> doSmsUs(viewModel.customerServiceConfig?.smsService?.numberList?.getOrNull(0)?.formattedNumber ?: "")
            maxSize >= 2 -> {
                selectNumberDialog?.apply { dismiss() }
                selectNumberDialog = viewModel.customerServiceConfig?.smsService?.numberList?.let {
                    createNumberPickerDialog(it, Service.Sms)
                }
            }
        }
    }

    /**
     * ACTION_SENDTO with an smsto URI opens a messaging app addressed to the phone, and the
     * new-task flag is added. A missing app is only logged.
     */
    private fun doSmsUs(phone: String) {
        // 要发信息的电话号码
        val intent: Intent = Intent(Intent.ACTION_SENDTO)
        val data = "smsto:$phone"
        intent.data = Uri.parse(data)
        intent.putExtra("exit_on_sent", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e(TAG, e.toString(), e)
        }
    }

    fun onWhatsApp() {
        FirebaseEventManager.report(
            "event_action", null,
            mapOf(
                "di_action_type" to
                        EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_OPTION_SELECTED.value,
                "di_action_item" to
                        EventUtils.Dimension.EnumCustomServiceOptionSelected.LAUNCH_WHATSAPP_SERVICE.value)
        )

        // With WhatsApp installed, the configured numbers are used. Without it, the first
        // non-empty weblink opens in a browser. If the weblink list is null or empty, the number
        // flow runs anyway. If the list holds only empty strings, nothing opens.
        if (hasInstalledWhatsApp(this)) {
            preCallWhatsApp()
        } else {
            val weblinks = viewModel.customerServiceConfig?.whatsAppService?.weblink
            if (!weblinks.isNullOrEmpty()) {
                for (weblink in weblinks) {
                    if (weblink.isNotEmpty()) {
                        loadingUrlInBrowser(weblink)
                        break
                    }
                }
            } else {
                preCallWhatsApp()
            }
        }
    }

    /**
     * Uses the same choice counting as onCallUs, applied to whatsAppService.
     */
    private fun preCallWhatsApp() {
        val phoneNumbers = mutableListOf<PhoneServiceNumber>()
        viewModel.customerServiceConfig?.whatsAppService?.let {
            phoneNumbers.addAll(it.numberList.orEmpty())
        }
        val extensionsSize = viewModel.customerServiceConfig?.whatsAppService?.let { whatsAppService ->
            whatsAppService.extensionSize()
        } ?: 0
        val maxSize = max(phoneNumbers.size, extensionsSize)
        when {
            maxSize == 1 -> doCallWhatsApp(viewModel.customerServiceConfig?.whatsAppService?.numberList?.getOrNull(0)?.formattedNumber ?: "")
            maxSize >= 2 -> {
                selectNumberDialog?.apply { dismiss() }
                selectNumberDialog = viewModel.customerServiceConfig?.whatsAppService?.numberList?.let {
                    createNumberPickerDialog(it, Service.WhatsApp)
                }
            }
        }
    }

    private fun doCallWhatsApp(phone: String) {
        val i = Intent(Intent.ACTION_VIEW)
        // The phone string goes into the query as is, including any ",extension" suffix picked in
        // the dialog.
        i.data = Uri.parse("http://api.whatsapp.com/send?phone=$phone")
        try {
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // If no app can open the link, the first non-empty weblink is tried. When there is
            // none, the Play Store page for WhatsApp opens.
            val weblinks = viewModel.customerServiceConfig?.whatsAppService?.weblink
            if (weblinks != null) {
                for (weblink in weblinks) {
                    if (weblink.isNotEmpty()) {
                        loadingUrlInBrowser(weblink)
                        return
                    }
                }
            }
            launchGooglePlayStore(WHATS_APP_PACKAGE)
        }
    }

    private fun loadingUrlInBrowser(weblink: String) {
        Logger.d(TAG, "loadingUrlInBrowser for whatsapp, weblink is: $weblink")

        // Any Throwable from parsing or starting the intent is logged and swallowed.
        try {
            val broIntent = Intent()
            broIntent.action = Intent.ACTION_VIEW
            broIntent.data = Uri.parse(weblink) // URL address to visit
            startActivity(broIntent)
        } catch (e: Throwable) {
            Logger.e(TAG, "", e)
        }
    }

    fun onDiagnosisReport() {
        FirebaseEventManager.report(
            "event_action", null,
            mapOf(
                "di_action_type" to
                        EventUtils.Dimension.EnumDiActionType.CUSTOMER_SERVICE_OPTION_SELECTED.value,
                "di_action_item" to
                        EventUtils.Dimension.EnumCustomServiceOptionSelected.ENTER_DIAGNOSIS_REPORT.value
            )
        )

        DiagnosisReportActivity.launchDiagnosisReportActivity(baseContext)
    }

    /**
     * Setting lifecycleOwner lets LiveData bound in the layout update the views by itself;
     * activity gives the layout access to this activity.
     */
    private fun genBinding(): ActivityCustomerServiceBinding {
        val binding = ActivityCustomerServiceBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.activity = this@CustomerServiceActivity
        binding.lifecycleOwner = this
        return binding
    }

    private fun launchGooglePlayStore(pkgName: String) {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Builds the picker's item strings. A non-empty extension gives "number,ext"; an empty
     * extension, or none at all, gives the number alone. addIfAbsent drops duplicates. For
     * example, number N with extensions ["12", ""] yields "N,12" and "N". The dialog is shown
     * before it is returned.
     */
    private fun createNumberPickerDialog(
        numbers: List<PhoneServiceNumber>,
        service: Service
    ): SelectPhoneNumberDialog {
        val items = CopyOnWriteArrayList<String>()
        for (num in numbers) {
            if (!num.extension.isNullOrEmpty()) {
                for (ext in num.extension.orEmpty()) {
                    if (ext.isNotEmpty()) {
                        items.addIfAbsent("${num.formattedNumber},${ext}")
                    } else {
                        items.addIfAbsent(num.formattedNumber.toString())
                    }
                }
            } else {
                items.addIfAbsent(num.formattedNumber.toString())
            }
        }
        return SelectPhoneNumberDialog(
            this,
            items,
            SelectPhoneNumberListener(service),
        ).apply {
            show()
        }
    }

    /**
     * WhatsApp counts as installed when the package manager returns a launch intent for its
     * package.
     */
    fun hasInstalledWhatsApp(activity: Activity): Boolean {
        return activity.packageManager
            .getLaunchIntentForPackage(WHATS_APP_PACKAGE) != null
    }

    /**
     * Sends the picked string to the helper for this service, then dismisses the current picker.
     * Cancelling only dismisses it.
     */
    private inner class SelectPhoneNumberListener(val service: Service) :
        IPhoneNumberClickListener {
        override fun onClick(number: String) {
            when (service) {
                Service.Call -> this@CustomerServiceActivity.doCall(number)
                Service.Sms -> this@CustomerServiceActivity.doSmsUs(number)
                Service.WhatsApp -> this@CustomerServiceActivity.doCallWhatsApp(number)
            }
            selectNumberDialog?.apply { dismiss() }
        }

        override fun onCancel() {
            selectNumberDialog?.apply { dismiss() }
        }
    }

    /**
     * The dialog is dismissed and the reference cleared before the activity is torn down, so the
     * dialog window does not outlive it.
     */
    override fun onDestroy() {
        selectNumberDialog?.apply { dismiss() }
        selectNumberDialog = null
        super.onDestroy()
    }

    /**
     * Tells the picker listener which helper receives the chosen number.
     */
    private enum class Service {
        Call,
        Sms,
        WhatsApp,
    }

}
