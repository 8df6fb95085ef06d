package com.quavorio.bar.app;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.databinding.ActivityAccountBindingImpl;
import com.quavorio.bar.app.databinding.ActivityAmbientSoundTransferBindingImpl;
import com.quavorio.bar.app.databinding.ActivityAuraCastBindingImpl;
import com.quavorio.bar.app.databinding.ActivityAuracastBroadcastQualityBindingImpl;
import com.quavorio.bar.app.databinding.ActivityBluetoothReconnectionBindingImpl;
import com.quavorio.bar.app.databinding.ActivityBtStereoPairBindingImpl;
import com.quavorio.bar.app.databinding.ActivityCalibrationBindingImpl;
import com.quavorio.bar.app.databinding.ActivityCustomerServiceBindingImpl;
import com.quavorio.bar.app.databinding.ActivityDebugBindingImpl;
import com.quavorio.bar.app.databinding.ActivityDevelopConfigurationBindingImpl;
import com.quavorio.bar.app.databinding.ActivityDiagnosisReportBindingImpl;
import com.quavorio.bar.app.databinding.ActivityDrumSettingBindingImpl;
import com.quavorio.bar.app.databinding.ActivityEffectLabBindingImpl;
import com.quavorio.bar.app.databinding.ActivityGroupRenameBindingImpl;
import com.quavorio.bar.app.databinding.ActivityHomePagesBindingImpl;
import com.quavorio.bar.app.databinding.ActivityHorizonSleepAmbientSoundBindingImpl;
import com.quavorio.bar.app.databinding.ActivityHybirdBindingImpl;
import com.quavorio.bar.app.databinding.ActivityLanguageBindingImpl;
import com.quavorio.bar.app.databinding.ActivityMomentBindingImpl;
import com.quavorio.bar.app.databinding.ActivityMultichannel2BindingImpl;
import com.quavorio.bar.app.databinding.ActivityOneOtaBindingImpl;
import com.quavorio.bar.app.databinding.ActivityOnePlayerBindingImpl;
import com.quavorio.bar.app.databinding.ActivityPartyboxOtaBindingImpl;
import com.quavorio.bar.app.databinding.ActivityPartyboxTwsBindingImpl;
import com.quavorio.bar.app.databinding.ActivityPartylightOtaBindingImpl;
import com.quavorio.bar.app.databinding.ActivityProductInfoBindingImpl;
import com.quavorio.bar.app.databinding.ActivityProductSettingsBindingImpl;
import com.quavorio.bar.app.databinding.ActivityQuickStartGuideWebBindingImpl;
import com.quavorio.bar.app.databinding.ActivityRadioBindingImpl;
import com.quavorio.bar.app.databinding.ActivityRadioStationListBindingImpl;
import com.quavorio.bar.app.databinding.ActivityRedirectAppBindingImpl;
import com.quavorio.bar.app.databinding.ActivityRemoteControllerBindingImpl;
import com.quavorio.bar.app.databinding.ActivityRenameDeviceBindingImpl;
import com.quavorio.bar.app.databinding.ActivitySoundtuningBindingImpl;
import com.quavorio.bar.app.databinding.ActivityStreamingAmazonAlexaBindingImpl;
import com.quavorio.bar.app.databinding.ActivityStreamingGoogleCastBindingImpl;
import com.quavorio.bar.app.databinding.ActivityStreamingRoonReadyBindingImpl;
import com.quavorio.bar.app.databinding.ActivityStreamingSpotifyBindingImpl;
import com.quavorio.bar.app.databinding.ActivityStreamingTidalBindingImpl;
import com.quavorio.bar.app.databinding.ActivityVaAlexaBindingImpl;
import com.quavorio.bar.app.databinding.ActivityVaBindingImpl;
import com.quavorio.bar.app.databinding.ActivityVaGoogleBindingImpl;
import com.quavorio.bar.app.databinding.ActivityWifiStreamingDetailBindingImpl;
import com.quavorio.bar.app.databinding.DialogAdjustFrequencyBindingImpl;
import com.quavorio.bar.app.databinding.DialogAirtouchSaveGroupBindingImpl;
import com.quavorio.bar.app.databinding.DialogAmazonAlexaSetupBindingImpl;
import com.quavorio.bar.app.databinding.DialogAmbientSoundFileErrorTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogAuracastGuideBindingImpl;
import com.quavorio.bar.app.databinding.DialogAuracastTipsBindingImpl;
import com.quavorio.bar.app.databinding.DialogAutoMomentOffBindingImpl;

