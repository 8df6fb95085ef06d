/*
 * Maps integer codes to light elements.
 */
package com.quavorio.webview

// 定义一个常量组
enum class LightElement(val value: Int?) {
  All(1),
  Subwoofer(2),
  Satellite(3),
  Disc(4),
  Sculpture(5);


  companion object {
    /**
     * The default argument 0 matches no entry, so a bare call returns All.
     */
    fun getLightElementBy(value: Int? = 0): LightElement {
      return entries.firstOrNull { it.value == value } ?: All // 默认返回 All
    }

  }
}
