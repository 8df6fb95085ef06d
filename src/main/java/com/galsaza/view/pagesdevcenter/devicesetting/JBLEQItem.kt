/*
 * Nests an EQ setting inside a reply that carries an error code; each level creates its child by
 * default, so a new item already has a setting and a payload.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLEQItem: Serializable {

    var error_code: String? = ""
    var eq_setting: EQSetting? = EQSetting()

    class EQSetting: Serializable {
        var eq_id: String? = ""
        var eq_name: String? = ""
        var eq_payload: EQ_Payload? = EQ_Payload()
        var eq_status: String? = "on"
        override fun toString(): String {
            return "EQSetting(eq_id=$eq_id, eq_name=$eq_name, eq_payload=$eq_payload, eq_status=$eq_status)"
        }
    }

    class EQ_Payload : Serializable {
        var type: ArrayList<Float> = ArrayList()
        var q: ArrayList<Double> = ArrayList()
        var fs: ArrayList<Float>  = ArrayList()
        /**
         * gain starts with five zeros while type, q and fs start empty, so the list lengths differ
         * until they are filled.
         */
        var gain: ArrayList<Float>  = arrayListOf(0f, 0f, 0f, 0f, 0f)

        override fun toString(): String {
            return "EQ_Payload(type=$type, q=$q, fs=$fs, gain=$gain)"
        }

    }

    override fun toString(): String {
        return "JBLEQItem(error_code=$error_code, eq_setting=$eq_setting)"
    }

}
