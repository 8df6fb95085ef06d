package com.quavorio.multiroom

/**
 * Defines the data type of a device item, by its group status.
 */
internal enum class DataType {
    /**
     * Indicates that the device status is before being grouped.
     */
    STATUS_BEFORE_GROUP,

    /**
     * Indicates that the device is currently part of a group.
     */
    STATUS_GROUPED
}
