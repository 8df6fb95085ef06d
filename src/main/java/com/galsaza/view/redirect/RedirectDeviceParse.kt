/*
 * Singleton that loads the redirect device list from the asset redirect_list_config.json. init
 * stores the context, parses the file with Gson into a RedirectDeviceList and copies its products
 * into mProductList, which getProductList returns. Until init runs the list is empty. A missing
 * file leaves it unchanged, and a parse error is caught and logged.
 */
package com.galsaza.view.redirect

import android.content.Context
import com.google.gson.GsonBuilder
import com.galsaza.action.log.print_log.LogsUtil
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

object RedirectDeviceParse {

    private val TAG = "RedirectDeviceParse"

    //数据文件获取后的数据对象
    private var redirectDeviceList: RedirectDeviceList? = null

    //产品产品列表对象
    private val mProductList: ArrayList<RedirectDevice> = ArrayList<RedirectDevice>()

    private var mContext: Context? = null

    fun init(context: Context) {
        mContext = context
        initRedirectDevicesLocal(context)
    }

    private fun initRedirectDevicesLocal(context: Context) {
        try {
            val json = readAssetsFile(context, "redirect_list_config.json")
            // Pretty printing affects only Gson output, so parsing is unchanged; a null json makes
            // fromJson return null, leaving nothing to copy.
            redirectDeviceList = GsonBuilder().setPrettyPrinting().create()
                .fromJson(json, RedirectDeviceList::class.java)
            //本地产品类型集合
            initAllRedirectDevice()
        }  catch (e: Exception) {
            e.printStackTrace()
            LogsUtil.e(TAG,"initRedirectDevicesLocal exception: $e")
        }
    }

    private fun initAllRedirectDevice() {
        redirectDeviceList?.let {
            LogsUtil.d(TAG,"redirectDeviceList: $it")
            val productList = it.productList
            for (redirectDevice in productList) {
                // mProductList is never cleared, so a second init call appends every product
                // again.
                mProductList.add(redirectDevice)
            }
        }
    }

    fun getProductList(): List<RedirectDevice> {
        // Returns the internal list itself, not a copy.
        return mProductList
    }

    fun readAssetsFile(context: Context, fileName: String): String? {
        try {
            val inputStream: InputStream = context.resources.assets.open(fileName)
            val streamReader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
            val result = StringBuilder()
            // Reads one char at a time until read returns -1 at end of stream.
            var data = streamReader.read()
            while (data != -1) {
                result.append(data.toChar())
                data = streamReader.read()
            }
            streamReader.close()
            inputStream.close()
            return result.toString()
        } catch (e: IOException) {
            // 读取失败时返回 null
        }
        // Reached when opening or reading throws IOException, for example when the asset does not
        // exist.
        return null
    }

}
