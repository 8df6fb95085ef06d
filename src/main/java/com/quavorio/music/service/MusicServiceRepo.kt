/*
 * Supplies the music-service configuration: whatever AppConfigurationUtils returns, or the
 * built-in default below when that is null.
 */
package com.quavorio.music.service

import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.MusicServiceConfig

object MusicServiceRepo {

    private const val TAG = "MusicServiceRepo"

    //默认配置
    private val defaultMusicServiceConfig = MusicServiceConfig(
        "JBL One Apps",
        "1.0",
        listOf(
            "Amazon",
            "iHeartRadio",
            "Qobuz",
            "TIDAL",
            "TuneIn",
            "SoundMachine",
            "Roon",
            "CalmRadio",
            "Napster"
        )
    )

    fun getMusicServiceConfig(): MusicServiceConfig {
        return AppConfigurationUtils.getMusicService() ?: defaultMusicServiceConfig
    }
}
