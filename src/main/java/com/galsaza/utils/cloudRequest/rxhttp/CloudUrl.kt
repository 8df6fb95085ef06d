/*
 * Holds the cloud REST and OTA base endpoints; only JBL_Ota_Url can be reassigned at runtime.
 */
package com.galsaza.utils.cloudRequest.rxhttp

object CloudUrl {
    const val baseUrl = "https://cloud-api-ap.vendor.example/v1/rest/"

    const val otaUrl = "https://ota-app.vendor.example/"

    var JBL_Ota_Url = "https://ota-staging.client.example/"
}
