/*
 * Converts search results from several sources into LPPlayMusicList objects and converts
 * local-music lists back into AlbumInfo records. Each LPPlayMusicList holds a header describing
 * the result set and a list of LPPlayItem entries. Each nested object handles one source. It sets
 * an account where the source has one, then builds the header with title, media source, media type
 * and head type. Finally it maps each item through that item's own conversion method. LocalMusic
 * works in both directions, so a list built by localMusics2LPPlayMusicList can be turned back into
 * AlbumInfo records by lpPlayMusicList2localMusic.
 */
package com.galsaza.action.unifiedsearch.utils

import com.zentalia.lpmdpkit.LPPlaySourceType
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.deezer.DeezerRequestAction
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayHeader
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction
import com.galsaza.action.rhapsody.RhapsodyRequestAction
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.model.AlbumInfo
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.model.newiheartradio.model.SearchArtistItem
import com.galsaza.model.newiheartradio.model.SearchPodcastItem
import com.galsaza.model.newiheartradio.model.SearchSongItem
import com.galsaza.model.newiheartradio.model.SearchStationItem
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.Tracks
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType

object UnifiedSearchUtils {


    object IHeartRadio{

        /**
         * Returns null when list is null, while the other builders here return a list object
         * instead. Items of any type other than the four search item classes are skipped. If none
         * match, the list is empty and no head type is set. For example, a station followed by a
         * song gives two items and head type 5.
         */
        fun items2LPPlayMusicList(keywords: String, list: List<*>?): LPPlayMusicList? {
            if (list == null) {
                return null
            }
            val lpPlayMusicList = LPPlayMusicList()
            lpPlayMusicList.setAccount(IHeartRadioRequestAction.getAccount())
            val lpPlayHeader = LPPlayHeader()
            lpPlayHeader.setHeadTitle(keywords)
            lpPlayHeader.setMediaSource("iHeartRadio")
            lpPlayHeader.setMediaType("SONGLIST-NETWORK")
            lpPlayMusicList.setHeader(lpPlayHeader)
            val trackList: MutableList<LPPlayItem> = java.util.ArrayList<LPPlayItem>()
            // the header type follows the kind of the last matching item
            for (item in list) {
                 when(item){
                     is SearchStationItem->{
                         lpPlayHeader.setHeadType(4)
                         trackList.add(item.covert2PlayItem())
                     }
                     is SearchArtistItem->{
                         lpPlayHeader.setHeadType(3)
                         trackList.add(item.covert2PlayItem())
                     }

                     is SearchPodcastItem->{
                         lpPlayHeader.setHeadType(6)
                         trackList.add(item.covert2PlayItem())
                     }
                     is SearchSongItem->{
                         lpPlayHeader.setHeadType(5)
                         trackList.add(item.covert2PlayItem())

                     }
                 }
            }
            lpPlayMusicList.setList(trackList)
            return lpPlayMusicList
        }
    }

    object LocalMusic{

        /**
         * A null mList yields a bare LPPlayMusicList with no header and no list set, rather than
         * null. The head type comes from searchItem, and both title and media source use the
         * local-music source constant. Elements must be non-null, because the !! throws on a null
         * entry.
         */
        fun localMusics2LPPlayMusicList(searchItem: UnifiedSearchItem, mList: List<AlbumInfo?>?): LPPlayMusicList {
            val lpPlayMusicList = LPPlayMusicList()
            if (mList == null) {
                return lpPlayMusicList
            }
            val lpPlayHeader = LPPlayHeader()
            lpPlayHeader.setHeadTitle(LPPlaySourceType.LP_LOCALMUSIC)
            lpPlayHeader.setMediaSource(LPPlaySourceType.LP_LOCALMUSIC)
            lpPlayHeader.setHeadType(searchItem.headerType)
            lpPlayHeader.setMediaType("SONGLIST-LOCAL")
            lpPlayMusicList.setHeader(lpPlayHeader)
            val trackList: MutableList<LPPlayItem> = ArrayList<LPPlayItem>()
            for (track in mList) {
                val playItem = LPPlayItem()
                playItem.setAlbumName(track!!.album)
                playItem.setTrackImage(track.albumArtURI)
                playItem.setTrackArtist(track.artist)
                playItem.setTrackUrl(track.playUri)
                // Numeric ids are stored as strings here, and playItem2AlbumInfo parses them back
                // with toLong, so the two methods round-trip these fields.
                playItem.setArtistId(track.Singer_ID.toString())
                playItem.setTrackDuration(track.duration)
                playItem.setAlbumId(track.album_id.toString())
                playItem.setTrackName(track.title)
                // Uses the id when present and falls back to local_id when id is null.
                playItem.setTrackId(if (track.id == null) track.local_id else track.id)
                // track is text parsed to Int, so a non-numeric value throws
                // NumberFormatException. playItem2AlbumInfo writes it back with toString.
                playItem.setTrackSize(track.track.toInt())
                playItem.setCreateTime(track.publish_time)
                trackList.add(playItem)
            }
            lpPlayMusicList.setList(trackList)
            return lpPlayMusicList
        }


