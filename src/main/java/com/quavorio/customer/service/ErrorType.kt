/*
 * Error states used to pick which error, if any, the diagnosis screen shows.
 */
package com.quavorio.customer.service

enum class ErrorType {
    None,Offline,NotSupport,GenerateError
}
