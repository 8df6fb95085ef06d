/*
 * Keeps a record of product registrations as one JSON array in the default MMKV store and derives
 * views of it. Every read parses the whole string with Gson, and every write replaces it, so each
 * update method reads, changes and rewrites the full list. Entries are split by whether their
 * deviceName matches a supported model name from AppConfigurationUtils. The matching entries'
 * serial numbers then decide which cached devices are still unregistered. It also maps colour
 * codes to and from names, with configured official names tried before a fixed table, looks up
 * render images, and reads MAC and serial values from an AuthDevice's Wi-Fi or BLE details.
 */
package com.galsaza.view.account

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorio.bean.AuthDevice
import com.quavorio.db.DeviceCache
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.ralteto.one.configuration.AppConfigurationUtils
import com.tencent.mmkv.MMKV
import com.galsaza.action.log.print_log.LogsUtil

object RegisterProductManager {

    /**
     * Prefix put in front of every log message from this object, all logged under the "Device"
     * tag.
     */
    private const val TAG = "RegisterProductManager"
    const val KEY_PRODUCT = "product"
    /**
     * MMKV key for the JSON array of every stored registration. An empty string here is read back
     * as an empty list.
     */
    const val KEY_REGISTERED_PRODUCT_LIST = "key_registered_product_list"

    /**
     * Each constant carries a string value that is declared var, so it can be reassigned on the
     * shared enum instance.
     */
    enum class SourceValue(var value: String) {
        JBL("ralteto.com"),
        HarmanAudio("harmanaudio.com"),
        Others("Others")
    }

    /**
     * Returns the devices from deviceCacheList that have a serial number but no matching
     * registration. The first list gathered below holds devices that are already registered, and
     * those are removed from a copy of the input.
     */
    fun getToBeRegisteredProductList(deviceCacheList: MutableList<DeviceCache>): ArrayList<DeviceCache> {
        // 已注册的设备
        val toBeRegisteredProductList = arrayListOf<DeviceCache>()

        // Only registrations for supported models count here. If there are none, no device is
        // excluded, and the method only drops devices without a serial.
        val registeredProductList = getRegisteredProductList()
        if (registeredProductList.isNotEmpty()) {
            for (deviceCache in deviceCacheList) {
                // The serial is decrypted only when isEncrypted is set. The match ignores case, so
                // "ab12" matches a stored "AB12".
                val sn = with(LocalCacheAdapter) { deviceCache.serialNumber.toDecryptedIfNeed(deviceCache.isEncrypted) }
                if (sn != null) {
                    for (registeredProduct in registeredProductList) {
                        // A device is added once for every registration whose serial matches it,
                        // so duplicates can occur. The toSet() used before removeAll collapses
                        // them.
                        if (sn.equals(registeredProduct.snNumber, true)) {
                            toBeRegisteredProductList.add(deviceCache)
                        }
                    }
                }
            }
        }

        LogsUtil.d("Device", "$TAG getToBeRegisteredProductList size: ${toBeRegisteredProductList.size}")
        LogsUtil.d("Device", "$TAG getToBeRegisteredProductList: $toBeRegisteredProductList")

        // 待注册设备列表
        val deviceListCopy = ArrayList<DeviceCache>(deviceCacheList)
        // 移除不可注册项
        deviceListCopy.removeAll(toBeRegisteredProductList.toSet())
        // 过滤缺失序列号的数据
        val iterator = deviceListCopy.iterator()
        // Removes copies whose decrypted serial is null or empty. Removal goes through the
        // iterator so the list is not changed under a for-each loop.
        while (iterator.hasNext()) {
            val deviceCache = iterator.next()
            val serialNumber = with(LocalCacheAdapter) { deviceCache.serialNumber.toDecryptedIfNeed(deviceCache.isEncrypted) }
            if (serialNumber.isNullOrEmpty()) {
                iterator.remove()
            }
        }
        // The caller's list is not modified; the result is a separate copy.
        return deviceListCopy
    }

