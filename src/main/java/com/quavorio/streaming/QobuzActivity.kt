/*
 * Shows an information screen for a streaming service with a back button, a learn-more link and a
 * go-to-app button. That button launches the service's installed app or, when the app is missing,
 * opens its store listing, each time with a configured address and a built-in default.
 */
package com.quavorio.streaming

import android.os.Bundle
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityQobuzBinding
import com.quavorio.portalUrl
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.AppConfigurationUtils

class QobuzActivity: AppCompatBaseActivity() {

    private val binding by lazy { ActivityQobuzBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        build()
    }

    private fun build() {
        binding.appbar.tvTitle.text = getString(R.string.jbl_Qobuz_Connect)
        binding.appbar.ivLeading.setOnClickListener { finish() }

        binding.clMore.setOnClickListener {
            portalUrl(AppConfigurationUtils.getLearnMoreAboutQobuzUrl(), DEFAULT_LEARN_MORE_ABOUT_QOBUZ_URL)
        }

        binding.tvGoToApp.setOnClickListener {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry. That null is what sends the tap to the store link instead.
            val intent = this.packageManager.getLaunchIntentForPackage("com.qobuz.music")
            if (intent == null) {
                portalUrl(AppConfigurationUtils.getGPQobuzUrl(), DEFAULT_GOOGLE_PLAY_QOBUZ)
            } else {
                startActivity(intent)
            }

        }
    }
}
