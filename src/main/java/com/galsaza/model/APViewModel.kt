/*
 * Holds state for access-point setup: LiveData for the chosen auth string and the scanned access
 * points, plus a fixed list of security choices whose labels come from skinned string resources.
 */
package com.galsaza.model

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalsabex.SkinResourcesUtils

class APViewModel : ViewModel() {

    val authLiveData = MutableLiveData<String>()
    val apList = MutableLiveData<ArrayList<ApScanItem>>()

    /**
     * Built on first read, in the order None, WEP, WPA, WPA2, WPA3, with each item wrapping the
     * matching AuthKey label.
     */
    val securityList: ArrayList<SecurityItem> by lazy {
        arrayListOf(
            SecurityItem(AuthKey.None),
            SecurityItem(AuthKey.WEP),
            SecurityItem(AuthKey.WPA),
            SecurityItem(AuthKey.WPA2),
            SecurityItem(AuthKey.WPA3)
        )
    }

    /**
     * Creating this object also builds authMap, which reads every label, so all five lazy labels
     * load on first access to AuthKey and SkinResourcesUtils must be able to return strings by
     * then.
     */
    object AuthKey {
        val None by lazy {
            SkinResourcesUtils.getString("jbl_None")
        }
        val WEP by lazy {
            SkinResourcesUtils.getString("jbl_WEP")
        }
        val WPA by lazy {
            SkinResourcesUtils.getString("jbl_WPA")
        }
        val WPA2 by lazy {
            SkinResourcesUtils.getString("jbl_WPA_2")
        }
        val WPA3 by lazy {
            SkinResourcesUtils.getString("WPA3")
        }

        // Maps the displayed security label to the auth mode sent to the device
        val authMap: ArrayMap<String, String> = arrayMapOf(
            None to "OPEN",
            WEP to "WEP",
            WPA to "WPAPSK",
            WPA2 to "WPA2PSK",
            WPA3 to "WPA3"
        )
    }
}
