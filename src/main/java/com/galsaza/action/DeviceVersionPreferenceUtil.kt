package com.galsaza.action

import android.content.Context
import android.content.SharedPreferences

import com.galsaza.app.ZentaliaApplication

class DeviceVersionPreferenceUtil {
    companion object {
        val Device_Version_Info: String = "last select device"
        /**
         * The file is opened once, when the companion object is first used, so
         * ZentaliaApplication.me must be set by then.
         */
        val pref: SharedPreferences = ZentaliaApplication.me.getSharedPreferences(Device_Version_Info, Context.MODE_PRIVATE)

        fun saveDeviceVesion(uuid: String, version:String) {
            val editor = pref.edit()
            editor.putString(uuid, version)
            // apply writes to disk asynchronously.
            editor.apply()
        }

        fun getDeviceVersion(uuid: String): String? {
            // An unknown uuid returns "" rather than null.
            return pref.getString(uuid, "")
        }

        fun clearDevicesVersion() {
            val editor = pref.edit()
            // Removes the version of every uuid stored in this file.
            editor.clear()
            editor.apply()
        }

    }
}
