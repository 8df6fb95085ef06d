/*
 * Callbacks that the tip dialogs invoke for their close and OK/continue buttons.
 */
package com.quavorio.multichannel

interface IDialogEvent {
    fun onCloseBtnClick()
    fun onOKBtnClick()
}
