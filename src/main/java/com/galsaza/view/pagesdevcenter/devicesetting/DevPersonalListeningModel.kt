/*
 * Holds one pager card's text fields and its drawable resource id.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

class DevPersonalListeningModel {
    var title: String? = null
    var subTitle: String? = null
    var label: String? = null
    var image = 0
}
