/*
 * Activity-scoped holder for the OneDevice a night-listening screen works on.
 */
package com.quavorio.nightlistening

import androidx.lifecycle.ViewModel
import com.quavorio.discover.bean.OneDevice

class NightListeningViewModel : ViewModel() {
    lateinit var device: OneDevice
}
