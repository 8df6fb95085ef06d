/*
 * Gives Gson the full generic type of a map from nullable keys to WhatsNew entries.
 */
package com.quavorio

import com.google.gson.reflect.TypeToken
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig

class EasySingMicRemoteUpdateModelType : TypeToken<Map<String?, RemoteOTAConfig.WhatsNew?>?>()
