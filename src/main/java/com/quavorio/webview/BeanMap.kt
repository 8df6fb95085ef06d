/*
 * Converts PartyBox, V5 and ONE device models and their EQ, light, audio-source, group, battery,
 * radio and sleep-mode data into the UI beans of this package, and turns incoming EQ requests
 * (SetEQ) back into EQSettings. Device info is built in layers: the connection status and group
 * type are worked out first and passed into selfToDeviceInfo or toDeviceInfo, which then pull in
 * battery, channel and feature data. Secondary and group-member entries come from several sources,
 * such as live info, the device store, caches and group parameter responses, and the first
 * non-null value wins. Nothing here is cached, so every call reads the device's current fields.
 */
package com.quavorio.webview

import com.quavorio.getBLEProtocol
import com.quavorio.command.one.bean.Channel
import com.quavorio.command.one.bean.DeviceAudioSourceInfo
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.command.one.bean.GroupType
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.partybox.gatt.eq.CustomEQBandC1
import com.quavorio.command.partybox.gatt.eq.CustomEQBandC2
import com.quavorio.command.partybox.gatt.eq.CustomEQC1
import com.quavorio.command.partybox.gatt.eq.CustomEQC2
import com.quavorio.command.partybox.gatt.eq.EQBean
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.EnumBandCount
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQBandType
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQLevel
import com.quavorio.command.partybox.gatt.eq.EnumEQScope
import com.quavorio.command.partybox.gatt.eq.PresetEQ
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.light.HKPattern
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isSupportAudioSourceSwitch
import com.quavorio.connect.isOnyx
import com.quavorio.connect.secondaryIsCharging
import com.quavorio.connect.secondaryIsAcWithoutBattery
import com.quavorio.connect.secondaryBatteryLv
import com.quavorio.connect.toDeviceAudioSourceType
import com.quavorio.defaultFullName
import com.quavorio.supportBattery
import com.quavorio.orientation
import com.quavorio.findSecondaryDeviceCache
import com.quavorio.pidToDefaultFullName
import com.quavorio.modelName
import com.quavorio.isOneCommanderGroup
import com.quavorio.isOneCommander
import com.quavorio.isCN
import com.quavorio.colorId
import com.quavorio.displayShortDeviceName
import com.quavorio.supportBleControlOnBT
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.deviceSupportDolby
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.PartyBoxLightInfo
import com.quavorio.discover.bean.bt.lightTokenIdToJsId
import com.quavorio.discover.bean.bt.lightTokenIdToPartyBoxBtJsId
import com.quavorio.discover.bean.bt.jsIdToLightToken
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupTypeEnum
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.EnumEQCategory
import com.ralteto.one.configuration.model.ProductFeature
import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.music.Tools as MusicTools
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.PresetStation

/**
 * Has no fields, so every result depends only on the arguments and the device state at call time.
 * The extension functions declared inside need BeanMap in scope (with(BeanMap) or an import)
 * before callers can use them on a device.
 */
object BeanMap {

    /**
     * Maps a string action to a player command: "next" gives PLAYER_STATE_NEXT and "previous"
     * gives PLAYER_STATE_PREV. "playOrPause" depends on device.isPlaying: a playing device gets
     * PAUSE and an idle one gets PLAY. Any other string, or null, gives null, so callers must
     * handle a missing command.
     */
    fun String?.toTargetPlayFunction(device: PartyBoxDevice): PlayerStatus? =
        when (this) {
            "next" -> PlayerStatus.PLAYER_STATE_NEXT
            "previous" -> PlayerStatus.PLAYER_STATE_PREV
            "playOrPause" -> if (device.isPlaying) PlayerStatus.PLAYER_STATE_PAUSE else PlayerStatus.PLAYER_STATE_PLAY
            else -> null
        }

    /**
     * Builds the EQSettings for older devices from a SetEQ request. The version is always
     * EnumEQCategory.CUSTOM, and the second category is looked up from eqId, falling back to
     * CUSTOM when the id is unknown.
     */
    fun toGen2EQSettings(setEQ: SetEQ): EQSettings {
        val category = EnumEQCategory.Companion.valueOf(setEQ.eqId) ?: EnumEQCategory.CUSTOM
        // A custom band set is only built when the request is enabled. For a disabled request
        // customEQC1 is null, so only the categories are sent.
        val customEQC1 = if (setEQ.isEnable) {
            // Each gain index is turned into a band type with EnumCustomEQBandType.fromIndex. An
            // index with no type is dropped by mapIndexedNotNull. A gain with no matching level
            // becomes ZERO, and the frequency is always 0f. For example, gains [2, 9, -1] keep
            // only those indices that fromIndex recognises.
            CustomEQC1(
                EnumEQScope.LEVEL_SCOPE_2,
                EnumBandCount.PARAMETER_BAND_3,
                setEQ.gain?.mapIndexedNotNull { index, gain ->
                    EnumCustomEQBandType.fromIndex(index)?.let { type ->
                        CustomEQBandC1(type, EnumCustomEQLevel.Companion.valueOf(gain) ?: EnumCustomEQLevel.ZERO, 0f)
                    }
                },
                "CUSTOM"
            )
        } else {
            null
        }
        // The scope (LEVEL_SCOPE_2) and band count (PARAMETER_BAND_3) are fixed in the CustomEQC1
        // above, whatever length the gain list has.
        return EQSettings(EnumEQCategory.CUSTOM, category, customEQC1 = customEQC1)
    }

