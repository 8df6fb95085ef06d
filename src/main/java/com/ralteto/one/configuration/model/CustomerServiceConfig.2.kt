package com.ralteto.one.configuration.model

/**
 * Sums extensions across all numbers; any null list counts as zero.
 */
fun WhatsAppService.extensionSize(): Int =
    numberList?.sumOf { it.extension?.size ?: 0 } ?: 0

fun SmsService.extensionSize(): Int =
    numberList?.sumOf { it.extension?.size ?: 0 } ?: 0

fun PhoneService.extensionSize(): Int =
    numberList?.sumOf { it.extension?.size ?: 0 } ?: 0
