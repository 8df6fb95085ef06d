/*
 * Screen flags for editing, save enablement and remove button, all false by default.
 */
package com.quavorio.partyband.guitarpreset

data class UiState(
    val isEditing: Boolean = false,
    val saveEnable: Boolean = false,
    val showRemoveBtn: Boolean = false
)