    /**
     * Merges a SetEQ request into the device's current EQ bean, keeping that bean's kind. A
     * PresetEQ is copied unchanged. A CustomEQC1 takes new levels by band index. A CustomEQC2
     * takes new gains and frequencies scaled with toScaledFloat(2). The display name comes from
     * localEQConfig, not from the receiver.
     */
    fun EQBean.toGen3EQSettings(
        version: EnumEQCategory,
        setEQ: SetEQ,
        localEQConfig: EQBean,
    ): EQSettings = when (this) {
        is PresetEQ -> EQSettings(
            version,
            eqCategory,
            presetEQ = PresetEQ(eqCategory, bandCount, sampleRate, bands, displayName),
        )

        is CustomEQC1 -> EQSettings(
            version,
            eqCategory,
            customEQC1 = CustomEQC1(
                scope,
                bandCount,
                bands?.mapIndexedNotNull { index, band ->
                    setEQ.gain?.getOrNull(index)
                        ?.let { EnumCustomEQLevel.Companion.valueOf(it) }
                        ?.let { CustomEQBandC1(band.band, it, band.frequency) }
                },
                localEQConfig.displayName
            ),
        )

        is CustomEQC2 -> EQSettings(
            version,
            eqCategory,
            customEQC2 = CustomEQC2(
                bandCount,
                sampleRate,
                bands?.mapIndexed { index, band ->
                    CustomEQBandC2(
                        band.band,
                        setEQ.gain?.getOrNull(index)?.let { with(HybridTools) { it.toScaledFloat(2) } } ?: band.gain,
                        setEQ.fs?.getOrNull(index)?.let { with(HybridTools) { it.toScaledFloat(2) } } ?: band.frequency,
                        band.q
                    )
                },
                localEQConfig.displayName
            ),
        )
    }

    /**
     * Turns the list of EQ beans into EQItem rows for display; a null list gives an empty list. A
     * preset gets a fixed ±LEVEL_SCOPE_6 range. A CustomEQC1 uses its own scope as the range, so a
     * scope of 6 gives max 6 and min -6. A CustomEQC2 is always reported as CUSTOM_FULL and passes
     * no range. For both custom kinds, the live bands in eqSettings take the place of the bean's
     * stored bands, so the sliders show the current values rather than the defaults.
     */
    fun mapToEQList(eqSettings: EQSettings, eqBeans: List<EQBean>?): List<EQItem> =
        eqBeans?.map { bean ->
            when (bean) {
                is PresetEQ -> EQItem(
                    bean.displayName,
                    bean.eqCategory.categoryId,
                    bean.bands.map { it.frequency.toInt() },
                    bean.bands.map { it.gain.toDouble() },
                    EnumEQScope.LEVEL_SCOPE_6.absoluteValue,
                    -EnumEQScope.LEVEL_SCOPE_6.absoluteValue
                )

                is CustomEQC1 -> EQItem(
                    bean.displayName,
                    bean.eqCategory.categoryId,
                    bean.bands?.map { it.frequency.toInt() },
                    (eqSettings.customEQC1?.bands ?: bean.bands)?.map { it.level.gain },
                    bean.scope.absoluteValue,
                    -bean.scope.absoluteValue
                )

                is CustomEQC2 -> EQItem(
                    bean.displayName,
                    EnumEQCategory.CUSTOM_FULL.categoryId,
                    bean.bands?.map { it.frequency.toInt() },
                    (eqSettings.customEQC2?.bands ?: bean.bands)?.map { it.gain.toDouble() }
                )
            }
        } ?: emptyList()

    /**
     * Standby is checked before the link state, so a standby PartyBox reports STANDBY even while
     * its BLE link is up.
     */
    private fun PartyBoxDevice.toConnectStatusInt(): Int {
        if (isStandByMode()) {
            return EnumDeviceInfoStatus.STANDBY.value
        }
        return mapConnectStatusByProtocol(this)
    }

    /**
     * V5 devices have no standby check and go straight to the protocol-based mapping.
     */
    private fun V5Device.toConnectStatusInt(): Int {
        return mapConnectStatusByProtocol(this)
    }

    /**
     * Picks the BR/EDR or the GATT link state by the device's BLE protocol and maps it to a UI
     * status. Any other protocol value gives DISCONNECTED.
     */
    private fun mapConnectStatusByProtocol(device: BaseDevice<*, *, *, *, *, *>): Int {
        // Only CONNECTED, DISCONNECTED and CONNECTING have their own UI values. Any other or null
        // status is shown as DISCONNECTED. CONNECTED maps to BLE_CONNECTED, not to a Wi-Fi status.
        fun mapStatusToUi(status: EnumConnectionStatus?): Int {
            return when (status) {
                EnumConnectionStatus.CONNECTED -> EnumDeviceInfoStatus.BLE_CONNECTED.value
                EnumConnectionStatus.DISCONNECTED -> EnumDeviceInfoStatus.DISCONNECTED.value
                EnumConnectionStatus.CONNECTING -> EnumDeviceInfoStatus.CONNECTING.value
                else -> EnumDeviceInfoStatus.DISCONNECTED.value
            }
        }

        // 1: BR/EDR, 2: GATT
        return when (device.getBLEProtocol()) {
            1 -> mapStatusToUi(device.getBrEdrStatus())
            2 -> mapStatusToUi(device.getGattStatus())
            else -> EnumDeviceInfoStatus.DISCONNECTED.value
        }
    }

    fun PartyBoxDevice.toBatteryInfo(): BatteryInfo =
        BatteryInfo(
            isCharging = isCharging,
            isAcOnly = isAcWithoutBattery,
            batteryLv = batteryLevel,
        )

