/*
 * Turns raw device state and music-service identifiers into what the player, menus and alarm
 * screens show, and loads album covers. The mappers chain together. mapMusicServiceSource reads a
 * device's medium and track strings and yields an EnumMusicServiceSource. mapInputSource builds on
 * that to pick an EnumInputSource, which the title, subtitle, progress, play-time, prev/next and
 * mini-player mappers then use as their key. Most service and player strings are looked up through
 * languageContext(). Album covers come either from the device's HTTP helper or from Glide, both
 * report through one IAlbumLoadingListener, and syncLoadAlbumCover wraps that callback as a
 * suspend call.
 */
package com.quavorio.music

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.EnumSoundscapeV2State
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.trackSource
import com.quavorio.discover.info.AudioSource
import com.quavorio.log.Logger
import com.quavorio.moment.EnumMoment
import com.quavorio.moment.EnumMomentVersion
import com.quavorio.music.mini.EnumMiniPlayerType
import com.quavorio.music.player.supportPrevNext
import com.quavorio.music.service.EnumMusicServiceSource
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction
import com.galsaza.app.ZentaliaApplication
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.local_music.MainItem
import com.galsaza.model.menubar.MenuBar
import com.galsaza.model.menubar.MenuBarConstantsImpl
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.OkHttpResponseItem
import com.galsaza.view.alarm.bean.ItemAlarmSource
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl

/**
 * Holds no mutable state of its own; updateDeviceItemInApplication is the one method that writes
 * to application singletons.
 */
object Tools {
    /**
     * Default log tag for loadAlbumCover, and the tag of the mapMusicServiceSource debug line.
     */
    private const val TAG = "com.quavorio.music.Tools"

    const val VOLUME_SEEKBAR_DRAG_UPDATE_THRESHOLD = 3000L


    /**
     * Maps a service's tagValue code to a browse-list MainItem with a localized name, an icon and
     * a numeric Key; an unknown code gives null. The Keys set here are the ones toMenuSlideItem
     * switches on, so a new code needs a matching branch there. For example, "TD" yields Key 18,
     * which toMenuSlideItem turns back into the Tidal menu entry.
     */
    fun toMainItem(source: EnumMusicServiceSource): MainItem? { return with(source) {
        // Codes are compared exactly and case-sensitively against tagValue.
        val mainItem = when (tagValue) {
            "TD" -> MainItem().apply {
                Name = languageContext().getString(com.galsaza.R.string.Tidal)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_tidal
                Key = 18
            }
            "TUN" -> MainItem().apply {
                Name = languageContext().getString(R.string.raltator_tunein_TuneIn)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_tunein
                Key = 9
            }
            "CR" -> MainItem().apply {
                Name = languageContext().getString(com.galsaza.R.string.content_Calm_Radio)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_calm_radio
                Key = 35
            }
            "PM" -> MainItem().apply {
                Name = languageContext().getString(R.string.raltator_primemusic_Amazon_Music)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_amazon_music
                Key = 19
            }
            "NPT" -> MainItem().apply {
                Name = languageContext().getString(R.string.raltator_content_Napster)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_napster
                Key = 23
            }
            "QBZ" -> MainItem().apply {
                Name = languageContext().getString(R.string.raltator_content_Qobuz)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_qobuz
                Key = 27
            }
            "HR" -> MainItem().apply {
                Name = languageContext().getString(R.string.raltator_iheartradio_iHeartRadio)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_iheartradio
                Key = 17
            }
            "SM" -> MainItem().apply {
                Name = languageContext().getString(com.galsaza.R.string.content_SoundMachine)
                icon_ID = com.galsaza.R.drawable.icon_browse_muzo2_sound_machine
                Key = 34
            }
            else -> null
        }
        // The safe calls leave a null result untouched, so any item that is returned is always
        // visible and enabled.
        mainItem?.bVisible = true
        mainItem?.bEnable = true
        return mainItem
    } }

    /**
     * Reverse step of toMainItem: each of the eight Keys that toMainItem assigns has a branch
     * here, and any other Key gives null. The third argument is a fixed string per service,
     * independent of the localized title.
     */
    fun toMenuSlideItem(item: MainItem): MenuSlideItem? { return with(item) {
        return when (Key) {
            18 -> MenuSlideItem(
                com.galsaza.R.drawable.select_icon_menu_tidal,
                languageContext().getString(com.galsaza.R.string.Tidal),
                "TiDal"
            )
            35 -> MenuSlideItem(
                com.galsaza.R.drawable.sourcemanage_sourcehome_050,
                languageContext().getString(com.galsaza.R.string.content_Calm_Radio),
                "Calm Radio"
            )
            9 -> MenuSlideItem(
                com.galsaza.R.drawable.select_icon_menu_tune,
                languageContext().getString(R.string.raltator_tunein_TuneIn),
                "newTuneIn"
            )
            19 -> MenuSlideItem(
                R.drawable.prime_music_icon,
                languageContext().getString(R.string.raltator_primemusic_Amazon_Music),
                "Prime"
            )
            23 -> MenuSlideItem(
                com.galsaza.R.drawable.select_icon_menu_rhapsody,
                languageContext().getString(R.string.raltator_content_Napster),
                "Rhapsody"
            )
            17 -> MenuSlideItem(
                com.galsaza.R.drawable.select_icon_menu_iheartradio,
                languageContext().getString(R.string.raltator_iheartradio_iHeartRadio),
                "IHeartRadio"
            )
            27 -> MenuSlideItem(
                com.galsaza.R.drawable.selector_icon_menu_qobuz,
                languageContext().getString(R.string.raltator_content_Qobuz),
                "Qobuz"
            )
            34 -> MenuSlideItem(
                com.galsaza.R.drawable.sourcemanage_sourcehome_049,
                languageContext().getString(com.galsaza.R.string.content_SoundMachine),
                "SoundMachine"
            )
            else -> null
        }
    } }

    /**
     * Decides whether a device may offer a source type. A null device never does. A few type
     * numbers are answered directly from the region or from servicesCapability flags, where a
     * missing capability object counts as unsupported. Every other number is checked against the
     * device's capability, plm_support and stream values through MenuBarConstantsImpl.
     */
    fun supportSourceByDeviceCap(device: DeviceItem?, sourceType: Int): Boolean {
        if (device == null)
            return false

        when (sourceType) {
            22 -> {
                // The comparison ignores case, so "cn" also blocks this type; a null region
                // passes, because equals against null is false.
                return !"CN".equals(device.devStatus?.region, ignoreCase = true)//不是中国版本
            }

            // These two types are offered on every non-null device.
            31, 32 -> return true

            33 -> return device.servicesCapability?.isSupportZentaliaSpotify ?: false

            34 -> return device.servicesCapability?.isSupportSoundMachine ?: false

            35 -> {
                return device.servicesCapability?.isSupportCalmRadio ?: false
            }

            39 -> {
                return device.servicesCapability?.isSupportRoonReady ?: false
            }

            else -> {
                // streamAll replaces streams unless it holds -1, in which case the plain streams
                // value is kept.
                var streams = device.devStatus.streams
                val plm = device.devStatus.plm_support
                var capability = device.devStatus.capability
                if (device.devStatus.streamAll != -1) {
                    streams = device.devStatus.streamAll
                }

                // MenuBar bundles capability, plm_support and the chosen stream value; the verdict
                // for sourceType comes wholly from MenuBarConstantsImpl.
                return MenuBarConstantsImpl.supportStream(
                    MenuBar(capability, plm, streams),
                    sourceType
                )
            }
        }
    }