    /**
     * 获取注册信息列表(包含所有品类)
     * @return ArrayList<RegisteredOrNotProduct>
     */
    private fun getAllRegisteredProductList(): ArrayList<RegisteredOrNotProduct> {
        var allRegisteredProductList = ArrayList<RegisteredOrNotProduct>()
        // A missing or blank value leaves the list empty without calling Gson.
        val decodeString = MMKV.defaultMMKV().decodeString(KEY_REGISTERED_PRODUCT_LIST)
        LogsUtil.i("Device", "$TAG getAllRegisteredProductList decodeString: $decodeString")
        if (!decodeString.isNullOrBlank()) {
            val type = object : TypeToken<ArrayList<RegisteredOrNotProduct>>() {}.type
            // The TypeToken keeps the generic element type, so Gson builds RegisteredOrNotProduct
            // objects rather than untyped maps.
            allRegisteredProductList = Gson().fromJson(decodeString, type)
        }
        LogsUtil.i("Device", "$TAG getAllRegisteredProductList size: ${allRegisteredProductList.size}")
        LogsUtil.i("Device", "$TAG getAllRegisteredProductList allRegisteredProductList: $allRegisteredProductList")
        return allRegisteredProductList
    }

    /**
     * 获取注册信息列表(此App 管理范围内的产品)
     * @return ArrayList<RegisteredOrNotProduct>
     */
    fun getRegisteredProductList(): ArrayList<RegisteredOrNotProduct> {
        val registeredProductList = arrayListOf<RegisteredOrNotProduct>()
        val allRegisteredProductList = getAllRegisteredProductList()

        // 获取App品牌型号列表
        val productList = AppConfigurationUtils.getSupportModelList()?.modelList?.map {
            it.value.modelName
        }
        LogsUtil.d("Device", "$TAG getRegisteredProductList productList: $productList")

        // Entries keep their stored order. An entry is kept when its deviceName matches a
        // supported model name.
        for (item in allRegisteredProductList) {
            // When the configuration gives no model list, or an empty one, no entry is kept and
            // the result is empty.
            if (!productList.isNullOrEmpty()) {
                for (productName in productList) {
                    // The comparison ignores case. An entry is added once for each model name it
                    // matches, so repeated names in the configuration give repeated entries.
                    if (item.deviceName.equals(productName, true)) {
                        registeredProductList.add(item)
                    }
                }
            }
        }

        LogsUtil.i("Device", "$TAG getRegisteredProductList registeredProductList: $registeredProductList")
        return registeredProductList
    }

    /**
     * 更新注册信息列表
     * @param registeredProduct RegisteredOrNotProduct
     */
    fun updateRegisteredProductList(registeredProduct: RegisteredOrNotProduct): ArrayList<RegisteredOrNotProduct> {
        // 获取此App管理范围内的已注册产品列表
        val curRegisteredProductList = getRegisteredProductList()

        // The filtered list is read above, before the new entry is stored. Adding it at the end
        // therefore puts it in once. Reading after caching would already include it whenever its
        // model matches.
        val allRegisteredProductList = getAllRegisteredProductList()
        // Appended without checking for an existing entry with the same serial.
        allRegisteredProductList.add(registeredProduct)
        // 缓存新的注册列表
        cacheAllRegisteredProductList(allRegisteredProductList)

        // Added to the returned list even when its deviceName matches no supported model, though
        // getRegisteredProductList would later leave such an entry out.
        curRegisteredProductList.add(registeredProduct)
        return curRegisteredProductList
    }

    /**
     * 获取注册信息列表(此App 管理范围外的产品)
     * @return ArrayList<RegisteredOrNotProduct>
     */
    fun getOtherRegisteredProductList(): ArrayList<RegisteredOrNotProduct> {
        val otherRegisteredProductList = arrayListOf<RegisteredOrNotProduct>()
        val allRegisteredProductList = getAllRegisteredProductList()

        // 获取App品牌型号列表
        val productList = AppConfigurationUtils.getSupportModelList()?.modelList?.map { it.value.modelName }
        LogsUtil.d("Device", "$TAG getRegisteredProductList productList: $productList")

        for (item in allRegisteredProductList) {
            // With a null or empty model list nothing is matched. Nothing is then removed below,
            // and every stored entry is returned.
            if (!productList.isNullOrEmpty()) {
                for (productName in productList) {
                    if (item.deviceName.equals(productName, true)) {
                        otherRegisteredProductList.add(item)
                    }
                }
            }
        }

        LogsUtil.d("Device", "$TAG getOtherRegisteredProductList allRegisteredProductList: $allRegisteredProductList")
        LogsUtil.i("Device", "$TAG getOtherRegisteredProductList registeredProductList: $otherRegisteredProductList")
        // Removal relies on RegisteredOrNotProduct equality. What remains is the entries whose
        // deviceName matches no supported model.
        allRegisteredProductList.removeAll(otherRegisteredProductList.toSet())
        return allRegisteredProductList
    }