    /**
     * Lists the feature flags the UI checks. "feedbackTone" is added for every Onyx device even
     * when deviceFeature is null or does not report feedback-tone support.
     */
    fun PartyBoxDevice.toFeatures(): List<String> =
        buildList<String> {
            if (deviceFeature?.getSupportCrossTws() == true) {
                add("crossTWS")
            }
            if (isOnyx || deviceFeature?.getSupportFeedbackTone() == true) {
                add("feedbackTone")
            }
        }

    /**
     * PartyBox: Cover to target UI model
     */
    fun PartyBoxDevice.selfToDeviceInfo(
        connectStatus: Int = toConnectStatusInt(),
        groupType: Int = toGroupType()
    ): DeviceInfo {
        // Battery info is only attached when the given status equals BLE_CONNECTED and the device
        // supports a battery. A caller that passes a different connectStatus, such as STANDBY,
        // therefore gets batteryInfos = null.
        return DeviceInfo(
            status = connectStatus,
            groupType = groupType,
            pid = pid,
            colorId = cid,
            deviceName = deviceName,
            defaultName = defaultFullName(),
            oneOsVer = null,
            firmware = firmwareVersion,
            serialNumber = serialNumber,
            channel = audioChannel.toChannelInt(),
            groupName = this@selfToDeviceInfo.groupName,
            batteryInfos = if (EnumDeviceInfoStatus.BLE_CONNECTED.value == connectStatus && supportBattery()) listOf(toBatteryInfo()) else null,
            features = toFeatures(),
            isFeedbackToneOn = isFeedbackToneOn,
            orientation = orientation,
            isOneDevice = false,
            isGuestUser = if (isAuraCastOn()) 1 else 0
        )
    }

    /**
     * V5: Cover to target UI model
     */
    fun V5Device.toDeviceInfo(
        connectStatus: Int = toConnectStatusInt()
    ) = DeviceInfo(
        status = connectStatus,
        groupType = toGroupType(),
        pid = pid,
        colorId = cid,
        deviceName = deviceName,
        defaultName = modelName(),
        macAddress = macAddress,
        regionCode = "",
        firmware = firmwareVersion,
        channel = 0,
        supportBleControlOnBT = true,
        googleCastEnabled = false,
        isOneDevice = false,
    )

    /**
     * PartyBox: Cover to target UI model
     */
    fun PartyBoxDevice.toSecondaryDeviceInfoList(): List<SecondaryDeviceInfo>? {
        // Reads the secondary (stereo partner) from three sources in priority order: the reported
        // secondaryInfo, a secondary found online by Tools, and the cached secondary record. If
        // all three are null there is no partner to show, and the result is null.
        val secondaryInfo = secondaryInfo
        val foundSecondary = Tools.foundSecondaryDeviceOnline(this)
        val xCache = this.findSecondaryDeviceCache()
        if (secondaryInfo == null && foundSecondary == null && xCache == null) {
            return null
        }
        // A cache hit alone is treated as an offline partner. Only live secondaryInfo or an online
        // secondary counts as BLE_CONNECTED.
        val connectStatus = if (foundSecondary != null || secondaryInfo != null) {
            EnumDeviceInfoStatus.BLE_CONNECTED.value
        } else {
            EnumDeviceInfoStatus.DISCONNECTED.value
        }
        // Each field takes the first non-null value in the order secondaryInfo, online device,
        // cache. Some fields fall back to the primary's own pid, cid or default name, so the
        // partner gets an image and name even when it reports nothing.
        val secondaryPid = secondaryInfo?.pid ?: foundSecondary?.pid ?: xCache?.pid ?: pid
        // The list always holds exactly one entry, because a PartyBox stereo pair has a single
        // secondary.
        return listOf(
            SecondaryDeviceInfo(
                status = connectStatus,
                pid = secondaryPid,
                colorId = secondaryInfo?.colorID ?: foundSecondary?.cid ?: xCache?.colorID ?: cid,
                deviceName = secondaryInfo?.deviceName ?: foundSecondary?.deviceName ?: xCache?.deviceName,
                defaultName = secondaryInfo?.pid?.pidToDefaultFullName()
                    ?: foundSecondary?.defaultFullName() ?: xCache?.pid?.pidToDefaultFullName() ?: defaultFullName(),
                serialNumber = secondaryInfo?.serialNumber ?: foundSecondary?.let { Tools.serialNumber(it) }
                ?: xCache?.serialNumber,
                firmware = secondaryInfo?.firmwareVersion ?: foundSecondary?.firmwareVersion ?: xCache?.firmwareVersion,
                channel = secondaryInfo?.audioChannel?.toChannelInt() ?: foundSecondary?.audioChannel?.toChannelInt()
                ?: xCache?.audioChannel?.let { AudioChannel.getAudioChannel(it).toChannelInt() }
                ?: audioChannel?.opposite()?.toChannelInt(),
                batteryInfos = mapBatteryInfos(connectStatus, secondaryPid, this),
            )
        )
    }

    /**
     * Battery info for the secondary needs battery support in the configuration for its pid and a
     * BLE_CONNECTED status. The values themselves are read through the primary's secondary*
     * helpers, because the primary is the device that reports them.
     */
    private fun mapBatteryInfos(connectStatus: Int, pid: String?, primaryDevice: PartyBoxDevice): List<BatteryInfo>? {
        if (!AppConfigurationUtils.isSupportBattery(pid)) {
            return null
        }
        if (connectStatus == EnumDeviceInfoStatus.BLE_CONNECTED.value) {
            return listOf(
                BatteryInfo(
                    isCharging = primaryDevice.secondaryIsCharging(),
                    isAcOnly = primaryDevice.secondaryIsAcWithoutBattery(),
                    batteryLv = primaryDevice.secondaryBatteryLv()
                )
            )
        }
        return null
    }

