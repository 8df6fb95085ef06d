package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetMyFavoriteList

import kotlinx.coroutines.CompletableDeferred

/**
 * 等待 [V5GuitarPresetMyFavoriteList] 的变化返回第一个
 *
 * @param completer [AwaitGuitarPresetMyFavoriteListListener] 中完成的结果[CompletableDeferred]
 * @return 当前的 [V5GuitarPresetMyFavoriteList]
 */
suspend fun awaitGuitarPresetMyFavoriteList(completer: CompletableDeferred<V5GuitarPresetMyFavoriteList>): V5GuitarPresetMyFavoriteList =
    completer.await()
