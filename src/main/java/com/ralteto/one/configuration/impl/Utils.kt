/*
 * Helpers for a remote configuration loader. A private SharedPreferences file holds a
 * Last-Modified time and an ETag for each URL, and callers compare these against fresh server
 * values to decide whether to download again. Text is fetched with httpRequest and files with
 * downloadFile, which reports progress as a fraction to LoadObserver lists. unZipFolder extracts
 * an archive, and checkZipExtraction then checks the result by comparing file counts and byte
 * totals. Each NetworkCallback registered by monitorNetworkChanges passes network gain and loss on
 * to the NetworkObserver list held here.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.quavorio.log.Logger
import com.ralteto.one.configuration.observer.LoadObserver
import com.ralteto.one.configuration.observer.notifyProgress
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import kotlin.text.Charsets

internal object Utils {
    private fun Context.sp() =
        getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * The value is written to memory at once and to disk asynchronously by apply(); the result is
     * null only if edit() yields null.
     */
    fun putSpString(context: Context, key: String, value: String): Unit? {
        return context.sp().edit()?.putString(key, value)?.apply()
    }

    fun getSpString(context: Context, key: String, default: String): String? {
        return context.sp().getString(key, default)
    }

    fun listSpKeys(context: Context): List<String>? {
        // The result mixes both kinds of stored entry: Last-Modified times under the bare URL and
        // ETags under the URL plus the ",eTag:" suffix.
        return context.sp().all?.keys?.mapNotNull { it as? String }
    }

    fun clearSp(context: Context, key: String) {
        context.sp().edit().let {
            it.remove(key)
            it.apply()
        }
    }

    /**
     * The result is true only when the server reports a positive Last-Modified that differs from
     * the stored one. With nothing stored, the default Long.MAX_VALUE never equals a real
     * timestamp, so the first check of a URL returns true. A missing header (0) or any exception
     * returns false.
     */
    fun isRemoteUpdated(context: Context, url: String, tag: String = "isRemoteUpdated") =
        try {
            val connection = URL(url).openConnection()
            connection.connectTimeout = 15_000
            connection.useCaches = false
            val lastModified = connection.lastModified
            (connection as? HttpURLConnection)?.disconnect()
            if (lastModified > 0) {
                lastModified != context.sp().getLong(
                    url,
                    Long.MAX_VALUE
                )
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.e(tag, "check isRemoteUpdated fail. url:[$url]; exception: $e")
            false
        }

    /**
     * Long.MAX_VALUE means no time has been saved for this URL.
     */
    fun lastModifyTime(context: Context, url: String): Long {
        return context.sp().getLong(url, Long.MAX_VALUE)
    }

    /**
     * With nothing stored, getETag yields "-1", so any real server ETag counts as updated.
     */
    fun isETagUpdated(context: Context, url: String, eTag: String): Boolean {
        return eTag != getETag(context, url)
    }

    fun saveETag(context: Context, url: String, eTag: String) {
        // The suffix keeps the String ETag apart from the Long stored under the bare URL; putting
        // both types under one key would make getLong throw ClassCastException.
        putSpString(context, "$url,eTag:", eTag)
    }

    fun getETag(context: Context, url: String): String? {
        return getSpString(context, "$url,eTag:", "-1")
    }

    /**
     * This makes its own request and catches nothing, so network errors reach the caller. A
     * non-positive Last-Modified is not saved, which leaves any earlier value in place.
     */
    fun saveModifyTime(context: Context, url: String) {
        val connection = URL(url).openConnection()
        connection.useCaches = false
        val lastModified = connection.lastModified
        (connection as? HttpURLConnection)?.disconnect()
        if (lastModified > 0) {
            context.sp().edit()
                .putLong(url, lastModified)
                .apply()
        }
    }

    internal fun httpRequest(url: String): String? {
        val link = URL(url)
        val connection = link.openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.requestMethod = "GET"
        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
            val bufferedReader = BufferedReader(InputStreamReader(connection.inputStream))
            val sb = StringBuffer()
            var line: String? = null
            try {
                while (bufferedReader.readLine().also { line = it } != null) {
                    line?.run {
                        val validLine = if (line?.contains("https://") == true || line?.contains("http://") == true) {
                            URLDecoder.decode(line, Charsets.UTF_8.name())
                        } else {
                            line
                        }
                        sb.append(validLine)
                    }
                }
            } finally {
                bufferedReader.close()
                connection.disconnect()
            }
            return sb.toString()
        } else {
            Logger.d("httpRequest", "File not found or error: ${connection.responseCode}")
            connection.disconnect()
        }
        return null
    }

    /**
     * An existing target file is overwritten. A read error inside the loop returns null from
     * downloadFile after use() closes both streams, so a partial file stays on disk. Errors while
     * opening the connection propagate to the caller.
     */
    internal fun downloadFile(url: String, targetFile: String, listeners: List<LoadObserver>?): File? {
        val file = File(targetFile)
        if (!file.exists()) {
            file.createNewFile()
        }
        var download = 0.0f
        val connection = URL(url).openConnection()
        connection.connectTimeout = 15_000
        // contentLength is -1 when the size is unknown; progress is then reported only once, as 0.
        val lengthOfFile = connection.contentLength.toFloat()

        return connection.getInputStream().use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(4 * 1024)
                var bytesRead = 0
                listeners?.notifyProgress(0.0f)
                try {
                    while (-1 != inputStream.read(buffer).also { bytesRead = it }) {
                        outputStream.write(buffer, 0, bytesRead)
                        download += bytesRead
                        // For an 8192-byte file, the first 4096-byte read reports 0.5 and the
                        // second reports 1.0.
                        if (lengthOfFile > 0) listeners?.notifyProgress(download / lengthOfFile)
                    }
                } catch (e: Exception) {
                    return null
                }
            }
            file
        }
    }

    /**
     * Only an active network with a Wi-Fi or cellular transport counts as connected; any other
     * transport returns false. This method does not check whether the network is validated.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        context ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * monitor network change.
     */
    private val networkListeners = CopyOnWriteArrayList<NetworkObserver>()

    /**
     * addIfAbsent keeps one observer from being notified twice. The copy-on-write list lets
     * callbacks iterate on the connectivity thread while other threads register or unregister.
     */
    fun registerNetworkChange(networkObserver: NetworkObserver?) {
        networkObserver ?: return
        networkListeners.addIfAbsent(networkObserver)
    }
    fun unregisterNetworkChange(networkObserver: NetworkObserver?) {
        networkObserver ?: return
        networkListeners.remove(networkObserver)
    }
    internal fun monitorNetworkChanges(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Callbacks fire only for networks that have internet access and have passed validation.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        // Each call registers a new callback and none is unregistered here, so calling this twice
        // notifies every observer twice per event.
        connectivityManager.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Logger.d("monitorNetworkChanges", "onAvailable")
                    networkListeners.forEach { it.onAvailable() }
                }

                // This only logs; observers are not told.
                override fun onLosing(network: Network, maxMsToComplete: Int) {
                    super.onLosing(network, maxMsToComplete)
                    Logger.d("monitorNetworkChanges", "onLosing")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Logger.d("monitorNetworkChanges", "onLost")
                    // Loss of a matching network is passed on as the observers' onUnavailable.
                    networkListeners.forEach { it.onUnavailable() }
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    // This only logs; observers hear of loss only through onLost.
                    Logger.d("monitorNetworkChanges", "onUnavailable")
                }
            }
        )
    }

    /**
     * Counts as complete only when the number of regular files on disk and their summed length
     * equal the count and summed size of the zip's non-directory entries outside __MACOSX.
     */
    internal fun checkZipExtraction(zipFilePath: String, extractionDir: String, tag: String): Boolean {
        Logger.d(tag, "checkZipExtraction() >>> zipFilePath: $zipFilePath, \nextractionDir: $extractionDir")
        // Check total size of files in the zip
        var totalExpectedSize: Long = 0
        val zipFile = ZipFile(zipFilePath)
        val expectedFiles = zipFile.entries().asSequence()
            .filterNot { it.isDirectory || it.name.startsWith("__MACOSX") }
            .toList()
        for (entry in expectedFiles) totalExpectedSize += entry.size
        zipFile.close()
        Logger.d(tag, "zipFilePath: $zipFilePath,\ntotalExpectedSize: $totalExpectedSize, expectedFiles number: ${expectedFiles.size}")
        // Compare file count and total size with the extracted files
        var totalActualSize: Long = 0
        // Every regular file under the directory is counted, so a stray file left there makes the
        // count differ. For example, a zip with 3 entries totalling 1000 bytes against a directory
        // holding those 3 files plus one more returns false.
        val actualFiles = File(extractionDir).walkTopDown()
            .filter { it.isFile }.toList()
        for (actualFile in actualFiles) totalActualSize += actualFile.length()
        Logger.d(tag, "  totalActualSize: $totalActualSize,   actualFiles number: ${actualFiles.size}")

        return actualFiles.size == expectedFiles.size && totalActualSize == totalExpectedSize
    }
    fun unZipFolder(zipFilePath: String, unzipFilePath: String) {
        // Both the target and each entry path are canonicalised, so an entry such as "../x"
        // resolves outside destDirectory and is rejected before anything is written for it. Files
        // from earlier entries stay on disk.
        val destDirectory = File(unzipFilePath).canonicalFile
        ZipInputStream(FileInputStream(zipFilePath)).use { zipIn ->

            generateSequence { zipIn.nextEntry }
                .filterNot {
                    // This matches the __MACOSX filter in checkZipExtraction, so the entry counts
                    // compared there agree.
                    it.name.startsWith("__MACOSX")
                }
                .forEach { entry ->

                    val newFile = File(destDirectory, entry.name).canonicalFile

                    // reject entries that resolve outside the target directory
                    if (!newFile.startsWith(destDirectory)) {
                        throw SecurityException()
                    }

                    if (!entry.isDirectory) {
                        // Parent directories are created here because an archive may list files
                        // without their directory entries.
                        newFile.parentFile?.mkdirs()
                        FileOutputStream(newFile).use { outStream ->
                            zipIn.copyTo(outStream)
                        }
                    } else {
                        newFile.mkdirs()
                    }
                }
        }
    }

    /**
     * One preferences file holds every key used by this object.
     */
    private const val SHARE_PREFERENCE_NAME = "AppConfigurationUtils_remote_app_configuration_support_list"
}