    /**
     * ONE: Cover to target UI model
     */
    fun OneDevice.toSecondaryDeviceInfoList(
        groupInfo: GetGroupInfo? = null,
        groupParameterRsp: GetGroupParameterRsp? = null,
    ): List<SecondaryDeviceInfo>? {
        // A group info or group parameter response already stored on the device takes precedence
        // over the one passed in. The arguments are used only when the device has none cached.
        val groupInfoRsp = groupInfoExt?.groupInfo ?: groupInfo
        val groupParameter = groupParameterExt?.groupParameter ?: groupParameterRsp
        Logger.d(
            "BeanMap",
            "toSecondaryDeviceInfoList groupInfoExt = $groupInfoRsp groupParameter = $groupParameter"
        )
        groupInfoRsp ?: return null
        // Without group info, or without a GC member list inside it, there are no members to map,
        // and the function returns null rather than an empty list.
        val gcMembers = groupInfoRsp.groupInfo?.GCMembers ?: return null

        // Builds one entry per GC member. Parameters and online state are matched on member id
        // ignoring case, and a local device is found by crc through DeviceStore. The model name
        // comes from the member, then the parameter member, then the store device. The pid is then
        // looked up from that model name.
        return gcMembers.map { member ->
            val parameterMember = groupParameter?.members?.firstOrNull {
                it.id.equals(
                    member.id,
                    ignoreCase = true
                )
            }
            val device = member.crc?.let(DeviceStore::findOne)
            val memberModelName = member.deviceName ?: parameterMember?.deviceName
            // Battery support is decided from the configured capabilities of the member's model
            // name. Unlike the pid lookup, this does not fall back to the store device's model
            // name.
            val hasBattery = memberModelName?.let(AppConfigurationUtils::getModelConfigByModelName)
                ?.capability?.contains(ProductFeature.Battery) == true
            val modelName = member.deviceName ?: parameterMember?.deviceName ?: device?.modelName()
            val pid = modelName?.let { AppConfigurationUtils.getPidByModelName(it) }
            // When the group parameter response is flagged as encrypted, the parameter member's
            // serial number is passed through LocalCacheAdapter.toDecryptedIfNeed before use.
            // Otherwise the raw value is kept.
            val serialNumber = if (groupParameter?.encrypted == true) {
                parameterMember?.serialNumber?.let {
                    with(LocalCacheAdapter) { it.toDecryptedIfNeed(
                        true
                    ) }
                }
            } else parameterMember?.serialNumber
            // The status is WIFI_CONNECTED only when the member id is in onlineDevices and
            // DISCONNECTED otherwise. A null onlineDevices list counts as offline.
            SecondaryDeviceInfo(
                status = if (groupInfoRsp.onlineDevices?.any {
                        it.equals(
                            member.id,
                            ignoreCase = true
                        )
                    } == true) {
                    EnumDeviceInfoStatus.WIFI_CONNECTED
                } else {
                    EnumDeviceInfoStatus.DISCONNECTED
                }.value,
                pid = pid,
                colorId = parameterMember?.getColorIdHex() ?: member.getColorIdHex(),
                deviceName = parameterMember?.friendlyName ?: member.friendlyName
                ?: device?.deviceName ?: parameterMember?.deviceName ?: member.deviceName,
                defaultName = pid?.let { AppConfigurationUtils.getDefaultFullName(it) },
                macAddress = (member.getMacAddr() ?: parameterMember?.getMacAddr())?.uppercase() ?: device?.macAddress,
                oneOsVer = parameterMember?.oneOsVer ?: device?.getOneOsVer(),
                firmware = parameterMember?.version ?: device?.getFirmware(),
                serialNumber = serialNumber ?: device?.getSerialNumber(),
                batteryInfos = if (hasBattery) {
                    // Battery entries are matched on the member id ignoring case, like the
                    // matching used for parameters and online status.
                    groupParameter?.battery?.filter { it.id.equals(member.id, ignoreCase = true) }?.map {
                        BatteryInfo(
                            isCharging = it.isACMode(),
                            isAcOnly = false,
                            batteryLv = it.getBatteryLevel(),
                        )
                    } ?: emptyList()
                } else {
                    emptyList()
                },
            )
        }
    }

    /**
     * Works out the group type for any device kind and returns the numeric EnumGroupType value.
     * Devices of a kind not handled below count as SINGLE.
     */
    fun BaseDevice<*, *, *, *, *, *>.toGroupType(
        groupInfo: GetGroupInfo? = null,
        v5GroupType: V5PartyGroupTypeEnum? = null,
    ): Int {
        val groupType = when {
            this is PartyBoxDevice -> {
                when {
                    // Stereo is checked before the group id, so a stereo pair that also carries a
                    // valid group id reports STEREO rather than BEFORE_GROUP.
                    Tools.isStereoConnectedState(this) || Tools.isStereoStandbyState(this) -> EnumGroupType.STEREO
                    Tools.hasValidGroupId(this) -> EnumGroupType.BEFORE_GROUP
                    else -> EnumGroupType.SINGLE
                }
            }

            this is OneDevice -> {
                // The device's own cached group info wins over the groupInfo argument. With
                // neither, the device is SINGLE.
                val groupInfoRsp = groupInfoExt?.groupInfo ?: groupInfo
                val groupMode = groupInfoRsp?.groupMode
                val info = groupInfoRsp?.groupInfo
                when {
                    // Group info alone is not enough: a groupMode equal to SINGLE still ends in
                    // SINGLE.
                    info != null && groupMode != GroupMode.SINGLE.value -> {
                        when (groupMode) {
                            // The BEFORE_GROUP and GROUPING modes both show as BEFORE_GROUP. Any
                            // other non-single mode falls through to the reported group type,
                            // where types other than STEREO and MULTICHANNEL map to SINGLE.
                            GroupMode.BEFORE_GROUP.value, GroupMode.GROUPING.value -> {
                                EnumGroupType.BEFORE_GROUP
                            }

                            else -> {
                                when (info.groupType) {
                                    GroupType.STEREO -> EnumGroupType.STEREO
                                    GroupType.MULTICHANNEL -> EnumGroupType.MULTICHANNEL
                                    else -> EnumGroupType.SINGLE
                                }
                            }
                        }
                    }

                    else -> {
                        EnumGroupType.SINGLE
                    }
                }
            }

            this is V5Device -> {
                // For V5 devices the result comes only from the v5GroupType argument.
                // AuracastParty gives PARTYTOGETHER, and null or any other type gives SINGLE.
                when (v5GroupType) {
                    V5PartyGroupTypeEnum.AuracastParty -> {
                        EnumGroupType.PARTYTOGETHER
                    }

                    else -> {
                        EnumGroupType.SINGLE
                    }
                }
            }

            else -> {
                EnumGroupType.SINGLE
            }
        }
        return groupType.value
    }

