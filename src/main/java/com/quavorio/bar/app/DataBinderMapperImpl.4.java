package com.quavorio.bar.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quavorio.bar.app.databinding.DialogOnlineDiagnosisDoubleConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogOnlineIagnosisBindingImpl;
import com.quavorio.bar.app.databinding.DialogPairingFailBindingImpl;
import com.quavorio.bar.app.databinding.DialogPartylightGroupOtaBindingImpl;
import com.quavorio.bar.app.databinding.DialogPbBottomConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogPermissionAboveSBindingImpl;
import com.quavorio.bar.app.databinding.DialogPermissionRationaleBindingImpl;
import com.quavorio.bar.app.databinding.DialogPhoneNumberBindingImpl;
import com.quavorio.bar.app.databinding.DialogPlayerMoreBindingImpl;
import com.quavorio.bar.app.databinding.DialogPowerOffConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogPresetStationBindingImpl;
import com.quavorio.bar.app.databinding.DialogQueueBindingImpl;
import com.quavorio.bar.app.databinding.DialogQuitCalibrationConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogRadioScanAllStationsBindingImpl;
import com.quavorio.bar.app.databinding.DialogRearSpeakersSwappedBindingImpl;
import com.quavorio.bar.app.databinding.DialogRestoreFactoryConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogRoonReadyLaterTipsBindingImpl;
import com.quavorio.bar.app.databinding.DialogSelectDeviceBindingImpl;
import com.quavorio.bar.app.databinding.DialogSetDeviceInfoBindingImpl;
import com.quavorio.bar.app.databinding.DialogSodCalibrationFailBindingImpl;
import com.quavorio.bar.app.databinding.DialogSoundTuningFailTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogStereoGuideAutoPopupBindingImpl;
import com.quavorio.bar.app.databinding.DialogStereoSwitchChannelBindingImpl;
import com.quavorio.bar.app.databinding.DialogSwitchSourceConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogUndockTheRearSpeakersBindingImpl;
import com.quavorio.bar.app.databinding.DialogUpgroupBindingImpl;
import com.quavorio.bar.app.databinding.DialogVaGuideBindingImpl;
import com.quavorio.bar.app.databinding.DialogWifiOobeBindingImpl;
import com.quavorio.bar.app.databinding.FragAboutYouBindingImpl;
import com.quavorio.bar.app.databinding.FragAccountSignedInBindingImpl;
import com.quavorio.bar.app.databinding.FragCheckYourInboxBindingImpl;
import com.quavorio.bar.app.databinding.FragCreatePasswordBindingImpl;
import com.quavorio.bar.app.databinding.FragEditProfileBindingImpl;
import com.quavorio.bar.app.databinding.FragEnterPasswordBindingImpl;
import com.quavorio.bar.app.databinding.FragOtherRegisterProductBindingImpl;
import com.quavorio.bar.app.databinding.FragPrivacyDetailsTxtBindingImpl;
import com.quavorio.bar.app.databinding.FragProductRegisteredBindingImpl;
import com.quavorio.bar.app.databinding.FragRegisterMyProductBindingImpl;
import com.quavorio.bar.app.databinding.FragRegisterProductDetailBindingImpl;
import com.quavorio.bar.app.databinding.FragResetPasswordBindingImpl;
import com.quavorio.bar.app.databinding.FragSettingFaqDetailBindingImpl;
import com.quavorio.bar.app.databinding.FragSignInOrSignUpBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAppSettingsBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAuracastAddSpeakersBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAuracastDeviceDetailBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAuracastEmptyBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAuracastNoPlayingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAuracastPlayingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAuracastTipsListeningBindingImpl;
import com.quavorio.bar.app.databinding.FragmentAuracastTipsSharingBindingImpl;

