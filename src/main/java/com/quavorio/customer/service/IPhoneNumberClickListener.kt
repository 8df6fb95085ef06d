/*
 * Callbacks that report a cancelled phone-number choice or the number picked.
 */
package com.quavorio.customer.service

interface IPhoneNumberClickListener {
    fun onCancel()
    fun onClick(number: String)
}
