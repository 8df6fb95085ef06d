package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.galsaza.model.DeviceItem

/**
 * Binds IHybridViewModel to the One device, session and role types; overrides nothing, so
 * interface defaults apply, and the inner listener holds this view model.
 */
class OneCommanderGroupHybridViewModel : ViewModel(), IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    /**
     * Device listener that keeps the default behaviour of every
     * IOneDeviceListener callback.
     */
    inner class OneDeviceListenerProxy : IOneDeviceListener {}
}
