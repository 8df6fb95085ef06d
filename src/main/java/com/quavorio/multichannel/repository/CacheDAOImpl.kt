/*
 * Stores group info, group parameters, campaigns and flags in the shared CacheDoubleUtils
 * instance, each record under a type prefix plus its crc. Group info and group parameters are
 * stored as encrypted copies made by the private toEncrypted helpers. After reading, they pass
 * through toDecryptedIfNeed, which converts the p2pMac and member serialNumber fields with the
 * imported String helpers. Saving or removing either of those two types also updates a crc list
 * that the getAll methods iterate.
 */
package com.quavorio.multichannel.repository

import com.blankj.utilcode.util.CacheDoubleUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter.toDecryptedIfNeed
import com.quavorio.oobe.wifi.LocalCacheAdapter.toEncrypted
import com.quavorio.streaming.roon.CampaignResponse
import java.util.concurrent.CopyOnWriteArrayList

class CacheDAOImpl : CacheDAO {

    companion object {
        const val TAG = "GroupDAOImpl"
        /**
         * Group info and group parameters share this one list, so removing either type for a crc
         * drops that crc from both getAll results.
         */
        const val PREFIX_CRC_LIST = "CRC_LIST__"
        const val PREFIX_GROUP_INFO = "GROUP_INFO__"
        const val PREFIX_GROUP_PARAMETER = "GROUP_PARAMETER__"
        const val PREFIX_ROON_READY = "ROON_READY__"
    }

    private val cacheDoubleUtils: CacheDoubleUtils = CacheDoubleUtils.getInstance()

    private val gson = Gson()

    /**
     * saveCrc runs before put, and the stored value is an encrypted copy, so the caller's object
     * is left unchanged.
     */
    override fun saveGroupInfo(crc: String, getGroupInfo: GetGroupInfo) {
        saveCrc(crc)
        cacheDoubleUtils.put(getGroupInfoKey(crc), getGroupInfo.toEncrypted())
    }

    override fun removeGroupInfo(crc: String) {
        removeCrc(crc)
        cacheDoubleUtils.remove(getGroupInfoKey(crc))
    }

    /**
     * runCatching maps a read failure to null, and as? does the same for a value of another type;
     * only non-null results are decrypted.
     */
    override fun getGroupInfo(crc: String): GetGroupInfo? {
        return runCatching {
            cacheDoubleUtils.getSerializable(getGroupInfoKey(crc)) as? GetGroupInfo
        }.getOrNull()?.toDecryptedIfNeed()
    }

    /**
     * Returns null when no crc list is stored; crcs whose entry is missing or unreadable are
     * skipped.
     */
    override fun getAllGroupInfo(): List<GetGroupInfo>? {
        return getCrcList()?.mapNotNull {
            getGroupInfo(it)
        }
    }

    override fun saveGroupParameter(crc: String, groupParameterRsp: GetGroupParameterRsp) {
        saveCrc(crc)
        cacheDoubleUtils.put(getGroupParameterKey(crc), groupParameterRsp.toEncrypted())
    }

    override fun removeGroupParameter(crc: String) {
        removeCrc(crc)
        cacheDoubleUtils.remove(getGroupParameterKey(crc))
    }

    override fun getGroupParameter(crc: String): GetGroupParameterRsp? {
        return runCatching {
            cacheDoubleUtils.getSerializable(getGroupParameterKey(crc)) as? GetGroupParameterRsp
        }.getOrNull()?.toDecryptedIfNeed()
    }

    /**
     * Also visits crcs saved only through saveGroupInfo, and mapNotNull skips those.
     */
    override fun getAllGroupParameter(): List<GetGroupParameterRsp>? {
        return getCrcList()?.mapNotNull {
            getGroupParameter(it)
        }
    }

    /**
     * Campaigns bypass the crc list and are stored as JSON strings.
     */
    override fun saveCampaign(crc: String, campaign: CampaignResponse) {
        cacheDoubleUtils.put(getRoonReadyKey(crc), gson.toJson(campaign))
    }

    override fun removeCampaign(crc: String) {
        cacheDoubleUtils.remove(getRoonReadyKey(crc))
    }

    override fun getCampaign(crc: String): CampaignResponse? {
        val campaignJson = cacheDoubleUtils.getString(getRoonReadyKey(crc))
        // Malformed JSON makes fromJson throw, which runCatching turns into null.
        if (campaignJson.isNullOrBlank()) return null
        return runCatching { gson.fromJson(campaignJson, CampaignResponse::class.java) }.getOrNull()
    }

    /**
     * The key gets no prefix, so it shares the key space with the record keys.
     */
    override fun saveFlag(key: String, value: Boolean) {
        cacheDoubleUtils.put(key, value)
    }

    /**
     * A missing key gives false, and a non-Boolean value makes the cast throw, which also yields
     * false.
     */
    override fun getFlag(key: String): Boolean {
        val obj = cacheDoubleUtils.getSerializable(key) ?: return false
        return runCatching {
            obj as Boolean
        }.getOrNull() ?: false
    }

    /**
     * Example: with [a] stored, saveCrc(b) writes [a, b], and a later saveCrc(a) writes nothing.
     */
    private fun saveCrc(crc: String) {
        val crcList = getCrcList() ?: CopyOnWriteArrayList()
        if (!crcList.contains(crc)) {
            crcList.add(crc)
            cacheDoubleUtils.put(PREFIX_CRC_LIST, crcList)
        }
    }

