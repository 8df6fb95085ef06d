/*
 * Models a device's feature-support report as Gson reads it: a top-level error code plus a
 * FeatureSupport object with one small holder per feature. Most holders carry only a string
 * support flag. SerializedName maps snake_case JSON keys onto camelCase properties. Fields without
 * it, such as error_code and harman_cast, use their Kotlin name as the key. Every holder defaults
 * to an instance with empty strings, so a key missing from the JSON keeps that default, while an
 * explicit JSON null leaves the field null; this is why callers use safe calls and string
 * comparisons against "true".
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class JBLFeatureSupport : Serializable {
    var error_code: String? = ""
    @SerializedName("feature_support")
    var featureSupport: FeatureSupport? = FeatureSupport()

    class FeatureSupport : Serializable {
        @SerializedName("remote_controller")
        var remoteController: RemoteController? = RemoteController()

        @SerializedName("lwa_login")
        var lwaLogin: LWALogin? = LWALogin()

        @SerializedName("tidal_connect")
        var tidalConnect: TidalConnect? = TidalConnect()

        @SerializedName("roon_ready")
        var roonReady: RoonReady? = RoonReady()

        // Has no SerializedName, so the JSON key must be exactly "harman_cast".
        var harman_cast: HarmanCast? = HarmanCast()

        @SerializedName("user_eq")
        var userEQ: UserEQ? = UserEQ()

        @SerializedName("auto_power_off_timer")
        var autoPowerOffTimer: AutoPowerOffTimer? = AutoPowerOffTimer()

        @SerializedName("feedback_tone_config")
        var feedbackToneConfig: FeedbackToneConfig? = FeedbackToneConfig()

        @SerializedName("google_logout")
        var googleLogout: GoogleLogout? = GoogleLogout()

        @SerializedName("product_usage_time")
        var productUsageTime: ProductUsageTime? = ProductUsageTime()

        @SerializedName("battery_saving_mode")
        var batterySavingMode: BatterySavingMode? = BatterySavingMode()

        @SerializedName("soundscape")
        var soundscape: SoundScape? = SoundScape()

        @SerializedName("smart_mode")
        var smartMode: SmartMode? = SmartMode()

        @SerializedName("personal_listening_mode")
        var personalListeningMode: PersonalListeningMode? = PersonalListeningMode()

        @SerializedName("rear_speaker_status")
        var rearSpeakerStatus: RearSpeakerStatus? = RearSpeakerStatus()

        @SerializedName("IR_learn")
        var irLearn: IRLearn? = IRLearn()

        // Case-sensitive exact match on "true": a null lwaLogin, a null or empty support, "TRUE"
        // or "1" all return false.
        fun isLwaSupport(): Boolean {
            return TextUtils.equals("true", lwaLogin?.support)
        }
    }

    class RemoteController : Serializable {
        var support: String? = ""
        var version: String? = ""
    }

    class LWALogin : Serializable {
        var support: String? = ""
    }

    class TidalConnect : Serializable {
        var support: String? = ""
    }

    class RoonReady : Serializable {
        var support: String? = ""
    }

    class HarmanCast : Serializable {
        var support: String? = ""
        /**
         * Lists the cast modes the device reports; only the "multichannel" entry is checked here.
         */
        var type: ArrayList<String>? = ArrayList()
        /**
         * True only when support is exactly "true" and type contains "multichannel"; for example,
         * support "true" with type ["stereo"] gives false. A null type makes contains yield null,
         * which does not equal true, so the result is false.
         */
        fun isSupportMultichannel(): Boolean {
            return if (type?.contains("multichannel") == true && TextUtils.equals(support, "true")) {
                true
            } else false
        }
    }

    class UserEQ : Serializable {
        var support: String? = ""
        /**
         * Band value is kept as the raw string from the JSON, not parsed into a number.
         */
        var band: String? = ""
    }

    class AutoPowerOffTimer : Serializable {
        var support: String? = ""
    }

    class FeedbackToneConfig : Serializable {
        var support: String? = ""
    }

    class GoogleLogout : Serializable {
        var support: String? = ""
    }

    class ProductUsageTime : Serializable {
        var support: String? = ""
    }

    class BatterySavingMode : Serializable {
        var support: String? = ""
    }

    class SoundScape : Serializable {
        var support: String? = ""
    }

    class SmartMode : Serializable {
        var support: String? = ""
    }

    class PersonalListeningMode : Serializable {
        var support: String? = ""
    }

    class RearSpeakerStatus : Serializable {
        var support: String? = ""
    }

    class IRLearn : Serializable {
        var support: String? = ""
    }
}
