/*
 * Makes sure the OneDevice abnormal zip is present and unpacked into localHybridDir, then notifies
 * the observer registered for configUrl and removes it. The download and unzip run only when the
 * local zip is missing or the remote copy is reported updated. Otherwise the observer is notified
 * at once. Unzipping runs under the shared localOneDeviceAbnormalZipFileLock.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.quavorio.log.Logger
import com.ralteto.one.configuration.observer.notifySuccessAndRemoveObserver
import java.io.File

/**
 * OneDevice abnormal zip file checking and loading procedure
 */
internal class OneDeviceAbnormalZipLoader(
    private val localZipFile: File,
    private val context: Context,
    private val configUrl: String,
    private val localZipFileDir: File,
    private val localHybridDir: File
) {
    suspend operator fun invoke() {
        // isRemoteUpdated is checked only when the local zip already exists.
        if (!localZipFile.exists() ||
            Utils.isRemoteUpdated(context, configUrl, "ConfigurationImpl")
        ) {
            Logger.d("ConfigurationImpl", "fileDir: $localZipFileDir")
            localZipFileDir.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            runCatching {
                // A non-null file from the download replaces the local path. A null result keeps
                // the existing local zip.
                var file = localZipFile
                ConfigurationImpl.downloadRemoteZipFile(
                    configUrl, file.absolutePath,
                    ConfigurationImpl.oneDeviceAbnormalLoadObservers[configUrl]
                )?.let {
                    file = it
                }
                ConfigurationImpl.checkAndUnzipIfNeed(
                    ConfigurationImpl.localOneDeviceAbnormalZipFileLock,
                    localHybridDir,
                    file, false
                )
                ConfigurationImpl.oneDeviceAbnormalLoadObservers[configUrl]?.let {
                    notifySuccessAndRemoveObserver(
                        it, ConfigurationImpl.oneDeviceAbnormalLoadObservers, configUrl
                    )
                }
            }.onFailure {
                // When the download or unzip fails, the observer is not notified and stays
                // registered for configUrl.
                Logger.e("ConfigurationImpl", "downloadFile or unZip failed", it)
            }
        } else {
            ConfigurationImpl.oneDeviceAbnormalLoadObservers[configUrl]?.let {
                notifySuccessAndRemoveObserver(
                    it, ConfigurationImpl.oneDeviceAbnormalLoadObservers, configUrl
                )
            }
        }
    }
}
