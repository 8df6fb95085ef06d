package com.quavorio.multichannel.repository

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.streaming.roon.CampaignResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRepository private constructor(val groupDAO: CacheDAO) {
    /* *
     *Cache the groupInfo, skipping a blank crc or one that doesn't match the groupInfo's goCrc
     * @param crc
     * @param groupInfo
     */
    suspend fun saveGroupInfo(crc: String?, groupInfo: GetGroupInfo?) {
        // Only a non-blank crc that equals groupInfo.goCrc, ignoring case, is cached, so an entry
        // is never stored under a key that disagrees with its own crc. A null groupInfo is dropped
        // silently.
        if(!crc.isNullOrBlank() && groupInfo!= null && crc.equals(groupInfo.getGoCrc(),true)){
            withContext(Dispatchers.IO) {
                groupDAO.saveGroupInfo(crc,groupInfo)
            }
        }
    }

    /* *
     *skip removing the groupInfo of a crc whose value is blank
     * @param crc
     */
    suspend fun removeGroupInfo(crc: String?) {
        if(!crc.isNullOrBlank()){
            withContext(Dispatchers.IO) {
                groupDAO.removeGroupInfo(crc)
            }
        }
    }

    /**
     * skip clear the crc cache whose value is blank
     *
     * @param crc
     */
    suspend fun removeGroupCache(crc: String?) {
        if(!crc.isNullOrBlank()){
            // Info and parameter for one crc are removed together in a single IO block, unlike
            // removeGroupInfo, which leaves the parameter.
            withContext(Dispatchers.IO) {
                groupDAO.removeGroupInfo(crc)
                groupDAO.removeGroupParameter(crc)
            }
        }
    }

    /**
     * skip get groupInfo whose crc is blank
     *
     * @param crc
     * @return
     */
    suspend fun getGroupInfo(crc: String?): GetGroupInfo? {
        // A null or blank crc returns null without reaching the DAO.
        return if (!crc.isNullOrBlank()) {
            withContext(Dispatchers.IO) {
                groupDAO.getGroupInfo(crc)
            }
        } else null
    }

    /**
     * get all groupInfo, keeping only the first entry per valid group id
     *
     * @return
     */
    suspend fun getAllGroupInfo(): List<GetGroupInfo>? {
        return withContext(Dispatchers.IO) {
            val list = groupDAO.getAllGroupInfo()
            // A null list from the DAO stays null, while an empty list gives an empty result.
            if (list != null) {
                val set: MutableSet<Any?> = HashSet()
                val newGroupList = ArrayList<GetGroupInfo>()
                for (groupInfo in list) {
                    // set.add returns false for an id already seen, so only the first entry per
                    // validGroupId survives, in DAO order. All entries with a null validGroupId
                    // share one key, so only the first of them is kept. Example: ids A, B, A,
                    // null, null give A, B, null.
                    if (set.add(groupInfo.groupInfo?.validGroupId)) {
                        newGroupList.add(groupInfo)
                    }
                }
                newGroupList
            } else {
                null
            }
        }
    }

    /** * save group parameter
     *
     * @param crc
     * @param groupParameter
     */
    suspend fun saveGroupParameter(crc: String?, groupParameter: GetGroupParameterRsp?) {
        if (!crc.isNullOrBlank() && groupParameter != null) {
            withContext(Dispatchers.IO) {
                groupDAO.saveGroupParameter(crc, groupParameter)
            }
        }
    }

    /**
     * remove group parameter
     *
     * @param crc
     */
    suspend fun removeGroupParameter(crc: String?) {
        if (!crc.isNullOrBlank()) {
            withContext(Dispatchers.IO) {
                groupDAO.removeGroupParameter(crc)
            }
        }
    }

    /**
     * get group parameter
     *
     * @param crc
     * @return
     */
    suspend fun getGroupParameter(crc: String?): GetGroupParameterRsp? {
        return if (!crc.isNullOrBlank()) {
            withContext(Dispatchers.IO) {
                groupDAO.getGroupParameter(crc)
            }
        } else null
    }

    /**
     * get all group parameters
     *
     * @return
     */
    suspend fun getAllGroupParameter(): List<GetGroupParameterRsp>? {
        return withContext(Dispatchers.IO) {
            groupDAO.getAllGroupParameter()
        }
    }

    /**
     * save campaign data
     * @param crc
     * @param campaign
     */
    suspend fun saveCampaign(crc: String?, campaign: CampaignResponse?) {
        if (!crc.isNullOrBlank() && campaign != null) {
            withContext(Dispatchers.IO) {
                groupDAO.saveCampaign(crc, campaign)
            }
        }
    }

    /**
     * remove campaign data
     * @param crc
     */
    suspend fun removeCampaign(crc: String?) {
        if (!crc.isNullOrBlank()) {
            withContext(Dispatchers.IO) {
                groupDAO.removeCampaign(crc)
            }
        }
    }

    /**
     * get campaign data
     */
    suspend fun getCampaign(crc: String?): CampaignResponse? {
        return if (!crc.isNullOrBlank()) {
            withContext(Dispatchers.IO) {
                groupDAO.getCampaign(crc)
            }
        } else null
    }

    suspend fun getFlag(key: String): Boolean {
        return withContext(Dispatchers.IO) {
            groupDAO.getFlag(key)
        }
    }

    suspend fun saveFlag(key: String, value: Boolean) {
        withContext(Dispatchers.IO) {
            groupDAO.saveFlag(key, value)
        }
    }

    companion object {

        private var instance: CacheRepository? = null

        fun getInstance(): CacheRepository {
            // The lock is taken only while instance is unset. The inner check stops a second
            // caller that passed the outer check from building another CacheRepository.
            if (instance == null) {
                synchronized(CacheRepository::class.java) {
                    if (instance == null) {
                        instance = CacheRepository(CacheDAOImpl())
                    }
                }
            }
            // Not null here, since the block above assigns it whenever it was null.
            return instance!!
        }
    }
}
