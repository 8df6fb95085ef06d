/*
 * Pairs a QSymphonyInfo value with the inherited timestamp; equals compares only qSymphonyInfo.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.QSymphonyInfo

data class QSymphonyInfoTs(val qSymphonyInfo: QSymphonyInfo) : ParamTs()
