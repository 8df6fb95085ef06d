/*
 * Describes which device features are supported, with each JSON key read into an optional
 * sub-object, one per feature. Most properties have private setters, so Gson fills them through
 * reflection and callers cannot set them; qobuzConnect and diagnosisReport stay publicly settable
 * and start as default instances. The is/support methods turn each sub-object into a Boolean and
 * treat a missing object as unsupported. They read the flag in different ways: some compare the
 * raw support string, and others call the sub-object's own isSupport.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeatureSupport : Serializable {
    /**
     * Gson writes private-set properties through reflection; when a key is absent from the JSON,
     * the property keeps its initializer.
     */
    @SerializedName("audio_source_switch")
    var audioSourceSwitch: AudioSourceSwitch? = null
        private set

    @SerializedName("smart_sound_mode")
    var smartSoundMode: SmartSoundMode? = null
        private set

    @SerializedName("self_tuning_calibration")
    var selfTuningCalibration: SelfTuningCalibration? = null
        private set

    @SerializedName("personal_listening_mode")
    var personalListeningMode: PersonalListeningMode? = null
        private set

    @SerializedName("auracast_sq_mode")
    var auraCastSqMode: AuraCastSqMode? = null
        private set

    @SerializedName("lwa_login")
    var lwaLogin: LWALogin? = null
        private set

    @SerializedName("tidal_connect")
    var tidalConnect: TidalConnect? = null
        private set

    @SerializedName("IR_learn")
    var irLearn: IRLearn? = null
        private set

    @SerializedName("google_logout")
    var googleLogout: GoogleLogout? = null
        private set

    @SerializedName("smart_mode")
    var smartMode: SmartMode? = null
        private set

    /**
     * Starts as a default instance rather than null, and Gson leaves it in place when
     * qobuz_connect is missing.
     */
    @SerializedName("qobuz_connect")
    var qobuzConnect: QobuzConnect? = QobuzConnect()

    @SerializedName("roon_ready")
    var roonReady: RoonReady? = null
        private set

    @SerializedName("media_player")
    var mediaPlayer: MediaPlayer? = null
        private set

    @SerializedName("user_eq")
    var userEQ: UserEQ? = null
        private set

    @SerializedName("battery_saving_mode")
    var batterySavingMode: BatterySavingMode? = null
        private set

    /**
     * Defaults to an instance, so isDiagnosisReportSupport reads its support value even when
     * diagnosis_report is absent.
     */
    @SerializedName("diagnosis_report")
    var diagnosisReport: DiagnosisReport? = DiagnosisReport()

    @SerializedName("auto_power_off_timer")
    var autoPowerOffTimer: AutoPowerOffTimer? = null
        private set

    @SerializedName("remote_controller")
    var remoteController: RemoteController? = null
        private set

    @SerializedName("OOBE_encryption")
    var oOBEEncryption: OOBEEncryption? = null
        private set

    @SerializedName("deep_sleep")
    var deepSleep: DeepSleep? = null
        private set

    @SerializedName("lighting")
    var lighting: Lighting? = null
        private set

    @SerializedName("harman_cast")
    var harmanCast: HarmanCast? = null
        private set

    @SerializedName("flex_listening")
    var flexListening: FlexListening? = null
        private set

    @SerializedName("product_usage_time")
    var productUsageTime: ProductUsageTime? = null
        private set

    @SerializedName("le_audio_mode")
    var leAudioMode: LEAudioMode? = null
        private set

    @SerializedName("rear_speaker_status")
    var rearSpeakerStatus: RearSpeakerStatus? = null
        private set

    @SerializedName("qsymphony")
    var qSymphony: QSymphony? = null
        private set

    @SerializedName("feedback_tone_config")
    var feedbackToneConfig: FeedbackToneConfig? = null
        private set

    @SerializedName("soundscape")
    var soundscape: SoundScape? = null
        private set

    @SerializedName("pure_voice")
    var pureVoice: PureVoice? = null
        private set

    @SerializedName("top_panel_lock")
    var topPanelLock: TopPanelLock? = null
        private set

    /**
     * Exact, case-sensitive match: "true" passes, but "TRUE" or a null value fails.
     */
    fun isLwaSupport(): Boolean = "true".equals(lwaLogin?.support)

    /**
     * Comparing with true turns a null feature object into false instead of null.
     */
    fun isSoundScapeSupport(): Boolean = soundscape?.isSupport == true

    fun isLRLearningSupport(): Boolean = irLearn?.isSupport() == true

    fun isSmartModeSupport(): Boolean = smartMode?.isSupport == true

    fun isSmartSoundModeSupport(): Boolean = smartSoundMode?.isSupport == true

    fun isBatterySavingSupport(): Boolean = batterySavingMode?.isSupport() == true

    fun isDiagnosisReportSupport(): Boolean = "true".equals(diagnosisReport?.support)

    fun isRoonReadySupport(): Boolean = "true".equals(roonReady?.support)

    fun isAuraCastQualitySupport(): Boolean = "true".equals(auraCastSqMode?.support)

    fun isMediaPlayerSupport(): Boolean = mediaPlayer?.isSupport == true

    fun isDeepSleepSupport(): Boolean = deepSleep?.isSupport() == true

    fun isLightingSupport(): Boolean = lighting?.isSupport() == true

    /**
     * False when either lighting or its projectionLight is missing.
     */
    fun isProjectionLightSupport(): Boolean = lighting?.projectionLight?.isSupport() == true

    /**
     * Plain string compare: band "7" passes, while "07" or a null userEQ gives false.
     */
    fun is7BandSupport(): Boolean = userEQ?.band == "7"

    /**
     * Unlike the quoted-literal checks above, this ignores case, so "True" passes; the elvis
     * operator makes any null link in the chain false.
     */
    fun supportAuraCastStereo(): Boolean = leAudioMode?.auraCast?.support?.equals("true", ignoreCase = true) ?: false

    fun isSupportAudioSourceSwitch(): Boolean = audioSourceSwitch?.isSupport == true

    fun supportQSymphony(): Boolean = qSymphony?.isSupport() == true

    fun isFeedbackToneSupport(): Boolean = feedbackToneConfig?.isSupport() == true

    fun isSupportTopPanelLock(): Boolean = topPanelLock?.isSupport() == true

    fun isSupportLightElement(): Boolean = lighting?.lightElement?.isSupport() == true
}
