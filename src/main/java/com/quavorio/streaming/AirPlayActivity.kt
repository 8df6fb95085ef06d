/*
 * Shows an information screen for a streaming feature, with a back button and a link to a
 * learn-more page. The link passes both a configured address and a built-in default to portalUrl.
 */
package com.quavorio.streaming

import android.os.Bundle
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityAirPlayBinding
import com.quavorio.portalUrl
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.AppConfigurationUtils

class AirPlayActivity: AppCompatBaseActivity() {

    /**
     * Inflated on first access, which happens in onCreate before build attaches any listener.
     */
    private val binding by lazy { ActivityAirPlayBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        build()
    }

    private fun build() {
        binding.appbar.tvTitle.text = getString(R.string.jbl_AirPlay)
        binding.appbar.ivLeading.setOnClickListener { finish() }
        binding.clMore.setOnClickListener {
            // The configuration value comes first and the file-level constant second.
            portalUrl(AppConfigurationUtils.getLearnMoreAboutAirPlayUrl(), DEFAULT_LEARN_MORE_ABOUT_AIR_PLAY_URL)
        }
    }
}
