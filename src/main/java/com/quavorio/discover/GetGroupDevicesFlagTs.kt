/*
 * Wraps one GetGroupDevicesFlagRsp with the timestamp inherited from ParamTs; data-class equality
 * ignores that timestamp.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp

data class GetGroupDevicesFlagTs(val groupDevicesFlag: GetGroupDevicesFlagRsp) : ParamTs()
