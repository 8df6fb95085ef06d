/*
 * Implements the party box device listener interface with an empty body, so it adds no members of
 * its own.
 */
package com.quavorio.webview.models

import com.quavorio.connect.listener.IPartyBoxDeviceListener

class AbsPBProtocolHybridViewModelSubDeviceListener : IPartyBoxDeviceListener
