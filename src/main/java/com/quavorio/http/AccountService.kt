/*
 * Declares the Retrofit endpoints for sign-in, token refresh and logout, customer sign-up and
 * profile, the products a customer has registered, and the feature-flag and location lookups.
 * Calls that act on one customer send the customer-token header and put the customer id in the
 * path. Relative paths resolve against the base URL given when the service is created.
 */
package com.quavorio.http

import com.quavorio.bean.Account
import com.quavorio.bean.AccountToken
import com.quavorio.bean.Customer
import com.quavorio.bean.FeatureFlag
import com.quavorio.bean.LocationData
import com.quavorio.bean.RefreshToken
import com.quavorio.bean.RegisterCustomer
import com.quavorio.bean.RegisterProductResult
import com.quavorio.bean.Registered
import com.quavorio.bean.RequestBody
import com.quavorio.bean.RequestRegisterProduct
import com.quavorio.bean.RequestUpdateRegisteredProduct
import com.quavorio.bean.SupportCountry
import com.quavorio.bean.UpdateCustomer

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountService {
    /**
     * Returns an AccountToken for the given credentials; like every suspend call here, a non-2xx
     * response throws instead of returning a value.
     */
    @POST("auth/login")
    suspend fun login(@Body account: Account): AccountToken

    /**
     * The return type is nullable, so a bodiless response such as 204 yields null rather than an
     * error, and callers must handle null.
     */
    @POST("auth/check-existence")
    suspend fun checkAccountExistence(@Body requestBody: RequestBody): Account?

    @PUT("auth/reset-password-request")
    suspend fun resetPassword(@Body requestBody: RequestBody)

    @POST("auth/refresh-access-token")
    suspend fun refreshAccessToken(@Body refreshToken: RefreshToken): AccountToken

    /**
     * Unlike the refresh call, logout sends the current customer token along with the refresh
     * token.
     */
    @POST("auth/logout")
    suspend fun logout(@Header("customer-token") customerToken: String, @Body refreshToken: RefreshToken): AccountToken

    @POST("customers")
    suspend fun register(@Body registerCustomer: RegisterCustomer): Customer

    @GET("customers/{customer-id}")
    suspend fun getCustomerInfo(@Header("customer-token") customerToken: String, @Path("customer-id") customerId: String): Customer

    @PUT("customers/{customer-id}")
    suspend fun updateCustomerInfo(@Header("customer-token") customerToken: String, @Path("customer-id") customerId: String, @Body updateCustomer: UpdateCustomer): Customer

    @POST("customers/{customer-id}/registered-products")
    suspend fun registerProduct(@Header("customer-token") customerToken: String, @Path("customer-id") customerId: String, @Body product: RequestRegisterProduct): RegisterProductResult

    /**
     * Update and delete find one product by customer id plus serial number, and both return the
     * same result type as registering.
     */
    @PUT("customers/{customer-id}/registered-products/{serial-number}")
    suspend fun updateRegisterProduct(
        @Header("customer-token") customerToken: String,
        @Path("customer-id") customerId: String,
        @Path("serial-number") serialNumber: String,
        @Body product: RequestUpdateRegisteredProduct
    ): RegisterProductResult

    @DELETE("customers/{customer-id}/registered-products/{serial-number}")
    suspend fun deleteRegisterProduct(
        @Header("customer-token") customerToken: String,
        @Path("customer-id") customerId: String,
        @Path("serial-number") serialNumber: String
    ): RegisterProductResult

    @GET("customers/{customer-id}/registered-products")
    suspend fun getRegisteredProducts(@Header("customer-token") customerToken: String, @Path("customer-id") customerId: String): Registered

    /**
     * Feature-flag and location calls take no customer token, so only the interceptor's header
     * goes with them.
     */
    @GET("feature-flags")
    suspend fun getFeatureFlag(): FeatureFlag

    @GET("current-location")
    suspend fun getCurrentLocation(): LocationData

    @GET("feature-flags/user-management")
    suspend fun getSupportLocationList(): SupportCountry
}