    /**
     * 序列化缓存注册列表
     * @param registeredProductList ArrayList<RegisteredOrNotProduct>?
     */
    fun cacheAllRegisteredProductList(registeredProductList: ArrayList<RegisteredOrNotProduct>?) {
        LogsUtil.d("Device", "$TAG cacheRegisteredProductList registeredProductList: ${registeredProductList}")
        LogsUtil.d("Device", "$TAG cacheRegisteredProductList registeredProductList size: ${registeredProductList?.size}")
        // A null list writes nothing. An empty list stores an empty string, which
        // getAllRegisteredProductList reads back as an empty list.
        registeredProductList?.let {
            if (registeredProductList.size > 0) {
                val toJsonStr = Gson().toJson(registeredProductList)
                // Overwrites the whole stored array with the given list.
                MMKV.defaultMMKV().encode(KEY_REGISTERED_PRODUCT_LIST, toJsonStr)
                LogsUtil.d("Device", "$TAG cacheRegisteredProductList toJsonStr: $toJsonStr")
            } else {
                MMKV.defaultMMKV().encode(KEY_REGISTERED_PRODUCT_LIST, "")
            }
        }
    }

    /**
     * Copies only dateOfPurchase onto the first stored entry whose snNumber and regSerialId both
     * equal the argument's, then rewrites the list. If no entry matches, the list is rewritten
     * unchanged.
     */
    fun updateCachedRegisteredProduct(registeredOrNotProduct: RegisteredOrNotProduct) {
        val allRegisteredProductList = getAllRegisteredProductList()
        for (item in allRegisteredProductList) {
            if (item.snNumber.equals(registeredOrNotProduct.snNumber) && item.regSerialId.equals(registeredOrNotProduct.regSerialId)) {
                item.dateOfPurchase = registeredOrNotProduct.dateOfPurchase
                break
            }
        }
        cacheAllRegisteredProductList(allRegisteredProductList)
    }

