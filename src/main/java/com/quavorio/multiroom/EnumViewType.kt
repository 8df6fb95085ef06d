package com.quavorio.multiroom

/**
 * Defines the view types of a device item, by its group status.
 */
internal enum class EnumViewType {
    /**
     * Layout for devices that are not yet part of a group.
     */
    LAYOUT_STATUS_BEFORE_GROUP,

    /**
     * Layout for devices that are currently part of a group.
     */
    LAYOUT_STATUS_GROUPED
}
