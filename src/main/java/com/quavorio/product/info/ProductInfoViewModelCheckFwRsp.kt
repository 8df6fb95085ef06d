/*
 * Runs a firmware-version check on the OTA access-point response for the given device, tagging it
 * with this view model's name.
 */
package com.quavorio.product.info

import com.quavorio.checkFwVersion
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.discover.bean.OneDevice
import com.galsaza.utils.cloudRequest.model.CheckFWResp

suspend fun ProductInfoViewModel.checkFwRsp(ota: GetOtaAccessPointResponse, dev: OneDevice): CheckFWResp? = ota.checkFwVersion("ProductInfoViewModel", dev)
