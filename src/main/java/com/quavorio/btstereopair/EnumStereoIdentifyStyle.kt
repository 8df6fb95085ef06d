/*
 * Looks up an entry by its string value; a null or unknown value gives null.
 */
package com.quavorio.btstereopair

enum class EnumStereoIdentifyStyle(val value: String) {
  FLASH("flash");

  companion object {
    fun fromValue(target: String?): EnumStereoIdentifyStyle? {
      return entries.find { it.value == target }
    }
  }
}
