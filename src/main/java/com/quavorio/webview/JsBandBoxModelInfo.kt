/*
 * Builds a serializable snapshot of a device's mode, channel and volume state from V5 protocol
 * beans, using the integer codes declared in the companion object. `default` gives a placeholder
 * layout chosen by whether the device is Trio or Solo. The other helpers each turn one group of
 * status, volume or source beans into a value for one field. Solo and Trio devices take separate
 * paths: `soloChannelInfoList` chooses its channels from the OOBE musician, while
 * `trioChannelInfoList` always lists CH1 to CH3, then an optional CH4 and the music channel.
 */
package com.quavorio.webview

import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.bean.devinfofeat.SoloMusicianEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5AUXType
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5CHInputType
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelInputStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so an instance can be partly filled; `default`
 * leaves `channelDisableType`, `auxType`, `masterVolumn` and `pitchValue` null.
 */
data class JsBandBoxModelInfo(
    val supportModels: List<Int>? = null, // 设备支持的模式
    var activeModel: Int? = null, // 当前设备模式
    var activeChannels: List<ChannelInfo>? = null,
    var channelDisableType: Int? = null,
    var auxType: Int? = null, // AT_
    var masterVolumn: Int? = null,

    var supportOnProductPreset: Boolean? = null,
    var supportMyFavoritePreset: Boolean? = null,
    var pitchValue: Int? = null,
    var isDefaultModel: Boolean? = null,
) :
    Serializable {
    data class ChannelInfo(
        val id: Int, // CI_ID_...
        var type: Int = CI_TYPE_GUITAR, // CI_TYPE_...
        var name: String = "",//CH1、CH2、CH3、CH4-AUX、CH4-BT、USB、Music
        var enable: Boolean = false,
        var value: Int = 0,
        @Transient val chInputType: V5CHInputType? = null,
    ) : Serializable

    companion object {
        /**
         * Trio devices use only `MODEL_MIXER_CONTROL`; the other three are the Solo modes.
         */
        const val MODEL_MIXER_CONTROL = 1
        const val MODEL_GUITARIST = 2
        const val MODEL_SINGING = 3
        const val MODEL_SINGER = 4

        /**
         * Solo channel ids are 0 to 2 and 8, and Trio ids are 3 to 7, so one id never belongs to
         * both device families.
         */
        const val CI_ID_S_CH1_GUITAR = 0
        const val CI_ID_S_BUILT_IN_MIC = 1
        const val CI_ID_S_MUSIC = 2

        const val CI_ID_T_CH1 = 3
        const val CI_ID_T_CH2 = 4
        const val CI_ID_T_CH3 = 5
        const val CI_ID_T_CH4_INSTRUMENT = 6
        const val CI_ID_T_MUSIC = 7

        /**
         * This is used instead of `CI_ID_S_CH1_GUITAR` when CH1 holds a mic channel in a Solo
         * list.
         */
        const val CI_ID_S_CH1_MIC = 8

        const val CI_TYPE_GUITAR = 1 // Trio
        const val CI_TYPE_BLUETOOTH = 2 // Trio/Solo
        const val CI_TYPE_MIC = 3 //Trio/Solo
        const val CI_TYPE_MUSIC = 4 //Trio/Solo
        const val CI_TYPE_PIANO = 5 //Trio
        const val CI_TYPE_SOLO_BUILT_IN_MIC = 6 //Solo
        const val CI_TYPE_SOLO_GUITAR = 7 //Solo

        /**
         * `trioAuxType` returns this code for Music and this code plus one (2) for Instrument.
         */
        const val CDT_35MM_UNPLUGIN = 1 // unplugin

        /**
         * These values, 1 and 2, are the same numbers `trioAuxType` produces for Music and
         * Instrument.
         */
        const val AT_MUSIC = 1
        const val AT_PIANO = 2


        /**
         * Trio gets only mixer control, both supported and active; other devices support the three
         * Solo modes with Guitarist active. `isDefaultModel = true` marks the result as the
         * placeholder rather than read-back state.
         */
        fun default(dev: V5Device): JsBandBoxModelInfo {
            return JsBandBoxModelInfo(
                supportModels = if (dev.isTrio) listOf(MODEL_MIXER_CONTROL) else listOf(
                    MODEL_GUITARIST,
                    MODEL_SINGING,
                    MODEL_SINGER
                ),

                activeModel = if (dev.isTrio) MODEL_MIXER_CONTROL else MODEL_GUITARIST,

                activeChannels = if (dev.isSolo) {
                    // The Solo placeholder has guitar and music channels, with empty names,
                    // disabled and at value 0.
                    listOf(
                        ChannelInfo(CI_ID_S_CH1_GUITAR, CI_TYPE_SOLO_GUITAR),
                        ChannelInfo(CI_ID_S_MUSIC, CI_TYPE_MUSIC)
                    )
                } else {
                    // The Trio placeholder has four named channels, all disabled at 0, with no CH4
                    // entry.
                    listOf(
                        ChannelInfo(CI_ID_T_CH1, CI_TYPE_GUITAR, "CH1"),
                        ChannelInfo(CI_ID_T_CH2, CI_TYPE_MIC, "CH2"),
                        ChannelInfo(CI_ID_T_CH3, CI_TYPE_GUITAR, "CH3"),
                        ChannelInfo(CI_ID_T_MUSIC, CI_TYPE_MUSIC, "Music")
                    )
                },
                supportOnProductPreset = false,
                supportMyFavoritePreset = dev.isTrio,
                isDefaultModel = true
            )
        }

        /**
         * RESET and any other unmatched musician fall to `MODEL_GUITARIST`.
         */
        fun soloMusician2ActiveModel(data: V5DeviceOOBE): Int {
            return when(data.musician) {
                SoloMusicianEnum.GUITARIST -> JsBandBoxModelInfo.MODEL_GUITARIST
                SoloMusicianEnum.SINGER -> JsBandBoxModelInfo.MODEL_SINGER
                SoloMusicianEnum.GUITAR_VOCALIST -> JsBandBoxModelInfo.MODEL_SINGING
                else -> JsBandBoxModelInfo.MODEL_GUITARIST //default model for unknown or reset device
            }
        }

        fun trioAuxType(
            status: V5ChannelInputStatus? = null,
            auxType: V5AUXType? = null
        ): Int? {
            // Returns null unless the status reports a detected input and an aux type is given.
            // For example, a detected Instrument gives 2, and an undetected Music gives null.
            if (status?.isDetected == true && auxType != null) {
                return when (auxType.type) {
                    V5AUXType.Type.Music -> JsBandBoxModelInfo.CDT_35MM_UNPLUGIN
                    V5AUXType.Type.Instrument -> JsBandBoxModelInfo.CDT_35MM_UNPLUGIN + 1
                }
            }
            return null
        }

        fun trioMasterVolume(
            masterVolume: V5ChannelVolume? = null,
        ): Int {
            // A missing volume bean is reported as 0, the same as a real zero volume.
            return masterVolume?.volume ?: 0
        }

        /**
         * Returns the Solo channel list and a flag. The flag is false only when a detected CH1
         * input does not match the mode: a guitar in Singer mode, or a mic in Guitarist or
         * Guitar-vocalist mode. An empty list with true comes back for a null or RESET musician.
         */
        fun soloChannelInfoList(
            musician: V5DeviceOOBE? = null,
            ch1Status: V5ChannelInputStatus? = null,
            ch1MicVolume: V5ChannelVolume? = null,
            ch1GuitarVolume: V5ChannelVolume? = null,
            ch4Status: V5ChannelInputStatus? = null,
            musicSource: V5ActiveAudioSource? = null,
            musicVolume: V5AudioVolume? = null
        ): Pair<List<ChannelInfo>, Boolean> {
            // `run` is inline, so each `return` inside it returns from `soloChannelInfoList`
            // itself.
            return kotlin.run {
                val ret = mutableListOf<ChannelInfo>()
                if (musician == null)
                    return Pair(ret, true)
                // This local helper is shared by the three musician branches and reads
                // `musicSource` and `musicVolume` from the enclosing parameters. For example, an
                // AUX source gives type `CI_TYPE_MUSIC`, enabled; BT gives `CI_TYPE_BLUETOOTH`;
                // None, Looper or a null source gives a disabled channel.
                fun musicChannelInfo(): ChannelInfo {
                    val type = when(musicSource?.source) {
                        V5AudioSource.BT -> CI_TYPE_BLUETOOTH
                        else -> CI_TYPE_MUSIC
                    }
                    val enabled = musicSource != null && musicSource.source != V5AudioSource.None && musicSource.source != V5AudioSource.Looper
                    val value = musicVolume?.value ?: 0
                    return ChannelInfo(CI_ID_S_MUSIC, type = type, enable = enabled, value = value)
                }
                // Every branch returns directly, so nothing runs after this `when`.
                when (musician.musician) {
                    SoloMusicianEnum.RESET -> {
                        return Pair(ret, true)
                    }

                    SoloMusicianEnum.SINGER -> {
                        val ret1: Boolean
                        // A detected guitar on CH1 yields a guitar channel plus the built-in mic.
                        // The built-in mic is enabled only when CH4 is detected, and it takes its
                        // value from `ch1MicVolume`. Any other detected CH1 input yields a single
                        // CH1 mic channel.
                        if (ch1Status?.isDetected == true) {
                            if (ch1Status.inputType == V5CHInputType.Guitar) { //ch1 is guitar
                                ret.add(ChannelInfo(CI_ID_S_CH1_GUITAR, CI_TYPE_SOLO_GUITAR, enable = true,
                                    value = ch1GuitarVolume?.volume ?: 0, chInputType = V5CHInputType.Guitar))
                                ret.add(ChannelInfo(CI_ID_S_BUILT_IN_MIC, CI_TYPE_SOLO_BUILT_IN_MIC,
                                    enable = ch4Status?.isDetected == true, value = ch1MicVolume?.volume ?: 0,
                                    chInputType = V5CHInputType.Mic))
                                ret1 = false
                            } else {
                                ret.add(ChannelInfo(CI_ID_S_CH1_MIC, CI_TYPE_MIC,
                                    enable = true, value = ch1MicVolume?.volume ?: 0, chInputType = V5CHInputType.Mic))
                                ret1 = true
                            }
                        } else {
                            // With nothing detected on CH1, exactly one mic channel is listed. For
                            // example, if CH4 is detected it is the enabled built-in mic;
                            // otherwise it is a disabled CH1 mic. Either way the flag is true.
                            val idAndType = if (ch4Status?.isDetected == true)
                                Pair(CI_ID_S_BUILT_IN_MIC, CI_TYPE_SOLO_BUILT_IN_MIC)
                            else
                                Pair(CI_ID_S_CH1_MIC, CI_TYPE_MIC)
                            ret.add(ChannelInfo(idAndType.first, idAndType.second, enable = ch4Status?.isDetected == true,
                                value = ch1MicVolume?.volume ?: 0, chInputType = V5CHInputType.Mic))
                            ret1 = true
                        }
                        // In every Solo mode the music channel is the last entry.
                        ret.add(musicChannelInfo())
                        return Pair(ret, ret1)
                    }

                    SoloMusicianEnum.GUITAR_VOCALIST -> {
                        val ret1: Boolean
                        // A mic on CH1 replaces both the guitar and the built-in mic entries.
                        // Otherwise both entries are listed even when nothing is plugged in, each
                        // enabled only by its own detection.
                        if (ch1Status?.isDetected == true &&
                            ch1Status.inputType == V5CHInputType.Mic
                        ) {
                            ret.add(ChannelInfo(CI_ID_S_CH1_MIC, CI_TYPE_MIC, enable = true, value = ch1MicVolume?.volume ?: 0, chInputType = V5CHInputType.Mic))
                            ret1 = false
                        } else {
                            ret.add(ChannelInfo(CI_ID_S_CH1_GUITAR, CI_TYPE_SOLO_GUITAR, enable = ch1Status?.isDetected == true, value = ch1GuitarVolume?.volume ?: 0, chInputType = V5CHInputType.Guitar))
                            ret.add(ChannelInfo(CI_ID_S_BUILT_IN_MIC, CI_TYPE_SOLO_BUILT_IN_MIC, enable = ch4Status?.isDetected == true, value = ch1MicVolume?.volume ?: 0, chInputType = V5CHInputType.Mic))
                            ret1 = true
                        }
                        ret.add(musicChannelInfo())
                        return Pair(ret, ret1)
                    }

                    SoloMusicianEnum.GUITARIST -> {
                        val ret1: Boolean
                        // Exactly one CH1 entry is listed here, plus music. For example, with CH1
                        // undetected it is a disabled guitar entry whose value comes from
                        // `ch1GuitarVolume`, and `chInputType` copies the raw CH1 input type,
                        // which is null when the status is missing.
                        val channel = if (ch1Status?.isDetected == true &&
                            ch1Status.inputType == V5CHInputType.Mic
                        ) {
                            ret1 = false
                            Triple(CI_ID_S_CH1_MIC, CI_TYPE_MIC, ch1MicVolume?.volume)
                        } else {
                            ret1 = true
                            Triple(CI_ID_S_CH1_GUITAR, CI_TYPE_SOLO_GUITAR, ch1GuitarVolume?.volume)
                        }
                        ret.add(ChannelInfo(channel.first, channel.second, enable = ch1Status?.isDetected == true,
                            value = channel.third ?: 0, chInputType = ch1Status?.inputType))
                        ret.add(musicChannelInfo())
                        return Pair(ret, ret1)
                    }
                }
            }
        }

        /**
         * The result type is inferred from the final `ret`, a mutable list. No entry sets
         * `chInputType`, so it stays null in the Trio list.
         */
        fun trioChannelInfoList(
            ch1Status: V5ChannelInputStatus? = null,
            ch2Status: V5ChannelInputStatus? = null,
            ch3Status: V5ChannelInputStatus? = null,
            ch4Status: V5ChannelInputStatus? = null,
            ch1Volume: V5ChannelVolume? = null,
            ch2Volume: V5ChannelVolume? = null,
            ch3Volume: V5ChannelVolume? = null,
            ch4Volume: V5ChannelVolume? = null,
            auxType: V5AUXType? = null,
            audioSource: V5ActiveAudioSource? = null,
            audioVolume: V5AudioVolume? = null,
        ) = kotlin.run {
            val ret = mutableListOf<JsBandBoxModelInfo.ChannelInfo>()
            ret.add(
                JsBandBoxModelInfo.ChannelInfo(
                    id = JsBandBoxModelInfo.CI_ID_T_CH1,
                    type = when (ch1Status?.inputType) {
                        // CH1 becomes a mic channel only when the input type is Mic; a null status
                        // gives a guitar channel.
                        V5CHInputType.Mic -> JsBandBoxModelInfo.CI_TYPE_MIC
                        else -> JsBandBoxModelInfo.CI_TYPE_GUITAR
                    },
                    name = "CH1",
                    enable = ch1Status?.isDetected ?: false,
                    value = ch1Volume?.volume ?: 0,
                )
            )

            ret.add(
                JsBandBoxModelInfo.ChannelInfo(
                    id = JsBandBoxModelInfo.CI_ID_T_CH2,
                    type = when (ch2Status?.inputType) {
                        // Unlike CH1, CH2 falls back to a piano channel.
                        V5CHInputType.Mic -> JsBandBoxModelInfo.CI_TYPE_MIC
                        else -> JsBandBoxModelInfo.CI_TYPE_PIANO
                    },
                    name = "CH2",
                    enable = ch2Status?.isDetected ?: false,
                    value = ch2Volume?.volume ?: 0,
                )
            );
            // CH3 is always typed as guitar, whatever input it reports.
            ret.add(
                JsBandBoxModelInfo.ChannelInfo(
                    id = JsBandBoxModelInfo.CI_ID_T_CH3,
                    type = JsBandBoxModelInfo.CI_TYPE_GUITAR,
                    name = "CH3",
                    enable = ch3Status?.isDetected ?: false,
                    value = ch3Volume?.volume ?: 0,
                )
            );
            // CH4 gets its own entry only for a detected Instrument aux. With Music aux, that
            // audio shows up through the music channel instead, named "CH4-AUX" when the source is
            // AUX.
            if (ch4Status?.isDetected == true && auxType?.type == V5AUXType.Type.Instrument) {
                ret.add(
                    JsBandBoxModelInfo.ChannelInfo(
                        id = JsBandBoxModelInfo.CI_ID_T_CH4_INSTRUMENT,
                        type = JsBandBoxModelInfo.CI_TYPE_PIANO,
                        name = "CH4-AUX",
                        enable = true,
                        value = ch4Volume?.volume ?: 0,
                    )
                );
            }

            val type = when (audioSource?.source) {
                V5AudioSource.BT -> JsBandBoxModelInfo.CI_TYPE_BLUETOOTH
                else -> JsBandBoxModelInfo.CI_TYPE_MUSIC
            }
            // For example, a UAC source gives type `CI_TYPE_MUSIC` with name "USB", and a null
            // source gives "Music".
            val name = when (audioSource?.source) {
                V5AudioSource.BT -> "CH4-BT"
                V5AudioSource.USBFlashDisk, V5AudioSource.UAC -> "USB"
                V5AudioSource.AUX -> "CH4-AUX"
                else -> "Music"
            }
            // This uses the same enable rule as the Solo music channel: disabled for a null
            // source, None or Looper.
            val enable = audioSource != null && audioSource.source != V5AudioSource.None && audioSource.source != V5AudioSource.Looper
            val value = audioVolume?.value ?: 0
            ret.add(
                JsBandBoxModelInfo.ChannelInfo(
                    id = JsBandBoxModelInfo.CI_ID_T_MUSIC,
                    type = type,
                    name = name,
                    enable = enable,
                    value = value,
                )
            )
            ret
        }
    }
}
