/*
 * Wraps a C4aPermissionStatusResponse as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.C4aPermissionStatusResponse

data class C4APermissionStatusTs(val status: C4aPermissionStatusResponse) : ParamTs()
