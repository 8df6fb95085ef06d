/*
 * Holds one AccountService, built on first access under a lock and then reused.
 */
@file:JvmName("ApiClientKt")

package com.quavorio.http

import kotlin.LazyThreadSafetyMode

val accountService: AccountService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiClient.INSTANCE.getApiService(AccountService::class.java, "https://api.vendor.example/apps/v1/")
}
