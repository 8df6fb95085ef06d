/*
 * Maps a count to the model's error type: any count of one or more shows type, zero clears it to
 * None.
 */
package com.quavorio.customer.service

internal class ErrorToastTypeUpdate(private val count :Int, private val model: DiagnosisReportViewModel, private val type: ErrorType) {
    fun update(){
        // A negative count matches neither branch and leaves the current value unchanged.
        if(count>=1) model._showErrorType.value=type else if(count==0) model._showErrorType.value=
            ErrorType.None
    }
}