    private fun removeCrc(crc: String) {
        val crcList = getCrcList() ?: CopyOnWriteArrayList()
        if (crcList.contains(crc)) {
            crcList.remove(crc)
            cacheDoubleUtils.put(PREFIX_CRC_LIST, crcList)
        }
    }

    /**
     * An ArrayList is copied into a new CopyOnWriteArrayList; any other stored type yields null,
     * which callers treat like an absent list.
     */
    private fun getCrcList(): CopyOnWriteArrayList<String>? {
        val obj = cacheDoubleUtils.getSerializable(PREFIX_CRC_LIST) ?: return null
        return if (obj is CopyOnWriteArrayList<*>) {
            obj as CopyOnWriteArrayList<String>
        } else if (obj is ArrayList<*>) {
            val target = CopyOnWriteArrayList<String>()
            (obj as ArrayList<String>).forEach {
                target.add(it)
            }
            target
        } else {
            null
        }
    }

    private fun getGroupInfoKey(crc: String) = "$PREFIX_GROUP_INFO$crc"
    private fun getGroupParameterKey(crc: String) = "$PREFIX_GROUP_PARAMETER$crc"
    private fun getRoonReadyKey(crc: String) = "$PREFIX_ROON_READY$crc"

    /**
     * The Gson round trip yields a separate instance, so only the stored copy gets converted MACs
     * and cleared online device lists.
     */
    private fun GetGroupInfo.toEncrypted(): GetGroupInfo {
        val encryptedGetGroupInfo =
            GsonUtils.fromJson(
                GsonUtils.toJson(this),
                GetGroupInfo::class.java
            )
        val encryptedP2PMac = encryptedGetGroupInfo.p2pMac.toEncrypted()
        Logger.d(
            TAG,
            "GetGroupInfo.toEncrypted() >>> replace p2pMac[${encryptedGetGroupInfo.p2pMac}] with [${encryptedP2PMac}]"
        )
        encryptedGetGroupInfo.p2pMac = encryptedP2PMac
        encryptedGetGroupInfo.groupInfo?.group?.let { group ->
            val encryptedGroupP2PMac = encryptedGetGroupInfo.groupInfo?.group?.p2pMac?.toEncrypted()
            Logger.d(
                TAG,
                "GetGroupInfo.toEncrypted() >>> replace groupInfo.group.p2pMac[${encryptedGetGroupInfo.groupInfo?.group?.p2pMac}] with [${encryptedGroupP2PMac}]"
            )
            group.p2pMac = encryptedGroupP2PMac
        }
        encryptedGetGroupInfo.onlineDevices = null
        encryptedGetGroupInfo.onlineDevicesV2 = null
        encryptedGetGroupInfo.encrypted = true
        return encryptedGetGroupInfo
    }


    /**
     * Changes the read object in place; a null encrypted flag counts as false and is passed to
     * each String conversion, then the flag is reset.
     */
    private fun GetGroupInfo.toDecryptedIfNeed(): GetGroupInfo {
        val encrypted = encrypted ?: false
        val decryptedP2PMac = p2pMac.toDecryptedIfNeed(encrypted)
        Logger.d(
            TAG,
            "GetGroupInfo.toDecryptedIfNeed() >>> replace p2pMac[$p2pMac] with [${decryptedP2PMac}]"
        )
        p2pMac = decryptedP2PMac
        groupInfo?.group?.let { group ->
            val groupPmMac = groupInfo?.group?.p2pMac
            val decryptedGroupP2PMac = groupInfo?.group?.p2pMac?.toDecryptedIfNeed(encrypted)
            Logger.d(
                TAG,
                "GetGroupInfo.toDecryptedIfNeed() >>> replace groupInfo.group.p2pMac[$groupPmMac] with [${decryptedGroupP2PMac}]"
            )
            group.p2pMac = decryptedGroupP2PMac
        }
        this.encrypted = false
        return this
    }

    /**
     * Copies through Gson like the GetGroupInfo version, then converts each member's serialNumber.
     */
    private fun GetGroupParameterRsp.toEncrypted(): GetGroupParameterRsp {
        val encryptedGetGroupParameterRsp =
            GsonUtils.fromJson(
                GsonUtils.toJson(this),
                GetGroupParameterRsp::class.java
            )
        encryptedGetGroupParameterRsp.members?.forEach { member ->
            val encryptedSN = member.serialNumber.toEncrypted()
            Logger.d(
                TAG,
                "GetGroupParameterRsp.toEncrypted() >>> replace sn[${member.serialNumber}] with [${encryptedSN}]"
            )
            member.serialNumber = encryptedSN
        }
        encryptedGetGroupParameterRsp.encrypted = true
        return encryptedGetGroupParameterRsp
    }

    /**
     * Follows the same in-place pattern as the GetGroupInfo version, applied to each member's
     * serialNumber.
     */
    private fun GetGroupParameterRsp.toDecryptedIfNeed(): GetGroupParameterRsp {
        val encrypted = encrypted ?: false
        members?.forEach { member ->
            val decryptedSN = member.serialNumber.toDecryptedIfNeed(encrypted)
            Logger.d(
                TAG,
                "GetGroupParameterRsp.toDecryptedIfNeed() >>> replace sn[${member.serialNumber}] with [${decryptedSN}]"
            )
            member.serialNumber = decryptedSN
        }
        this.encrypted = false
        return this
    }
}
