/*
 * Retrofit service that fetches a full URL or runs a keyword search, emitting the raw response
 * body as an Observable.
 */
package com.zentalia.amazonmusic_library.model.search;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SearchModel {
    @GET
    Observable<ResponseBody> getSearchSeeAllData(@Url String url);

    @GET("search/")
    Observable<ResponseBody> getDataBySearch(@Query(value = "keywords") String url);
}
