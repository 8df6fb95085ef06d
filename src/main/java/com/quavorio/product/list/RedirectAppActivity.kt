/*
 * Shows a screen that points the user to a companion app chosen from the device's pid, then opens
 * that app when asked. launchRedirectAppActivity packs the pid and device name into the intent.
 * onCreate's viewBinding reads them back, fills in the title, icon, button label and description,
 * and stores pid. onLaunchApp later repeats the same type and model choice to decide which app to
 * open. attachBaseContext swaps in a language-adjusted context before any of this runs.
 */
package com.quavorio.product.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityRedirectAppBinding
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import com.quavorio.openGoogleHome
import com.quavorio.openJBLBarSetup
import com.quavorio.openJBLPartyBox
import com.quavorio.openJBLPortable
import com.quavorio.hasInstalledGoogleHome
import com.quavorio.hasInstalledJBLBarSetup
import com.quavorio.hasInstalledJBLPartyBox
import com.quavorio.hasInstalledJBLPortable

class RedirectAppActivity : AppCompatBaseActivity() {
    companion object {
        private const val PID_KEY: String = "pid_key"
        private const val DEVICE_NAME_KEY: String = "device_name_key"
        private const val TAG: String = "RedirectAppActivity"

        /**
         * Starts nothing when deviceName is null or activity is null; context only builds the
         * intent, while activity performs the start.
         */
        fun launchRedirectAppActivity(
            context: Context, activity: Activity?, pid: String, deviceName: String?
        ) {
            if (deviceName != null) {
                val i = Intent(context, RedirectAppActivity::class.java)
                i.putExtra(PID_KEY, pid)
                i.putExtra(DEVICE_NAME_KEY, deviceName)
                activity?.startActivity(i)
            }
        }
    }

    private var binding: ActivityRedirectAppBinding? = null
    /**
     * Assigned inside viewBinding during onCreate and read by onLaunchApp, so calling onLaunchApp
     * before onCreate throws; a missing extra becomes the empty string.
     */
    lateinit var pid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewBinding()
        setContentView(binding?.root)
    }

    /**
     * A null base is passed through unchanged; otherwise the language-adjusted context replaces it
     * and is also stored on WAApplication.me.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
        } else {
            val offerContext: Context? = LocaleLanConfigUtil.changeAppLan(newBase)
            WAApplication.me.mAppLanguageContext = offerContext
            super.attachBaseContext(offerContext)
        }
    }

    /**
     * Lowercases the redirection type so mixed-case config values still match; a null or
     * unrecognised type opens nothing. These branches must stay in step with those in viewBinding,
     * or the button would open a different app than the screen names.
     */
    fun onLaunchApp() {
        val needRedirectionToAppType = AppConfigurationUtils.getRedirectionApp(pid)
        val model = AppConfigurationUtils.getPidByModelName(pid)
        when (needRedirectionToAppType?.lowercase()) {
            "portable" -> openJBLPortable(this)
            "partybox" -> openJBLPartyBox(this)
            "soundbar" -> {
                if (model == "JBL Bar 9.1") {
                    openGoogleHome(this)
                } else {
                    openJBLBarSetup(this)
                }
            }
        }
    }

    /**
     * Besides inflating the layout, this sets pid, so it must run before onLaunchApp. Each branch
     * picks the button label from whether that app is installed: the open text if present, the
     * download text otherwise.
     */
    private fun viewBinding(): ActivityRedirectAppBinding {
        val binding = ActivityRedirectAppBinding.inflate(layoutInflater)
        // Exposes the activity to the layout's binding expressions, and the lifecycle owner lets
        // bound LiveData update the views.
        binding.activity = this
        binding.lifecycleOwner = this

        pid = intent.getStringExtra(PID_KEY) ?: ""
        val deviceName = intent.getStringExtra(DEVICE_NAME_KEY) ?: ""

        val model = AppConfigurationUtils.getPidByModelName(pid)
        val needRedirectionToAppType = AppConfigurationUtils.getRedirectionApp(pid)
        when (needRedirectionToAppType?.lowercase()) {
            "portable" -> {
                binding.title.text = "JBL Portable"
                binding.imgAppIcon.setImageResource(R.drawable.jbl_app_portable)
                binding.btnOpenApp.text =
                    if (hasInstalledJBLPortable(this)) getString(R.string.newStructure_open) else getString(
                        R.string.newStructure_redirection_download
                    )
            }

            "partybox" -> {
                binding.title.text = "JBL PartyBox"
                binding.imgAppIcon.setImageResource(R.drawable.jbl_app_partybox)
                binding.btnOpenApp.text =
                    if (hasInstalledJBLPartyBox(this)) getString(R.string.newStructure_open) else getString(
                        R.string.newStructure_redirection_download
                    )
            }

            "soundbar" -> {
                // Only this exact model string switches the soundbar case to the alternative app;
                // any other soundbar model gets the bar setup app.
                if (model == "JBL Bar 9.1") {
                    binding.title.text = "Google Home"
                    binding.imgAppIcon.setImageResource(R.drawable.icon_va_google_home_app)
                    binding.btnOpenApp.text =
                        if (hasInstalledGoogleHome(this)) getString(R.string.newStructure_open) else getString(
                            R.string.newStructure_redirection_download
                        )
                } else {
                    binding.title.text = "JBL BAR Setup"
                    binding.imgAppIcon.setImageResource(R.drawable.jbl_app_bar)
                    binding.btnOpenApp.text =
                        if (hasInstalledJBLBarSetup(this)) getString(R.string.newStructure_open) else getString(
                            R.string.newStructure_redirection_download
                        )
                }
            }
        }
        // Formats with the title chosen above and the device name; if no branch matched, the title
        // is whatever the layout set, and a missing name extra yields an empty string.
        binding.tvDesc.text =
            getString(R.string.newStructure_redirection, binding.title.text, deviceName)
        return binding
    }


}
