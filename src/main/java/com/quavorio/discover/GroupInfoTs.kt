/*
 * Pairs a GetGroupInfo value with the ParamTs timestamp; equality ignores the timestamp.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.GetGroupInfo

data class GroupInfoTs(val groupInfo: GetGroupInfo) : ParamTs()
