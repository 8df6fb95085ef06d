/*
 * Builds `LPPlayMusicList` values that describe what to play or store for several music sources.
 * Each converter creates a new list, attaches that source's account, fills a header with the media
 * source, a head type and, where known, a title, id or search URL, then adds at most one play
 * item. `isPlayingItem` compares a source, id or name against the album info of the current device
 * to report whether that entry is playing. The account helpers choose account data by source
 * string. `contentBeanCovert2LPPlayMusicList` turns a stored `ContentBean`'s JSON back into the
 * list class for its source, and `getContentBeanStepType` reads the step type of the first item of
 * that result.
 */
package com.galsaza.action.lpmsdblib.utils

import com.zentalia.app.LPMSConfig
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager
import com.zentalia.lpmdpkit.LPPlaySourceType
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmscalmradio.CalmRadioTokenManager
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.lpmstidal.LPMSTidalManager
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.amazonmusic.AmazonMusicLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.calmradio.CalmRadioLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader
import com.galsaza.action.lpmsdblib.bean.iheartradio.IheartRadioLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.localmusic.LocalMusicLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.napster.NapsterLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayHeader
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader
import com.galsaza.action.lpmsdblib.bean.tidal.TidalLPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.tunein.TuneInLPPlayMusicList
import com.galsaza.action.deezer.DeezerRequestAction
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.action.qobuz.QobuzSharedPreference
import com.galsaza.action.rhapsody.RhapsodyRequestAction
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.model.newiheartradio.model.CustomRadio
import com.galsaza.model.newiheartradio.model.Episode
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.galsaza.model.newiheartradio.model.ForYouItem
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo
import com.galsaza.model.newiheartradio.model.IHeartRadioStation
import com.galsaza.model.newiheartradio.model.LiveRadio
import com.galsaza.model.newiheartradio.model.RecentItem
import com.galsaza.model.newiheartradio.model.SearchArtistItem
import com.galsaza.model.newiheartradio.model.SearchPodcastItem
import com.galsaza.model.newiheartradio.model.SearchSongItem
import com.galsaza.model.newiheartradio.model.SearchStationItem
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo
import com.galsaza.ndk.WiimuNDK

object LPMSCovertUtil {
    /**
     * IHeartRadio条目转换为LPPlayMusicList
     */
    fun iHeartRadioCovert2LPPlayMusicList(item: Any?): LPPlayMusicList {
        // The header is always marked "iHeartRadio", even when nothing matches below; for a null
        // item or an unlisted type the result has an empty list and a header with no title or head
        // type.
        val musicList = LPPlayMusicList()
        musicList.setAccount(IHeartRadioRequestAction.getAccount())
        val header = LPPlayHeader()
        header.setMediaSource("iHeartRadio")
        val list = ArrayList<LPPlayItem>()
        // Only the first matching branch runs. Head types are 3 for `CustomRadio`, 8 for
        // `Episode`, 6 for `SearchPodcastItem` and 4 for every other listed type; the title comes
        // from whichever field that type has (label, title, name or artistName).
        if (item is CustomRadio) {
            header.setHeadTitle(item.label)
            header.setHeadType(3)
            list.add(item.covert2PlayItem())
        } else if (item is Episode) {
            header.setHeadTitle(item.title)
            header.setHeadType(8)
            list.add(item.covert2PlayItem())
        } else if (item is FavoriteItem) {
            header.setHeadTitle(item.name)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        } else if (item is ForYouItem) {
            header.setHeadTitle(item.label)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        } else if (item is IHeartRadioStation) {
            header.setHeadTitle(item.name)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        } else if (item is LiveRadio) {
            header.setHeadTitle(item.name)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        } else if (item is RecentItem) {
            header.setHeadTitle(item.title)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        } else if (item is SearchStationItem) {
            header.setHeadTitle(item.name)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        } else if (item is SearchArtistItem) {
            header.setHeadTitle(item.artistName)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        } else if (item is SearchPodcastItem) {
            header.setHeadTitle(item.title)
            header.setHeadType(6)
            list.add(item.covert2PlayItem())
        } else if (item is SearchSongItem) {
            header.setHeadTitle(item.title)
            header.setHeadType(4)
            list.add(item.covert2PlayItem())
        }
        // Header and list are attached after the branches, so every call returns a list with a
        // header.
        musicList.setHeader(header)
        musicList.setList(list)
        return musicList
    }

