/*
 * Stores per-event upload flags in a private preferences file. Each key is the event type joined
 * directly to the UUID.
 */
package com.quavorio

import android.content.Context
import android.content.SharedPreferences
import com.galsaza.app.ZentaliaApplication

class FirebaseLogEventSharePreference {
    companion object {
        private const val Firebase_Log_Event_Status_SP = "firebase_log_event_status"
        private val pref: SharedPreferences =
            ZentaliaApplication.me.getSharedPreferences(Firebase_Log_Event_Status_SP, Context.MODE_PRIVATE)
        fun setLogEventUpload(uuid : String, event_type : String, isUpload: Boolean) {
            val editor = pref.edit()
            editor.putBoolean(event_type+uuid, isUpload)
            editor.apply()
        }
        fun getLogEventUpload(uuid : String, event_type : String): Boolean? {
            // Returns true for any key that was never set, so only an explicitly stored false
            // reads otherwise.
            return pref.getBoolean(event_type+uuid, true)
        }
        fun clearLogEventUpload(){
            val editor = pref.edit()
            // Removes every flag in the file, not just those for one UUID.
            editor.clear()
            editor.apply()
        }
    }
}
