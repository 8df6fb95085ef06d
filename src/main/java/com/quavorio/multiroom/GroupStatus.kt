package com.quavorio.multiroom

/**
 * Represents different states of a device during the grouping process.
 */
internal enum class GroupStatus {
    /**
     * The device is in the state before grouping starts.
     */
    STATUS_BEFORE_GROUP,

    /**
     * The device is currently in the process of being grouped.
     */
    STATUS_GROUPING,

    /**
     * The device has been grouped.
     */
    STATUS_GROUPED
}
