package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetAllSimpleInfoList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetMyFavoriteList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetOnProductList
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelect
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSlotInfo

/**
 * 将 [devInfoMap] 中包含的 V5 GuitarPreset 信息载荷分发到
 * [GuitarPresetViewModel] 中相应的 handler。
 *
 * @param devInfoMap 设备上报的信息映射表，键为 [V5DevInfoFeatID]，值为 [IV5Payload]。
 */
internal fun GuitarPresetViewModel.handleDevFeatures(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>) {
    (devInfoMap[V5DevInfoFeatID.GuitarPresetAllSimpleInfo] as? V5GuitarPresetAllSimpleInfoList)?.let(::handleGuitarPresetAllSimpleInfo)
    (devInfoMap[V5DevInfoFeatID.GuitarPresetInfo] as? V5GuitarPresetInfo)?.let(::handleGuitarPresetInfo)
    (devInfoMap[V5DevInfoFeatID.GuitarPresetOperation] as? V5GuitarPresetOperation)?.let(::handleGuitarPresetOperation)
    (devInfoMap[V5DevInfoFeatID.GuitarPresetOnProductList] as? V5GuitarPresetOnProductList)?.let(::handleGuitarPresetOnProductList)
    (devInfoMap[V5DevInfoFeatID.GuitarPresetSlotInfo] as? V5GuitarPresetSlotInfo)?.let(::handleGuitarPresetSlotInfo)
    (devInfoMap[V5DevInfoFeatID.GuitarPresetSelect] as? V5GuitarPresetSelect)?.let(::onSelectedPresetChanged)
    (devInfoMap[V5DevInfoFeatID.GuitarPresetMyFavoriteList] as? V5GuitarPresetMyFavoriteList)?.let(::handleGuitarPresetMyFavoriteList)
}
