/*
 * Gathers app-wide helpers that read from the application instance and Android system services. pm
 * and version are lazy, so each is computed once on first use and then reused; spotifyIntent goes
 * through pm and logAppInfo through version. Apart from these two values and the cache files
 * written by getFileFromAssets, the helpers keep no state.
 */
package com.galsaza.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ZentaliaApplication
import java.io.File
import java.io.FileOutputStream
import kotlin.io.use
import kotlin.jvm.JvmStatic

object Util {
    val pm: PackageManager by lazy {
        ZentaliaApplication.me.applicationContext.packageManager
    }

    val version: String by lazy {
        val appInfo = AppUtils.getAppInfo()
        val versionCode = appInfo?.versionName ?: ""
        val commit = ZentaliaApplication.me.commitId

        // The commit id is appended after a dot only when it is non-empty, so a version name X
        // with commit Y gives X.Y and an empty commit leaves X; missing app info gives an empty
        // version name.
        val version = if (commit.isNotEmpty()) "$versionCode.${ZentaliaApplication.me.commitId}" else versionCode
        version
    }

    /**
     * 根据 uuid 前缀判断是否需要屏蔽
     */
    @JvmStatic
    fun shouldForbidden(uuid: String): Boolean {
        return uuid.run {
            // Prefix matches are case-sensitive, so a lowercase uuid with the same hex letters is
            // not forbidden; an empty uuid matches no prefix and gives false.
            startsWith("FF31F004") ||
            startsWith("FF310018") ||
            startsWith("FF310003") ||
            startsWith("FF310011") ||
            startsWith("FF310012") ||
            startsWith("FF31F005") ||
            startsWith("FF31A") ||
            startsWith("FF28A")
        }
    }

    /**
     * 判断当前手机的GPS是否打开
     * 若没有 GPS 定位提供者，则返回 true
     */
    @JvmStatic
    fun isGpsEnabled(mContext: Context): Boolean {
        val locationManager = mContext.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val allProviders = locationManager.allProviders ?: return true

        // Only a device that has a GPS provider reports that provider's enabled state; a null
        // provider list or one without GPS counts as enabled.
        return if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else true
    }

    @JvmStatic
    fun openSpotify(context: Context) {
        val intent = spotifyIntent()
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and the store details page for that package is opened instead.
        if (intent != null) {
            context.startActivity(intent)
        } else {
            val marketIntent = Intent()
            marketIntent.action = Intent.ACTION_VIEW
            marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music")
            context.startActivity(marketIntent)
        }
    }

    private fun spotifyIntent(): Intent? {
        return pm.getLaunchIntentForPackage("com.spotify.music")
    }

    fun logAppInfo() {
        val appid = ZentaliaApplication.me.lastPkgName
        val phone = "${Build.BRAND} ${Build.MODEL}"
        LogsUtil.i("Log-Tag", "PackageId:$appid Version:$version PhoneModel:$phone System Version:${Build.VERSION.RELEASE}")
    }

    fun getFileFromAssets(context: Context, name: String): File {
        val out = File(context.cacheDir, name)
        // An existing cache file is returned as-is and never recopied. Because FileOutputStream
        // creates the file before copying, a failed copy deletes the partial file so later calls
        // copy again.
        if (!out.exists()) {
            try {
                FileOutputStream(out).use { outputStream ->
                    context.assets.open(name).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Exception) {
                // 复制失败时仍返回目标文件
                out.delete()
                LogsUtil.i("Log-Tag", "Copy asset $name failed: $e")
            }
        }
        return out
    }
}