    /**
     * With a single-mode groupInfo the device's own name is used. Otherwise the group name inside
     * groupInfo is used, which is null when groupInfo is null.
     */
    fun OneDevice.toGroupName(groupInfo: GetGroupInfo? = null): String? {
        return if (groupInfo != null && groupInfo.isSingle()) {
            deviceName
        } else {
            groupInfo?.groupInfo?.group?.name
        }
    }

    /**
     * Left maps to 1, right to 2, and anything else, including null, maps to 0. This matches the
     * channel numbers used in the OneDevice toDeviceInfo.
     */
    private fun AudioChannel?.toChannelInt() = when (this) {
        AudioChannel.STEREO_LEFT -> 1
        AudioChannel.STEREO_RIGHT -> 2
        else -> 0
    }

    /**
     * Builds the light state for the UI. Pattern names are lowercased, and tokens whose JS id is 0
     * are left out. The list of supported patterns is fixed rather than read from the device.
     * Colours are an [r, g, b] triple, except that a looping pattern sends an empty list.
     */
    fun PartyBoxLightInfo.collectLightInfo(): JsLightInfo {
        val isOn = mainSwitch?.boolValue
        val activePattern = pattern?.name?.lowercase()
        val inactivePatterns = inActivePatterns.map { it.patternName.lowercase() }
        var lightTokens = elementsSwitch.filter { it.key.lightTokenIdToJsId() != 0 }.map {
            JsLightInfo.JsLightToken(
                it.key.lightTokenIdToJsId(), it.value.boolValue
            )
        }
        // When there are more than three tokens and the first maps back to that token value, the
        // list is rebuilt from its first four entries with the first moved to third place. For
        // example, [A, B, C, D] becomes [B, C, A, D].
        if (lightTokens.size > 3 && lightTokens[0].id?.let { it.jsIdToLightToken() } == 0x33.toByte())
            lightTokens = arrayListOf(lightTokens[1], lightTokens[2], lightTokens[0], lightTokens[3])
        val supportPatterns = arrayListOf(
            EnumLightPattern.NEON.patternName.lowercase(),
            EnumLightPattern.LOOP.patternName.lowercase(),
            EnumLightPattern.BOUNCE.patternName.lowercase(),
            EnumLightPattern.TRIM.patternName.lowercase(),
            EnumLightPattern.SWITCH.patternName.lowercase(),
            EnumLightPattern.FREEZE.patternName.lowercase()
        )
        val colors: List<Int> = if (isLoopingPattern()) {
            emptyList()
        } else {
            color?.let { listOf(it.red, it.green, it.blue) } ?: emptyList()
        }
        return JsLightInfo(
            enable = isOn,
            patternId = activePattern,
            colors = colors,
            supportPatterns = supportPatterns,
            inactivePatterns = inactivePatterns,
            lightTokens = lightTokens,
        )
    }

    /**
     * Works like collectLightInfo but uses the PartyBox BT string ids and toJsString names. Tokens
     * whose id is "0x0" are skipped.
     */
    fun PartyBoxLightInfo.collectPartyBoxBtLightInfo(): PartyBoxBtJsLightInfo {
        val isOn = mainSwitch?.boolValue
        val activePattern = pattern?.toJsString()
        val inactivePatterns = inActivePatterns.map { it.patternName.lowercase() }
        var lightTokens = elementsSwitch.filter { it.key.lightTokenIdToPartyBoxBtJsId() != "0x0" }.map {
            PartyBoxBtJsLightInfo.JsLightToken(
                it.key.lightTokenIdToPartyBoxBtJsId(), it.value.boolValue
            )
        }
        // The same reorder as in collectLightInfo, [A, B, C, D] to [B, C, A, D], triggered here by
        // tokenId 0x9 on the first entry.
        if (lightTokens.size > 3 && lightTokens[0].tokenId == 0x9)
            lightTokens = arrayListOf(lightTokens[1], lightTokens[2], lightTokens[0], lightTokens[3])
        val supportPatterns = arrayListOf(
            EnumLightPattern.NEON.toJsString(),
            EnumLightPattern.LOOP.toJsString(),
            EnumLightPattern.BOUNCE.toJsString(),
            EnumLightPattern.TRIM.toJsString(),
            EnumLightPattern.SWITCH.toJsString(),
            EnumLightPattern.FREEZE.toJsString()
        )
        val colors: List<Int> = if (isLoopingPattern()) {
            emptyList()
        } else {
            color?.let { listOf(it.red, it.green, it.blue) } ?: emptyList()
        }
        return PartyBoxBtJsLightInfo(
            enable = isOn,
            patternId = activePattern,
            color = colors,
            supportPatternIds = supportPatterns,
            disablePatternIds = inactivePatterns,
            lightTokens = lightTokens,
        )
    }

