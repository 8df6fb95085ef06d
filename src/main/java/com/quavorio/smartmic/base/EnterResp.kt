package com.quavorio.smartmic.base

/**
 * Whether the EasySing update screen could be opened.
 */
data class EnterResp(val success: Boolean)
