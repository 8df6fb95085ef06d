/*
 * A sealed hierarchy of events, some carrying a uid and some carrying callbacks, so a when over
 * PLVMEvent can cover every subtype without an else branch.
 */
package com.quavorio.webview.models

sealed class PLVMEvent {
    data class EnterDismissPartyStage(val uid: String) : PLVMEvent()
    data class EnterOta(val uid: String) : PLVMEvent()
    /**
     * The generated equals compares the onGuideAppeared lambda by reference, so two events with
     * identical fields but separate callbacks are unequal.
     */
    data class EnterPartyStage(val uid: String, val groupSize: Int, val showGuideFirst: Boolean, val onGuideAppeared: () -> Unit) : PLVMEvent()
    data class EnterProductInfo(val uid: String) : PLVMEvent()
    data class ChooseColor(val currentColor: Int? = null, val onPickedColor: (color: Int) -> Unit) : PLVMEvent()
    data class ShowPartyStageGuide(val onGuideAppeared: () -> Unit) : PLVMEvent()
}
