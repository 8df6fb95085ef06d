/*
 * Wraps a GetGroupParameterRsp with the timestamp inherited from ParamTs; equality ignores that
 * timestamp.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.GetGroupParameterRsp

data class GroupParameterTs(val groupParameter: GetGroupParameterRsp) : ParamTs()
