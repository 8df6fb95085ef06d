/*
 * Makes sure the Auracast Assistant zip is present and unpacked into localHybridDir, then tells
 * the observer registered for configUrl that loading succeeded. The download and unzip run only
 * when the local zip is missing or Utils.isRemoteUpdated reports a newer remote copy. Otherwise
 * the observer is notified straight away. Unzipping goes through checkAndUnzipIfNeed under the
 * shared localAuracastAssistantZipFileLock.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.quavorio.log.Logger
import com.ralteto.one.configuration.observer.notifySuccessAndRemoveObserver
import java.io.File

/**
 * Auracast Assistant zip file check and loading procedure.
 */
internal class AuracastAssistantZipLoader(
    private val localZipFile: File,
    private val context: Context,
    private val configUrl: String,
    private val localZipFileDir: File,
    private val localHybridDir: File
) {
    suspend operator fun invoke() {
        // Short-circuit: when the file is missing, isRemoteUpdated is never called.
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
                // downloadRemoteZipFile may return another file to use. A null result keeps the
                // local path, so the existing file is unzipped.
                var file = localZipFile
                ConfigurationImpl.downloadRemoteZipFile(
                    configUrl,
                    file.absolutePath,
                    ConfigurationImpl.auracastAssistantLoadObservers[configUrl]
                )?.let {
                    file = it
                }
                ConfigurationImpl.checkAndUnzipIfNeed(
                    ConfigurationImpl.localAuracastAssistantZipFileLock,
                    localHybridDir,
                    file, false
                )
                ConfigurationImpl.auracastAssistantLoadObservers[configUrl]?.let {
                    notifySuccessAndRemoveObserver(
                        it, ConfigurationImpl.auracastAssistantLoadObservers, configUrl
                    )
                }
            }.onFailure {
                // The observer is notified only after both steps succeed. On failure it is skipped
                // and stays in the map.
                Logger.e("ConfigurationImpl", "downloadFile or unZip failed", it)
            }
        } else {
            ConfigurationImpl.auracastAssistantLoadObservers[configUrl]?.let {
                notifySuccessAndRemoveObserver(
                    it,
                    ConfigurationImpl.auracastAssistantLoadObservers,
                    configUrl
                )
            }
        }
    }
}
