package com.quavorio

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 通用数据请求,包含请求成功与失败回调
 */
fun <T> BaseViewModel.httpRequest(
    request: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = {},
): Job = viewModelScope.launch {
    // runCatching also catches CancellationException, so it is rethrown rather than reported
    // through onError.
    val result = request.runCatching { this.invoke() }
    result.onSuccess {
        onSuccess.invoke(it)
    }.onFailure {
        if (it is CancellationException) throw it
        onError.invoke(it)
    }
}
