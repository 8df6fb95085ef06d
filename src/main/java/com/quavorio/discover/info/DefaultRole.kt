/*
 * An enum whose only constant is DEFAULT.
 */
package com.quavorio.discover.info

enum class DefaultRole {
    DEFAULT
}
