package com.quavorio.webview.models

import com.quavorio.command.one.bean.ValueResponse

import kotlinx.coroutines.CompletableDeferred

/** Suspends until [completer] yields the [ValueResponse]. */
internal suspend fun awaitValueResponse(completer: CompletableDeferred<ValueResponse>): ValueResponse =
    completer.await()