    /**
     * Builds the alarm-source entry for a service, or null when the service has no entry here. The
     * device is consulted only for Calm Radio. sourceIconName repeats the drawable names
     * toMainItem uses, e.g. icon_browse_muzo2_tidal.
     */
    fun toItemAlarmSource(source: EnumMusicServiceSource, device: DeviceItem?): ItemAlarmSource? { return with(source) {
        return when (this) {
            EnumMusicServiceSource.NAPSTER -> ItemAlarmSource(
                languageContext().getString(R.string.raltator_content_Napster),
                2,
                "Rhapsody"
            ).apply {
                sourceIconName = "icon_browse_muzo2_napster"
            }
            EnumMusicServiceSource.TIDAL -> {
                ItemAlarmSource(
                    languageContext().getString(com.galsaza.R.string.Tidal),
                    2,
                    "Tidal"
                ).apply {
                    sourceIconName = "icon_browse_muzo2_tidal"
                }
            }
            // Tidal Connect yields an entry identical to in-app Tidal's: same title, the same
            // second argument 2, the same "Tidal" key and the same icon name.
            EnumMusicServiceSource.TIDAL_CONNECT -> {
                ItemAlarmSource(
                    languageContext().getString(com.galsaza.R.string.Tidal),
                    2,
                    "Tidal"
                ).apply {
                    sourceIconName = "icon_browse_muzo2_tidal"
                }
            }
            EnumMusicServiceSource.TUNEIN_NEW -> {
                ItemAlarmSource(
                    languageContext().getString(com.galsaza.R.string.raltator_tunein_TuneIn),
                    2,
                    "newTuneIn"
                ).apply {
                    sourceIconName = "icon_browse_muzo2_tunein"
                }
            }
            // Both Qobuz variants share one entry, and so do the two Amazon variants further down.
            EnumMusicServiceSource.QOBUZ, EnumMusicServiceSource.QOBUZ_CONNECT -> {
                ItemAlarmSource(
                    languageContext().getString(com.galsaza.R.string.raltator_content_Qobuz),
                    2,
                    "Qobuz"
                ).apply {
                    sourceIconName = "icon_browse_muzo2_qobuz"
                }
            }
            EnumMusicServiceSource.IHEART -> {
                ItemAlarmSource(
                    languageContext().getString(R.string.raltator_iheartradio_iHeartRadio),
                    2,
                    "iHeartRadio"
                ).apply {
                    sourceIconName = "icon_browse_muzo2_iheartradio"
                }
            }
            EnumMusicServiceSource.SOUNDMACHINE -> {
                ItemAlarmSource(
                    languageContext().getString(com.galsaza.R.string.content_SoundMachine),
                    2,
                    "SoundMachine"
                ).apply {
                    sourceIconName = "icon_browse_muzo2_sound_machine"
                }
            }
            EnumMusicServiceSource.CALM_RADIO -> {
                // Calm Radio is listed only when LPMSCalmRadioAction.isSupportNewQuality accepts
                // the device; otherwise this branch returns null, like an unsupported service.
                if (LPMSCalmRadioAction.isSupportNewQuality(device))
                    ItemAlarmSource(
                        languageContext().getString(com.galsaza.R.string.content_Calm_Radio),
                        2,
                        "CalmRadio"
                    ).apply {
                        sourceIconName = "icon_browse_muzo2_calm_radio"
                    }
                else
                    null
            }
            EnumMusicServiceSource.AMAZON_MUSIC, EnumMusicServiceSource.AMAZON_PRIME -> {
                ItemAlarmSource(
                    languageContext().getString(com.galsaza.R.string.raltator_primemusic_Amazon_Music),
                    2,
                    "Prime"
                ).apply {
                    sourceIconName = "icon_browse_muzo2_amazon_music"
                }
            }
            else -> null
        }
    } }

    // region Icon/ Sub-icon/Description of Music Service

    /**
     * Map of music service key value to source icon
     **/
    fun toIconResource(value: Int): Int? { return with(value) {
        // Keys are compared with each listed service's keyValue; an unknown number, or a service
        // whose keyValue matches none of these eight, gets null.
        return when (this) {
            EnumMusicServiceSource.TUNEIN_NEW.keyValue -> R.drawable.icon_music_service_tunein
            EnumMusicServiceSource.CALM_RADIO.keyValue -> R.drawable.icon_music_service_calm_radio
            EnumMusicServiceSource.TIDAL.keyValue -> R.drawable.icon_music_service_tidal
            EnumMusicServiceSource.AMAZON_PRIME.keyValue -> R.drawable.icon_music_service_amazon
            EnumMusicServiceSource.NAPSTER.keyValue -> R.drawable.icon_music_service_napster
            EnumMusicServiceSource.QOBUZ.keyValue -> R.drawable.icon_music_service_qobuz
            EnumMusicServiceSource.IHEART.keyValue -> R.drawable.icon_music_service_iheart_radio
            EnumMusicServiceSource.SOUNDMACHINE.keyValue -> R.drawable.icon_music_service_sound_machine
            else -> null
        }
    } }


    /**
     * Map of music service key value to quality type icon
     **/
    fun toSubIconResource(value: Int): Int? { return with(value) {
        // Only Tidal and Amazon Prime carry a badge. Every other key, listed or not, returns null,
        // and the explicit null rows cover the same eight services as toIconResource.
        return when (this) {
            EnumMusicServiceSource.TUNEIN_NEW.keyValue -> null
            EnumMusicServiceSource.CALM_RADIO.keyValue -> null
            EnumMusicServiceSource.TIDAL.keyValue -> R.drawable.svg_dolby_atmos_image
            EnumMusicServiceSource.AMAZON_PRIME.keyValue -> R.drawable.svg_dolby_atmos_image
            EnumMusicServiceSource.NAPSTER.keyValue -> null
            EnumMusicServiceSource.QOBUZ.keyValue -> null
            EnumMusicServiceSource.IHEART.keyValue -> null
            EnumMusicServiceSource.SOUNDMACHINE.keyValue -> null
            else -> null
        }
    } }

