/*
 * Connects the app's device layer to LPMSAmazonMusicManager for the "Prime" music source. It reads
 * the signed-in account from a device over DLNA and keeps the manager's HD and Atmos flags in step
 * with the device. It sends login, HD/Atmos, explicit-content and logout requests to the device
 * over HTTP. It also turns an LPPlayMusicList into a SourceItemBase and NodeInfo entries for
 * direct playback, queue XML or an alarm. getUserInfo clears the HD/Atmos flags before
 * asynchronous status reads set them again. onLogout runs getUserInfo again to choose between the
 * index page and the login page, and isUserLogout is the object's only mutable state of its own.
 */
package com.galsaza.action.lpmslib.amazonmusic

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.g00fy2.versioncompare.Version
import com.zentalia.amazonmusic_library.bean.NodeInfo
import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.callback.DeviceExplicitCallback
import com.zentalia.callback.LPMSDeviceLoginCallback
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager
import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager
import com.zentalia.linkplayamazonmusicsdk.callback.GetTrackArtistAndAlbumCallback
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMAuthCallback
import com.zentalia.linkplayamazonmusicsdk.model.AMTokenInfo
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.lpmslib.LPMSBaseAction
import com.galsaza.action.lpmslib.amazonmusic.bean.AmazonMusicUserInfoBean
import com.galsaza.action.lpmslib.callback.DeviceLogoutCallback
import com.galsaza.action.prime.PrimeRequestAction
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlarmInstance
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.presenter.autotrack.AutoTrackKit
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.MusicPushHelper
import com.galsaza.service.dlna.IDlnaQueryListener
import com.galsaza.utils.PlayQueueXmlCreator
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpResponseItem
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.menu_favorite.MenuFavoriteObserVable

import java.util.ArrayList
import java.util.Collections

