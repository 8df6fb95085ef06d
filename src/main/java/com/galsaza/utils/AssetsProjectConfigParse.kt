/*
 * Looks up string values by key in the asset project_config.json, read as a flat JSON object, and
 * separately returns the full text of any named asset. The shared instance caches the config text
 * after the first read, so later lookups parse the cached string instead of opening the asset
 * again. Both methods read through the application object's AssetManager.
 */
package com.galsaza.utils

import android.text.TextUtils

import com.galsaza.app.ZentaliaApplication

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import org.json.JSONObject

/**
 * 读取 assets 中的项目配置文件及文件内容
 */
class AssetsProjectConfigParse {
    companion object {
        private const val Project_Config_File = "project_config.json"
        private const val TAG = "AssetsProjectConfigParse"
        /**
         * Shared instance; the cached JSON text lives in it.
         */
        private val instance = AssetsProjectConfigParse()

        fun getInstance(): AssetsProjectConfigParse = instance
    }

    // inputstream
    private var inputString: InputStream? = null

    private var strProjectConfigJson: String = ""

    /**
     * Lists the root of the assets folder and looks for an exact name match; an IOException leaves
     * the result false. getValueByKey runs this on every call.
     */
    private fun hasProjectConfigFile(): Boolean {
        val am = ZentaliaApplication.me.assets
        var isExist = false
        try {
            val fileNames = am.list("")
            if (fileNames != null) {

               fileNames.find { it == "project_config.json" }?.let {
                   isExist = true
               }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return isExist
    }


    /**
     * Gives "" when the file or the key is missing. getString turns non-string values into text,
     * so a stored 3 comes back as "3". Once inputString is set, the read is skipped and the cached
     * text is parsed again.
     */
    fun getValueByKey(key: String): String {
        // 没有project_config.json配置文件,直接返回空,不然open的时候会挂
        if (!hasProjectConfigFile()) {
            return ""
        }
        val am = ZentaliaApplication.me.assets
        try {
            if (inputString == null) {
                inputString = am.open(Project_Config_File)
                // Sizes the buffer from available() and fills it with a single read.
                val length = inputString!!.available()
                val buffer = ByteArray(length)
                inputString!!.read(buffer)

                //byte buffer into a string
                strProjectConfigJson = String(buffer, Charset.forName("utf-8"))
            }
            val jsonObject = JSONObject(strProjectConfigJson)
            return if (jsonObject.has(key)) {
                jsonObject.getString(key)
            } else {
                ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputString!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ""
    }


    /**
     * An empty key gives "". Every line gets "\n" added, so a file holding "a\nb" comes back as
     * "a\nb\n".
     */
    fun getFileBody(key: String): String {
        var strLine: String?
        val bufferedReader: BufferedReader //用于包装InputStreamReader,提高处理性能。因为BufferedReader有缓冲的，而InputStreamReader没有。
        val strBuffer = StringBuffer() //String是固定长度的，而StringBuffer字符串变量（长度是可变的）
        val inputStream: InputStream //字节输入流
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        val am = ZentaliaApplication.me.assets
        // open is outside the try block, so a missing asset throws IOException to the caller.
        inputStream = am.open(key)
        try {
            //读入字节流对应的字符流
            bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            strLine = bufferedReader.readLine()//读取第一行

            while (strLine != null) {
                strBuffer.append(strLine + "\n")
                strLine = bufferedReader.readLine()
            }
        } finally {
            inputStream.close()
        }
        return strBuffer.toString()
    }

}
