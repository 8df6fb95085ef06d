/*
 * Forwards the metadata visibility to the network info and then resyncs the EQ info; a null
 * argument throws.
 */
package com.quavorio.webview.models

/**
 * MetadataVisibility 回调
 */
private suspend fun OneHybridViewModel.updateMetadataVisibility(metadataVisibility: Boolean?) {
  notifyNetworkInfo(metadataVisibility!!)
  syncNotifyEQInfo()
}
