/*
 * Collects optional handlers for the granted, denied and never-ask outcomes and turns them into a
 * PermissionCallback through build. The returned callback reads the handler fields when each event
 * fires, so handlers set after build still apply. An outcome with no handler set does nothing.
 */
package com.quavorio.partyband.output

import androidx.activity.ComponentActivity

class PermissionBuilder(private val activity: ComponentActivity) {
    private var onGranted: (() -> Unit)? = null
    private var onDenied: ((List<String>) -> Unit)? = null
    private var onNeverAsk: ((List<String>) -> Unit)? = null
    private var rationaleMessage: String? = null

    /**
     * Calling a setter again replaces the earlier handler.
     */
    fun onGranted(block: () -> Unit) {
        onGranted = block
    }

    fun onDenied(block: (List<String>) -> Unit) {
        onDenied = block
    }

    fun onNeverAsk(block: (List<String>) -> Unit) {
        onNeverAsk = block
    }

    fun rationale(message: String) {
        rationaleMessage = message
    }

    internal fun build(): PermissionCallback {
        return object : PermissionCallback {
            override fun onPermissionGrantedX() {
                onGranted?.invoke()
            }

            override fun onPermissionDeniedX(deniedPermissions: List<String>) {
                onDenied?.invoke(deniedPermissions)
            }

            override fun onPermissionDeniedWithNeverAskX(neverAskPermissions: List<String>) {
                onNeverAsk?.invoke(neverAskPermissions)
            }
        }
    }
}
