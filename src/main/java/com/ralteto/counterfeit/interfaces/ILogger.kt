/*
 * Logging contract with four levels, each taking a lazily built message.
 */
package com.ralteto.counterfeit.interfaces

interface ILogger {
    fun d(tag: String, msg: () -> String)
    fun i(tag: String, msg: () -> String)
    fun w(tag: String, msg: () -> String)
    fun e(tag: String, msg: () -> String)
}
