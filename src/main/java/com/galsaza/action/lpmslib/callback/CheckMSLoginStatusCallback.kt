/*
 * Declares one callback that receives a possibly null MSLoginCheckResult once a check completes.
 */
package com.galsaza.action.lpmslib.callback

import com.galsaza.action.lpmslib.bean.MSLoginCheckResult

interface CheckMSLoginStatusCallback {
    fun onComplete(result: MSLoginCheckResult?)
}
