/*
 * Presents a streaming-service guide screen built with data binding, where the layout calls back
 * into the activity's public click methods. After setting the view, the activity checks once
 * whether the service's app is installed and publishes the result through LiveData. The go-to-app
 * action launches the app when present and otherwise opens its store page. The companion portal
 * method starts the screen from any context.
 */
package com.quavorio.streaming

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.bar.app.databinding.ActivityStreamingSpotifyBinding
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.portalUrl
import com.quavorio.utils.Utils
import com.ralteto.one.configuration.AppConfigurationUtils

class SpotifyActivity : AppCompatActivity() {
    /**
     * Written only in onPostCreate, so it is not refreshed if the app is installed or removed
     * while the screen stays open.
     */
    private val _isSpotifyAppInstalled: MutableLiveData<Boolean> = MutableLiveData()
    val isSpotifyAppInstalled: LiveData<Boolean>
        get() = _isSpotifyAppInstalled

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)
        ActivityStreamingSpotifyBinding.inflate(layoutInflater).apply {
            // The lifecycle owner lets LiveData bound in the layout update the views. The activity
            // variable gives layout click expressions the handlers below.
            this.lifecycleOwner = this@SpotifyActivity
            this.activity = this@SpotifyActivity
            fitSystemBar()
            setContentView(root)
        }

        _isSpotifyAppInstalled.value = getSpotifyAppIntent() != null
    }

    fun onBackBtnClick() {
        finish()
    }

    fun onReadyToPlaySomeMusicClick() {
        portalUrl(AppConfigurationUtils.getStreamWithSpotifyUrl(), DEFAULT_STREAM_WITH_SPOTIFY_URL)
    }

    private fun getSpotifyAppIntent(): Intent? {
        return packageManager.getLaunchIntentForPackage("com.spotify.music")
    }

    fun onGoToSpotifyAppClick() {
        // A null launch intent skips the let block, and the elvis branch opens the configured or
        // default store URL.
        getSpotifyAppIntent()?.let { startActivity(it)  } ?: portalUrl(AppConfigurationUtils.getGPSpotifyUrl(), DEFAULT_GOOGLE_PLAY_SPOTIFY)
    }

    companion object {
        private const val TAG = "SpotifyActivity"

        const val DEFAULT_STREAM_WITH_SPOTIFY_URL = "https://connect.spotify.com/howto"
        const val DEFAULT_GOOGLE_PLAY_SPOTIFY = "https://play.google.com/store/apps/details?id=com.spotify.music"

        /**
         * Returns false and does nothing for a null context; otherwise it starts the screen and
         * returns true.
         */
        fun portal(context: Context?): Boolean {
            context ?: return false
            context.startActivity(Intent(context, SpotifyActivity::class.java))
            return true
        }
    }
}
