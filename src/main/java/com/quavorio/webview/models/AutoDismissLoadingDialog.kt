/*
 * Waits the given milliseconds, then dismisses any loading dialog the view model returns.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.delay

suspend fun AbsPBProtocolHybridViewModel.autoDismissLoadingDialog(autoDismissMillis: Long) {
    delay(autoDismissMillis)
    loadingDialog()?.dismissAllowingStateLoss()
}