        /**
         * A list whose items are null gives an empty result rather than null. Each item is
         * converted in order by playItem2AlbumInfo.
         */
        fun lpPlayMusicList2localMusic(lpPlayMusicList: LPPlayMusicList): List<AlbumInfo> {
            val musicList: MutableList<AlbumInfo> = ArrayList<AlbumInfo>()
            val playItems = lpPlayMusicList.getList()
            if (playItems != null) {
                for (playItem in playItems) {
                    val albumInfo = playItem2AlbumInfo(playItem)
                    musicList.add(albumInfo)
                }
            }
            return musicList
        }

        /**
         * A null playItem yields an AlbumInfo with null text fields and zero ids and duration.
         * Artist and album ids are parsed with toLong, so a non-numeric id throws, while a missing
         * one becomes 0. Every result is tagged as an external local queue entry.
         */
        fun playItem2AlbumInfo(playItem: LPPlayItem?): AlbumInfo {
            val albumInfo = AlbumInfo()
            albumInfo.album = playItem?.getAlbumName()
            albumInfo.albumArtURI = playItem?.getTrackImage()
            albumInfo.artist = playItem?.getTrackArtist()
            albumInfo.playUri = playItem?.getTrackUrl()
            albumInfo.Singer_ID = playItem?.getArtistId()?.toLong() ?: 0L
            // ArtistId mirrors Singer_ID as text, so a missing artist id gives "0".
            albumInfo.ArtistId = java.lang.String.valueOf(albumInfo.Singer_ID)
            albumInfo.duration = playItem?.getTrackDuration() ?: 0L
            albumInfo.album_id = playItem?.getAlbumId()?.toLong() ?: 0L
            albumInfo.title = playItem?.getTrackName()
            albumInfo.id = playItem?.getTrackId()
            albumInfo.track = playItem?.getTrackSize().toString()
            albumInfo.publish_time = playItem?.getCreateTime()
            albumInfo.sourceType = IPlayQueueType.ExtLocalQueue
            return albumInfo
        }
    }


    object Napster {

      /**
       * Keeps only items whose class matches searchType: "track" keeps Tracks, "album" keeps
       * Album, "artist" keeps Artist and "playlist" keeps Playlists. Any other searchType, or a
       * null items list, gives a list with header and account but no entries. The head type comes
       * from searchItem, not from the items.
       */
      fun items2LPPlayMusicList(searchItem: UnifiedSearchItem, searchType: String, items: List<*>?): LPPlayMusicList {
          val lpPlayMusicList = LPPlayMusicList()
          lpPlayMusicList.setAccount(RhapsodyRequestAction.getAccount())
          val header = NapsterPlayHeader()
          header.setHeadTitle(searchItem.keywords)
          header.setMediaSource("Rhapsody")
          header.setMediaType("SONGLIST-NETWORK")
          header.setHeadType(searchItem.headerType)
          lpPlayMusicList.setHeader(header)
          val trackList: MutableList<LPPlayItem> = ArrayList()
          if (items != null){
              for (item in items){
                  when (searchType){
                      "track"->{
                          if (item is Tracks){
                              trackList.add(item.covert2PlayItem())
                          }
                      }
                      "album"->{
                          if (item is Album){
                              trackList.add(item.covert2PlayItem())
                          }
                      }
                      "artist"->{
                          if (item is Artist){
                              trackList.add(item.covert2PlayItem())
                          }
                      }
                      "playlist"->{
                          if (item is Playlists){
                              trackList.add(item.covert2PlayItem())
                          }
                      }
                  }
              }
          }

          lpPlayMusicList.setList(trackList)
          return lpPlayMusicList
        }

    }

    object Deezer {

        /**
         * One page of a Deezer search: the entries under a header titled with the keywords. Tracks
         * (head type 5) become play items of step type 1, everything else of step type 2, as in
         * DeezerRequestAction. A null entry gives the header and account with no items.
         */
        fun toLPPlayMusicList(keywords: String?, entry: DeezerEntry?, headType: Int): LPPlayMusicList {
            val lpPlayMusicList = LPPlayMusicList()
            lpPlayMusicList.setAccount(DeezerRequestAction.getAccount())
            val header = DeezerPlayHeader()
            header.setHeadTitle(keywords)
            header.setMediaSource("Deezer")
            header.setMediaType("SONGLIST-LOCAL")
            header.setSearchUrl(entry?.url)
            header.setHeadType(headType)
            // next stays null when entry, its content or its pagination is missing, and a missing
            // entry also leaves the search URL null.
            header.setNext(entry?.content?.pagination?.next)
            lpPlayMusicList.setHeader(header)
            val stepType = if (headType == 5) 1 else 2
            // Null entries are dropped before mapping, so the item count can be lower than the
            // page's entry count. A missing entry list gives an empty ArrayList, never null.
            lpPlayMusicList.setList(entry?.content?.entries?.filterNotNull()?.map { it.covert2DeezerPlayItem(stepType) } ?: ArrayList<LPPlayItem>())
            return lpPlayMusicList
        }
    }
}
