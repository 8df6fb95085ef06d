package com.quavorio.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fetches a whole URL as a stream.
 */
interface DownloadService {
    @Streaming
    @GET
    suspend fun download(@Url fullUrl: String): Response<ResponseBody>
}
