package com.quavorio.ota.portable

/**
 * The steps of the portable update screen.
 */
enum class OtaStatus {
    Idle,
    Downloading,
    Installing,
    Completed,
    CheckFailed,
    DownloadFailed,
    InstallFailed,
}