    /**
     * Map of music service key value to Description
     **/
    fun Int.toDesc(): String? {
        // Returns the localized description for a service key via the language context; keys
        // outside the eight listed give null.
        return when (this) {
            EnumMusicServiceSource.TUNEIN_NEW.keyValue -> languageContext().getString(R.string.Listen_to_free_internet_radio__news__sports_music__audiobooks_and_podcasts)
            EnumMusicServiceSource.CALM_RADIO.keyValue -> languageContext().getString(R.string.calm_radio_music_service_desc)
            EnumMusicServiceSource.TIDAL.keyValue -> languageContext().getString(R.string.tidal_music_service_desc)
            EnumMusicServiceSource.AMAZON_PRIME.keyValue -> languageContext().getString(R.string.amazon_music_service_desc)
            EnumMusicServiceSource.NAPSTER.keyValue -> languageContext().getString(R.string.napster_music_service_desc)
            EnumMusicServiceSource.QOBUZ.keyValue -> languageContext().getString(R.string.qobuz_music_service_desc)
            EnumMusicServiceSource.IHEART.keyValue -> languageContext().getString(R.string.iheart_radio_music_service_desc)
            EnumMusicServiceSource.SOUNDMACHINE.keyValue -> languageContext().getString(R.string.sound_machine_music_service_desc)
            else -> null
        }
    }

    // endregion

    // Kotlin Extension Functions for Common Time Tasks
    fun millsToSecs(mills: Long?): Long { return with(mills) {
        // Integer division truncates, e.g. 1999 ms gives 1 s; null gives 0.
        return this?.let { it / 1000 } ?: 0
    } }

    /**
     * Formats a millisecond duration as MM:SS, or as HH:MM:SS once it reaches an hour. Null,
     * negative and sub-second values all give "0:00", which has a single-digit minute unlike the
     * padded formats.
     */
    fun formatTimeAsMills(mills: Long?): String { return with(mills) {
        if (this == null) {
            return "0:00"
        }
        // Whole seconds only; the leftover milliseconds are dropped before any check, so 999 ms
        // already counts as zero.
        var time = this / 1000
        var result = "0:00"
        if (time <= 0) return result
        // Worked example: 3,725,000 ms is 3725 s, so seconds = 5, minutes = 62 % 60 = 2 and hours
        // = 1, giving "01:02:05". 65,000 ms gives seconds 5, minutes 1, hours 0 and prints
        // "01:05".
        val seconds = time % 60
        time /= 60
        val minutes = time % 60
        time /= 60
        // Hours are not wrapped or capped, so 100 hours prints as "100:00:00".
        val hours = time

        result = if (time <= 0)
            String.format("%02d:%02d", minutes, seconds)
        else
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        return result
    } }

    fun formatTimeAsSecs(value: Int?): String { return with(value) {
        if (this == null) {
            return "0:00"
        }
        // Int times a Long literal is computed as Long, so large second counts do not overflow
        // before formatting; 90 gives "01:30".
        val mills = this * 1000L
        return formatTimeAsMills(mills)
    } }

    /**
     * Subtitle for a moment: the four ambient scenes show the supplied default title, the playlist
     * moment shows musicId, and any other moment, null included, gives null.
     */
    fun mapMomentSubTitle(
        soundscape: EnumMoment?,
        musicId: String?,
        defaultMomentTitle: String?
    ): String? {
        return when (soundscape) {
            EnumMoment.MOMENT_FOREST,
            EnumMoment.MOMENT_RAIN,
            EnumMoment.MOMENT_OCEAN,
            EnumMoment.MOMENT_CITY_WALK -> {
                defaultMomentTitle
            }
            EnumMoment.MOMENT_PLAYLIST -> {
                musicId
            }
            else -> null
        }
    }

    /**
     * Main player title. Streaming, Bluetooth and USB inputs show the song name, falling back to
     * the generic audio label when it is blank. Fixed inputs show a label for the input itself. A
     * null or unlisted input shows the no-music label.
     */
    fun mapPlayerTitle(
        songName: String?,
        inputSource: EnumInputSource?
    ): String? {
        return when (inputSource) {
            EnumInputSource.SPOTIFY,
            EnumInputSource.WIFI,
            EnumInputSource.BT,
            EnumInputSource.USB -> {
                songName.let {
                    if (it.isNullOrBlank()) {
                        languageContext().getString(R.string.audio)
                    } else {
                        it
                    }
                }
            }
            EnumInputSource.MOOD -> {
                songName.let {
                    if (!it.isNullOrBlank()) {
                        // Mood titles are looked up in the skin resources as "pattern_" plus the
                        // lower-cased name, e.g. "Calm" looks up "pattern_calm".
                        getMoodSongName(it)
                    } else {
                        languageContext().getString(R.string.audio)
                    }
                }
            }
            EnumInputSource.AUX,
            EnumInputSource.TV,
            EnumInputSource.HDMI -> {
                languageContext().getString(R.string.audio)
            }
            // Q Symphony titles use the TV-audio label, while mapPlayerSubTitle gives it the Q
            // Symphony label.
            EnumInputSource.Q_SYMPHONY -> {
                languageContext().getString(R.string.tv_audio)
            }
            EnumInputSource.DAISY_CHAIN -> {
                languageContext().getString(R.string.ptb_daisy_chain)

            }
            EnumInputSource.OPTICAL-> {
                languageContext().getString(R.string.raltator_devicelist_Optical)
            }
            else -> {
                // A null input lands here too and gets the no-music label.
                languageContext().getString(R.string.raltator_jbl_No_Music)
            }
        }
    }

    /**
     * Q Symphony always gets an empty cover URL, which isValidUrl rejects, so loadAlbumCover would
     * report onError for it; every other input passes the URL through unchanged.
     */
    fun mapPlayerAlbumCoverUrl(
        albumCoverUrl: String?,
        inputSource: EnumInputSource?
    ): String? {
        return when (inputSource) {
            EnumInputSource.Q_SYMPHONY -> {
                ""
            }
            else -> {
                albumCoverUrl
            }
        }
    }

    /**
     * lowercase() without arguments is locale-invariant, so the resource key does not depend on
     * the device language.
     */
    private fun getMoodSongName(name: String) = SkinResourcesUtils.getString("pattern_${name.lowercase()}")

    /**
     * Joins artist and album with " · " when both are non-blank. With only an artist it returns
     * the artist; with a blank artist it returns inputSource even if an album is present.
     * Examples: ("A", "B", "Wi-Fi") gives "A · B", and ("", "B", "Wi-Fi") gives "Wi-Fi".
     */
    fun map3ID(artistName: String?, albumName: String?, inputSource: String?) : String? {
        if (!artistName.isNullOrBlank()) {
            if (!albumName.isNullOrBlank()) {
                return "${artistName}${delimiter(artistName, albumName)}${albumName}"
            } else {
                return artistName
            }
        }
        return inputSource
    }

