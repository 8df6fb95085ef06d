/*
 * Declares a Retrofit GET call whose whole target URL is passed in at each call through @Url.
 */
package com.ralteto.one.configuration.impl

import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun <T> getData(@Url url: String): T
}