/**
 * Maps the layout ids 1 to 50 to their generated binding classes. Each id is tied to exactly one
 * tag string and one binding class, and the three must name the same layout. Pairing an id with
 * another layout's tag or class would build a binding over a view tree it was not made for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the view binding for a given layout id, checking the supplied tag
     * against the expected layout tag before creating the matching binding
     * implementation.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Every case ends in a return or a throw, so no case falls through into the next. A
        // layoutId outside 1 to 50 matches no case and falls out of the switch, so it does not
        // throw.
        switch(layoutId) {
        // Case ids run in the alphabetical order of the layout names, from activity_account at 1
        // to dialog_auto_moment_off at 50. A new case should keep the id, the tag and the binding
        // class in agreement.
        case  1: {
          // The literal is the receiver of equals, so a null tag compares false and leads to the
          // throw below instead of a NullPointerException. The match is exact and case-sensitive.
          // The "layout/" prefix and the "_0" suffix must both be present. For example,
          // "activity_account_0" without the prefix is rejected.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          // String concatenation turns a null tag into the text "null", so building this message
          // cannot fail even when the view carried no tag.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_ambient_sound_transfer_0".equals(tag)) {
            return new ActivityAmbientSoundTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ambient_sound_transfer is invalid. Received: " + tag);
        }
        // The names activity_aura_cast at 3 and activity_auracast_broadcast_quality at 4 differ
        // only by an underscore and a suffix. Only the exact equals check keeps one layout's view
        // from being bound by the other's class.
        case  3: {
          if ("layout/activity_aura_cast_0".equals(tag)) {
            return new ActivityAuraCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aura_cast is invalid. Received: " + tag);
        }
        // This tag must not be confused with the one in case 3. "layout/activity_aura_cast_0" is
        // not equal to this string, so it is rejected here.
        case  4: {
          if ("layout/activity_auracast_broadcast_quality_0".equals(tag)) {
            return new ActivityAuracastBroadcastQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auracast_broadcast_quality is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_bluetooth_reconnection_0".equals(tag)) {
            return new ActivityBluetoothReconnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bluetooth_reconnection is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_bt_stereo_pair_0".equals(tag)) {
            return new ActivityBtStereoPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bt_stereo_pair is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_calibration_0".equals(tag)) {
            return new ActivityCalibrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calibration is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_develop_configuration_0".equals(tag)) {
            return new ActivityDevelopConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_develop_configuration is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_diagnosis_report_0".equals(tag)) {
            return new ActivityDiagnosisReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnosis_report is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_drum_setting_0".equals(tag)) {
            return new ActivityDrumSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drum_setting is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_effect_lab_0".equals(tag)) {
            return new ActivityEffectLabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_effect_lab is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_group_rename_0".equals(tag)) {
            return new ActivityGroupRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_rename is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_home_pages_0".equals(tag)) {
            return new ActivityHomePagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_pages is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_horizon_sleep_ambient_sound_0".equals(tag)) {
            return new ActivityHorizonSleepAmbientSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_horizon_sleep_ambient_sound is invalid. Received: " + tag);
        }
        // The layout name is spelled as it stands in the tag, the message and the binding class.
        // All three must keep that same spelling, or the tag no longer matches.
        case  17: {
          if ("layout/activity_hybird_0".equals(tag)) {
            return new ActivityHybirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hybird is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_moment_0".equals(tag)) {
            return new ActivityMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moment is invalid. Received: " + tag);
        }
        // The trailing 2 belongs to the layout name, and the "_0" after it is the usual tag
        // suffix. The full tag therefore ends in "multichannel2_0".
        case  20: {
          if ("layout/activity_multichannel2_0".equals(tag)) {
            return new ActivityMultichannel2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multichannel2 is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_one_ota_0".equals(tag)) {
            return new ActivityOneOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_ota is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_one_player_0".equals(tag)) {
            return new ActivityOnePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_player is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_partybox_ota_0".equals(tag)) {
            return new ActivityPartyboxOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partybox_ota is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_partybox_tws_0".equals(tag)) {
            return new ActivityPartyboxTwsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partybox_tws is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_partylight_ota_0".equals(tag)) {
            return new ActivityPartylightOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partylight_ota is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/activity_product_info_0".equals(tag)) {
            return new ActivityProductInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_info is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/activity_product_settings_0".equals(tag)) {
            return new ActivityProductSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_settings is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/activity_quick_start_guide_web_0".equals(tag)) {
            return new ActivityQuickStartGuideWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_start_guide_web is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/activity_radio_0".equals(tag)) {
            return new ActivityRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/activity_radio_station_list_0".equals(tag)) {
            return new ActivityRadioStationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_station_list is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/activity_redirect_app_0".equals(tag)) {
            return new ActivityRedirectAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redirect_app is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/activity_remote_controller_0".equals(tag)) {
            return new ActivityRemoteControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_controller is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/activity_rename_device_0".equals(tag)) {
            return new ActivityRenameDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rename_device is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/activity_soundtuning_0".equals(tag)) {
            return new ActivitySoundtuningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soundtuning is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/activity_streaming_amazon_alexa_0".equals(tag)) {
            return new ActivityStreamingAmazonAlexaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_streaming_amazon_alexa is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/activity_streaming_google_cast_0".equals(tag)) {
            return new ActivityStreamingGoogleCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_streaming_google_cast is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/activity_streaming_roon_ready_0".equals(tag)) {
            return new ActivityStreamingRoonReadyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_streaming_roon_ready is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/activity_streaming_spotify_0".equals(tag)) {
            return new ActivityStreamingSpotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_streaming_spotify is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/activity_streaming_tidal_0".equals(tag)) {
            return new ActivityStreamingTidalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_streaming_tidal is invalid. Received: " + tag);
        }
        // Tags are compared whole and never by prefix. For example, "layout/activity_va_alexa_0"
        // does not match "layout/activity_va_0". The view for case 41 is rejected here if it is
        // passed with id 40.
        case  40: {
          if ("layout/activity_va_0".equals(tag)) {
            return new ActivityVaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_va is invalid. Received: " + tag);
        }
        // This case and case 42 share the activity_va start with case 40. Each accepts only its
        // own full tag.
        case  41: {
          if ("layout/activity_va_alexa_0".equals(tag)) {
            return new ActivityVaAlexaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_va_alexa is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/activity_va_google_0".equals(tag)) {
            return new ActivityVaGoogleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_va_google is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/activity_wifi_streaming_detail_0".equals(tag)) {
            return new ActivityWifiStreamingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_streaming_detail is invalid. Received: " + tag);
        }
        // Dialog layouts start at 44, right after the last activity layout at 43. They use the
        // same tag pattern, with "layout/dialog_..._0" in place of "layout/activity_..._0".
        case  44: {
          if ("layout/dialog_adjust_frequency_0".equals(tag)) {
            return new DialogAdjustFrequencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_adjust_frequency is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/dialog_airtouch_save_group_0".equals(tag)) {
            return new DialogAirtouchSaveGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_airtouch_save_group is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/dialog_amazon_alexa_setup_0".equals(tag)) {
            return new DialogAmazonAlexaSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_amazon_alexa_setup is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/dialog_ambient_sound_file_error_tip_0".equals(tag)) {
            return new DialogAmbientSoundFileErrorTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ambient_sound_file_error_tip is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/dialog_auracast_guide_0".equals(tag)) {
            return new DialogAuracastGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auracast_guide is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/dialog_auracast_tips_0".equals(tag)) {
            return new DialogAuracastTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auracast_tips is invalid. Received: " + tag);
        }
        // This is the highest id handled here. Any id above 50 skips every case and returns null.
        case  50: {
          if ("layout/dialog_auto_moment_off_0".equals(tag)) {
            return new DialogAutoMomentOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auto_moment_off is invalid. Received: " + tag);
        }
      }
      // Reached only for an id outside 1 to 50, and it returns null rather than throwing. An
      // unknown id therefore gives null, while a known id with a wrong tag throws. Code that calls
      // this method must check for null before it uses the result.
      return null;
    }

}
