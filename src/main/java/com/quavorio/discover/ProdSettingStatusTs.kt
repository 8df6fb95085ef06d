/*
 * Wraps a ProdSettingResponse with the ParamTs timestamp; equality ignores that timestamp.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.ProdSettingResponse

data class ProdSettingStatusTs(val prodSettingStatus: ProdSettingResponse) : ParamTs()
