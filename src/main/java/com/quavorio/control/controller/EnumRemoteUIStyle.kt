/*
 * Lists two remote user-interface styles as plain enum constants.
 */
package com.quavorio.control.controller

enum class EnumRemoteUIStyle {
    JBL, HK
}