    fun qobuzCovert2LPPlayMusicList(item: Any?, searchUrl: String): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.setAccount(QobuzRequestAction.getAccount())

        // A `QobuzPlayHeader` is used here so the search URL can travel with the list.
        val header = QobuzPlayHeader()
        header.setMediaSource("Qobuz")
        header.setSearchUrl(searchUrl)

        val list = ArrayList<LPPlayItem>()

        // New releases get head type 2 and playlists head type 1; any other item, or null, leaves
        // the list empty and the header untitled.
        if (item is QobuzNewReleasesItem) {
            header.setHeadTitle(item.title)
            header.setHeadType(2)
            list.add(item.covert2PlayItem())

        } else if (item is QobuzPlaylistItem) {
            header.setHeadTitle(item.name)
            header.setHeadType(1)
            list.add(item.covert2PlayItem())
        }

        musicList.setHeader(header)
        musicList.setList(list)
        return musicList
    }

    fun qobuzCovert2LPPlayMusicList(name: String): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.setAccount(QobuzRequestAction.getAccount())

        // The name is used as header title, header id, track name and track id. For example, name
        // "jazz" gives head type 0, headId "jazz" and one item with trackId "jazz" and step type
        // 2.
        val header = QobuzPlayHeader()
        header.setMediaSource("Qobuz")
        header.setHeadTitle(name)
        header.setHeadType(0)
        header.setHeadId(name)

        val list = ArrayList<LPPlayItem>()
        val playItem = LPPlayItem()
        playItem.setTrackName(name)
        playItem.setTrackId(name)
        playItem.setStepType(2)
        list.add(playItem)

        musicList.setHeader(header)
        musicList.setList(list)
        return musicList
    }

    fun qobuzCovert2LPPlayMusicList(playItem: LPPlayItem): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.setAccount(QobuzRequestAction.getAccount())

        // This header gets head type 5 and no title or id; those details are carried only by the
        // supplied item.
        val header = QobuzPlayHeader()
        header.setMediaSource("Qobuz")
        header.setHeadType(5)

        val list = ArrayList<LPPlayItem>()
        // This sets the step type on the caller's own item, which is then placed in the list as
        // the same object, so the caller sees step type 1 afterwards.
        playItem.setStepType(1)
        list.add(playItem)

        musicList.setHeader(header)
        musicList.setList(list)
        return musicList
    }

    /**
     * A Deezer entry (album, artist, playlist, track list or flow) as a one-item list for the
     * recently played cache: the item keeps the entry's JSON, so a tap on it opens the entry again.
     */
    @JvmOverloads
    fun deezerCovert2LPPlayMusicList(item: DeezerEntry?, headType: Int, index: Int, stepType: Int = 2): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.setAccount(DeezerRequestAction.getAccount())
        val header = DeezerPlayHeader()
        header.setMediaSource("Deezer")
        header.setHeadType(headType)
        val list = ArrayList<LPPlayItem>()
        // A null entry still yields a list with the account, media source, head type and index,
        // but with an empty item list and no title, id or search URL.
        if (item != null) {
            header.setHeadTitle(item.title)
            header.setHeadId(item.id)
            header.setSearchUrl(item.url)
            // Because of `@JvmOverloads`, Java callers that pass only three arguments get step
            // type 2.
            list.add(item.covert2DeezerPlayItem(stepType))
        }
        musicList.setHeader(header)
        musicList.setList(list)
        // The index is set whether or not an entry was given.
        musicList.setIndex(index)
        return musicList
    }

    fun napsterCovert2LPPlayMusicList(item: LPPlayItem, searchUrl: String): LPPlayMusicList {
        val musicList = LPPlayMusicList()
        musicList.setAccount(RhapsodyRequestAction.getAccount())
        // The header is copied from the item: its track name becomes the title, its track id the
        // head id, and its item type the head type.
        val napsterHeader = NapsterPlayHeader()
        napsterHeader.setHeadTitle(item.getTrackName())
        napsterHeader.setHeadId(item.getTrackId())
        // The media source is "Rhapsody", the same string that `getSourceAccount` and
        // `isPlayingItem` match for this source.
        napsterHeader.setMediaSource("Rhapsody")
        napsterHeader.setHeadType(item.getItemType())
        napsterHeader.setSearchUrl(searchUrl)
        musicList.setHeader(napsterHeader)
        // The list holds the passed item itself, not a copy.
        musicList.setList(arrayListOf(item))
        return musicList
    }

    /**
     * 判断当前是否正在播放对应的item
     */
    fun isPlayingItem(source: String?, id: String?, name: String?, type: Int): Boolean {
        // With no current device, no `devInfoExt` or no `albumInfo`, the nested lets fall through
        // to the final `return false`.
        ZentaliaApplication.me.CurrentDevice?.let {
            it.devInfoExt?.let {
                if (it.albumInfo != null) {
                    val aInfo = it.albumInfo
                    // The source matches if it equals `realSource`, or if it is "ZentaliaSpotify"
                    // and `realSource` contains "spotify". In that second case a null `realSource`
                    // makes the elvis `return false` leave the whole function at once.
                    if (source == aInfo.realSource
                        || (source == "ZentaliaSpotify" && (aInfo.realSource?.contains("spotify")
                            ?: return false))
                    ) {
                        // Type 4 compares station-level ids per source. For Prime and SoundMachine
                        // it compares the name with `LPMSConfig.sPlayingStation`. If the name
                        // differs, the later branches do not match those sources, so control falls
                        // through to the final `newTuneIn` check.
                        when (type) {
                            4 -> {
                                if (source == "Deezer") {
                                    return id == aInfo.id
                                } else if ((source == "Prime" || source == "SoundMachine") && name == LPMSConfig.sPlayingStation) {
                                    return true
                                } else if (source == "iHeartRadio" && aInfo is IHeartRadioAlbumInfo) {
                                    return aInfo.StationID == id
                                } else if (source == "Rhapsody" && aInfo is RhapsodyAlbumInfo) {
                                    return aInfo.StationId == id
                                } else if (source == "CalmRadio") {
                                    return aInfo.headerId == id
                                }
                            }
                            // Type 5 compares track-level ids. A `realSource` containing "spotify"
                            // uses the globally stored `sPlayingSongId` instead of the album info.
                            // Any other source falls back to `realSongId`, but when the ids differ
                            // it falls through rather than returning false at once.
                            5 -> {
                                if (source == "iHeartRadio" && aInfo is IHeartRadioAlbumInfo) {
                                    return aInfo.StationID == id
                                } else if (source == "Rhapsody" && aInfo is RhapsodyAlbumInfo) {
                                    return aInfo.TrackId == id
                                } else if (aInfo.realSource?.contains("spotify") == true) {
                                    return LPMSConfig.sPlayingSongId == id
                                } else if (id == aInfo.realSongId) {
                                    return true
                                }
                            }
                        }
                        // Other type values, and cases no branch settled, end here: true only for
                        // "newTuneIn" when the id equals `realSongId`. For example, source
                        // "newTuneIn" with type 4 matches nothing under 4 and is decided here.
                        return (source == "newTuneIn" && id == aInfo.realSongId)
                    }
                }
            }
        }
        return false
    }

    /**
     * 获取对应音源的账号信息
     */
    fun getSourceAccount(source: String?): LPAccount {
        // Any other string, and null, gives a new empty `LPAccount`, so callers always get a
        // non-null account.
        return when (source) {
            "CalmRadio" -> LPMSCalmRadioManager.getInstance().calmRadioAccount
            "iHeartRadio" -> IHeartRadioRequestAction.getAccount()
            "Prime" -> LPMSAmazonMusicManager.getInstance().getAMAccount()
            "Qobuz" -> QobuzRequestAction.getAccount()
            "Rhapsody" -> RhapsodyRequestAction.getAccount()
            "Tidal" -> LPMSTidalManager.getInstance().getTidalAccount()
            "newTuneIn" -> LPMSTuneInManager.getInstance().account
            else -> LPAccount()
        }
    }

    /**
     * 获取对应音源的登录账号信息
     */
    fun getSourceLoginAccount(source: String?): LPAccount {
        // The account stays empty unless the source is Rhapsody, CalmRadio or Qobuz and stored
        // login data exists.
        var account = LPAccount()
        when(source) {
            "Rhapsody" -> {
                RhapsodySharedPreference.getInstance().getUserLoginInfo("Rhapsody")?.let {
                    account.setUserName(it.username)
                    // The stored password is passed through `encryptPwd` before it is put in the
                    // account, so the account does not hold the password as stored.
                    account.setUserPassword(WiimuNDK().encryptPwd(it.passwd))
                }
            }
            "CalmRadio" -> {
                CalmRadioTokenManager.getCalmRadioAccount()?.let {
                    account.setUserName(it.getUserName())
                    // The CalmRadio password is encrypted with the current device's uuid. The safe
                    // calls leave the uuid null when there is no current device.
                    val uuid = ZentaliaApplication.me?.CurrentDevice?.devStatus?.uuid
                    val psw = LPMSUtil.uuidEncrypt(uuid, it.getUserPassword(), LPMSConfig.sContext)
                    account.setUserPassword(psw)
                }
            }
            "Qobuz" -> {
                QobuzSharedPreference.getInstance().getLoginInfo()?.let {
                    // With OAuth login supported, the Qobuz account is returned empty even when
                    // saved login info exists.
                    if (!LPMSQobuzAction.isSupportOAuthLogin()){
                        account.setUserName(it.username)
                        account.setUserPassword(WiimuNDK().encryptPwd(it.password))
                    }
                }
            }
        }
        return account
    }

    /**
     *  获取contentBean的StepType
     */
    fun getContentBeanStepType(src: ContentBean?): Int {
        // Stays 0 when the bean is null, its source is not recognised, the JSON parses to null,
        // the conversion returns null, or the list is null or empty.
        var stepType = 0
        // This reuses the source-specific deserialisation below and reads only the first item's
        // step type.
        contentBeanCovert2LPPlayMusicList(src)?.let { musicList ->
            musicList.toLPPLayMusicList()?.let { playMusicList ->
                playMusicList.getList()?.firstOrNull()?.let { playItem ->
                    stepType = playItem.getStepType()
                }
            }
        }
        return stepType
    }

    /**
     *  转换数据
     */
    fun contentBeanCovert2LPPlayMusicList(src: ContentBean?): BaseLPPlayMusicList? {
        // Although named for Spotify, this holds whichever source's list is parsed; it stays null
        // for a null bean or an unlisted source such as "Deezer".
        var spotifyMusicItem: BaseLPPlayMusicList? = null
        when(src?.source) {
            "Prime" -> { spotifyMusicItem = GsonCore.fromJson(src.musicItemData, AmazonMusicLPPlayMusicList::class.java)
            }
            "Tidal" -> { spotifyMusicItem = GsonCore.fromJson(src.musicItemData, TidalLPPlayMusicList::class.java)
            }
            "newTuneIn" -> { spotifyMusicItem = GsonCore.fromJson(src.musicItemData, TuneInLPPlayMusicList::class.java)
            }
            "iHeartRadio" -> { spotifyMusicItem = GsonCore.fromJson(src.musicItemData, IheartRadioLPPlayMusicList::class.java)
            }
            // The local music branch matches a library constant rather than a string literal; its
            // `src?.` is redundant but harmless here.
            LPPlaySourceType.LP_LOCALMUSIC -> { spotifyMusicItem = GsonCore.fromJson(src?.musicItemData, LocalMusicLPPlayMusicList::class.java)
            }
            "Qobuz" -> { spotifyMusicItem = GsonCore.fromJson(src.musicItemData, QobuzLPPlayMusicList::class.java)
            }
            "Rhapsody" -> { spotifyMusicItem = GsonCore.fromJson(src.musicItemData, NapsterLPPlayMusicList::class.java)
            }
            "CalmRadio" -> { spotifyMusicItem = GsonCore.fromJson(src.musicItemData, CalmRadioLPPlayMusicList::class.java)
            }
        }
        // Returns null when no branch matched, or whatever `GsonCore.fromJson` produced for the
        // stored `musicItemData`.
        return spotifyMusicItem
    }
}
