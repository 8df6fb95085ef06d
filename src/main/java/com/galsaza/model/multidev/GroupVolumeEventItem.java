package com.galsaza.model.multidev;

/**
 * EventBus event: the slaves of a group changed, so the group volume dialog is built again.
 */
public class GroupVolumeEventItem {
}
