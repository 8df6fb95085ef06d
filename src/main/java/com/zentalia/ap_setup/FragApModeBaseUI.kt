/*
 * Open base for the AP-mode setup fragments; it adds no members to FragBLEBase or IInitView.
 */
package com.zentalia.ap_setup

import com.zentalia.ble.FragBLEBase
import com.galsaza.app.IInitView

open class FragApModeBaseUI : FragBLEBase(),IInitView {
}
