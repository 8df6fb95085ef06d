/*
 * Pairs an integer id with an integer function code; the constants define codes 1 to 6, from
 * guitar preset up to guitar effects.
 */
package com.quavorio.webview

data class JsBandBoxModelFunction(val id: Int, val functionId: Int) {
    companion object {
        //吉他后期效果器
        const val F_ID_FX = 6

        //均衡器
        const val F_ID_EQ = 5

        //拾音器
        const val F_ID_PICKUP = 4

        //音乐音高
        const val F_ID_MUSIC_PITCH = 3

        //麦克风灵敏度
        const val F_ID_MIC_SENS = 2

        //吉他预设
        const val F_ID_GUITAR_PRESET = 1
    }
}
