/*
 * Wraps "group_info", which defaults to a new GroupInfo instead of null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetCastGroup(@SerializedName("group_info") var groupInfo: GroupInfo = GroupInfo())
