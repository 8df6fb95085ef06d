/*
 * Callbacks for the close and OK buttons of this dialog.
 */
package com.quavorio.partybox

interface ICantFindTheOtherSpkDialogEvents {
    fun onCloseBtnClick()
    fun onOkClick()
}
