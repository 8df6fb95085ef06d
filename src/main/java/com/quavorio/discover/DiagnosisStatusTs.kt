/*
 * Carries a diagnosis status response as a ParamTs value with data-class equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.DiagnosisStatusResponse

data class DiagnosisStatusTs(val data: DiagnosisStatusResponse) : ParamTs()
