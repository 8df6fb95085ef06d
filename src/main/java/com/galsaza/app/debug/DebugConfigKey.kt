/*
 * Stores debug switches and remote page URLs in the default MMKV instance, with one string key per
 * setting. Setters write to MMKV right away. Each URL property reads back the same key it writes.
 */
package com.galsaza.app.debug

import com.tencent.mmkv.MMKV

object DebugConfigKey {
    private const val CIRCLE_UPGRADE = "CIRCLE_UPGRADE"
    private const val USE_REMOTE_DASHBOARD_URL = "USE_REMOTE_DASHBOARD_URL"
    private const val REMOTE_DASHBOARD_URL = "REMOTE_DASHBOARD_URL"
    private const val REMOTE_AURACAST_ASSISTANT_URL = "REMOTE_AURACAST_ASSISTANT_URL"
    private const val USE_REMOTE_AURACAST_ASSISTANT_URL = "USE_REMOTE_AURACAST_ASSISTANT_URL"

    var circleUpgrade
        get() = false
        set(value) { MMKV.defaultMMKV().encode(CIRCLE_UPGRADE, value) }

    var useRemoteDashboardUrl
        get() = false
        set(value) { MMKV.defaultMMKV().encode(USE_REMOTE_DASHBOARD_URL, value) }

    var remoteDashboardUrl
        get() = MMKV.defaultMMKV().decodeString(REMOTE_DASHBOARD_URL)
        set(value) { MMKV.defaultMMKV().encode(REMOTE_DASHBOARD_URL, value) }

    var useRemoteAuracastAssistantUrl
        get() = false
        set(value) { MMKV.defaultMMKV().encode(USE_REMOTE_AURACAST_ASSISTANT_URL, value) }

    var remoteAuracastAssistantUrl
        get() = MMKV.defaultMMKV().decodeString(REMOTE_AURACAST_ASSISTANT_URL)
        set(value) { MMKV.defaultMMKV().encode(REMOTE_AURACAST_ASSISTANT_URL, value) }
}