    /**
     * Second line under the title. Streaming, Bluetooth and USB inputs show artist and album via
     * map3ID, falling back to the input's own label. Other inputs show a fixed label, and a null
     * or unlisted input gives null.
     */
    fun mapPlayerSubTitle(
        artistName: String?,
        albumName: String?,
        inputSource: EnumInputSource?
    ): String? {
        return when(inputSource) {
            EnumInputSource.SPOTIFY,
            EnumInputSource.WIFI -> {
                // Spotify shares the Wi-Fi branch, so a Spotify track with a blank artist is
                // labelled with the Wi-Fi string.
                map3ID(artistName, albumName, languageContext().getString(R.string.wi_fi))
            }
            EnumInputSource.BT -> {
                map3ID(artistName, albumName, languageContext().getString(R.string.bluetooth))
            }
            EnumInputSource.USB -> {
                map3ID(artistName, albumName, languageContext().getString(R.string.usb))

            }
            EnumInputSource.MOOD -> {
                languageContext().getString(R.string.audio_source_mood)

            }
            EnumInputSource.AUX -> {
                languageContext().getString(R.string.aux)

            }
            EnumInputSource.TV -> {
                languageContext().getString(R.string.tv)

            }
            EnumInputSource.HDMI -> {
                languageContext().getString(R.string.hdmi)

            }
            EnumInputSource.Q_SYMPHONY -> {
                languageContext().getString(R.string.q_symphony)

            }
            EnumInputSource.DAISY_CHAIN -> {
                languageContext().getString(R.string.ptb_linked_speaker)
            }
            EnumInputSource.OPTICAL-> {
                languageContext().getString(R.string.raltator_devicelist_Optical)
            }
            else -> null
        }
    }

    /**
     * Returns the middle-dot separator only when both parts are non-blank, so a missing part never
     * leaves a dangling dot.
     */
    fun delimiter(artistName: String?, albumName: String?) =
        if (artistName.isNullOrBlank()
            || albumName.isNullOrBlank()) {
            ""
        } else {
            " \u00b7 "
        }

    /**
     * Returns the application's mAppLanguageContext when it is set, else the application itself;
     * most string lookups in this object go through it.
     */
    fun languageContext() = WAApplication.me.mAppLanguageContext ?: WAApplication.me

    /**
     * Progress is reported only for Spotify, Wi-Fi, Bluetooth and USB inputs with a non-null
     * percentage. For those, the value passes through roundPercentage, and every other case gives
     * 0.
     */
    fun mapPlayerProgress(
        source: EnumInputSource?,
        percentage: Int?
    ): Int {
        return when {
            (source == EnumInputSource.SPOTIFY ||
                    source == EnumInputSource.WIFI ||
                    source == EnumInputSource.BT ||
                    source == EnumInputSource.USB) && null != percentage -> {
                // roundPercentage belongs to the discover util Tools, not to this object.
                com.quavorio.discover.util.Tools.roundPercentage(percentage)
            }
            else -> {
                0
            }
        }
    }

    /**
     * Chooses which mini player to show. When a V2 moment plays together with music, the full
     * player wins. Otherwise a playing V2 moment shows the moment view, and everything else, V1
     * and a null version included, shows the player.
     */
    fun mapMiniPlayerType(
        version: EnumMomentVersion?,
        momentPlayState: String?,
        soundScapeId: Int?,
        isMusicPlaying: Boolean,
        inputSource: EnumInputSource?
    ): EnumMiniPlayerType {
        // Checked first because a mixed session also passes the V2-and-playing test below, which
        // would otherwise pick MOMENT.
        if (isMomentMixWithMusicActive(version, momentPlayState, soundScapeId, isMusicPlaying, inputSource)) {
            return EnumMiniPlayerType.PLAYER
        }
        return if (EnumMomentVersion.V2 == version) {
            if (EnumSoundscapeV2State.PLAYING.value == momentPlayState) {
                EnumMiniPlayerType.MOMENT
            } else {
                EnumMiniPlayerType.PLAYER
            }
        } else {
            EnumMiniPlayerType.PLAYER
        }
    }

    /**
     * Gathers the five inputs of the overload below from a OneDevice. They are the moment version
     * via mapMomentVersion, the soundscape state and id, the playing flag, and an input source
     * derived from the device's medium, track and song name.
     */
    fun isMomentMixWithMusicActive(device: OneDevice): Boolean { return with(device) {
        val version = mapMomentVersion(this)
        val momentPlayState = controlSoundscapeV2Ext?.state
        val soundScapeId = activeSoundscapeId
        val isMusicPlaying = isPlaying
        val inputSource = mapInputSource(mediumSource,
            trackSource(),
            songName,
            isPlaying)
        return Tools.isMomentMixWithMusicActive(version, momentPlayState, soundScapeId, isMusicPlaying, inputSource)
    } }

    /**
     * True only when all five conditions hold: a V2 version, a soundscape state equal to the
     * PLAYING value, a soundScapeId that EnumMoment.fromValue resolves to a moment, music playing,
     * and an input other than Q Symphony.
     */
    fun isMomentMixWithMusicActive(version: EnumMomentVersion?,
                                            momentPlayState: String?,
                                            soundScapeId: Int?,
                                            isMusicPlaying: Boolean,
                                            inputSource: EnumInputSource?): Boolean {
        // An id that fromValue resolves to null makes the whole check false.
        val soundscape = EnumMoment.fromValue(soundScapeId)
        return EnumMomentVersion.V2 == version
                && EnumSoundscapeV2State.PLAYING.value == momentPlayState
                && null != soundscape
                && isMusicPlaying
                && EnumInputSource.Q_SYMPHONY != inputSource
    }

    /**
     * Returns null when the device reports no soundscape feature or reports it unsupported. V2
     * requires supportSoundScapeV2 to be exactly true; a missing smart-button config, or a false
     * or null flag, gives V1.
     */
    fun mapMomentVersion(device: OneDevice): EnumMomentVersion? {
        val support = device.featSupportExt?.featSupport?.soundscape
        return when {
            support == null -> {
                null
            }
            !support.isSupport -> {
                null
            }
            else -> {
                val smartBtnConfig = device.smartBtnConfigExt?.config
                when {
                    smartBtnConfig == null -> {
                        EnumMomentVersion.V1
                    }
                    null != smartBtnConfig && true == smartBtnConfig.supportSoundScapeV2 -> {
                        EnumMomentVersion.V2
                    }
                    else -> {
                        EnumMomentVersion.V1
                    }
                }
            }
        }
    }