/**
 * Maps a view and an internal layout id to the binding class for that layout. Each id here is tied
 * to exactly one layout name and one binding class. Within a case, the tag string, the error
 * message and the constructed class must all name the same layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creates the generated binding for internal layout ids 101 to 150 after checking
   * that the view tag matches the expected layout tag.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids outside 101 to 150 match no case and fall through to the final return null, so 100 or
    // 151 gives null rather than an exception. A matching id with a wrong tag throws instead, so
    // callers see the two failures differently.
    switch (internalId) {
      // Example: id 101 with tag "layout/dialog_online_diagnosis_double_confirm_0" returns a new
      // DialogOnlineDiagnosisDoubleConfirmBindingImpl. The same id with any other tag, null
      // included, throws.
      case 101: {
        // The literal is the receiver of equals, so a null tag compares false and reaches the
        // IllegalArgumentException below instead of causing a NullPointerException. The match is
        // exact and case sensitive.
        if ("layout/dialog_online_diagnosis_double_confirm_0".equals(tag)) {
          // A new binding is built on every call and nothing here is cached, so two calls with the
          // same view give two separate objects.
          return new DialogOnlineDiagnosisDoubleConfirmBindingImpl(component, view);
        }
        // The received tag is joined into the message by string concatenation, so a null tag shows
        // up as "null" in the text.
        throw new IllegalArgumentException("The tag for dialog_online_diagnosis_double_confirm is invalid. Received: " + tag);
      }
      case 102: {
        // The tag, the message and the class all spell the layout as dialog_online_iagnosis, and
        // the check compares against this exact spelling. Changing the spelling in only some of
        // these places makes every lookup for id 102 throw.
        if ("layout/dialog_online_iagnosis_0".equals(tag)) {
          return new DialogOnlineIagnosisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_iagnosis is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/dialog_pairing_fail_0".equals(tag)) {
          return new DialogPairingFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pairing_fail is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/dialog_partylight_group_ota_0".equals(tag)) {
          return new DialogPartylightGroupOtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_partylight_group_ota is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/dialog_pb_bottom_confirm_0".equals(tag)) {
          return new DialogPbBottomConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pb_bottom_confirm is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/dialog_permission_above_s_0".equals(tag)) {
          return new DialogPermissionAboveSBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_above_s is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/dialog_permission_rationale_0".equals(tag)) {
          return new DialogPermissionRationaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_rationale is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/dialog_phone_number_0".equals(tag)) {
          return new DialogPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_phone_number is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/dialog_player_more_0".equals(tag)) {
          return new DialogPlayerMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_player_more is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/dialog_power_off_confirm_0".equals(tag)) {
          return new DialogPowerOffConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_power_off_confirm is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/dialog_preset_station_0".equals(tag)) {
          return new DialogPresetStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_preset_station is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/dialog_queue_0".equals(tag)) {
          return new DialogQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_queue is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/dialog_quit_calibration_confirm_0".equals(tag)) {
          return new DialogQuitCalibrationConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quit_calibration_confirm is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/dialog_radio_scan_all_stations_0".equals(tag)) {
          return new DialogRadioScanAllStationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_radio_scan_all_stations is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/dialog_rear_speakers_swapped_0".equals(tag)) {
          return new DialogRearSpeakersSwappedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rear_speakers_swapped is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/dialog_restore_factory_confirm_0".equals(tag)) {
          return new DialogRestoreFactoryConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_restore_factory_confirm is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/dialog_roon_ready_later_tips_0".equals(tag)) {
          return new DialogRoonReadyLaterTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_roon_ready_later_tips is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/dialog_select_device_0".equals(tag)) {
          return new DialogSelectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_device is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/dialog_set_device_info_0".equals(tag)) {
          return new DialogSetDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_device_info is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/dialog_sod_calibration_fail_0".equals(tag)) {
          return new DialogSodCalibrationFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sod_calibration_fail is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/dialog_sound_tuning_fail_tip_0".equals(tag)) {
          return new DialogSoundTuningFailTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sound_tuning_fail_tip is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/dialog_stereo_guide_auto_popup_0".equals(tag)) {
          return new DialogStereoGuideAutoPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stereo_guide_auto_popup is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/dialog_stereo_switch_channel_0".equals(tag)) {
          return new DialogStereoSwitchChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stereo_switch_channel is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/dialog_switch_source_confirm_0".equals(tag)) {
          return new DialogSwitchSourceConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_switch_source_confirm is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/dialog_undock_the_rear_speakers_0".equals(tag)) {
          return new DialogUndockTheRearSpeakersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_undock_the_rear_speakers is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/dialog_upgroup_0".equals(tag)) {
          return new DialogUpgroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upgroup is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/dialog_va_guide_0".equals(tag)) {
          return new DialogVaGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_va_guide is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/dialog_wifi_oobe_0".equals(tag)) {
          return new DialogWifiOobeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wifi_oobe is invalid. Received: " + tag);
      }
      // From here the layout names switch from the dialog_ prefix to frag_. The cases run in
      // alphabetical order of layout name: ids 101 to 128 are dialog_ layouts, 129 to 142 frag_
      // layouts, and 143 to 150 fragment_ layouts.
      case 129: {
        if ("layout/frag_about_you_0".equals(tag)) {
          return new FragAboutYouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_about_you is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/frag_account_signed_in_0".equals(tag)) {
          return new FragAccountSignedInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_account_signed_in is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/frag_check_your_inbox_0".equals(tag)) {
          return new FragCheckYourInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_check_your_inbox is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/frag_create_password_0".equals(tag)) {
          return new FragCreatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_create_password is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/frag_edit_profile_0".equals(tag)) {
          return new FragEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_edit_profile is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/frag_enter_password_0".equals(tag)) {
          return new FragEnterPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_enter_password is invalid. Received: " + tag);
      }
      // frag_other_register_product, frag_register_my_product and frag_register_product_detail are
      // separate layouts with ids 135, 138 and 139. Their tags share words, but equals compares
      // the whole string, so a tag for one never matches another.
      case 135: {
        if ("layout/frag_other_register_product_0".equals(tag)) {
          return new FragOtherRegisterProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_other_register_product is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/frag_privacy_details_txt_0".equals(tag)) {
          return new FragPrivacyDetailsTxtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_privacy_details_txt is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/frag_product_registered_0".equals(tag)) {
          return new FragProductRegisteredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_product_registered is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/frag_register_my_product_0".equals(tag)) {
          return new FragRegisterMyProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_register_my_product is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/frag_register_product_detail_0".equals(tag)) {
          return new FragRegisterProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_register_product_detail is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/frag_reset_password_0".equals(tag)) {
          return new FragResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_reset_password is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/frag_setting_faq_detail_0".equals(tag)) {
          return new FragSettingFaqDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_setting_faq_detail is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/frag_sign_in_or_sign_up_0".equals(tag)) {
          return new FragSignInOrSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_sign_in_or_sign_up is invalid. Received: " + tag);
      }
      // The fragment_ layouts are a separate set of names from the frag_ ones. A tag must carry
      // its prefix exactly as written, so "layout/frag_app_settings_0" would not match id 143.
      case 143: {
        if ("layout/fragment_app_settings_0".equals(tag)) {
          return new FragmentAppSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_settings is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/fragment_auracast_add_speakers_0".equals(tag)) {
          return new FragmentAuracastAddSpeakersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auracast_add_speakers is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/fragment_auracast_device_detail_0".equals(tag)) {
          return new FragmentAuracastDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auracast_device_detail is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/fragment_auracast_empty_0".equals(tag)) {
          return new FragmentAuracastEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auracast_empty is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/fragment_auracast_no_playing_0".equals(tag)) {
          return new FragmentAuracastNoPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auracast_no_playing is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/fragment_auracast_playing_0".equals(tag)) {
          return new FragmentAuracastPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auracast_playing is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/fragment_auracast_tips_listening_0".equals(tag)) {
          return new FragmentAuracastTipsListeningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auracast_tips_listening is invalid. Received: " + tag);
      }
      // Id 150 is the top of this method's range. Any higher id matches nothing and returns null
      // below.
      case 150: {
        if ("layout/fragment_auracast_tips_sharing_0".equals(tag)) {
          return new FragmentAuracastTipsSharingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auracast_tips_sharing is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches the id. Every matching case either returns a binding or
    // throws, so null here always means the id lies outside 101 to 150.
    return null;
  }
}
