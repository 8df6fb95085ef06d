/*
 * Carries the top panel lock setting as a raw Int in a ParamTs.
 */
package com.quavorio.discover

data class TopPanelLockTs(val value: Int) : ParamTs()
