package com.quavorio.music

import com.quavorio.command.one.bean.EnumSoundscapeV2State
import com.quavorio.moment.EnumMoment
import com.quavorio.moment.EnumMomentVersion
import com.quavorio.music.service.EnumMusicServiceSource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the mini and full players follow to pick the moment or the music layout and to offer
 * the previous/next buttons.
 */
class NowPlayingRulesTest {

    private val playing = EnumSoundscapeV2State.PLAYING.value
    private val forest = EnumMoment.MOMENT_FOREST.id

    @Test
    fun momentMixesWithMusicOnlyForV2MomentsPlayingBesideMusic() {
        assertTrue(Tools.isMomentMixWithMusicActive(EnumMomentVersion.V2, playing, forest, true, EnumInputSource.WIFI))
        // V1 moments, a stopped moment, no music or an unknown soundscape keep the plain layout.
        assertFalse(Tools.isMomentMixWithMusicActive(EnumMomentVersion.V1, playing, forest, true, EnumInputSource.WIFI))
        assertFalse(Tools.isMomentMixWithMusicActive(EnumMomentVersion.V2, null, forest, true, EnumInputSource.WIFI))
        assertFalse(Tools.isMomentMixWithMusicActive(EnumMomentVersion.V2, playing, forest, false, EnumInputSource.WIFI))
        assertFalse(Tools.isMomentMixWithMusicActive(EnumMomentVersion.V2, playing, -1, true, EnumInputSource.WIFI))
        // Q-Symphony follows the TV, which the moment does not mix with.
        assertFalse(Tools.isMomentMixWithMusicActive(EnumMomentVersion.V2, playing, forest, true, EnumInputSource.Q_SYMPHONY))
    }

    @Test
    fun prevNextFollowsTheServiceOnWifiAndTheInputElsewhere() {
        assertTrue(Tools.mapAblePrevNext(EnumInputSource.WIFI, EnumMusicServiceSource.TIDAL))
        assertFalse(Tools.mapAblePrevNext(EnumInputSource.WIFI, EnumMusicServiceSource.TUNEIN_NEW))
        assertFalse(Tools.mapAblePrevNext(EnumInputSource.WIFI, null))
        assertTrue(Tools.mapAblePrevNext(EnumInputSource.BT, null))
        assertFalse(Tools.mapAblePrevNext(EnumInputSource.AUX, EnumMusicServiceSource.TIDAL))
    }
}
