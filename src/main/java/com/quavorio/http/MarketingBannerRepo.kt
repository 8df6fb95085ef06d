/*
 * Fetches the banner JSON for a product and wraps any network or HTTP failure in a Result instead
 * of throwing.
 */
package com.quavorio.http

object MarketingBannerRepo {
    val marketingBannerService by lazy {
        ApiClient.INSTANCE.getApiService(MarketingBannerService::class.java, "https://api.vendor.example/oneapp/v1/")
    }

    suspend fun getMarketingBannerInfo(productName: String) = runCatching {
        marketingBannerService.getMarketingBannerInfo("YOUR_APP_ID", "2.5.4", productName)
    }
}
