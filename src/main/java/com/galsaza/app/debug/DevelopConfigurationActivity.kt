/*
 * Developer screen whose actions are public methods on this activity; onCreate hands the activity
 * to the binding so the layout can reach them.
 */
package com.galsaza.app.debug

import android.content.Intent
import android.os.Bundle
import com.quavorio.bar.app.databinding.ActivityDevelopConfigurationBinding
import com.quavorio.widget.AppCompatBaseActivity

/**
 * Developer options: the local OneCloud analytics log, the Wi-Fi OOBE/OTA progress dialog and the
 * campaign page at the address typed in.
 */
class DevelopConfigurationActivity : AppCompatBaseActivity() {

    private lateinit var binding: ActivityDevelopConfigurationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be inflated and given the activity and lifecycle owner before
        // setContentView, so bound views show live values as soon as the screen appears.
        binding = ActivityDevelopConfigurationBinding.inflate(layoutInflater)
        binding.activity = this
        binding.lifecycleOwner = this
        binding.ivClose.setOnClickListener { finish() }
        setContentView(binding.root)
    }

    fun onOneCloudAnalyticsLogClick() {
        startActivity(Intent(this, OneCloudReportLocalActivity::class.java))
    }

    fun onWiFiOOBEPercentDebugDialogButtonClick() {
        WiFiOOBEOtaPercentDebugDialog(this).show()
    }

    fun launchCampaignHybridActivity() {
        // A null or blank field ends as "", so nothing opens; surrounding spaces are trimmed
        // before the page starts.
        val url = binding.etNavigationDemoIpHost.text?.toString()?.trim().orEmpty()
        if (url.isNotEmpty()) CampaignHybridActivity.start(this, url, null)
    }
}
