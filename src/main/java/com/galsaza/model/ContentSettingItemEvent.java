package com.galsaza.model;

/**
 * EventBus event: the content settings list should show its items again.
 */
public class ContentSettingItemEvent {
}
