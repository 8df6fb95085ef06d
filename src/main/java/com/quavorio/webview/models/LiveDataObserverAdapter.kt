package com.quavorio.webview.models

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData 观察者适配器：将 (T) -> Unit lambda 转换为 androidx Observer<T>
 * 注意：equals 基于 function delegate 相等，observeForever / removeObserver 必须用同一个 lambda 引用才能配对。
 */
private class LiveDataObserverAdapter<T>(
  private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(t: T) {
    function(t)
  }

  /**
   * Adapters wrapping the same lambda are equal, so removeObserver matches the observer
   * observeForever added.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      getFunctionDelegate() == other.getFunctionDelegate()
    } else {
      false
    }
  }

  /**
   * Uses the lambda's hash so it stays consistent with equals.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