    /**
     * Derives the input source. A recognized music service is checked first: a blank songName then
     * gives null, Spotify gives SPOTIFY and any other service gives WIFI. Otherwise the medium is
     * matched in order against Q Symphony, Bluetooth, USB, HDMI, TV and line-level inputs. Last of
     * all, a medium in specialSources, a song name or active playback counts as Wi-Fi.
     */
    fun mapInputSource(medium: String?,
                       track: String?,
                       songName: String?,
                       isPlaying: Boolean): EnumInputSource? {
        // mapMusicServiceSource logs its own result, so every call here also writes one debug
        // line.
        val musicServiceSource = mapMusicServiceSource(
            medium = medium,
            track = track
        )
        return when {
            null != musicServiceSource -> {
                when {
                    // A service match with a blank song name returns null without falling through
                    // to the medium tests below.
                    songName.isNullOrBlank() -> {
                        null
                    }
                    else -> {
                        when (musicServiceSource) {
                            EnumMusicServiceSource.SPOTIFY -> {
                                EnumInputSource.SPOTIFY
                            }
                            else -> {
                                EnumInputSource.WIFI
                            }
                        }
                    }
                }
            }
            // Q Symphony is tested before Bluetooth and USB, so a medium it accepts wins over
            // them.
            com.quavorio.discover.util.Tools.isQSymphonySource(medium) -> {
                EnumInputSource.Q_SYMPHONY
            }
            "BLUETOOTH".equals(medium, true) -> {
                EnumInputSource.BT
            }
            // USB is also recognized from the track alone, when it contains "USBDiskQueue",
            // whatever the medium.
            track?.contains("USBDiskQueue") == true
                    || "SONGLIST-LOCAL_TF".equals(medium, true)
                    || "UDISK".equals(medium, true)
                    || "USB_DAC".equals(medium, true)
                    || "EXTERNAL_TFCARD".equals(medium, true)
                    || "EXTERNAL_USB".equals(medium, true) -> {
                EnumInputSource.USB
            }
            com.quavorio.discover.util.Tools.isHDMISource(medium) -> {
                EnumInputSource.HDMI
            }
            com.quavorio.discover.util.Tools.isTVSource(medium) -> {
                EnumInputSource.TV
            }
            "LINE-IN".equals(medium, true)
                    || "SECORD_LINEIN".equals(medium, true)
                    || "RCA".equals(medium, true)
                    || "CO_AXIAL".equals(medium, true)
                    || "SECOND_CO_AXIAL".equals(medium, true)
                    || "XLR".equals(medium, true) -> {
                EnumInputSource.AUX
            }
            // Media in specialSources that no earlier branch matched, such as "OPTICAL" or
            // "SECOND_OPTICAL", end up as WIFI here; a null medium is never contained in the list.
            specialSources.contains(medium) || !songName.isNullOrBlank() || isPlaying-> {
                EnumInputSource.WIFI
            }
            else -> {
                songName.let {
                    if (it.isNullOrBlank()) {
                        null
                    } else {
                        EnumInputSource.WIFI
                    }
                }
            }
        }
    }

    /**
     * Media names that count as Wi-Fi in mapInputSource's late branch even without a song name or
     * playback. List.contains uses equals, so matching is exact and case-sensitive.
     */
    private val specialSources = listOf(
        "LINE-IN",
        "SECORD_LINEIN",
        "RCA",
        "BLUETOOTH",
        "EXTERNAL_USB",
        "USB_DAC",
        "UDISK",
        "EXTERNAL_TFCARD",
        "SONGLIST-LOCAL_TF",
        "OPTICAL",
        "SECOND_OPTICAL",
        "CO_AXIAL",
        "SECOND_CO_AXIAL",
        "HDMI",
        "TV",
    )

