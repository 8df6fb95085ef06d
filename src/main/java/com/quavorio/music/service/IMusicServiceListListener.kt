/*
 * Receives each list of music service items that the list dialog's view model publishes.
 */
package com.quavorio.music.service

import com.galsaza.model.local_music.MainItem

/**
 * 音乐服务变化监听器
 */
interface IMusicServiceListListener {
    fun onMusicServices(services: List<MainItem>)
}
