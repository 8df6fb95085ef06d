/*
 * Presents a streaming-service guide screen through data binding, whose layout calls the
 * activity's public click methods. It offers a back action, a link to the service's connect page
 * and a button that launches the installed app or, when the app is absent, its store page. The
 * companion portal method opens the screen from any context.
 */
package com.quavorio.streaming

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavorio.bar.app.databinding.ActivityStreamingTidalBinding
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.portalUrl
import com.quavorio.utils.Utils
import com.ralteto.one.configuration.AppConfigurationUtils

class TidalConnectActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)
        // Binds this activity as the layout's handler object and lifecycle owner, so click
        // expressions in the layout reach the methods below.
        ActivityStreamingTidalBinding.inflate(layoutInflater).apply {
            this.lifecycleOwner = this@TidalConnectActivity
            this.activity = this@TidalConnectActivity
            fitSystemBar()
            setContentView(root)
        }
    }

    fun onBackBtnClick() {
        finish()
    }

    fun onMusicStreamingWithTidalConnectClick() {
        portalUrl(AppConfigurationUtils.getTidalConnectUrl(), DEFAULT_TIDAL_CONNECT_URL)
    }

    fun onGoToTidalAppClick() {
        // A null launch intent, meaning the package is missing or has no launcher entry, falls
        // through the elvis operator to the store link.
        packageManager.getLaunchIntentForPackage("com.aspiro.tidal")?.let {
            startActivity(it)
        } ?: portalUrl(AppConfigurationUtils.getGPTidalUrl(), DEFAULT_GOOGLE_PLAY_TIDAL)
    }

    companion object {
        private const val TAG = "TidalConnectActivity"

        const val DEFAULT_TIDAL_CONNECT_URL = "https://tidal.com/connect"
        private const val DEFAULT_GOOGLE_PLAY_TIDAL = "https://play.google.com/store/apps/details?id=com.aspiro.tidal"

        /**
         * A null context makes this return false without starting anything.
         */
        fun portal(context: Context?): Boolean {
            context ?: return false
            context.startActivity(Intent(context, TidalConnectActivity::class.java))
            return true
        }
    }
}
