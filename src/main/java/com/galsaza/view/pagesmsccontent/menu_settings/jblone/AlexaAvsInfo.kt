/*
 * Serializable holder for an error code and an optional result that carries a client ID and a
 * product ID.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import java.io.Serializable

class AlexaAvsInfo : Serializable {

    var error_code :String = ""
    var result :AVS_Result? = null

    class AVS_Result : Serializable {
        var client_id: String = ""
        var product_id: String = ""
    }
}