import org.json.JSONObject
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object LPMSAmazonMusicAction {
    /**
     * Set by onLogout and cleared one second later on the UI thread. While it is true, further
     * onLogout calls return at once. It is set inside synchronized(this) but cleared outside that
     * lock.
     */
    private var isUserLogout = false

    /**
     * Sets up the manager for deviceItem, then asks the device over DLNA for its "Prime" account.
     * The callback reaches onSuccess only after the token is saved and AMTokenManager.getAMUser
     * succeeds. It reaches gotoLogin when the token is empty or the literal text "null". It
     * reaches onFailed when there is no DLNA helper, when "Result" is missing or does not parse,
     * or when the query fails. With a null deviceItem, play-next is hidden and the qualities are
     * null.
     */
    fun getUserInfo(deviceItem: DeviceItem?, deviceGetUserInfoCallback: DeviceGetUserInfoCallback?) {
        // Play-next stays hidden unless the device's Prime stream service version is at least 1.2.
        // For example, "1.1" hides it and "1.2" shows it.
        LPMSAmazonMusicManager.getInstance().setHidePlayNext(!isSupportPlayNext(deviceItem))
        LPMSAmazonMusicManager.getInstance().qualities = deviceItem?.servicesCapability?.getQuality("Prime")
        // Both flags are reset before the capability checks. The status reads below answer
        // asynchronously, so until a reply arrives the manager reports HD and Atmos as off.
        LPMSAmazonMusicManager.getInstance().setOpenHD(false)
        LPMSAmazonMusicManager.getInstance().setOpenAtmos(false)
        // Atmos takes precedence because GetAmazonConfig reports both enableHD and enableAtmos.
        // GetAmazonHD is asked only when Atmos is unsupported but HD is supported. These reads
        // target the device chosen by the alarm-mode rule, which need not be deviceItem.
        if (LPMSAmazonMusicManager.getInstance().isSupportAtmos) {
            getDeviceAtmosStatus()
        } else if (LPMSAmazonMusicManager.getInstance().isSupportHD) {
            getDeviceHDStatus()
        }
        // The DLNA helper is looked up by uuid. When there is none, including for a null device,
        // onFailed("null service provider") is called synchronously and no query is sent.
        val dlanAction = DlnaServiceProviderPool.me().getDlanHelper(deviceItem?.uuid)
        if (dlanAction != null) {
            dlanAction.makeDlnaGetUserInfo("Prime", object : IDlnaQueryListener {
                override fun onSuccess(datamap: Map<*, *>?) {
                    if (datamap != null) {
                        // The map values are untyped, so the "Result" value is turned into a
                        // string before being parsed as AmazonMusicUserInfoBean JSON.
                        val strResult = datamap["Result"]
                        if (strResult != null) {
                            LogsUtil.d("LPMSAmazonMusic", "getUserInfo: result = $strResult")
                            val bean = GsonCore.fromJson(strResult.toString(), AmazonMusicUserInfoBean::class.java)
                            if (bean != null) {
                                // A token counts as present only if it is non-empty and not the
                                // text "null". Both tokens pass through LPMSUtil.uuidDecrypt,
                                // keyed by the device's devStatus uuid, before they are stored.
                                if (!TextUtils.isEmpty(bean.token) && "null" != bean.token) {
                                    val tokenInfo = AMTokenInfo()
                                    tokenInfo.access_token = LPMSUtil.uuidDecrypt(deviceItem?.devStatus?.uuid, bean.token, LPMSConfig.sContext)
                                    tokenInfo.refresh_token = LPMSUtil.uuidDecrypt(deviceItem?.devStatus?.uuid, bean.refresh_token, LPMSConfig.sContext)
                                    tokenInfo.expires_in = bean.expires_in
                                    // The token info and username are saved first, and getAMUser
                                    // runs only after that. The caller's onSuccess fires only from
                                    // getAMUser's onSuccess, always with an empty string, after
                                    // favourites observers are told to refresh.
                                    AMTokenManager.saveAmUserInfo(tokenInfo, bean.username)
                                    AMTokenManager.getAMUser(object : LPAMAuthCallback {
                                        override fun onSuccess() {
                                            MenuFavoriteObserVable.me().notifyRefresh()
                                            deviceGetUserInfoCallback?.onSuccess("")
                                        }
                                        override fun onRegistration() {
                                            TODO("Not yet implemented")
                                        }
                                        override fun onCancel() {
                                            TODO("Not yet implemented")
                                        }
                                        override fun onError() {
                                            TODO("Not yet implemented")
                                        }
                                    })
                                } else {
                                    // When there is no usable token, local account data is cleared
                                    // and favourites observers are notified before the caller is
                                    // sent to gotoLogin.
                                    AMTokenManager.clearAllData()
                                    MenuFavoriteObserVable.me().notifyRefresh()
                                    deviceGetUserInfoCallback?.gotoLogin("")
                                }
                                // Both token branches return here, so the fallback failure below
                                // runs only when datamap, "Result" or the parsed bean is null.
                                return
                            }
                        }
                    }
                    // Routing through onFailure means the caller gets onFailed in the same way as
                    // for a DLNA error.
                    onFailure(Exception("null result"))
                }

                override fun onFailure(e: Throwable?) {
                    LogsUtil.d("LPMSAmazonMusic", "getUserInfo  onFailure: " + e?.localizedMessage)
                    // The throwable is wrapped in a new Exception, whose cause may be null.
                    deviceGetUserInfoCallback?.onFailed(Exception(e))
                }
            })
        } else {
            deviceGetUserInfoCallback?.onFailed(Exception("null service provider"))
        }
    }

    /**
     * 亚马逊音乐设备登录 通过发送HTTP协议url登录
     */
    fun amazonMusicDeviceLogin(callBack: LPMSDeviceLoginCallback?) {
        // Alarm mode works on ZentaliaApplication.me.deviceItem and otherwise on CurrentDevice.
        // Every device request in this object uses that rule.
        val deviceItem = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        // A null device ends with onError and sends no request.
        if (deviceItem == null) {
            callBack?.onError(Exception("null device"))
            return
        }
        val utils = HttpRequestUtils.getRequestUtils(deviceItem)
        // The URL is the device's request prefix followed by the login command that the manager
        // builds for the device's devStatus uuid.
        val url = HttpRequestUtils.getRequestPrefix(deviceItem) + LPMSAmazonMusicManager.getInstance().getAMLoginDeviceInfo(deviceItem.devStatus?.uuid)
        // The elapsed time since startTime is reported to AutoTrackKit in both outcomes.
        val startTime = System.currentTimeMillis()
        utils.get(url,
                object : IOkHttpRequestCallback() {
                    override fun onSuccess(response: Any?) {
                        // The caller is told first, and then tracking records result "0" with an
                        // empty error code.
                        callBack?.onSuccess("OK", "")
                        AutoTrackKit.geInstance().userLogin("Prime", "0", System.currentTimeMillis() - startTime, "")
                    }

                    override fun onFailure(e: Exception?) {
                        LogsUtil.d("LPMSAmazonMusic", "amazonMusicDeviceLogin result  e=$e")
                        callBack?.onError(e)
                        // The error code defaults to "500". If the message contains "#errorCode",
                        // the text before the first marker is used. For example,
                        // "401#errorCodeUnauthorized" gives "401", while a message that starts
                        // with the marker gives an empty string, which falls back to "500". The
                        // code is reported with result "-1" after callBack.onError has already
                        // run.
                        var errorCode = "500"
                        if (!TextUtils.isEmpty(e?.message) && e?.message?.contains("#errorCode") == true) {
                            val errorArray = e.message?.split("#errorCode")?.toTypedArray()
                            errorCode = errorArray?.first() ?: ""
                            if (TextUtils.isEmpty(errorCode)) {
                                errorCode = "500"
                            }
                        }
                        AutoTrackKit.geInstance().userLogin("Prime", "-1", System.currentTimeMillis() - startTime, errorCode)
                    }
                })
    }

    /**
     * 发送用户选择的HD状态到设备端
     */
    fun sendHDStatus2Device(status: Boolean) {
        // Fire-and-forget: the reply is only logged, and the manager's HD flag is not changed
        // here. For example, status true appends "EnableAmazonHD:1" to the prefix.
        val deviceItem = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        val utils = HttpRequestUtils.getRequestUtils(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(deviceItem) + "EnableAmazonHD:${if (status) 1 else 0}"
        utils.get(url,
                object : IOkHttpRequestCallback() {
                    override fun onSuccess(response: Any?) {
                        LogsUtil.d("LPMSAmazonMusic", "sendHDStatus2Device = $response")
                    }

                    override fun onFailure(e: Exception?) {
                        LogsUtil.d("LPMSAmazonMusic", "sendHDStatus2Device error = $e")
                    }
                })
    }

    /**
     * 发送用户选择的ATMOS状态到设备端
     */
    fun sendAtmosStatus2Device(status: Boolean) {
        // Same pattern as sendHDStatus2Device, with the command EnableAmazonAtmos:1 or
        // EnableAmazonAtmos:0. The manager's Atmos flag is not touched.
        val deviceItem = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        val utils = HttpRequestUtils.getRequestUtils(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(deviceItem) + "EnableAmazonAtmos:${if (status) 1 else 0}"
        utils.get(url,
                object : IOkHttpRequestCallback() {
                    override fun onSuccess(response: Any?) {
                        LogsUtil.d("LPMSAmazonMusic", "sendAtmosStatus2Device = $response")
                    }

                    override fun onFailure(e: Exception?) {
                        LogsUtil.d("LPMSAmazonMusic", "sendAtmosStatus2Device error = $e")
                    }
                })
    }

    /**
     * 获取设备端亚马逊HD的状态
     */
    fun getDeviceHDStatus() {
        // Used only when HD is supported without Atmos. Any response that is not an
        // OkHttpResponseItem is ignored.
        val deviceItem = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        val utils = HttpRequestUtils.getRequestUtils(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(deviceItem) + "GetAmazonHD"
        utils.get(url,
                object : IOkHttpRequestCallback() {
                    override fun onSuccess(response: Any?) {
                        if (response is OkHttpResponseItem) {
                            LogsUtil.d("LPMSAmazonMusic", "getDeviceHDStatus = ${response.body}")
                            // HD is on only when the body equals exactly "1". Any other body, such
                            // as "0" or an empty body, leaves it off.
                            LPMSAmazonMusicManager.getInstance().setOpenHD("1" == response.body)
                        }
                    }

                    override fun onFailure(e: Exception?) {
                        LogsUtil.d("LPMSAmazonMusic", "getDeviceHDStatus error = $e")
                    }
                })
    }

    /**
     * 获取设备端亚马逊ATMOS的状态
     */
    fun getDeviceAtmosStatus() {
        // Reads one JSON config holding both settings and updates the manager flags from it.
        val deviceItem = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        val utils = HttpRequestUtils.getRequestUtils(deviceItem)
        val url = HttpRequestUtils.getRequestPrefix(deviceItem) + "GetAmazonConfig"
        utils.get(url,
                object : IOkHttpRequestCallback() {
                    override fun onSuccess(response: Any?) {
                        if (response is OkHttpResponseItem) {
                            LogsUtil.d("LPMSAmazonMusic", "getDeviceAtmosStatus = ${response.body}")
                            try {
                                val jsonObject = JSONObject(response.body)
                                // Each key is applied only when present and non-null, so a missing
                                // key keeps the false set in getUserInfo. Only the value 1 means
                                // on. A body that is not JSON, or a value that is not an int,
                                // lands in the catch and is only logged.
                                if (!jsonObject.isNull("enableHD")) {
                                    LPMSAmazonMusicManager.getInstance().setOpenHD(1 == jsonObject.getInt("enableHD"))
                                }
                                if (!jsonObject.isNull("enableAtmos")) {
                                    LPMSAmazonMusicManager.getInstance().setOpenAtmos(1 == jsonObject.getInt("enableAtmos"))
                                }
                            } catch (e: Exception) {
                                LogsUtil.d("LPMSAmazonMusic", "getDeviceAtmosStatus error = ${e.message}")
                            }
                        }
                    }

                    override fun onFailure(e: Exception?) {
                        LogsUtil.d("LPMSAmazonMusic", "getDeviceAtmosStatus error = $e")
                    }
                })
    }

    /**
     * Builds the playback source from an AmazonPlayHeader and one NodeInfo per non-null
     * fastPlayItem, then pushes them with musicList.index to MusicPushHelper.playPrimeMusic. It
     * does nothing when the list is null or the header is not an AmazonPlayHeader.
     */
    fun play(musicList: LPPlayMusicList?) {
        if (musicList == null) {
            return
        }
        val header = musicList.header
        // The !is check also rejects null, and it smart-casts header to AmazonPlayHeader for the
        // rest of the method.
        if (header == null || header !is AmazonPlayHeader) {
            return
        }
        val adapter = musicList.account
        val currentPlaySource = SourceItemBase()
        // A title of "Songs" becomes "Songsother"; every other title is used unchanged. setAlarm
        // applies the same rule.
        currentPlaySource.Name = if ("Songs" == header.headTitle) {
            header.headTitle + "other"
        } else header.headTitle
        currentPlaySource.Source = "Prime"
        currentPlaySource.PressType = header.searchType
        currentPlaySource.SearchUrl = header.searchUrl
        currentPlaySource.isRadio = false
        currentPlaySource.SrcParent = ""
        currentPlaySource.CurrentPage = header.currentPage
        currentPlaySource.TotalPages = header.totalPage
        currentPlaySource.sourceVersion = "1.0"
        // musicList.account is read without a null check, and its userId becomes the source's
        // userID.
        currentPlaySource.userID = adapter.userId
        currentPlaySource.isLogin = 1
        val nodes = ArrayList<NodeInfo>()
        val fastPlayItems = header.fastPlayItems
        // Null entries are skipped. getNodeInfo rewrites each item's playbackEventCollector in
        // place, so the header's own items change too.
        fastPlayItems?.forEach {
            it?.let {
                val url = it.trackUrl ?: ""
                val nodeInfo = getNodeInfo(it, url)
                nodes.add(nodeInfo)
            }
        }
        // The last argument is true when no node was built. For example, a header with no
        // fastPlayItems sends an empty list together with true.
        MusicPushHelper.playPrimeMusic(currentPlaySource, musicList.index, nodes, nodes.isEmpty())
    }

    /**
     * Changes the given list in place and returns the same object. index becomes 1 even when there
     * is no header.
     */
    fun convertToSearchType(musicList: LPPlayMusicList?): LPPlayMusicList? {
        //改成searchType后，index直接传入组合列表的序号，直接忽略掉fastPlayItems，如果fastPlayItems只存放第一首自身
        musicList?.index = 1
        if (musicList?.header == null) {
            return musicList
        }
        val amazonPlayHeader = musicList.header
        if (amazonPlayHeader is AmazonPlayHeader) {
            amazonPlayHeader.searchUrl = ""
            // Only the first fastPlayItem is kept. If fastPlayItems is null or empty, the result
            // is a one-element list holding null, which play and getAppendXml then skip.
            amazonPlayHeader.fastPlayItems = arrayListOf(amazonPlayHeader.fastPlayItems?.firstOrNull())
        }
        return musicList
    }

    /**
     * Builds an alarm source the way play does, but stores it on the screen instead of playing it.
     * No NodeInfo list is built. The item reaches the activity only when the fragment's activity
     * is an AlarmMusicSelectActivity; otherwise it is dropped.
     */
    fun setAlarm(fragment: Fragment?, alarm: LPPlayMusicList?) {
        if (alarm == null) {
            return
        }
        val header = alarm.header
        if (header == null || header !is AmazonPlayHeader) {
            return
        }
        val adapter = alarm.account
        val playItem = alarm.list?.firstOrNull()
        val currentPlaySource = SourceItemBase()
        currentPlaySource.Name = if ("Songs".equals(header.headTitle)) {
            header.headTitle + "other"
        } else header.headTitle
        // The first track's name is appended after "-". For example, header "Songs" and track "X"
        // give "Songsother-X". With no tracks the suffix is "-null", because a null right operand
        // of String plus becomes "null".
        currentPlaySource.Name = currentPlaySource.Name + "-" + playItem?.trackName
        currentPlaySource.Source = "Prime"
        currentPlaySource.PressType = header.searchType
        currentPlaySource.SearchUrl = header.searchUrl
        currentPlaySource.isRadio = false
        currentPlaySource.SrcParent = ""
        currentPlaySource.PicUrl = alarm.list?.firstOrNull()?.trackImage
        currentPlaySource.CurrentPage = header.currentPage
        currentPlaySource.TotalPages = header.totalPage
        currentPlaySource.sourceVersion = "1.0"
        currentPlaySource.userID = adapter.userId
        currentPlaySource.isLogin = 1
        // The list position is stored as text, so the alarm can resume at that index.
        currentPlaySource.LastPlayIndex = alarm.index.toString()
        // The AlarmInstance gets the source and a one-element list holding a fresh AlbumInfo. The
        // item's name repeats the source name.
        val item = AlarmContextItem("Prime", AlarmInstance(currentPlaySource, Collections.singletonList(AlbumInfo())))
        item.name = currentPlaySource.Name
        (fragment?.activity as? AlarmMusicSelectActivity)?.setAlarContextItem(item)
    }

    /**
     * Copies one track into a NodeInfo, turning null strings into "" (headers stay nullable). A
     * null item gives all-empty fields except playableself, which is always the passed url.
     */
    private fun getNodeInfo(amazonPlayItem: AmazonPlayItem?, url: String): NodeInfo {
        val nodeInfo = NodeInfo()
        nodeInfo.expires = amazonPlayItem?.expires ?: ""
        // This must run before the copy on the next line, so the NodeInfo receives the rewritten
        // collector.
        updatePlaybackEventCollector(amazonPlayItem)
        nodeInfo.playbackEventCollector = amazonPlayItem?.playbackEventCollector ?: ""
        nodeInfo.playableself = url
        nodeInfo.playUrl = amazonPlayItem?.playUrl ?: ""
        nodeInfo.headers = amazonPlayItem?.headers
        nodeInfo.title = amazonPlayItem?.trackName ?: ""
        nodeInfo.artist = amazonPlayItem?.trackArtist ?: ""
        nodeInfo.subtitle = amazonPlayItem?.albumName ?: ""
        nodeInfo.trackId = amazonPlayItem?.trackId ?: ""
        nodeInfo.imgUrl = amazonPlayItem?.trackImage ?: ""
        return nodeInfo
    }

    /**
     * 设备支持1.4时为playbackEventCollector拼接域名，否则去掉其中的域名
     */
    private fun updatePlaybackEventCollector(amazonPlayItem: AmazonPlayItem?) {
        // The version check here always reads CurrentDevice, even in alarm mode. For service
        // version 1.4 or later the collector must be a full address, so currentUrl is prefixed
        // unless it already starts with "https:" or with currentUrl (a null collector is left alone). Below 1.4 every
        // occurrence of currentUrl is removed, but only when currentUrl is non-empty and the
        // collector starts with "https". For example, with currentUrl "A" and collector "B", 1.4
        // yields "AB"; below 1.4 "AB" becomes "B".
        if (isSupportAppendQueue(ZentaliaApplication.me.CurrentDevice)) {
            // Both startsWith checks must be exactly false, so a null collector or a null item
            // skips the rewrite.
            if (amazonPlayItem?.playbackEventCollector?.startsWith("https:") == false &&
                    amazonPlayItem.playbackEventCollector?.startsWith(amazonPlayItem.currentUrl.toString()) == false) {
                amazonPlayItem.playbackEventCollector = amazonPlayItem.currentUrl + amazonPlayItem.playbackEventCollector
            }
        } else {
            if ((amazonPlayItem?.currentUrl?.length ?: 0) > 0 && amazonPlayItem?.playbackEventCollector?.startsWith("https") == true) {
                amazonPlayItem.playbackEventCollector = amazonPlayItem.playbackEventCollector?.replace(amazonPlayItem.currentUrl
                        ?: "", "")
            }
        }
    }

    /**
     * Builds the same node list as play from the header's fastPlayItems and serializes it with
     * PlayQueueXmlCreator using -1 and -1. It returns "" when the list is null or the header is
     * not an AmazonPlayHeader.
     */
    fun getAppendXml(baseItem: SourceItemBase, musicList: LPPlayMusicList?): String {
        if (musicList == null) {
            return ""
        }
        val header = musicList.header
        if (header == null || header !is AmazonPlayHeader) {
            return ""
        }
        val nodes = ArrayList<NodeInfo>()
        val fastPlayItems = header.fastPlayItems
        fastPlayItems?.forEach {
            it?.let {
                val url = it.trackUrl ?: ""
                val nodeInfo = getNodeInfo(it, url)
                nodes.add(nodeInfo)
            }
        }
        return PlayQueueXmlCreator.createXml4PrimeMusic(baseItem, nodes, -1, -1)
    }

    /**
     * Unlike getAppendXml, this uses musicList.list rather than the header's fastPlayItems, keeps
     * only AmazonPlayItem entries, and passes 1 as the last argument. It returns "" for a null or
     * empty list. The result can still hold no nodes if no entry is an AmazonPlayItem.
     */
    fun getPlayTracksXml(baseItem: SourceItemBase, musicList: LPPlayMusicList?): String {
        if (musicList == null) {
            return ""
        }
        val playTracks = musicList.list
        if (playTracks.isNullOrEmpty()) {
            return ""
        }
        val nodes = ArrayList<NodeInfo>()
        playTracks.forEach {
            if (it is AmazonPlayItem) {
                // getNodeInfo calls updatePlaybackEventCollector again. At version 1.4 or later
                // the second call changes nothing, because the collector then starts with "https:"
                // or with currentUrl.
                updatePlaybackEventCollector(it)
                val url = it.trackUrl ?: ""
                val nodeInfo = getNodeInfo(it, url)
                nodes.add(nodeInfo)
            }
        }
        return PlayQueueXmlCreator.createXml4PrimeMusic(baseItem, nodes, -1, 1)
    }


    fun isSupportPlayNext(deviceItem: DeviceItem?): Boolean {
        // Returns false when the device, its capability or its version string is null. The Version
        // compare works on numeric parts, so "1.10" counts as at least "1.2".
        val version = Version(deviceItem?.servicesCapability?.getStreamServiceVersion("Prime") ?: return false)
        return version.isAtLeast("1.2")
    }

    /**
     * The same version check with threshold 1.4. updatePlaybackEventCollector uses it on
     * CurrentDevice to choose how to rewrite the collector.
     */
    fun isSupportAppendQueue(deviceItem: DeviceItem?): Boolean {
        val version = Version(deviceItem?.servicesCapability?.getStreamServiceVersion("Prime") ?: return false)
        return version.isAtLeast("1.4")
    }

    /**
     * The request URL comes from PrimeRequestAction.setAudioPromptUrl for the chosen device and
     * explicitType. The result goes straight to callBack.onSuccess or callBack.onFailed, and the
     * failure is also logged.
     */
    fun setMusicExplicit(explicitType: Int, callBack: DeviceExplicitCallback?) {
        val deviceItem = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        val utils = HttpRequestUtils.getRequestUtils(deviceItem)
        utils.get(PrimeRequestAction.setAudioPromptUrl(deviceItem, explicitType),
                object : IOkHttpRequestCallback() {
                    override fun onSuccess(response: Any) {
                        callBack?.onSuccess()
                    }

                    override fun onFailure(e: Exception?) {
                        LogsUtil.d("LPMSAmazonMusic", "setMusicExplicit result  e=$e")
                        callBack?.onFailed(e)
                    }
                })
    }

    /**
     * 退出登录
     */
    fun amazonMusicLogout(fragment: Fragment?) {
        // Shows a confirmation dialog. Only onOption starts the logout; onCancle does nothing.
        PrimeRequestAction.showmessageDialog(
                fragment?.activity,
                SkinResourcesUtils.getString("primemusic_logout"),
                SkinResourcesUtils.getString("primemusic_Are_you_sure_you_want_to_quit_"),
                SkinResourcesUtils.getString("primemusic_Cancel"),
                SkinResourcesUtils.getString("primemusic_logout"),
                object : PrimeRequestAction.OnPrimeMessagClickListener {
                    override fun onOption() {
                        val deviceItem = if (LPMSConfig.isAlarmMode) {
                            ZentaliaApplication.me.deviceItem
                        } else {
                            ZentaliaApplication.me.CurrentDevice
                        }
                        // The wait dialog times out after 10 seconds. Both logout outcomes close
                        // it, and only success goes on to onLogout.
                        LPMSCommonUtils.showWaitDlg(fragment?.activity, 10 * 1000L)
                        LPMSBaseAction.deviceLogout(deviceItem, "Prime", object : DeviceLogoutCallback {
                            override fun onSuccess() {
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                                onLogout(fragment)
                            }

                            override fun onError(error: Exception?) {
                                LPMSUtil.showToast(LPMSConfig.sContext, "Logout error")
                                LPMSCommonUtils.closeProgDlg(fragment?.activity)
                            }
                        })
                    }

                    override fun onCancle() {}
                })
    }

    /**
     * Runs after a logout. It asks the device for its account again and clears the fragment stack
     * to FragAMIndex if a token is still present, or to FragAMLogin if not. A failure only hides
     * the progress dialog.
     */
    fun onLogout(fragment: Fragment?) {
        // 1秒内只处理一次退出
        synchronized(this) {
            if (isUserLogout) {
                return
            }
            isUserLogout = true
        }
        // The reset is posted one second later, so a call after that runs normally again.
        LPMSCommonUtils.runOnUiThreadDelayed({ isUserLogout = false }, 1000)
        val deviceItem = if (LPMSConfig.isAlarmMode) {
            ZentaliaApplication.me.deviceItem
        } else {
            ZentaliaApplication.me.CurrentDevice
        }
        // The 10-second progress dialog is hidden with showProgDlg(false, ...) in all three
        // callbacks. Navigation is wrapped in runOnUiThread.
        LPMSCommonUtils.showProgDlg(fragment?.activity, true, (10 * 1000).toLong(), SkinResourcesUtils.getString("setting_Please_wait"))
        getUserInfo(deviceItem, object : DeviceGetUserInfoCallback {
            override fun onSuccess(result: String?) {
                LPMSCommonUtils.showProgDlg(fragment?.activity, false, (10 * 1000).toLong(), "")
                LPMSCommonUtils.runOnUiThread { FragmentTabUtils.addFragmentWithClearStack(fragment, FragAMIndex(), true) }
            }

            override fun gotoLogin(result: String?) {
                LPMSCommonUtils.showProgDlg(fragment?.activity, false, (10 * 1000).toLong(), "")
                LPMSCommonUtils.runOnUiThread { FragmentTabUtils.addFragmentWithClearStack(fragment, FragAMLogin(), true) }
            }

            override fun onFailed(error: Exception?) {
                error?.printStackTrace()
                LPMSCommonUtils.showProgDlg(fragment?.activity, false, (10 * 1000).toLong(), "")
            }
        })
    }

    /**
     * Looks up a track's artist or album and opens its page in R.id.vplayctrl. A null or empty
     * trackId only shows failTip. The wait dialog allows 15 seconds for the artist and 30 for the
     * album.
     */
    fun viewArtistOrAlbum(activity: Activity?, trackId: String?, viewArtist: Boolean) {
        val failTip = if (viewArtist) {
            SkinResourcesUtils.getString("alarm_Fail")
        } else {
            SkinResourcesUtils.getString("NewPlayView_This_song_isn_t_existed_in_an_album")
        }
        if (trackId.isNullOrEmpty()) {
            LPMSUtil.showToast(LPMSConfig.sContext, failTip)
            return
        }
        LPMSCommonUtils.showWaitDlg(activity, if (viewArtist) 15 * 1000L else 30 * 1000L)
        LPMSAmazonMusicManager.getInstance().getTrackArtistAndAlbum(trackId, object : GetTrackArtistAndAlbumCallback {
            // A null result closes the dialog, shows failTip and returns false. In artist mode it
            // opens FragAMIndex with the result and returns false. It returns true only in album
            // mode with a non-null result.
            override fun onReturnArtist(result: AmazonPlayItem?): Boolean {
                if (result == null) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    LPMSUtil.showToast(LPMSConfig.sContext, failTip)
                    return false
                }
                if (viewArtist) {
                    LPMSCommonUtils.closeProgDlg(activity)
                    LPMSCommonUtils.runOnUiThread {
                        val amDetail = FragAMIndex()
                        amDetail.setAmazonPlayItem(result)
                        FragmentTabUtils.addFragment(activity as FragmentActivity?, amDetail, R.id.vplayctrl, true, true)
                    }
                    return false
                }
                return true
            }

            // Always closes the dialog first. A non-null result opens FragAMDetail only in album
            // mode. A null result shows failTip in either mode.
            override fun onReturnAlbum(result: AmazonPlayItem?) {
                LPMSCommonUtils.closeProgDlg(activity)
                if (result != null) {
                    if (!viewArtist) {
                        LPMSCommonUtils.runOnUiThread {
                            val amDetail = FragAMDetail()
                            amDetail.setAmazonPlayItem(result)
                            FragmentTabUtils.addFragment(activity as FragmentActivity?, amDetail, R.id.vplayctrl, true, true)
                        }
                    }
                } else {
                    LPMSUtil.showToast(LPMSConfig.sContext, failTip)
                }
            }
        })
    }
}