    /**
     * Returns null when the device has no light info; otherwise it delegates to the
     * PartyBoxLightInfo mapper.
     */
    fun PartyBoxDevice.collectLightInfo(): JsLightInfo? {
        return lightInfo?.collectLightInfo() ?: return null
    }

    fun PartyBoxDevice.collectPartyBoxBtLightInfo(): PartyBoxBtJsLightInfo? {
        return lightInfo?.collectPartyBoxBtLightInfo() ?: return null
    }

    /**
     * Counts the studio light info as present only when it exists and its enable flag is set (true
     * or false). Info without an enable value counts as empty.
     */
    fun PartyBoxDevice.isStudioInfoNotEmpty(): Boolean {
        if (studioLightInfo?.enable == null) {
            return false
        }
        return true
    }

    /**
     * Maps PartyBox studio light info to the UI bean. Any exception during the mapping is logged,
     * and the caller gets null.
     */
    fun PartyBoxDevice.collectStudioLightInfo(): JSHKStudioLightInfo? {
        val base = studioLightInfo ?: return null
        try {
            // When no listed pattern matches the active one, OCEAN with colour level 0 is reported
            // so that the UI always has an active pattern.
            val activePattern = base.patterns?.firstOrNull {
                it.pattern == base.activePattern
            } ?: HKPattern(EnumLightPattern.OCEAN, 0)
            val supportPatterns = base.patterns?.map {
                JSHKPattern(
                    id = it.pattern?.patternName?.lowercase(),
                    level = it.colorLevel,
                )
            }?.toMutableList()

            // A null or 0 dynamic level is shown as Mid. Any other value goes through
            // JSDynamicLevel.getLevelBy.
            val dynamicLevel =
                if (base.dynamicLevel == null || base.dynamicLevel == 0) {
                    JSDynamicLevel.Mid.level
                } else {
                    base.dynamicLevel?.let { JSDynamicLevel.getLevelBy(it).level } ?: JSDynamicLevel.Mid.level
                }

            // lightElement is only sent when the device feature reports support. A null or 0 value
            // then becomes All.
            val lightElement = if (deviceFeature?.getSupportLightElement() == true) {
                if (base.lightElement == null || base.lightElement == 0) {
                    JSLightElement.All.element
                } else {
                    base.lightElement?.let { JSLightElement.getElementBy(it).element } ?: JSLightElement.All.element
                }
            } else null

            // The mood status is None when mood is not supported. Otherwise it is Enable only
            // while the audio source is MOOD, and Disable for any other source.
            val mood = if (Tools.supportMood(this)) {
                val switch = if (this.audioSource == com.quavorio.discover.info.AudioSource.MOOD) JSMoodStatus.Enable
                else JSMoodStatus.Disable
                switch.status
            } else {
                JSMoodStatus.None.status
            }
            // A missing brightness is shown as 50. Projection status is only sent when the device
            // feature reports projection support.
            return JSHKStudioLightInfo(
                enable = base.enable,
                activePattern = JSHKPattern(
                    id = activePattern.pattern?.patternName?.lowercase(),
                    level = activePattern.colorLevel,
                ),
                supportPatterns = supportPatterns,
                brightness = base.brightness ?: 50,
                dynamicLevel = dynamicLevel,
                lightElement = lightElement,
                moodStatus = mood,
                supportPatternColorReset = deviceFeature?.getSupportResetPatternColor() ?: false,
                projectionLightingStatus = if (deviceFeature?.getSupportProjection() == true) base.projection else null,
            )
        } catch (ep: Exception) {
            Logger.d("collectStudioLightInfo", "e:$ep")
            return null
        }
    }

    /**
     * ONE devices report light values as strings. Both the light info and the feature support data
     * are required, and the function returns null if either is missing. Only the exact string "1"
     * counts as enabled.
     */
    fun OneDevice.collectStudioLightInfo(): JSHKStudioLightInfo? {
        val lightInfo = lightInfoExt?.lightInfo ?: return null
        val featSupport = featSupportExt?.featSupport ?: return null
        val enable = lightInfo.enable == "1"
        // Pattern levels are parsed with toIntOrNull, so a non-numeric level becomes null rather
        // than throwing.
        val supportPatterns = lightInfo.supportList?.map { JSHKPattern(it.id, it.level?.toIntOrNull()) }
            ?.toMutableList()
        val activePattern = lightInfo.activePattern
        // Level falls back to 0 when the active pattern carries no level
        val activeLevel = activePattern?.level
        val activePatternJs = JSHKPattern(activePattern?.id, if (activeLevel != null) activeLevel.toIntOrNull() else 0)
        val lightElement =
            if (featSupport.isSupportLightElement()) lightInfo.lightElement else null
        // Projection is null when it is not supported. When it is supported, "1" gives true, any
        // other string gives false, and a missing value gives null.
        val projection = if (featSupport.isProjectionLightSupport()) {
            lightInfo.projectionLight?.let { it == "1" }
        } else null
        return JSHKStudioLightInfo(
            enable = enable,
            activePattern = activePatternJs,
            supportPatterns = supportPatterns,
            brightness = lightInfo.brightness?.toIntOrNull(),
            dynamicLevel = lightInfo.dynamicLevel?.toIntOrNull(),
            lightElement = lightElement?.toIntOrNull(),
            supportPatternColorReset = true,
            projectionLightingStatus = projection,
        )
    }

