/*
 * Keeps one process-wide client for fetching remote configuration: getInstance creates it once
 * from the application context. On the first fetch, the lazy OkHttp client is built with
 * ETagInterceptor, then a Gson-backed Retrofit ApiService that uses it. getRemoteConfigs passes
 * the URL to that service.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Retrofit2RemoteConfigs private constructor(val context: Context) {

    companion object {
        private var instance: Retrofit2RemoteConfigs? = null
        fun getInstance(context: Context): Retrofit2RemoteConfigs {
            // Returns the existing instance without locking; otherwise it checks again under the
            // class lock, so concurrent first calls build only one.
            return instance ?: synchronized(Retrofit2RemoteConfigs::class.java) {
                // Keeping the application context ties the singleton to the application's
                // lifetime, not to the caller's context.
                instance ?: Retrofit2RemoteConfigs(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ETagInterceptor(context))
            .build()
    }

    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.example.com/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    suspend fun <T> getRemoteConfigs(url: String) : T? { return apiService.getData(url)}
}