    /**
     * 取消注册
     * @param registeredOrNotProduct RegisteredOrNotProduct?
     */
    fun removeCurrentRegisteredProduct(registeredOrNotProduct: RegisteredOrNotProduct?): ArrayList<RegisteredOrNotProduct> {
        // 获取缓存中的已注册产品列表
        val allRegisteredProductList = getAllRegisteredProductList()
        val iterator = allRegisteredProductList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Removes every entry with the same snNumber, compared case-sensitively. A null
            // argument removes nothing, but the list is still rewritten.
            if (registeredOrNotProduct != null && registeredOrNotProduct.snNumber == item.snNumber) {
                iterator.remove()
            }
        }
        cacheAllRegisteredProductList(allRegisteredProductList)
        // Returns all remaining stored entries, not only those for supported models.
        return allRegisteredProductList
    }

    /**
     * 取原厂配置的颜色名称
     * @param pid String?
     * @param colorCode Int
     * @return String
     */
    fun getColorName(pid: String?, colorCode: Int): String {
        // With a non-empty pid, the configured official name is looked up using the decimal text
        // of colorCode; code 5 is looked up as "5".
        if (!pid.isNullOrEmpty()) {
            val colorName = AppConfigurationUtils.getOfficialColorName(pid, colorCode.toString())
            if (!colorName.isNullOrEmpty()) {
                return colorName
            }
        }
        // Fallback when there is no pid or no official name. Codes 10 to 15 and any unlisted code
        // give "Black"; code 7 gives "Grey".
        return when (colorCode) {
            1 -> "Black"
            2 -> "Red"
            3 -> "Blue"
            4 -> "White"
            5 -> "Forest Green"
            6 -> "Mustard Yellow"
            7 -> "Grey"
            8 -> "Sand"
            9 -> "Teal"

            16 -> "Pink"
            17 -> "Black star"
            18 -> "Tomorrowland"
            19 -> "Squad"
            20 -> "ECOBLU"
            21 -> "ECOGRN"
            22 -> "Black Camouflage"
            else -> "Black"
        }
    }

    /**
     * Resolves the pid from the model name and parses the official colour id as hexadecimal, so
     * "1a" gives 26. Returns null when modelName is empty, no pid is found, or no id exists. Text
     * that is not hexadecimal throws NumberFormatException.
     */
    fun getColorId(modelName: String?, colorName: String): Int? {
        if (!modelName.isNullOrEmpty()) {
            val pid = AppConfigurationUtils.getPidByModelName(modelName)
            if (!pid.isNullOrEmpty()) {
                return AppConfigurationUtils.getColorIdByOfficialColorName(pid, colorName)?.toInt(16)
            }
        }
        return null
    }

    /**
     * Case-insensitive inverse of the fallback table in getColorName: "FOREST GREEN" gives 5.
     * Unknown names give 1, the same as "Black".
     */
    fun getColorId(colorName: String): Int {
        return when (colorName.lowercase()) {
            "Black".lowercase() -> { 1 }
            "Red".lowercase() -> { 2 }
            "Blue".lowercase() -> { 3 }
            "White".lowercase() -> { 4 }
            "Forest Green".lowercase() -> { 5 }
            "Mustard Yellow".lowercase() -> { 6 }
            "Grey".lowercase() -> { 7 }
            "Sand".lowercase() -> { 8 }
            "Teal".lowercase() -> { 9 }

            "Pink".lowercase() -> { 16 }
            "Black star".lowercase() -> { 17 }
            "Tomorrowland".lowercase() -> { 18 }
            "Squad".lowercase() -> { 19 }
            "ECOBLU".lowercase() -> { 20 }
            "ECOGRN".lowercase() -> { 21 }
            "Black Camouflage".lowercase() -> { 22 }
            else -> { 1 }
        }
    }

    /**
     * 获取App品牌型号列表中相应的图片
     * @param deviceName String?
     * @param colorId Int
     * @return String?
     */
    fun getDeviceImage(deviceName: String?, colorId: Int): String? {
        // A null deviceName returns null without a lookup. The colour id is passed as its decimal
        // text, so 22 becomes "22".
        return deviceName?.let {
            // 根据型号名称获取App品牌型号列表中相应的图片
            AppConfigurationUtils.getModelRenderPathByModelName(it, colorId.toString())
        }
    }

    /**
     * Retrieves the MAC address of a device based on its device type.
     *
     * For Wi-Fi devices, the MAC address is obtained from the `devStatus` object associated with the Wi-Fi device.
     * For Bluetooth devices, the MAC address is obtained from the `commonInfo` object within the `hbbleDeviceInfo` of the `bleDevice`.
     *
     * @param authDevice The `AuthDevice` object containing information about the device, including its type and relevant device details.
     *
     * @return The MAC address of the device or `null` if the `authDevice` is invalid or does not contain valid device details.
     */
    private fun getMacAddress(authDevice: AuthDevice?): String? {
        var macAddress: String? = null
        // Any type other than Wifi, including a null authDevice, takes the BLE branch. There the
        // null-checked calls yield null.
        if (authDevice?.deviceType == AuthDevice.DeviceType.Wifi) {
            macAddress = authDevice.wifiDevice?.devStatus?.mac
        } else {
            macAddress = authDevice?.bleDevice?.hbbleDeviceInfo?.commonInfo?.wlan0_mac
        }
        return macAddress
    }

    /**
     * Retrieves the device's SN code by extracting the MAC address from the provided `AuthDevice` and removing any colons (":").
     *
     * @param authDevice The `AuthDevice` object containing information about the device, including its type and relevant device details.
     *
     * @return The cleaned MAC address as a lowercase string with colons removed, or `null` if no valid MAC address is found.
     */
    fun getMacSerialNumber(authDevice: AuthDevice?): String? {
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
        return getMacAddress(authDevice)?.replace(":", "")?.lowercase()
    }

    /**
     * Reads hm_sn for Wi-Fi devices and serial_number for any other type. A null authDevice gives
     * null. Both the input and the result are logged.
     */
    fun getSN(authDevice: AuthDevice?): String? {
        LogsUtil.d("Device", "$TAG getSN authDevice $authDevice")
        val md5AndColorId = authDevice?.run {
            if (deviceType == AuthDevice.DeviceType.Wifi) {
                wifiDevice?.devStatus?.hm_sn
            } else {
                bleDevice?.hbbleDeviceInfo?.commonInfo?.serial_number
            }
        }
        LogsUtil.d("Device", "$TAG getSN serial number $md5AndColorId")
        return md5AndColorId
    }

    fun clearCacheData() {
        // Same effect as caching an empty list: later reads return no registrations.
        MMKV.defaultMMKV().encode(KEY_REGISTERED_PRODUCT_LIST, "")
    }


    private fun getSerialNumberFromSP(pid: String?): String {
        return ""
    }

}
