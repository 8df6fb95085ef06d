/*
 * Declares a keyed cache for group info, group parameters and campaign responses, each stored and
 * removed per crc string, plus boolean flags stored by raw key.
 */
package com.quavorio.multichannel.repository

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.streaming.roon.CampaignResponse

interface CacheDAO {

    fun saveGroupInfo(crc: String, getGroupInfo: GetGroupInfo)

    fun removeGroupInfo(crc: String)

    fun getGroupInfo(crc: String): GetGroupInfo?

    fun getAllGroupInfo(): List<GetGroupInfo>?

    fun saveGroupParameter(crc: String, groupParameterRsp: GetGroupParameterRsp)

    fun removeGroupParameter(crc: String)

    fun getGroupParameter(crc: String): GetGroupParameterRsp?

    fun getAllGroupParameter(): List<GetGroupParameterRsp>?

    fun saveCampaign(crc: String, campaign: CampaignResponse)

    fun removeCampaign(crc: String)

    fun getCampaign(crc: String): CampaignResponse?

    fun saveFlag(key: String, value: Boolean)

    /**
     * The result is non-null, so implementations must choose a value for a key that was never
     * saved.
     */
    fun getFlag(key: String): Boolean
}
