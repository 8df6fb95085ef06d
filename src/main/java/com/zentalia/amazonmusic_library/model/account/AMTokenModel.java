/*
 * Retrofit interface for the token service: the two form-encoded POSTs go to the base URL itself
 * (".") with caller-built field maps and decode an AMTokenBean, while the GET returns the raw
 * profile response for a query-string access token.
 */
package com.zentalia.amazonmusic_library.model.account;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AMTokenModel {
    //获取令牌
    @FormUrlEncoded
    @POST(".")
    Observable<AMTokenBean> getAmazonTokenByCode(@FieldMap Map<String, String> params);
    //刷新token
    @FormUrlEncoded
    @POST(".")
    Observable<AMTokenBean> refreshAmazonToken(@FieldMap Map<String, String> params);
    //获取用户信息
    @GET("profile")
    Observable<Response<ResponseBody>>getUserProfile(@Query("access_token") String access_token);
}
