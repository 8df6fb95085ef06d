/*
 * Selectable list row holding a title, an icon name, an id starting at IDS.ID_NONE and a checked
 * flag.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class MomentEditItem : Serializable {
    var title: String? = ""
    var icon_name: String? = ""
    var id = IDS.ID_NONE
    var isChecked = false
}
