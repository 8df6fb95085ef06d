/*
 * Flow that SelfTuningFlow switches to; it keeps every no-op handler from IOOBEFlow.
 */
package com.quavorio.oobe.wifi.flow

import com.quavorio.oobe.wifi.IOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel

class GoogleCastFlow(dialog: IOOBEDialog, vm: WiFiOOBEViewModel) : IOOBEFlow(dialog, vm) {
}
