package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelect

import kotlinx.coroutines.CompletableDeferred

/**
 * 等待 [V5GuitarPresetSelect] 的变化返回第一个
 *
 * @param completer [AwaitGuitarPresetSelectListener] 中完成的结果[CompletableDeferred]
 * @return 当前的 [V5GuitarPresetSelect]
 */
suspend fun awaitGuitarPresetSelect(completer: CompletableDeferred<V5GuitarPresetSelect>): V5GuitarPresetSelect = completer.await()
