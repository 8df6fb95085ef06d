/*
 * Keeps two process-wide lists of setting items in a singleton shared by every caller: one for
 * devices that are logged in and one for devices that are not. Items are found by uuid through the
 * device manager's same-device check, which returns the first match or null. Add and remove ignore
 * null items, and duplicates are kept. The getters hand out the live lists, so changes made
 * through them alter the shared state.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem

object AmazonAlexaLoginStatusUtil {
    private var loginDeviceList = ArrayList<ContentSettingItem>()
    private var nologinDeviceList = ArrayList<ContentSettingItem>()


    fun clearAll() {
        loginDeviceList.clear()
        nologinDeviceList.clear()

    }

    fun isEmptyLoginList(): Boolean = loginDeviceList.size == 0
    fun isEmptyNoLoginList(): Boolean = nologinDeviceList.size == 0

    fun addLoginItem(item: ContentSettingItem?) {
        item?.let { loginDeviceList.add(it) }
    }

    fun getLoginItem(uuid: String) = loginDeviceList.firstOrNull {
        LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, uuid)
    }

    fun getNoLoginItem(uuid: String) = nologinDeviceList.firstOrNull {
        LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, uuid)
    }

    /**
     * Removes only the first entry equal to the item, not every entry for the same uuid.
     */
    fun removeLoginItem(item: ContentSettingItem?) {
        item?.let { loginDeviceList.remove(it) }
    }

    fun addNoLoginItem(item: ContentSettingItem?) {
        item?.let { nologinDeviceList.add(it) }
    }

    fun removeNoLoginItem(item: ContentSettingItem?) {
        item?.let { nologinDeviceList.remove(it) }
    }

    fun getLoginList(): ArrayList<ContentSettingItem> = loginDeviceList
    fun getNoLoginList(): ArrayList<ContentSettingItem> = nologinDeviceList


}
