/*
 * Holds one lazily created instance of each AuraCast screen fragment. Each instance is built on
 * first access and reused on every later access, so the host can switch between the same fragment
 * objects. Separate helper objects do not share instances.
 */
package com.quavorio.auracast.fragment

class AuraCastFragmentHelper {

    private val _playingFragment by lazy { AuraCastPlayingFragment() }
    private val _emptyFragment by lazy { AuraCastEmptyFragment() }
    private val _noPlayingFragment by lazy { AuraCastNoPlayingFragment() }
    private val _addSpeakersFragment by lazy { AuraCastAddSpeakersFragment() }
    private val _tipsListeningFragment by lazy { AuraCastTipsListeningFragment() }
    private val _tipsSharingFragment by lazy { AuraCastTipsSharingFragment() }
    private val _deviceDetailFragment by lazy { AuraCastDeviceDetailFragment() }


    /**
     * Returns the same lazy instance on every read and never a new fragment.
     */
    val playingFragment get() = _playingFragment
    val emptyFragment get() = _emptyFragment
    val noPlayingFragment get() = _noPlayingFragment
    val addSpeakersFragment get() = _addSpeakersFragment
    val tipsListeningFragment get() = _tipsListeningFragment
    val tipsSharingFragment get() = _tipsSharingFragment
    val deviceDetailFragment get() = _deviceDetailFragment

}
