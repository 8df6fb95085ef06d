/*
 * Enumerates group and ungroup actions, each carrying an integer code.
 */
package com.quavorio.discover.info

enum class GroupAction(val value: Int) {
    GROUP(1),
    UNGROUP(2);

    companion object
}
