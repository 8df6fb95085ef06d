package com.quavorio.webview

/**
 * Only channelId is required; reverb and echo amounts default to 0.
 */
data class JsBandBoxMicInfo(
  //声道 id
  var channelId: Int,
  //混响量
  var reverbVolumn: Int = 0,
  //延迟量
  var echoVolumn: Int = 0
)
