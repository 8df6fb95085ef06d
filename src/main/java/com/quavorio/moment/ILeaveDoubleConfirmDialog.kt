/*
 * Button callbacks for LeaveDoubleConfirmDialog; both default to doing nothing.
 */
package com.quavorio.moment

interface ILeaveDoubleConfirmDialog {
    fun onExitBtnClick() {}

    fun onContinueBtnClick() {}
}
