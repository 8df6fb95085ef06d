/*
 * Holds the generic type Map<String, RemoteOTAConfig.WhatsNew> as a Gson TypeToken subclass. This
 * lets Gson build that map from JSON despite type erasure.
 */
package com.quavorio.webview.models

import com.google.gson.reflect.TypeToken
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig

class AbsPBProtocolHybridViewModelSyncGetEasySingMicRemoteUpdateModelType :
    TypeToken<Map<String, RemoteOTAConfig.WhatsNew>>()
