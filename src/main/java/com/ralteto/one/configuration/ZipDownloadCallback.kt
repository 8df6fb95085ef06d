package com.ralteto.one.configuration

import com.quavorio.counterfeit.WebPackageVerifier
import com.ralteto.one.configuration.observer.FailureCode

/**
 * Progress and outcome of one device control zip download (see [ProductCatalog.loadDeviceControlZipFile]).
 */
interface ZipDownloadCallback {
    fun onProgress(progress: Float)
    fun onSuccess()
    fun onVerifyResult(result: WebPackageVerifier.VerifyOutcome, remoteUrl: String?)
    fun onFailure(code: FailureCode)
}
