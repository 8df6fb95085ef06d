/*
 * Exposes one device's cached coupon campaign to the UI as LiveData. refreshRemoteCampaigns reads
 * only the cache through RoonReadyManager, with no network call. It then publishes the response's
 * couponCampaign.
 */
package com.quavorio.streaming.roon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RoonReadyViewModel constructor(private val device: OneDevice) : ViewModel() {

    companion object {
        private const val TAG = "RoonReadyViewModel"
    }

    private val _campaign = MutableLiveData<Campaign>()
    val campaign: LiveData<Campaign>
        get() = _campaign

    /**
     * Holds the last launched read, so a refresh is not started while one is still running.
     */
    private var reqCampaignsJob: Job? = null
    // 刷新优惠券卡片
    fun refreshRemoteCampaigns() {
        // Calls made while the previous job is active are dropped, not queued.
        if (Tools.isActive(reqCampaignsJob)) {
            return
        }
        reqCampaignsJob = viewModelScope.launch(
            DISPATCHER_FAST_MAIN
        ) {
            val rsp = RoonReadyManager.getCampaignFromCache(device.uuid)
            Logger.i(TAG, "refreshRemoteCampaigns() >>> rsp:$rsp")
            // A missing cache entry or a null couponCampaign pushes null to observers.
            _campaign.value = rsp?.couponCampaign
        }
    }
}
