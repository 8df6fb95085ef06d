/*
 * Empty serializable type with a fixed serialVersionUID and no fields.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLRemoteControlItem : Serializable {
    companion object {
        private const val serialVersionUID = 5540058417749683293L
    }
}
