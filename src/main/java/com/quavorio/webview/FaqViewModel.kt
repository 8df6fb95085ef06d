package com.quavorio.webview

import androidx.lifecycle.ViewModel
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.webview.models.IHybridViewModel
import com.galsaza.model.DeviceItem

/**
 * The FAQ page's view model: no device, so the page gets the requests every hybrid page has
 * (storage, event action, browser, vibration).
 */
class FaqViewModel : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {
    override val tag: String = "FaqViewModel"
    override val device: OneDevice? = null
    override var notificationInvoker: IHybridNotification? = null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
}
