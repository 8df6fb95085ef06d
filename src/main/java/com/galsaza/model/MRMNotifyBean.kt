/*
 * Mutable pair naming a master and a slave device by uuid.
 */
package com.galsaza.model

data class MRMNotifyBean(
    var masterUuid: String,
    var slaveUuid: String
) {

}
