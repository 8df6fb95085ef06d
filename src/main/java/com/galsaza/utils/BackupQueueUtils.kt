/*
 * Builds play-queue metadata XML and picks cover image URLs for backup queues, mostly ones saved
 * from an alarm. Each function compares a source or alarm type string, casts the item's extras to
 * the type that branch expects, and passes it to LPPlayQueueXmlCreator or BackupQueueConstants.
 * Several alarm branches write Name, flags, Source or a login user name into the SourceItemBase or
 * ListInfoItem held in extras before building XML, so the caller's context item is changed by the
 * call. Where a branch uses a hard cast, extras of another type make it throw instead of returning
 * a string.
 */
package com.galsaza.utils

import com.zentalia.lpmstidal.LPMSTidalManager
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference
import com.galsaza.action.rhapsody.RhapsodySharedPreference
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlarmInstance
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType

/**
 * Holds no state of its own; results depend only on the arguments and on the account singletons
 * read in the iHeartRadio, Rhapsody and Tidal alarm branches.
 */
object BackupQueueUtils {

    /**
     * Source is compared exactly and case-sensitively, so "tidal" falls through to the default
     * branch. Tidal, RadioNet, iHeartRadio, Rhapsody/AldiLife and Qobuz pass -1 as the last
     * argument, while the local-queue and default branches pass 0. The Rhapsody and Qobuz creators
     * are not given list at all.
     */
    fun getBackupQueueAlbumContext(baseItem: SourceItemBase, list: List<AlbumInfo>): String {
        val metaDataXml = if (baseItem.Source == "Tidal") {
            LPPlayQueueXmlCreator.createXml4CreateTidalQueue(baseItem, list, -1)
        } else if (baseItem.Source == "RadioNet") {
            LPPlayQueueXmlCreator.createXml4CreateRadioDeQueue(baseItem, list, -1)
        } else if (baseItem.Source == "iHeartRadio") {
            LPPlayQueueXmlCreator.createXml4CreateIHeartRadioQueue(baseItem, list, -1)
        } else if (baseItem.Source == "Rhapsody" || baseItem.Source == "AldiLife") {
            LPPlayQueueXmlCreator.createXml4CreateRhapsodyQueue(baseItem, -1)
        } else if (baseItem.Source == "Qobuz") {
            LPPlayQueueXmlCreator.createXml4CreateQobuzQueue(baseItem, true, -1)
        } else if (baseItem.Source == IPlayQueueType.ExtLocalQueue) {
            // Makes the same call as the default branch below.
            LPPlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, list, 0)
        } else {
            LPPlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, list, 0)
        }
        return metaDataXml
    }

    /**
     * A null item, a type with no branch, and a branch that yields null all give "". PresetSongs
     * and Douban give "" on purpose.
     */
    fun getAlarmAlbumCover(tAlarmContextItem: AlarmContextItem?): String {
        var albumCover = ""
        tAlarmContextItem ?: return albumCover
        val tIhearRadioAlbumInfo: IHeartRadioAlbumInfo
        val TAlarminstance: AlarmInstance
        val mAlbumInfo: AlbumInfo?
        var picUrl: String? = null
        var mAlarmListInfoList: List<AlbumInfo>
        val crtAlarmType = tAlarmContextItem.type
        // This test runs before any type check, so an alarm of any type whose extras is a
        // SourceItemBase gets that item's PicUrl.
        picUrl = if (tAlarmContextItem.extras != null && tAlarmContextItem.extras is SourceItemBase) {
            val baseItem1 = tAlarmContextItem.extras as SourceItemBase
            baseItem1.PicUrl
        } else if (crtAlarmType == IPlayQueueType.ExtTTPodSearch) {
            // The cast is unchecked, so the element type is only checked when an element is read.
            // An empty list gives a null cover, which becomes "" at the end.
            mAlarmListInfoList = tAlarmContextItem.extras as List<AlbumInfo>
            mAlbumInfo = if (mAlarmListInfoList.isNotEmpty()) {
                mAlarmListInfoList[0]
            } else null
            mAlbumInfo?.albumArtURI
        } else if (crtAlarmType == "MyFavouriteQueue") {
            mAlbumInfo = tAlarmContextItem.extras as AlbumInfo
            mAlbumInfo.albumArtURI
        } else if (crtAlarmType == "PresetSongs") {
            ""
        } else if (crtAlarmType == "iHeartRadio") {
            tIhearRadioAlbumInfo = tAlarmContextItem.extras as IHeartRadioAlbumInfo
            tIhearRadioAlbumInfo.albumArtURI
        } else if (crtAlarmType == "TuneIn") {
            mAlarmListInfoList = tAlarmContextItem.extras as List<AlbumInfo>
            mAlarmListInfoList.firstOrNull()?.albumArtURI
        } else if (crtAlarmType == "newTuneIn") {
            // newTuneIn and Rhapsody take the cover stored on the context item itself instead of
            // reading extras.
            tAlarmContextItem.album_Cover
        } else if (crtAlarmType == "Qingtingfm") {
            TAlarminstance = tAlarmContextItem.extras as AlarmInstance
            TAlarminstance.albumInfos?.firstOrNull()?.albumArtURI
        } else if (crtAlarmType == "Douban") {
            ""
        } else if (crtAlarmType == "Rhapsody") {
            tAlarmContextItem.album_Cover
        } else if (crtAlarmType.equals("Tidal", ignoreCase = true)) {
            // Tidal extras may be either a ListInfoItem or an AlarmInstance. Any other value,
            // including null, gives "".
            if (tAlarmContextItem.extras != null && tAlarmContextItem.extras is ListInfoItem) {
                val item = tAlarmContextItem.extras as ListInfoItem
                item.PicUrl
            } else if (tAlarmContextItem.extras != null && tAlarmContextItem.extras is AlarmInstance) {
                TAlarminstance = tAlarmContextItem.extras as AlarmInstance
                "${TAlarminstance.albumInfos?.firstOrNull()?.albumArtURI}"
            } else {
                ""
            }
        } else if (crtAlarmType.equals("Ximalaya", ignoreCase = true) || crtAlarmType.equals("QQFM", ignoreCase = true)) {
            // Ximalaya, QQFM and UPnPServer use the art URI of the first album. A null or empty
            // albumInfos gives null, which becomes "".
            TAlarminstance = tAlarmContextItem.extras as AlarmInstance
            TAlarminstance.albumInfos?.firstOrNull()?.albumArtURI
        } else if (crtAlarmType.equals("Deezer", ignoreCase = true)) {
            val alarmInstance = tAlarmContextItem.extras as AlarmInstance
            ""
        } else if (crtAlarmType.equals("Prime", ignoreCase = true)) {
            // The safe cast plus the elvis operator make a non-AlarmInstance extras or a missing
            // baseItem give "" instead of throwing.
            val alarmInstance = tAlarmContextItem.extras as? AlarmInstance
            alarmInstance?.baseItem?.PicUrl ?: ""
        } else if (crtAlarmType.equals("Qobuz", ignoreCase = true)) {
            // Safe cast: as with Prime and CalmRadio, extras that are not an AlarmInstance give an
            // empty cover.
            val alarmInstance = tAlarmContextItem.extras as? AlarmInstance
            alarmInstance?.baseItem?.PicUrl ?: ""
        } else if (crtAlarmType.equals("CalmRadio", ignoreCase = true)) {
            val alarmInstance = tAlarmContextItem.extras as? AlarmInstance
            if (alarmInstance != null) alarmInstance.baseItem.PicUrl else ""
        } else if (crtAlarmType.equals("UPnPServer", ignoreCase = true)) {
            TAlarminstance = tAlarmContextItem.extras as AlarmInstance
            TAlarminstance.albumInfos?.firstOrNull()?.albumArtURI
        } else ""

        // The if-chain can give null, for example through firstOrNull on an empty list. Only
        // non-null values replace the "" default.
        if (picUrl != null) albumCover = picUrl
        return albumCover
    }

    /**
     * Branches that build or reuse a SourceItemBase name the queue with tAlarmName. The
     * ListInfoItem branches (TTPod search, MyFavouriteQueue, iHeartRadio, Rhapsody, Tidal) use
     * tBackupQueueName. PresetSongs, Douban, any type with no branch, and Prime, CalmRadio or
     * Qobuz whose extras is not an AlarmInstance all return "".
     */
    fun getBackupQueueAlarmContext(tAlarmName: String, tBackupQueueName: String, deviceItem: DeviceItem, tAlarmContextItem: AlarmContextItem): String {
        var metaDataXml = ""
        val crtAlarmType = tAlarmContextItem.type
        val tTAlarminstance: AlarmInstance
        val alarmInstance: AlarmInstance
        val mAlarmListInfoList: List<AlbumInfo>
        val mAlbumInfo: AlbumInfo
        // As in getAlarmAlbumCover, SourceItemBase extras win over the alarm type.
        if (tAlarmContextItem.extras != null && tAlarmContextItem.extras is SourceItemBase) {
            metaDataXml = LPPlayQueueXmlCreator.createXml4MoreAlarm(tAlarmContextItem.extras as SourceItemBase)
        } else if (crtAlarmType == IPlayQueueType.ExtTTPodSearch) {
            mAlarmListInfoList = tAlarmContextItem.extras as List<AlbumInfo>
            // The search URL comes from the context item, not from the albums in the list.
            metaDataXml = BackupQueueConstants.getTTPODBackupQueueContext(ListInfoItem(tBackupQueueName, IPlayQueueType.ExtTTPodSearch, tAlarmContextItem.searchUrl), mAlarmListInfoList)
        } else if (crtAlarmType == "MyFavouriteQueue") {
            mAlbumInfo = tAlarmContextItem.extras as AlbumInfo
            // Wraps the single favourite in a one-element list, and its playUri becomes the queue
            // URL.
            val tAlbumInfos = ArrayList<AlbumInfo>()
            run { tAlbumInfos.add(mAlbumInfo) }
            metaDataXml = BackupQueueConstants.getOtherCustomBackupQueueContext(ListInfoItem(tBackupQueueName, "MyFavouriteQueue", mAlbumInfo.playUri), tAlbumInfos)
        } else if (crtAlarmType == "PresetSongs") {
        } else if (crtAlarmType == "iHeartRadio") {
            val tIhearRadioAlbumInfo = tAlarmContextItem.extras as IHeartRadioAlbumInfo
            val tAlbumInfo = ListInfoItem(tBackupQueueName, "iHeartRadio", tIhearRadioAlbumInfo.presetSearchUrl)
            // The iHeartRadio login name is looked up by this device's uuid, so each device can
            // have its own account.
            tAlbumInfo.loginUserName = IHeartRadioSharedPreference.getInstance().getUserInfo(deviceItem.uuid).name
            metaDataXml = BackupQueueConstants.getBackupQueueContextForRadio(tAlbumInfo)
        } else if (crtAlarmType == "TuneIn") {
            mAlarmListInfoList = tAlarmContextItem.extras as List<AlbumInfo>
            val mSourceItem: SourceItemBase
            // TuneIn builds a new SourceItemBase instead of reusing one from extras. It is marked
            // as radio and as a custom list, and queue creation starts at index 0.
            mSourceItem = SourceItemBase()
            mSourceItem.Name = tAlarmName
            mSourceItem.Source = "TuneIn"
            mSourceItem.SearchUrl = tAlarmContextItem.searchUrl
            mSourceItem.isRadio = true
            mSourceItem.bCustomList = true
            metaDataXml = LPPlayQueueXmlCreator.createXml4CreateQueueWithIndex(mSourceItem, mAlarmListInfoList, 0)
        } else if (crtAlarmType == "newTuneIn") {
            val mSourceItem: SourceItemBase
            mSourceItem = SourceItemBase()
            mSourceItem.Name = tAlarmName
            mSourceItem.Source = "newTuneIn"
            mSourceItem.SearchUrl = tAlarmContextItem.searchUrl
            mSourceItem.isRadio = false
            mSourceItem.bCustomList = true
            // newTuneIn passes no album list and clears isRadio. The queue is described only by
            // the search URL.
            metaDataXml = LPPlayQueueXmlCreator.createXml4CreateQueueWithIndex(mSourceItem, null, 0)
        } else if (crtAlarmType == "Qingtingfm") {
            val mSourceItem: SourceItemBase
            tTAlarminstance = tAlarmContextItem.extras as AlarmInstance
            // baseItem is the AlarmInstance's own object, not a copy. After this call the stored
            // instance carries the alarm name and bCustomList = true.
            mSourceItem = tTAlarminstance.baseItem
            mSourceItem.Name = tAlarmName
            mSourceItem.bCustomList = true
            metaDataXml = LPPlayQueueXmlCreator.createXml4CreateQueueWithIndex(mSourceItem, tTAlarminstance.albumInfos, 0)
        } else if (crtAlarmType == "Douban") {
            run { metaDataXml = "" }
        } else if (crtAlarmType == "Rhapsody") {
            val mSourceItem: ListInfoItem
            // The ListInfoItem in extras is renamed and marked custom in place, so the alarm
            // context keeps these values.
            mSourceItem = tAlarmContextItem.extras as ListInfoItem
            mSourceItem.Name = tBackupQueueName
            mSourceItem.Source = "Rhapsody"
            mSourceItem.iscustom = true
            // The user name is looked up for the deviceItem passed in, as in the iHeartRadio
            // branch.
            mSourceItem.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(deviceItem.uuid, "Rhapsody").username
            metaDataXml = BackupQueueConstants.getBackupQueueContextRhapsody(mSourceItem, null)
        } else if (crtAlarmType.equals("Tidal", ignoreCase = true)) {
            val mSourceItem: ListInfoItem
            mSourceItem = tAlarmContextItem.extras as ListInfoItem
            mSourceItem.Name = tBackupQueueName
            mSourceItem.Source = "Tidal"
            // Unlike Rhapsody and iHeartRadio, the Tidal user name comes from the single Tidal
            // account, not from deviceItem.
            mSourceItem.loginUserName = LPMSTidalManager.getInstance().tidalAccount.userName
            mSourceItem.iscustom = true
            metaDataXml = BackupQueueConstants.getTidalBackupQueueContext(mSourceItem, null)
        } else if (crtAlarmType.equals("Ximalaya", ignoreCase = true) || crtAlarmType.equals("QQFM", ignoreCase = true)) {
            val mSourceItem: SourceItemBase
            tTAlarminstance = tAlarmContextItem.extras as AlarmInstance
            mSourceItem = tTAlarminstance.baseItem
            mSourceItem.Name = tAlarmName
            mSourceItem.bCustomList = true
            metaDataXml = LPPlayQueueXmlCreator.createXml4CreateQueueWithIndex(mSourceItem, tTAlarminstance.albumInfos, 0)
        } else if (crtAlarmType.equals("Prime", ignoreCase = true)) {
            if (tAlarmContextItem.extras is AlarmInstance) {
                val mSourceItem: SourceItemBase
                alarmInstance = tAlarmContextItem.extras as AlarmInstance
                mSourceItem = alarmInstance.baseItem
                mSourceItem.Name = tAlarmName
                // Prime, CalmRadio and Qobuz clear bCustomList, while Qingtingfm, Ximalaya/QQFM
                // and UPnPServer set it.
                mSourceItem.bCustomList = false
                metaDataXml = LPPlayQueueXmlCreator.createXml4CreatePrimeQueue(mSourceItem)
            }
        } else if (crtAlarmType.equals("CalmRadio", ignoreCase = true)) {
            if (tAlarmContextItem.extras is AlarmInstance) {
                val mSourceItem: SourceItemBase
                alarmInstance = tAlarmContextItem.extras as AlarmInstance
                mSourceItem = alarmInstance.baseItem
                mSourceItem.Name = tAlarmName
                mSourceItem.bCustomList = false
                metaDataXml = LPPlayQueueXmlCreator.createXml4CalmRadioBackQueue(mSourceItem)
            }
        } else if (crtAlarmType.equals("Qobuz", ignoreCase = true)) {
            if (tAlarmContextItem.extras is AlarmInstance) {
                val mSourceItem: SourceItemBase
                alarmInstance = tAlarmContextItem.extras as AlarmInstance
                mSourceItem = alarmInstance.baseItem
                mSourceItem.Name = tAlarmName
                mSourceItem.bCustomList = false
                metaDataXml = LPPlayQueueXmlCreator.createXml4CreateQobuzQueue(mSourceItem, true, -1)
            }
        } else if (crtAlarmType.equals("UPnPServer", ignoreCase = true)) {
            val mSourceItem: SourceItemBase
            tTAlarminstance = tAlarmContextItem.extras as AlarmInstance
            mSourceItem = tTAlarminstance.baseItem
            mSourceItem.Name = tAlarmName
            mSourceItem.bCustomList = true
            // The preset index is stored as text, so presetIndex 3 becomes "3". The creator is
            // then given -1 instead of 0.
            mSourceItem.LastPlayIndex = tAlarmContextItem.presetIndex.toString() + ""
            metaDataXml = LPPlayQueueXmlCreator.createXml4CreateQueueWithIndex(mSourceItem, tTAlarminstance.albumInfos, -1)
        } else {
        }
        // Returns "" whenever no branch assigned XML.
        return metaDataXml
    }
}