    /**
     * Play time is shown only for a OneDevice. Bluetooth, USB and Spotify always show it. Wi-Fi
     * shows it unless the service is iHeart, TuneIn or Calm Radio, or the duration is null or not
     * positive. Every other input hides it.
     */
    fun mapPlayTimeVisible(device: BaseDevice<*, *, *, *, *, *>?,
                           inputSource: EnumInputSource?,
                           musicServiceSource: EnumMusicServiceSource?,
                           durationMills: Long?): Boolean {
        return when(device) {
            is OneDevice -> {
                when(inputSource) {
                    EnumInputSource.SPOTIFY,
                    EnumInputSource.WIFI,
                    EnumInputSource.BT,
                    EnumInputSource.USB -> {
                        when(inputSource) {
                            EnumInputSource.WIFI -> {
                                when {
                                    EnumMusicServiceSource.IHEART == musicServiceSource -> {
                                        false
                                    }
                                    EnumMusicServiceSource.TUNEIN_NEW == musicServiceSource -> {
                                        false
                                    }
                                    EnumMusicServiceSource.CALM_RADIO == musicServiceSource -> {
                                        false
                                    }
                                    null == durationMills || durationMills <= 0 -> {
                                        false
                                    }
                                    else -> {
                                        true
                                    }
                                }
                            }
                            else -> {
                                true
                            }
                        }
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> false
        }
    }

    // region Music Service mapping

    /**
     * Maps the device's `mediumSource` and `trackSource` fields to a music service.
     * The checks run in order and the first match wins.
     */

    fun mapMusicServiceSource(medium: String?, track: String?): EnumMusicServiceSource? {
        // Order matters: "Qobuz connect" is tested before the plain "Qobuz" substring it contains.
        // The two Tidal checks are told apart only by medium, SONGLIST-NETWORK versus
        // TIDAL_CONNECT.
        val result = when {
            // AIRPLAY, CAST and THIRD-DLNA are decided by medium alone, ignoring case, before any
            // track test.
            !medium.isNullOrBlank() && "AIRPLAY".equals(medium, true) -> {
                EnumMusicServiceSource.AIR_PLAY
            }
            "CAST".equals(medium, true) -> {
                EnumMusicServiceSource.GOOGLE_CAST
            }
            "THIRD-DLNA".equals(medium, true) -> {
                EnumMusicServiceSource.THIRD_DLNA
            }
            // Operator precedence reads this as (a non-blank medium equal to SPOTIFY after
            // trimming) or (a track equal to "Spotify"), so either field alone selects Spotify.
            !medium.isNullOrBlank()
                    && medium.trim().equals("SPOTIFY", true)
                    || "Spotify".equals(track, true) -> {
                EnumMusicServiceSource.SPOTIFY
            }
            track?.contains("Qobuz connect", true)
                    == true -> {
                EnumMusicServiceSource.QOBUZ_CONNECT
            }
            track?.contains("Qobuz", true)
                    == true -> {
                EnumMusicServiceSource.QOBUZ
            }
            isTidalInAppSource(track, medium) -> {
                EnumMusicServiceSource.TIDAL
            }
            isTidalConnectSource(track, medium) -> {
                EnumMusicServiceSource.TIDAL_CONNECT
            }
            // iHeart, TuneIn and QPlay detection is delegated to IPlayQueueTypeImpl, which
            // receives only the track.
            IPlayQueueTypeImpl.isExtIHeartRadio(track) -> {
                EnumMusicServiceSource.IHEART
            }
            // Amazon needs both fields. A track containing "Prime" with medium SONGLIST-NETWORK
            // gives AMAZON_PRIME, and the exact track "Amazon Music" with medium ALEXA gives
            // AMAZON_MUSIC. A matching track alone falls through.
            track?.contains("Prime", true)
                    == true && "SONGLIST-NETWORK".equals(medium, true) -> {
                EnumMusicServiceSource.AMAZON_PRIME
            }
            track != null && track.equals("Amazon Music", true)
                    && "ALEXA".equals(medium, true) -> {
                EnumMusicServiceSource.AMAZON_MUSIC
            }
            IPlayQueueTypeImpl.isExtNewTuneRadio(track)
                    || IPlayQueueTypeImpl.isExtTuneRadio(track) -> {
                EnumMusicServiceSource.TUNEIN_NEW
            }
            // SoundMachine, CalmRadio, Rhapsody and Roon are matched as case-insensitive track
            // substrings with any medium; Rhapsody maps to NAPSTER.
            track?.contains("SoundMachine", true)
                    == true -> {
                EnumMusicServiceSource.SOUNDMACHINE
            }
            track?.contains("CalmRadio", true)
                    == true -> {
                EnumMusicServiceSource.CALM_RADIO
            }
            track?.contains("Rhapsody", true)
                    == true -> {
                EnumMusicServiceSource.NAPSTER
            }
            IPlayQueueTypeImpl.isExtQPlay(track) -> {
                EnumMusicServiceSource.QPLAY
            }
            track?.contains("Roon", true)
                    == true -> {
                EnumMusicServiceSource.ROON_READY
            }
            else -> {
                null
            }
        }
        // Every call logs its inputs and its result, null results included.
        com.quavorio.log.Logger.d(
            TAG,
            "mapMusicServiceSource() >>> medium[$medium] track[$track] rst[$result]"
        )
        return result
    }

    /**
     * Tidal played through Tidal Connect.
     */
    private fun isTidalConnectSource(track: String?, medium: String?): Boolean {
        // Needs a track containing "Tidal" in any case plus the medium TIDAL_CONNECT; either field
        // alone is not enough.
        return if ((track ?: null)?.contains("Tidal", true)
            == true && "TIDAL_CONNECT".equals(medium, true)
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Tidal be played on app.
     */
    private fun isTidalInAppSource(track: String?, medium: String?): Boolean {
        // Same track test as isTidalConnectSource, but the medium must be SONGLIST-NETWORK,
        // ignoring case.
        return if ((track ?: null)?.contains("Tidal", true)
            == true && "SONGLIST-NETWORK".equals(medium, true)
        ) {
            true
        } else {
            false
        }
    }
    // end region

    // region Album Covers

    private fun String?.isValidUrl(): Boolean {
        // Null, blank and non-http strings fail; this is only a prefix test, and the URL is not
        // parsed further.
        return !this.isNullOrBlank() && (this.startsWith("http") || this.startsWith("https"))
    }

    /**
     * Suspends until loadAlbumCover reports, then returns the bitmap, or null on any error; both
     * listener callbacks resume through safeResume.
     */
    suspend fun syncLoadAlbumCover(context: Context?,
                                   albumUrl: String?,
                                   source: EnumMusicServiceSource?,
                                   deviceItem: DeviceItem?,
                                   width: Int,
                                   height: Int,
                                   logTag: String): Bitmap? {
        return suspendCancellableCoroutine { continuation ->
            loadAlbumCover(
                context,
                object : IAlbumLoadingListener {
                    override fun onSuccess(bitmap: Bitmap?, url: String?) {
                        com.quavorio.discover.util.Tools.safeResume(continuation, bitmap)
                    }
                    override fun onError(url: String?) {
                        com.quavorio.discover.util.Tools.safeResume(continuation, null)
                    }
                },
                albumUrl,
                source,
                deviceItem,
                width,
                height,
                logTag)
        }
    }

    /**
     * Loads a cover and reports the result through listener. Roon Ready and AirPlay covers are
     * fetched as raw bytes through the device's HTTP helper after an http-to-https rewrite. Every
     * other source goes through Glide, sized to width by height.
     */
    fun loadAlbumCover(
        context: Context?,
        listener: IAlbumLoadingListener,
        albumUrl: String?,
        source: EnumMusicServiceSource?,
        deviceItem: DeviceItem?,
        width: Int,
        height: Int,
        logTag: String = TAG
    ) {
        // A null, blank or non-http URL goes to onError before any request starts.
        if (false == albumUrl.isValidUrl()) {
            Logger.d(logTag, "loadAlbumCover() >>> invalid url: $albumUrl")
            listener.onError(albumUrl)
            return
        }
        // These are the same two sources isUriConst names.
        if (EnumMusicServiceSource.ROON_READY == source
            || EnumMusicServiceSource.AIR_PLAY == source
        ) {
            val replacedUrl = albumUrl?.replaceHttpToHttps()
            Logger.d(
                logTag,
                "loadAlbumCover() >>> start to load airplay/roon. url:$replacedUrl"
            )

            // The HTTP helper is obtained for this deviceItem, which may be null here.
            val ru = HttpRequestUtils.getRequestUtils(deviceItem)
            ru.get(replacedUrl, object : HttpRequestUtils.ResultCallback<Any>() {
                override fun onSuccess(o: Any?) {
                    // A response that is not an OkHttpResponseItem, or one with empty bytes, is
                    // reported as an error.
                    if (o is OkHttpResponseItem) {
                        val bytes = o.bytes
                        if (com.quavorio.discover.util.Tools.isNullOrEmpty(bytes)) {
                            listener.onError(albumUrl)
                        } else {
                            Logger.d(
                                logTag,
                                "loadAlbumCover.onSuccess() >>> load url:$albumUrl success."
                            )
                            // decodeByteArray returns null for bytes it cannot decode, so
                            // onSuccess may receive a null bitmap here. The original albumUrl, not
                            // replacedUrl, is passed back.
                            listener.onSuccess(
                                BitmapFactory.decodeByteArray(
                                    bytes,
                                    0,
                                    bytes.size
                                ), albumUrl
                            )
                        }
                    } else {
                        listener.onError(albumUrl)
                    }
                }

                override fun onFailure(e: Exception) {
                    Logger.e(
                        logTag,
                        "loadAlbumCover.onFailure() >>> load url:$albumUrl fail:$e"
                    )
                    listener.onError(albumUrl)
                }
            })
        } else {
            Logger.d(
                logTag,
                "loadAlbumCover() >>> start to load common. url:$albumUrl"
            )
            if (EnumMusicServiceSource.SPOTIFY == source) 0

            // With no context the method reports onError and returns without loading.
            if (null == context) {
                Logger.w(
                    logTag,
                    "loadAlbumCover() >>> context is null, skip load bitmap with Glide CustomTarget. url:"
                            + albumUrl + "."
                )
                listener.onError(albumUrl)
                return
            }

            // DATA disk caching keeps the downloaded source bytes, and override asks Glide for a
            // bitmap sized to width by height.
            com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(albumUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(RequestOptions().override(width, height))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Logger.d(logTag,
                            "loadUriAsBitmap() >>> load success. bitmap.size["
                                    + resource.byteCount
                                    + "]. uri:" + albumUrl + "."
                        )
                        listener.onSuccess(resource, albumUrl)
                    }

                    // Clearing the target does not call the listener, so a cleared load reports
                    // nothing.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger.w(logTag, "loadUriAsBitmap() >>> load fail:$albumUrl.")
                        listener.onError(albumUrl)
                    }
                })
        }
    }

    private fun String.replaceHttpToHttps(): String {
        return if (this.startsWith("http://")) {
            replace("http://", "https://")
        } else {
            this
        }
    }
    // endregion

    fun isTransitioning(status: String?) = "TRANSITIONING".equals(status, true)

    /**
     * True for null and for every input other than Bluetooth, USB, AUX, TV and HDMI.
     */
    fun showAlbumCover(inputSource: EnumInputSource?): Boolean { return with(inputSource) {
        return this != EnumInputSource.BT && this != EnumInputSource.USB && this != EnumInputSource.AUX && this != EnumInputSource.TV && this != EnumInputSource.HDMI
    } }

    /**
     * Decides whether the play-queue entry is visible. A null service hides it at once. Otherwise
     * the medium, and then the track, are tested in a fixed order where the first hit wins. Radio
     * and station media may return null when no track row matches.
     */
    fun mapQueueVisible(logTag: String, musicService: EnumMusicServiceSource?, medium: String?, track: String?): Boolean? {
        Logger.d(logTag, "mapQueueVisible() >>> musicService[$musicService] medium[$medium] track[$track]")
        if (null == musicService) {
            return false
        }
        return when {
            // The queue is hidden only when both fields are blank; one present field is enough to
            // go on.
            medium.isNullOrBlank() && track.isNullOrBlank() -> {
                false
            }
            "UNKNOWN".equals(medium, true) -> {
                false
            }
            "NONE".equals(medium, true) -> {
                false
            }
            "TV".equals(medium, true) -> {
                false
            }
            "AIRPLAY" == medium -> {
                false
            }
            "SQUEEZELITE" == medium -> {
                false
            }
            "ROON" == medium -> {
                false
            }
            "SONGLIST-LOCAL" == medium -> {
                // Local song lists, including the TF-card list, and third-party DLNA always show
                // the queue.
                true
            }
            "SONGLIST-LOCAL_TF" == medium -> {
                true
            }
            "THIRD-DLNA" == medium -> {
                true
            }

            "LINE-IN" == medium
                    || "BLUETOOTH" == medium
                    || "OPTICAL" == medium
                    || "SECOND_OPTICAL" == medium
                    || "CO_AXIAL" == medium
                    || "SECOND_CO_AXIAL" == medium
                    || "PHONO" == medium -> {
                // Line-level, Bluetooth, optical, coaxial and phono inputs have no queue.
                false
            }
            !medium.isNullOrBlank() && medium.trim().equals("SPOTIFY", true) -> {
                true
            }
            // QPlay and ALIRPC are recognized from the medium, while the TuneIn, remote-local and
            // TianTian checks below read the track.
            IPlayQueueTypeImpl.isExtQPlay(medium) -> {
                true
            }
            IPlayQueueTypeImpl.isExtALIRPC(medium) -> {
                true
            }
            "ALEXA" == medium -> {
                // ALEXA hides the queue while ALEXA_PANDORA shows it; both are exact matches.
                false
            }
            "ALEXA_PANDORA" == medium -> {
                true
            }
            IPlayQueueTypeImpl.isExtTuneRadio(track) -> {
                true
            }
            IPlayQueueTypeImpl.isExtRemoteLocalQueue(track) -> {
                true
            }
            IPlayQueueTypeImpl.isExtTianTianMusic(track) -> {
                true
            }
            // Tidal in-app and Tidal Connect tracks hide the queue before the SONGLIST-NETWORK
            // branch below could show it.
            isTidalInAppSource(track, medium) || isTidalConnectSource(track, medium) -> {
                false
            }
            isSongListNetwork(medium) -> {
                // Reached only for SONGLIST-NETWORK or TIDAL_CONNECT media that the rows above did
                // not catch.
                mapQueueBySongListNetwork(medium, track)
            }
            isRadioNetwork(medium) -> {
                mapQueueByRadioNetwork(track)
            }
            isStation(medium) -> {
                mapQueueByStation(track)
            }
            "CAST" == medium || "CAST" == track -> {
                false
            }
            "EXTERNAL_USB" == medium -> {
                false
            }
            else -> {
                // Any medium that no row above recognizes shows the queue.
                true
            }
        }
    }

    /**
     * SONGLIST-NETWORK must match exactly, while TIDAL_CONNECT matches in any case.
     */
    private fun isSongListNetwork(medium: String?) = "SONGLIST-NETWORK" == medium || "TIDAL_CONNECT".equals(medium, true)

    /**
     * Track substrings are tested in order and case-sensitively via safeContains; an unmatched
     * track still shows the queue. With medium TIDAL_CONNECT and a track without "Tidal", the
     * Tidal row returns false unless an earlier CalmRadio, Ximalaya or Qingtingfm row matched.
     */
    private fun mapQueueBySongListNetwork(medium: String?, track: String?): Boolean {
        return when {
            track.safeContains("CalmRadio") -> {
                false
            }
            track.safeContains("Ximalaya") -> {
                true
            }
            track.safeContains("Qingtingfm") -> {
                true
            }
            track.safeContains("Tidal") || "TIDAL_CONNECT".equals(medium, true)-> {
                if ("TIDAL_CONNECT".equals(medium, true)) false else true
            }
            track.safeContains("_RemoteLocal") -> {
                true
            }
            track.safeContains("SoundMachine") -> {
                false
            }
            track.safeContains("Rhapsody") -> {
                true
            }
            track.safeContains("AldiLife") -> {
                true
            }
            track.safeContains("Qobuz") -> {
                true
            }
            track.safeContains("Deezer") -> {
                true
            }
            track.safeContains("Prime") -> {
                true
            }
            track.safeContains("UPnPServer") -> {
                true
            }
            else -> {
                true
            }
        }
    }

    private fun isRadioNetwork(medium: String?) = "RADIO-NETWORK" == medium

    /**
     * Returns null when no row matches, and mapQueueVisible passes that null on. "newTuneIn" is
     * tested before the shorter "TuneIn", so newTuneIn tracks hide the queue and other TuneIn
     * tracks show it.
     */
    private fun mapQueueByRadioNetwork(track: String?): Boolean? {
        return when {
            track.safeContains("CalmRadio") -> {
                false
            }
            track.safeContains("newTuneIn") -> {
                false
            }
            track.safeContains("Douban") -> {
                true
            }
            track.safeContains("Pandora") -> {
                false
            }
            track.safeContains("TuneIn") -> {
                true
            }
            track.safeContains("iHeartRadio") -> {
                false
            }
            track.safeContains("RadioNet") -> {
                true
            }
            track.safeContains("Qingtingfm") -> {
                true
            }
            IPlayQueueTypeImpl.isExtUpnpServer(track) -> {
                true
            }
            track.safeContains("Ximalaya") -> {
                true
            }
            track.safeContains("CustomRadio") -> {
                false
            }
            track.safeContains("CalmRadio") -> {
                false
            }
            else -> {
                null
            }
        }
    }

    private fun isStation(medium: String?) = "STATION-NETWORK" == medium

    /**
     * Like the radio rows, an unmatched station track gives null rather than a Boolean.
     */
    private fun mapQueueByStation(track: String?): Boolean? {
        return when {
            track.safeContains("Douban") -> {
                true
            }
            track.safeContains("Pandora") -> {
                false
            }
            track.safeContains("iHeartRadio") -> {
                false
            }
            track.safeContains("TuneIn") -> {
                true
            }
            track.safeContains("Qingtingfm") -> {
                true
            }
            track.safeContains("Rhapsody") -> {
                true
            }
            track.safeContains("AldiLife") -> {
                true
            }
            track.safeContains("Qobuz") -> {
                true
            }
            track.safeContains("Deezer") -> {
                false
            }
            track.safeContains("SoundMachine") -> {
                false
            }
            else -> {
                null
            }
        }
    }

    /**
     * Case-sensitive substring test that is false for a null or blank receiver.
     */
    private fun String?.safeContains(target: String): Boolean {
        return !this.isNullOrBlank() && this.contains(target)
    }

    fun updateDeviceItemInApplication(device: BaseDevice<*, *, *, *, *, *>) {
        // Both ZentaliaApplication fields are overwritten, and set to null when the device has no
        // Wi-Fi part.
        ZentaliaApplication.me.deviceItem = device.wifiDevice?.deviceItem
        ZentaliaApplication.me.CurrentDevice = device.wifiDevice?.deviceItem
        // With no uuid, or no helper registered for it in the pool, the current server provider
        // keeps its previous value.
        val uuid = device.wifiDevice?.deviceItem?.uuid
        val dlanHelper = uuid?.let { ui ->
            DlnaServiceProviderPool.me().getDlanHelper(ui)
        }
        if (null != dlanHelper) {
            WAApplication.me.SetCurrentServerProvider(dlanHelper)
        }
        // Unlike the ZentaliaApplication fields, WAApplication.deviceItem is overwritten only when
        // the device has a Wi-Fi item, so it is never cleared here.
        if (null != device.wifiDevice && null != device.wifiDevice?.deviceItem) {
            WAApplication.me.deviceItem = device.wifiDevice?.deviceItem
        }
    }

    /**
     * True only when the audio source is FM or DAB and radioInfo reports an FM or DAB radio type.
     * The two need not agree: FM audio with a DAB type passes, while a null radioInfo fails.
     */
    fun isRadioStyle(device: PartyBoxDevice): Boolean { return with(device) {
        if (audioSource != AudioSource.FM_AUDIO && audioSource != AudioSource.DAB_AUDIO) {
            return false
        }
        return radioInfo?.currentRadioType in listOf(RadioInfo.Type.FMRadio, RadioInfo.Type.DABRadio)
    } }

    /**
     * Null for any device that is not a PartyBoxDevice, or that has no radio info.
     */
    fun radioType(device: BaseDevice<*, *, *, *, *, *>): RadioInfo.Type? = (device as? PartyBoxDevice)?.radioInfo?.currentRadioType
    /**
     * FM titles format the frequency into the MHz pattern with Locale.ROOT; DAB titles use the
     * station name. Unlike the service strings, these come from WAApplication.me rather than
     * languageContext().
     */
    fun getRadioTitle(device: PartyBoxDevice): String? { return with(device) {
        val frequencyText = radioInfo?.currentStation?.frequency?.toString()
        val mhzPattern = WAApplication.me.getString(R.string.to_format_mhz)
        return when (radioType(this)) {
            RadioInfo.Type.FMRadio -> {
                String.format(Locale.ROOT, mhzPattern, frequencyText)
            }
            RadioInfo.Type.DABRadio -> {
                radioInfo?.currentStation?.stationName
            }
            else -> {
                null
            }
        }
    } }

    /**
     * Null for any type other than FM or DAB, matching getRadioTitle.
     */
    fun getRadioSubTitle(device: PartyBoxDevice): String? { return with(device) {
        return when (radioType(this)) {
            RadioInfo.Type.FMRadio -> {
                WAApplication.me.getString(R.string.fm_radio)
            }
            RadioInfo.Type.DABRadio -> {
                WAApplication.me.getString(R.string.dab_radio)
            }
            else -> null
        }
    } }

    /**
     * False when radioInfo or its current station is missing.
     */
    fun isRadioPlay(device: PartyBoxDevice) = RadioInfo.State.Playing == device.radioInfo?.currentStation?.state

    /**
     * Feeds the device's mediumSource and trackSource to mapMusicServiceSource, with none of the
     * song-name or playback checks of mapInputSource.
     */
    fun musicServiceSource(device: OneDevice) : EnumMusicServiceSource? { return with(device) {
        return mapMusicServiceSource(medium = mediumSource, track = trackSource)
    } }

    /**
     * True for the two sources whose covers loadAlbumCover fetches through the device HTTP helper.
     */
    fun isUriConst(source: EnumMusicServiceSource?): Boolean { return with(source) {
        return EnumMusicServiceSource.ROON_READY == this
                || EnumMusicServiceSource.AIR_PLAY == this
    } }

    /**
     * Same four services as showMore; any other source, null included, gives false.
     */
    fun showQueue(source: EnumMusicServiceSource?): Boolean { return with(source) {
        return EnumMusicServiceSource.NAPSTER == this
                || EnumMusicServiceSource.TIDAL == this
                || EnumMusicServiceSource.AMAZON_PRIME == this
                || EnumMusicServiceSource.QOBUZ == this
    } }

    fun showMore(source: EnumMusicServiceSource?): Boolean { return with(source) {
        return EnumMusicServiceSource.NAPSTER == this
                || EnumMusicServiceSource.TIDAL == this
                || EnumMusicServiceSource.AMAZON_PRIME == this
                || EnumMusicServiceSource.QOBUZ == this
    } }

    /**
     * For Wi-Fi, the music service decides through its supportPrevNext extension; for any other
     * input, null included, the input source's own supportPrevNext decides.
     */
    fun mapAblePrevNext(inputSource: EnumInputSource?, musicServiceSource : EnumMusicServiceSource?): Boolean {
        return if (inputSource == EnumInputSource.WIFI) {
            musicServiceSource.supportPrevNext()
        } else {
            inputSource.supportPrevNext()
        }
    }

    /**
     * The buttons are visible for every input except MOOD, and a null input counts as visible.
     */
    fun mapVisiblePrevNext(inputSource: EnumInputSource?, musicServiceSource : EnumMusicServiceSource?): Boolean {
        return if (inputSource == EnumInputSource.WIFI) {
            true
        } else {
            EnumInputSource.MOOD != inputSource
        }
    }

    /**
     * USB and USB_C both count; null gives false.
     */
    fun isUSBSource(audioSource: AudioSource?) : Boolean { return with(audioSource) {
        return AudioSource.USB == this || AudioSource.USB_C == this
    } }
}
