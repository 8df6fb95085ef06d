/*
 * Retrofit service calls, each emitting one result as an RxJava Observable: two return the raw
 * HTTP response with status and headers, and one returns a parsed StationsTrackDefintion.
 */
package com.zentalia.amazonmusic_library.model.prime.IModel;

import com.galsaza.action.prime.bean.StationsTrackDefintion;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IPrimeModel {
    @GET
    Observable<Response<ResponseBody>> getPrimeNodeData(@Url String url);

    /**
     * The keyword text goes into the "keywords" query parameter, resolved against the client's
     * base URL.
     */
    @GET("search/")
    Observable<Response<ResponseBody>> getDataBySearch(@Query(value = "keywords") String url);

    @GET
    Observable<StationsTrackDefintion> getStationsTrackDefintion(@Url String url);
}