    /**
     * Returns null when the device has no audio source info, or when it does not support switching
     * sources.
     */
    fun OneDevice.collectAudioSourceInfo(): JsAudioSourceInfo? {
        val base = deviceAudioSourceExt?.deviceAudioSourceInfo ?: return null
        if (!this.isSupportAudioSourceSwitch()) return null
        return base.toJsAudioSourceInfo()
    }

    /**
     * Each supported source string becomes an AudioSource whose id and display name are both that
     * string. The numeric type comes from the source's mapped type id only when the entry's type
     * is 0; for any other type it is 0. Entries with a null source are skipped.
     */
    fun DeviceAudioSourceInfo.toJsAudioSourceInfo(): JsAudioSourceInfo {
        val sources = mutableListOf<AudioSource>()
        supportSources?.forEach {
            it.source?.let { source ->
                val type = source.toDeviceAudioSourceType()
                val id = if (it.type == 0) type.id else 0
                sources.add(AudioSource(type = id, id = source, displayName = source))
            }
        }
        return JsAudioSourceInfo(activeAudioSourceId = activeSource, supportAudioSources = sources)
    }

    /**
     * The studio info cannot be shown when enable is null or there is no supported pattern.
     */
    fun JSHKStudioLightInfo.isInvalidated(): Boolean {
        if (enable == null) return true
        if (supportPatterns.isNullOrEmpty()) return true
        return false
    }

    /**
     * Builds the nearby-device card. The colour id is left-padded to two characters, so "5"
     * becomes "05". The image path is only looked up when a pid exists, and null otherwise.
     */
    fun BaseDevice<*, *, *, *, *, *>.toNearbyProduct(): NearbyProduct {
        val pid = pid
        return NearbyProduct(
            id = UUID,
            pid = pid,
            colorId = colorId()?.padStart(length = 2, padChar = '0'),
            productName = displayShortDeviceName(),
            vid = vid,
            btMACCrc = macAddressCRC(),
            imageSrc = pid?.let {
                AppConfigurationUtils.getModelRenderPath(
                    it,
                    colorId = colorId()
                )
            },
        )
    }

    /**
     * Flex listening counts as enabled when mono or stereo is on, and also when there is no
     * response at all it counts as off. outputType is 2 only for stereo without mono; both on,
     * mono only, or neither gives 1.
     */
    fun ProdSettingResponse?.toFlexListeningFeature(): FlexListeningFeature {
        val mono = this?.isFlexListeningMono() == true
        val stereo = this?.isFlexListeningStereo() == true
        return FlexListeningFeature(
            enabled = mono || stereo,
            outputType = if (!mono && stereo) 2 else 1,
        )
    }

    /**
     * Builds the main ONE device info. The group type comes from toGroupType(groupInfo), and the
     * group owner (GO) member, together with its parameter entry, fills in the name, MAC and
     * channel when the device's own values are missing.
     */
    fun OneDevice.toDeviceInfo(status: EnumDeviceInfoStatus, groupInfo: GetGroupInfo? = null): DeviceInfo {
        /**
         * Commander or commander group: taken from the group devices flag when present.
         * Otherwise false only when a C4A permission status exists, Chrome Cast is off,
         * the device is not CN and it is online over Wi-Fi; true in all other cases.
         */
        fun mapGoogleCastEnabled(device: OneDevice): Boolean {
            var result = true
            if (device.isOneCommanderGroup() || device.isOneCommander()) {
                val groupDevicesFlag = device.getGroupDevicesFlagExt?.groupDevicesFlag
                groupDevicesFlag?.let {
                    Logger.d("toDeviceInfo", "isOneCommanderGroup groupDevicesFlag:$groupDevicesFlag")
                    result = it.googleCastEnabled
                }
            } else {
                // Without a C4A permission status the result stays true
                if (device.c4aPermissionStatusExt?.status?.status != null && !device.isChromeCastEnabled() &&
                    !device.isCN && device.isWiFiOnline()
                ) {
                    result = false
                }
            }
            return result
        }

        val goMember = groupInfo?.groupInfo?.gOMember
        val goParameterMember = groupParameterExt?.groupParameter?.members?.firstOrNull {
            it.id.equals(
                goMember?.id,
                ignoreCase = true
            )
        }
        val groupType = toGroupType(groupInfo)
        // In the deviceName below, a group type value of 3 keeps the device's own short name. Any
        // other type prefers the GO parameter member's friendly name, then the GO member's
        // friendly name.
        return DeviceInfo(
            status = status.value,
            groupType = groupType,
            pid = pid,
            colorId = colorId(),
            deviceName = if (groupType == 3) {
                displayShortDeviceName()
            } else {
                goParameterMember?.friendlyName
                    ?: goMember?.friendlyName
                    ?: displayShortDeviceName()
            },
            defaultName = defaultFullName() ?: goMember?.deviceName,
            macAddress = wlan0 ?: goMember?.id?.chunked(2)
                ?.joinToString(":"),
            regionCode = regionCode,
            oneOsVer = getOneOsVer(),
            firmware = getFirmware(),
            serialNumber = getSerialNumber(),
            groupName = this.toGroupName(groupInfo),
            batteryInfos = buildBatteryInfos(status),
            channel = goMember?.channel?.let { channelId ->
                when {
                    // The channel is matched with contains, so a channel id holding the left
                    // marker maps to 1 before the right marker is checked.
                    channelId.contains(Channel.Left.channel) -> 1
                    channelId.contains(Channel.Right.channel) -> 2
                    else -> 0
                }
            } ?: 0,
            supportDolby = deviceSupportDolby(),
            supportBleControlOnBT = supportBleControlOnBT(),
            googleCastEnabled = mapGoogleCastEnabled(this),
            attributeVoiceAssistant = deviceSupportGoogleVA(),
            orientation = orientation,
            isOneDevice = true,
        )
    }

