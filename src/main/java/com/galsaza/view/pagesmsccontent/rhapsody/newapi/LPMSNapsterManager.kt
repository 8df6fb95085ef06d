/*
 * Talks to the Napster web API: every request carries a bearer token read from the current account
 * at call time, and GET responses are cached in the local Rhapsody database under their full URL.
 * getData is the hub: it can first replay a cached body, then always fetches fresh JSON, stores it
 * and hands the parsed NapsterRequestResult to its callback. The typed getters sit on top of
 * getData and copy result items into app models, while put, post and delete only forward the raw
 * response. Results arrive through callbacks, except getAllTracksByLocal, which reads the cache
 * synchronously and returns its list.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.newapi

import com.google.gson.reflect.TypeToken
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.rhapsody.RhapsodyDataBaseAction
import com.galsaza.action.rhapsody.RhapsodyRequestAction
import com.galsaza.action.rhapsody.RhapsodyRequestListener
import com.galsaza.model.DataBaseSeachItem
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.Posts
import com.galsaza.model.rhapsody.Tags
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpDataUtil
import com.galsaza.utils.okhttp.OkHttpResponseItem
import com.galsaza.utils.okhttp.OkHttpUtils
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean.NapsterRequestResult
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback.NapsterCheckFavoriteCallback
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback.NapsterRequestCallback

object LPMSNapsterManager {

    /**
     * When fromDB is true and a cached copy exists, a caller gets up to two results per call:
     * first the parsed cache entry, then the network result. Callers must therefore tolerate
     * onSuccess running twice, with the second result replacing the first.
     */
    fun getData(url: String?, fromDB: Boolean, callback: NapsterRequestCallback?) {
        LogsUtil.d("MUZO-UI", "Napster getData url = $url")
        // A null or empty url returns without calling the callback at all, so a caller waiting on
        // it gets neither success nor error.
        if (url.isNullOrEmpty())
            return

        // 1.查询缓存的数据
        if (fromDB) {
            // The empty second argument mirrors the empty userName written by insertData below.
            RhapsodyDataBaseAction.getInstance().queryData(url, "")?.let {
                if (it.content != null && it.content.isNotEmpty()) {
                    // If the content array is missing or empty, the cache is skipped, and a body
                    // GsonCore cannot parse is ignored silently. In either case the network
                    // request below still runs.
                    val dataString = String(it.content)
                    GsonCore.fromJson(dataString, NapsterRequestResult::class.java)?.let { result ->
                        callback?.onSuccess(result)
                    }
                }
            }
        }

        // 2.请求网络数据
        OkHttpUtils.getInstance().get(
            OkHttpDataUtil.getHeaders().apply { add(HttpRequestUtils.Param("Authorization", "Bearer ${RhapsodyRequestAction.getAccount().token}")) },
            url,
            object : IOkHttpRequestCallback() {
                // A response that is not an OkHttpResponseItem, or a body that does not parse,
                // falls through to onFailure with the status code and body text. Parsing problems
                // therefore surface through the same error path as transport failures.
                override fun onSuccess(response: Any?) {
                    var code = -1
                    var result = ""
                    if (response is OkHttpResponseItem) {
                        code = response.code
                        result = response.body!!
                        GsonCore.fromJson(response.body, NapsterRequestResult::class.java)?.let {
                            // On this path a body is stored only after it parsed, so getData can
                            // read it back later. It is written before the callback runs, so a
                            // cached read started from inside the callback already sees this
                            // response.
                            RhapsodyDataBaseAction.getInstance().insertData(DataBaseSeachItem().apply {
                                searchUrl = url
                                content = response.body.toByteArray()
                                userName = ""
                            })
                            callback?.onSuccess(it)
                            return
                        }
                    }
                    // code stays -1 and result stays empty when the response had another type,
                    // giving a message such as "errorCode = -1 result = ".
                    onFailure(Exception("errorCode = $code result = $result"))
                }

                // Logs the error and forwards it unchanged to the NapsterRequestCallback,
                // including the exception built in onSuccess above.
                override fun onFailure(e: Exception?) {
                    LogsUtil.d("MUZO-UI", "Napster getData error = ${e?.message}")
                    callback?.onError(e)
                }
            }
        )
    }

    /**
     * Sends data as the request body with the same bearer header as getData. Nothing is cached,
     * and the raw OkHttpResponseItem reaches the caller's callback rather than a parsed result.
     */
    fun put(url: String?, data: String?, callback: IOkHttpRequestCallback?) {
        LogsUtil.d("MUZO-UI", "Napster put url = $url")
        LogsUtil.d("MUZO-UI", "Napster put data = $data")

        if (url.isNullOrEmpty())
            return

        OkHttpUtils.getInstance().put(
            url,
            object : IOkHttpRequestCallback() {
                override fun onSuccess(response: Any?) {
                    var code = -1
                    var result = ""
                    if (response is OkHttpResponseItem) {
                        code = response.code
                        result = response.body!!
                        LogsUtil.d("MUZO-UI", "Napster put code = $code result = $result")

                        // This success rule is shared by put, post and delete. A 2xx status
                        // passes, and so does any status whose body is non-empty. For example, a
                        // 204 with an empty body succeeds, and a 400 with any body text also
                        // reaches onSuccess, so the caller must inspect response.code itself.
                        if (response.code in 200..299 || response.body?.length!! > 0) {
                            callback?.onSuccess(response)
                            return
                        }
                    }

                    // Reached for a response of another type or for a non-2xx status with an empty
                    // body. It goes through onFailure below so that logging happens in one place.
                    onFailure(Exception("errorCode = $code result = $result"))
                }

                override fun onFailure(e: Exception?) {
                    LogsUtil.d("MUZO-UI", "Napster put error = ${e?.message}")
                    callback?.onFailure(e)
                }
            },
            OkHttpDataUtil.getHeaders().apply {
                add(HttpRequestUtils.Param("Authorization", "Bearer ${RhapsodyRequestAction.getAccount().token}"))
            },
            data
        )
    }

    /**
     * Same flow and success rule as put, but the string data is sent through postJson.
     */
    fun post(url: String?, data: String?, callback: IOkHttpRequestCallback?) {
        LogsUtil.d("MUZO-UI", "Napster post url = $url")
        LogsUtil.d("MUZO-UI", "Napster post data = $data")

        if (url.isNullOrEmpty())
            return

        OkHttpUtils.getInstance().postJson(
            url,
            object : IOkHttpRequestCallback() {
                override fun onSuccess(response: Any?) {
                    var code = -1
                    var result = ""
                    if (response is OkHttpResponseItem) {
                        code = response.code
                        result = response.body!!
                        LogsUtil.d("MUZO-UI", "Napster post code = $code result = $result")

                        if (response.code in 200..299 || response.body?.length!! > 0) {
                            callback?.onSuccess(response)
                            return
                        }
                    }

                    onFailure(Exception("errorCode = $code result = $result"))
                }

                override fun onFailure(e: Exception?) {
                    LogsUtil.d("MUZO-UI", "Napster post error = ${e?.message}")
                    callback?.onFailure(e)
                }
            },
            OkHttpDataUtil.getHeaders().apply {
                add(HttpRequestUtils.Param("Authorization", "Bearer ${RhapsodyRequestAction.getAccount().token}"))
            },
            data
        )
    }

    /**
     * DELETE carries no body. Here the headers come before the url, as in getData, whereas put and
     * post pass them after the callback.
     */
    fun delete(url: String?, callback: IOkHttpRequestCallback?) {
        LogsUtil.d("MUZO-UI", "Napster delete url = $url")
        if (url.isNullOrEmpty())
            return

        OkHttpUtils.getInstance().delete(
            OkHttpDataUtil.getHeaders().apply { add(HttpRequestUtils.Param("Authorization", "Bearer ${RhapsodyRequestAction.getAccount().token}")) },
            url,
            object : IOkHttpRequestCallback() {
                override fun onSuccess(response: Any?) {
                    var code = -1
                    var result = ""
                    if (response is OkHttpResponseItem) {
                        code = response.code
                        result = response.body!!
                        LogsUtil.d("MUZO-UI", "Napster delete code = $code result = $result")

                        if (response.code in 200..299 || response.body?.length!! > 0) {
                            callback?.onSuccess(response)
                            return
                        }
                    }

                    onFailure(Exception("errorCode = $code result = $result"))
                }

                override fun onFailure(e: Exception?) {
                    LogsUtil.d("MUZO-UI", "Napster delete error = ${e?.message}")
                    callback?.onFailure(e)
                }
            }
        )
    }

    /**
     * The fromDB flag is passed straight to getData, so the listener may fire twice. When neither
     * the top-level list nor the favorites list is present, the listener still receives an empty
     * list rather than an error.
     */
    fun getAlbums(url: String?, fromDB: Boolean, listener: RhapsodyRequestListener.RhapsodyListRequestListener<Album>?) {
        getData(url, fromDB, object : NapsterRequestCallback {
            override fun onSuccess(result: NapsterRequestResult) {
                val albums: MutableList<Album> = ArrayList()
                // The top-level albums list takes priority, and favorites.data.albums is used only
                // when result.albums is null, so one mapping handles both response shapes.
                result.getResultList(result.albums ?: result.favorites?.data?.albums)?.let {
                    for (item in it) {
                        val tempAlbum = Album().apply {
                            id = item.id
                            name = item.name
                            label = item.label
                            discCount = item.discCount.toString()
                            artist = Artist().apply {
                                name = item.artistName
                                id = item.artistId
                                // The artist id falls back in order: artistId, then
                                // contributingArtists.mainartist, then primaryArtist. For example,
                                // an item with an empty artistId and a set mainartist takes
                                // mainartist, and primaryArtist is consulted only if that is also
                                // null or empty.
                                if (id.isNullOrEmpty()) id = item.contributingArtists?.mainartist
                                if (id.isNullOrEmpty()) id = item.contributingArtists?.primaryArtist
                            }
                            tags = Tags().apply {
                                // Serialising item.tags and parsing it again converts it into
                                // ArrayList<String>, the type the Tags model holds.
                                this.tags = GsonCore.fromModelJson(
                                    GsonCore.toJson(item.tags),
                                    object : TypeToken<ArrayList<String>>() {}
                                ) as ArrayList<String>
                            }
                        }
                        albums.add(tempAlbum)
                    }
                }
                listener?.onSuccess(albums)
            }

            override fun onError(e: Exception?) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Copies only id and name; any other artist fields in the response are dropped.
     */
    fun getArtists(url: String?, fromDB: Boolean, listener: RhapsodyRequestListener.RhapsodyListRequestListener<Artist>?) {
        getData(url, fromDB, object : NapsterRequestCallback {
            override fun onSuccess(result: NapsterRequestResult) {
                val artists: MutableList<Artist> = ArrayList()
                result.getResultList(result.artists ?: result.favorites?.data?.artists)?.let {
                    for (item in it) {
                        val tempArtist = Artist().apply {
                            id = item.id
                            name = item.name
                        }
                        artists.add(tempArtist)
                    }
                }
                listener?.onSuccess(artists)
            }

            override fun onError(e: Exception?) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Unlike the other list getters, this always asks getData to try the cache first. Posts are
     * delivered from the cache when present and then again from the network.
     */
    fun getPosts(url: String?, listener: RhapsodyRequestListener.RhapsodyListRequestListener<Posts>?) {
        getData(url, true, object : NapsterRequestCallback {
            override fun onSuccess(result: NapsterRequestResult) {
                val posts: MutableList<Posts> = ArrayList()
                result.getResultList(result.posts ?: result.favorites?.data?.posts)?.let {
                    for (item in it) {
                        val tempPosts = Posts().apply {
                            id = item.id
                            name = item.name
                            author = item.author
                            // Builds a 500x500 image address from the image set id in item.image.
                            // A null image puts the text "null" inside the address.
                            image = "https://api.napster.com/imageserver/v2/imagesets/${item.image}/images/500x500.jpg"
                            type = item.type
                            primaryMedia = item.primaryMedia
                        }
                        posts.add(tempPosts)
                    }
                }
                listener?.onSuccess(posts)
            }

            override fun onError(e: Exception?) {
                listener?.onFailure(e)
            }
        })
    }

    fun getPlaylists(url: String?, fromDB: Boolean, listener: RhapsodyRequestListener.RhapsodyListRequestListener<Playlists>?) {
        getData(url, fromDB, object : NapsterRequestCallback {
            override fun onSuccess(result: NapsterRequestResult) {
                val playlists: MutableList<Playlists> = ArrayList()
                result.getResultList(result.playlists ?: result.favorites?.data?.playlists)?.let {
                    for (item in it) {
                        val tempPlaylist = Playlists().apply {
                            id = item.id
                            name = item.name
                            description = item.description
                            // favoriteCount becomes the follower count, and both counts are stored
                            // as strings through toString.
                            numberOfFollowers = item.favoriteCount.toString()
                            numberOfTracks = item.trackCount.toString()

                        }
                        playlists.add(tempPlaylist)
                    }
                }
                listener?.onSuccess(playlists)
            }

            override fun onError(e: Exception?) {
                listener?.onFailure(e)
            }
        })
    }

    fun getTracks(url: String?, fromDB: Boolean, listener: RhapsodyRequestListener.RhapsodyListRequestListener<Tracks>?) {
        getData(url, fromDB, object : NapsterRequestCallback {
            override fun onSuccess(result: NapsterRequestResult) {
                val tracks: MutableList<Tracks> = ArrayList()
                result.getResultList(result.tracks ?: result.favorites?.data?.tracks)?.let {
                    for (item in it) {
                        tracks.add(Tracks().apply {
                            id = item.id
                            name = item.name
                            disc = item.disc.toString()
                            // The duration is taken from playbackSeconds converted with toInt.
                            duration = item.playbackSeconds.toInt()
                            artist = Artist().apply {
                                id = item.artistId
                                name = item.artistName
                            }
                            album = Album().apply {
                                id = item.albumId
                                name = item.albumName
                            }
                        })
                    }
                }
                listener?.onSuccess(tracks)
            }

            override fun onError(e: Exception?) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Walks every page of a tracks listing, appending each page's tracks to the caller's
     * resultTracks. The listener fires once, after the last page, with that same list object, so a
     * list passed in non-empty keeps its earlier entries.
     */
    fun getAllTracks(url: String?, resultTracks: ArrayList<Tracks>, listener: RhapsodyRequestListener.RhapsodyListRequestListener<Tracks>?) {
        // fromDB is false, so each page is fetched from the network once. Through getData, each
        // page is also cached under its own URL, where getAllTracksByLocal can replay it later.
        getData(url, false, object : NapsterRequestCallback {
            override fun onSuccess(result: NapsterRequestResult) {
                result.getResultList(result.tracks ?: result.favorites?.data?.tracks)?.let {
                    for (item in it) {
                        resultTracks.add(Tracks().apply {
                            id = item.id
                            name = item.name
                            disc = item.disc.toString()
                            duration = item.playbackSeconds.toInt()
                            artist = Artist().apply {
                                id = item.artistId
                                name = item.artistName
                            }
                            album = Album().apply {
                                id = item.albumId
                                name = item.albumName
                            }
                        })
                    }
                }

                // meta.query.next holds a relative path that is appended to the v2.2 API base. For
                // example, if page one adds 20 tracks and next is non-empty, the recursive call
                // adds page two to the same list. Only the call whose next is null or empty
                // reports to the listener.
                result.meta?.query?.next?.let {
                    if (it.isNotEmpty()) {
                        getAllTracks(
                            "https://api.napster.com/v2.2$it",
                            resultTracks,
                            listener
                        )
                        // Returning here stops this page from also reporting; the deepest call in
                        // the chain delivers the single callback instead.
                        return
                    }
                }

                // If every page was empty and resultTracks started empty, the listener gets a
                // failure instead of an empty list. A failure on a later page also reaches
                // onFailure, while the tracks from earlier pages stay in resultTracks.
                if (resultTracks.isNotEmpty()) {
                    listener?.onSuccess(resultTracks)
                } else
                    onError(Exception("null result"))
            }

            override fun onError(e: Exception?) {
                listener?.onFailure(e)
            }
        })
    }

    /**
     * Synchronous, cache-only counterpart of getAllTracks: it follows the same next chain through
     * stored responses and returns resultTracks, the same list object it was given.
     */
    fun getAllTracksByLocal(url: String?, resultTracks: ArrayList<Tracks>): ArrayList<Tracks> {
        // No network is used. Paging stops at the first URL with no cached entry, so the returned
        // list holds only the pages cached in an unbroken run starting from url. Each step
        // recurses, so the call depth equals the number of cached pages.
        RhapsodyDataBaseAction.getInstance().queryData(url, "")?.let {
            if (it.content != null && it.content.isNotEmpty()) {
                val dataString = String(it.content)
                GsonCore.fromJson(dataString, NapsterRequestResult::class.java)?.let { result ->
                    result.getResultList(result.tracks ?: result.favorites?.data?.tracks)?.let {
                        for (item in it) {
                            resultTracks.add(Tracks().apply {
                                id = item.id
                                name = item.name
                                disc = item.disc.toString()
                                duration = item.playbackSeconds.toInt()
                                artist = Artist().apply {
                                    id = item.artistId
                                    name = item.artistName
                                }
                                album = Album().apply {
                                    id = item.albumId
                                    name = item.albumName
                                }
                            })
                        }
                    }

                    // Next URLs are built exactly as in getAllTracks, so they match the keys
                    // getData stored while that method paged through the network.
                    result.meta?.query?.next?.let {
                        if (it.isNotEmpty()) {
                            return getAllTracksByLocal(
                                "https://api.napster.com/v2.2$it",
                                resultTracks
                            )
                        }
                    }
                }
            }
        }

        // Reached when url is not cached, when its content is empty or unparsable, or when there
        // is no further page. In each case the tracks gathered so far are returned.
        return resultTracks
    }

    /**
     * Always queries the network and reads isFavorite from the first status entry; any further
     * entries are ignored.
     */
    fun checkFavorite(url: String?, callback: NapsterCheckFavoriteCallback?) {
        getData(url, false, object : NapsterRequestCallback {
            override fun onSuccess(result: NapsterRequestResult) {
                result.getResultList(result.status ?: result.favorites?.data?.status)?.let {
                    it.firstOrNull()?.let {
                        callback?.onSuccess(it.isFavorite)
                        return
                    }
                }
                // A missing or empty status list becomes an error with an empty message, which
                // reaches the caller's onError just like a network failure.
                onError(Exception(""))
            }

            override fun onError(e: Exception?) {
                callback?.onError(e)
            }
        })
    }

}
