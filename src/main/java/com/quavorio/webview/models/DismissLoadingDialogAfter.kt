/*
 * Waits the given milliseconds, then dismisses any loading dialog; cancellation during the wait
 * skips it.
 */
package com.quavorio.webview.models

import kotlinx.coroutines.delay

private suspend fun AbsPBProtocolHybridViewModel.dismissLoadingDialogAfter(autoDismissMills: Long) {
    delay(autoDismissMills)
    loadingDialog?.dismissAllowingStateLoss()
}