    /**
     * Battery entries are only built for Wi-Fi or BLE connected states. For every other status the
     * list is empty rather than null.
     */
    private fun OneDevice.buildBatteryInfos(status: EnumDeviceInfoStatus): List<BatteryInfo> {
        return when (status) {
            EnumDeviceInfoStatus.WIFI_CONNECTED,
            EnumDeviceInfoStatus.BLE_CONNECTED -> JsBatteryInfo.fromOneDevice(this)
            else -> emptyList()
        }
    }
}

/**
 * Maps a raw bass boost value to a level and an on flag. 1 gives level 0, on; 2 gives level 1, on;
 * 0 gives level 0, off. Any other non-zero value gives level 0, on.
 */
fun Int.toJsBassBoostInfo(): JSBassboostInfo {
    val levelInt = when (this) {
        1 -> 0
        2 -> 1
        else -> 0
    }
    return JSBassboostInfo(levelInt, this != 0)
}

/**
 * Returns null when the device has no sleep mode info.
 */
fun PartyBoxDevice.collectJsSleepModeInfo(): JsGetHorizon3SleepMode? {
    val info = this.sleepModeInfo
    return info?.collectJsSleepModeInfo(this)
}

/**
 * A null device gives null. Otherwise the timer is divided by 60 with integer division, so 150
 * becomes 2. A missing ambient sound falls back to index 0 and the Ambient type.
 */
fun SleepModeInfo.collectJsSleepModeInfo(
    device: PartyBoxDevice?
): JsGetHorizon3SleepMode? {
    val sleepModeInfo = JsGetHorizon3SleepMode()
    device ?: return null
    sleepModeInfo.soundTimer = (this.timer ?: 0) / 60
    sleepModeInfo.soundSource = SoundSource(
        id = this.ambientSound?.index ?: 0,
        type = this.ambientSound?.type?.code ?: SleepModeInfo.SoundType.Ambient.code,
        displayName = this.ambientSound?.getSourceName()
    )
    sleepModeInfo.ambientLight = AmbientLight(
        enable = this.isLightActive ?: false,
        brightness = this.lightBrightness ?: 0,
        temperature = this.temperatureColor ?: 0
    )

    return sleepModeInfo
}

/**
 * Ambient sounds are named by index. Radio sounds use the preset_x string formatted with the
 * index, so index 3 fills the placeholder with 3. Any other type uses the unknown_artist string.
 */
fun SleepModeInfo.AmbientSound.getSourceName(): String {
    Logger.d("BeanMap", "SLEEP_MODE_RELATED getSourceName >>> ambientSound: $this")
    return when (type) {
        SleepModeInfo.SoundType.Ambient -> getAmbientSoundDescription(index)
        SleepModeInfo.SoundType.Radio -> {
            String.format(MusicTools.languageContext().getString(R.string.preset_x), index)
        }
        else -> {
            MusicTools.languageContext().getString(R.string.unknown_artist)
        }
    }
}

/**
 * A null SleepModeInfo gives null. A missing isActive counts as disabled, and the timer is divided
 * by 60 in the same way as in collectJsSleepModeInfo.
 */
fun SleepModeInfo?.toSleepMode(): SleepMode? =
    this?.let {
        SleepMode(
            enable = it.isActive ?: false,
            soundTimer = (it.timer ?: 0) / 60,
            soundSource = it.ambientSound?.getSourceName(),
            soundType = it.ambientSound?.type?.code,
            soundId = it.ambientSound?.index
        )
    }

/**
 * Looks up the Ambient entry for the index and returns its localised name. Indices with no named
 * entry use the unknown_artist string.
 */
private fun getAmbientSoundDescription(index: Int): String =
    when (SleepModeInfo.Ambient.getWithIndex(index)) {
        SleepModeInfo.Ambient.Forest -> MusicTools.languageContext().getString(R.string.moment_forest)
        SleepModeInfo.Ambient.Ocean -> MusicTools.languageContext().getString(R.string.moment_ocean)
        SleepModeInfo.Ambient.Rain -> MusicTools.languageContext().getString(R.string.moment_rain)
        SleepModeInfo.Ambient.WindChime -> MusicTools.languageContext().getString(R.string.wind_chime)
        SleepModeInfo.Ambient.CampFire -> MusicTools.languageContext().getString(R.string.camp_fire)
        SleepModeInfo.Ambient.Error -> MusicTools.languageContext().getString(R.string.ambient_sound_file_error)
        else -> MusicTools.languageContext().getString(R.string.unknown_artist)
    }

/**
 * Always returns five preset slots. Empty PresetStation entries fill the slots that no preset
 * station claims.
 */
fun List<RadioInfo.Station>.assemblePresetStations(): List<PresetStation> {
    val totalPst = 5
    val presets = List(totalPst) { PresetStation() }
    for (station in this) {
        if (station.isPreset == true) {
            // stationIndex is counted from 1, so index 1 fills slot 0 and index 5 fills slot 4.
            // Non-preset stations, null indices, indices above 5 and indices below 1 are skipped.
            // When two stations share an index, the later one in the list wins.
            station.stationIndex?.apply {
                if (this <= totalPst) {
                    val dsStations = PresetStation()
                    dsStations.station = station
                    dsStations.presetIndex = station.stationIndex
                    if (this - 1 >= 0)
                        (presets as MutableList)[this - 1] = dsStations
                }
            }
        }
    }

    return presets
}
