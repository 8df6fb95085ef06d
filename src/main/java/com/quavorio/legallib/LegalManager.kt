package com.quavorio.legallib

import android.content.Context
import com.quavorio.hkone.whatsnew.DownloadManager
import com.quavorio.hkone.whatsnew.LegalConfigParser
import com.quavorio.hkone.whatsnew.SimpleDownloadListener
import com.quavorio.hkone.whatsnew.UnzipFiles
import com.quavorio.hkone.whatsnew.VersionCompareUtil
import com.quavorio.legallib.utils.SharePreferenceHelper
import com.quavorio.log.Logger
import com.quavorio.thread.ThreadPoolProvider
import java.io.File
import java.util.Locale

/**
 * Legal documents (EULA, privacy statement) and the user's acceptance of their version.
 * [init] names the legal config ({"version", "md5", "file"}) and the version this app requires; the
 * file it points to is a zip of texts named "<type>_<language>.txt" (for example "eula_en.txt"),
 * downloaded and unpacked in the background. A text that is not there reads as "".
 */
object LegalManager {

    private const val TAG = "LegalManager"
    private const val KEY_ACCEPTED_VERSION = "legal_accepted_version"
    private const val KEY_DOWNLOADED_VERSION = "legal_downloaded_version"

    private var version: String? = null

    fun init(context: Context, configUrl: String, version: String) {
        this.version = version
        val dir = legalDir(context)
        val parser = LegalConfigParser()
        val manager = DownloadManager(context, configUrl, parser, object : SimpleDownloadListener() {
            override fun onDownloadComplete(file: File) {
                try {
                    UnzipFiles.unZipFolder(file.absolutePath, dir.absolutePath)
                    SharePreferenceHelper.setString(context, KEY_DOWNLOADED_VERSION, parser.parseVersion())
                } catch (e: Exception) {
                    Logger.e(TAG, "init() >>> fail to unzip legal files", e)
                }
            }

            override fun onDownloadError(msg: String?) {
                Logger.e(TAG, "init() >>> fail to download legal files: $msg")
            }
        })
        manager.setLocalVersion(SharePreferenceHelper.getString(context, KEY_DOWNLOADED_VERSION, "0.0"))
        ThreadPoolProvider.IO_EXECUTOR.execute {
            try {
                manager.download(dir.absolutePath)
            } catch (e: Exception) {
                Logger.e(TAG, "init() >>> fail to load legal config: $e")
            }
        }
    }

    /**
     * True until the user has accepted the version this app requires (or a newer one).
     */
    fun isNewVersionAvailable(context: Context): Boolean {
        val accepted = SharePreferenceHelper.getString(context, KEY_ACCEPTED_VERSION, null)
        return accepted == null || VersionCompareUtil.compareVersion(accepted, version) < 0
    }

    fun acceptNewVersion(context: Context) {
        SharePreferenceHelper.setString(context, KEY_ACCEPTED_VERSION, version)
    }

    fun getLegalFileContent(context: Context, type: LegalConfig.Type, locale: Locale): String =
        getLegalFileContent(context, type, LegalConfig.Language.of(locale))

    /**
     * The text in the given language, else in English; "" when neither was downloaded.
     */
    fun getLegalFileContent(context: Context, type: LegalConfig.Type, language: LegalConfig.Language): String {
        val dir = legalDir(context)
        val name = type.name.lowercase(Locale.ROOT)
        val file = listOf(language, LegalConfig.Language.EN)
            .map { File(dir, "${name}_${it.code}.txt") }
            .firstOrNull { it.isFile } ?: return ""
        return try {
            file.readText().trim()
        } catch (e: Exception) {
            Logger.e(TAG, "getLegalFileContent() >>> fail to read ${file.name}: $e")
            ""
        }
    }

    private fun legalDir(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "legal").apply { mkdirs() }
}
