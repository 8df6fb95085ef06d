/*
 * Opens a screen for a device found by a UUID in the launching intent, and closes at once if that
 * lookup fails. The companion's portal builds that intent, and onCreate resolves the device,
 * creates a view model for it, binds the layout and asks for fresh campaigns. A coupon code from
 * the observed campaign goes into redeemCode, which drives redeemVisible and feeds the redeem link
 * and copy handlers. The other handlers pass a configured URL and a fixed fallback URL to
 * portalUrl.
 */
package com.quavorio.streaming.roon

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.quavorio.portalUrl
import com.quavorio.bar.app.databinding.ActivityStreamingRoonReadyBinding
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.utils.Utils
import com.ralteto.one.configuration.AppConfigurationUtils

class RoonReadyActivity : AppCompatActivity() {

    private var viewModel: RoonReadyViewModel? = null

    private val _redeemCode = MutableLiveData<String>()

    val redeemCode: LiveData<String>
        get() = _redeemCode
    /**
     * True only for a non-blank code, so a code of "  " maps to false.
     */
    val redeemVisible = redeemCode.map { !it.isNullOrBlank() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)

        // When no device is found, finish is called and onCreate returns before the view model or
        // layout exist, so viewModel stays null.
        val device = parseBundle() ?: finish().let { return }

        viewModel = ViewModelProvider(
            this, RoonReadyViewModelFactory(device)
        )[RoonReadyViewModel::class.java]

        val binding = ActivityStreamingRoonReadyBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RoonReadyActivity
            activity = this@RoonReadyActivity
        }

        fitSystemBar()

        setContentView(binding.root)

        viewModel?.campaign?.observe(this) { campaign ->
            val token = campaign?.data?.deviceCouponCode
            // Only a non-blank code is stored, so a later campaign without a code leaves the
            // earlier code in place.
            if (token.isNullOrBlank().not()) {
                _redeemCode.value = token
            }
        }
        // Called after the observer is attached.
        viewModel?.refreshRemoteCampaigns()
    }

    /**
     * Returns null when the uuid extra is missing or blank, or when DeviceStore has no match, and
     * logs each case.
     */
    private fun parseBundle(): OneDevice? {
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return null
        }
        val device = DeviceStore.findOne(uuid)
        if (device == null) {
            Logger.e(TAG, "parseBundle() >>> can't find one device based on uuid:$uuid")
        }
        return device
    }

    fun onBackBtnClick() {
        finish()
    }

    fun onAPlatformForAllYourMusicClick() {
        val url = AppConfigurationUtils.getRoonHomeUrl()
        val fallback = "https://roon.app/en/"
        portalUrl(url, fallback)
    }

    fun onRedeemLinkClick() {
        val token = redeemCode.value
        // When a format is configured, the code replaces its placeholder through String.format.
        val url = AppConfigurationUtils.getRoonRedeemFormat()?.let {
            String.format(it, token)
        }
        val fallback = String.format("https://roon.link/redeem?code=%s", token)
        portalUrl(url, fallback)
    }

    fun onRedeemCodeClick() {
        val token = redeemCode.value
        // Nothing is copied until a non-blank code has arrived.
        if (token.isNullOrBlank()) {
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("Copied Text", token))
    }

    fun onGoToRoonAppClick() {
        val packageName = "com.roon.mobile"
        // Starts the installed app directly, and otherwise opens its store page.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            startActivity(launchIntent)
        } else {
            val url = AppConfigurationUtils.getGPRoonUrl()
            val fallback = "https://play.google.com/store/apps/details?id=$packageName"
            portalUrl(url, fallback)
        }
    }

    companion object {
        private const val TAG = "RoonReadyActivity"

        private const val BUNDLE_UUID = "UUID"

        /**
         * Returns false without starting anything if context, device or uuid is missing or blank,
         * and returns true once the activity is started.
         */
        fun portal(context: Context?, device: OneDevice?): Boolean {
            context ?: return false
            device ?: return false
            val uuid = device.uuid
            if (uuid.isNullOrBlank()) {
                return false
            }
            val intent = Intent(context, RoonReadyActivity::class.java)
            intent.putExtra(BUNDLE_UUID, uuid)
            context.startActivity(intent)
            return true
        }
    }

}
