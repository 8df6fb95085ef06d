package com.quavorio.bar.app;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quavorio.bar.app.databinding.DialogAutoPlayerOffBindingImpl;
import com.quavorio.bar.app.databinding.DialogAutoPowerOffTimerBindingImpl;
import com.quavorio.bar.app.databinding.DialogAutoStandbyBindingImpl;
import com.quavorio.bar.app.databinding.DialogBleGroupFailTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogBleOobeBindingImpl;
import com.quavorio.bar.app.databinding.DialogBleStereoSetupWifiTipsBindingImpl;
import com.quavorio.bar.app.databinding.DialogCalibrationGuideBindingImpl;
import com.quavorio.bar.app.databinding.DialogCalibrationResultDetailBindingImpl;
import com.quavorio.bar.app.databinding.DialogCalibrationTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogCantFindTheOtherSpkBindingImpl;
import com.quavorio.bar.app.databinding.DialogConnectingFailBindingImpl;
import com.quavorio.bar.app.databinding.DialogCustomLoadingBindingImpl;
import com.quavorio.bar.app.databinding.DialogCustomMomentElementsBindingImpl;
import com.quavorio.bar.app.databinding.DialogCustomizeMomentBindingImpl;
import com.quavorio.bar.app.databinding.DialogDebugDashboardBindingImpl;
import com.quavorio.bar.app.databinding.DialogDeepSleepTipsBindingImpl;
import com.quavorio.bar.app.databinding.DialogDisableAuracastSqConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogDisconnectedDuringTuningBindingImpl;
import com.quavorio.bar.app.databinding.DialogDoubleConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogEffectLabPitchShifterConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogExitPartylightOtaBindingImpl;
import com.quavorio.bar.app.databinding.DialogFailConnectToServerBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentAccountSessionExpiredTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentAlarmsLightTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentAlarmsNumberTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentAlarmsSoundChangedTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentBluetoothSettingBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentBottomAlertBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentDatePickerBindingImpl;
import com.quavorio.bar.app.databinding.DialogFragmentPurchaseSourceBindingImpl;
import com.quavorio.bar.app.databinding.DialogGoogleCastAvailableBindingImpl;
import com.quavorio.bar.app.databinding.DialogGoogleCastReminderBindingImpl;
import com.quavorio.bar.app.databinding.DialogGrantPermissionsBindingImpl;
import com.quavorio.bar.app.databinding.DialogGroupAutoPopupBindingImpl;
import com.quavorio.bar.app.databinding.DialogGroupCalibrationFailTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogGroupCalibrationNegativeTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogGroupDevicesOtaTipsDialogBindingImpl;
import com.quavorio.bar.app.databinding.DialogGroupFailTipBindingImpl;
import com.quavorio.bar.app.databinding.DialogHowToExitAuracastBindingImpl;
import com.quavorio.bar.app.databinding.DialogIrLearningGuideBindingImpl;
import com.quavorio.bar.app.databinding.DialogIrLearningStartBindingImpl;
import com.quavorio.bar.app.databinding.DialogLoadingBindingImpl;
import com.quavorio.bar.app.databinding.DialogMomentOtaGuideBindingImpl;
import com.quavorio.bar.app.databinding.DialogMomentPlaylistLeaveDoubleConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogMomentPlaylistTipsBindingImpl;
import com.quavorio.bar.app.databinding.DialogMoreNearbyDevicePopupBindingImpl;
import com.quavorio.bar.app.databinding.DialogMultiChannelStereoSwitchChannelBindingImpl;
import com.quavorio.bar.app.databinding.DialogMusicPlayerMomentBindingImpl;
import com.quavorio.bar.app.databinding.DialogMusicServiceDoubleConfirmBindingImpl;
import com.quavorio.bar.app.databinding.DialogMusicServiceListBindingImpl;

/**
 * Maps layout ids to their generated binding implementations, checking the
 * layout tag before creating each one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding for one localized layout id between 51 and 100, checking the view's tag
     * first. There are three outcomes: a new binding when the id and tag agree, an
     * IllegalArgumentException when the id is in range but the tag names something else, and null
     * when the id falls outside 51 to 100.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId,
            Object tag) {
        // Each case ties one id to one layout name and one binding class, and all three must
        // change together. For example, 51 expects the tag "layout/dialog_auto_player_off_0" and
        // builds DialogAutoPlayerOffBindingImpl. The ids run without gaps from 51 to 100, and the
        // layout names run in alphabetical order. Every case ends in a return or a throw. A new
        // case must do the same, because the braces only scope the block and do not stop control
        // from falling through into the next case.
        switch (localizedLayoutId) {
            case 51:
                {
                    // The literal is on the left of equals, so a null tag compares false instead
                    // of throwing a NullPointerException. A null tag then reaches the throw below
                    // and reports "Received: null". Only the exact "_0" form is accepted, so a tag
                    // with any other suffix for the same layout is rejected as well. The check
                    // keeps the binding from being built over a view hierarchy that belongs to a
                    // different layout.
                    if ("layout/dialog_auto_player_off_0".equals(tag)) {
                        return new DialogAutoPlayerOffBindingImpl(component, view);
                    }
                    // Throwing here, rather than returning null, keeps two cases apart: a view
                    // whose tag does not match this id's layout, and an id this method does not
                    // handle. The message includes the tag that was received, so a mismatch shows
                    // what the view actually carried.
                    throw new IllegalArgumentException("The tag for dialog_auto_player_off is invalid. Received: " + tag);
                }
            case 52:
                {
                    if ("layout/dialog_auto_power_off_timer_0".equals(tag)) {
                        return new DialogAutoPowerOffTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auto_power_off_timer is invalid. Received: " + tag);
                }
            case 53:
                {
                    if ("layout/dialog_auto_standby_0".equals(tag)) {
                        return new DialogAutoStandbyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auto_standby is invalid. Received: " + tag);
                }
            case 54:
                {
                    if ("layout/dialog_ble_group_fail_tip_0".equals(tag)) {
                        return new DialogBleGroupFailTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ble_group_fail_tip is invalid. Received: " + tag);
                }
            case 55:
                {
                    if ("layout/dialog_ble_oobe_0".equals(tag)) {
                        return new DialogBleOobeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ble_oobe is invalid. Received: " + tag);
                }
            case 56:
                {
                    if ("layout/dialog_ble_stereo_setup_wifi_tips_0".equals(tag)) {
                        return new DialogBleStereoSetupWifiTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ble_stereo_setup_wifi_tips is invalid. Received: " + tag);
                }
            case 57:
                {
                    if ("layout/dialog_calibration_guide_0".equals(tag)) {
                        return new DialogCalibrationGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_calibration_guide is invalid. Received: " + tag);
                }
            case 58:
                {
                    if ("layout/dialog_calibration_result_detail_0".equals(tag)) {
                        return new DialogCalibrationResultDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_calibration_result_detail is invalid. Received: " + tag);
                }
            case 59:
                {
                    if ("layout/dialog_calibration_tip_0".equals(tag)) {
                        return new DialogCalibrationTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_calibration_tip is invalid. Received: " + tag);
                }
            case 60:
                {
                    if ("layout/dialog_cant_find_the_other_spk_0".equals(tag)) {
                        return new DialogCantFindTheOtherSpkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_cant_find_the_other_spk is invalid. Received: " + tag);
                }
            case 61:
                {
                    if ("layout/dialog_connecting_fail_0".equals(tag)) {
                        return new DialogConnectingFailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_connecting_fail is invalid. Received: " + tag);
                }
            case 62:
                {
                    if ("layout/dialog_custom_loading_0".equals(tag)) {
                        return new DialogCustomLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_loading is invalid. Received: " + tag);
                }
            case 63:
                {
                    if ("layout/dialog_custom_moment_elements_0".equals(tag)) {
                        return new DialogCustomMomentElementsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_custom_moment_elements is invalid. Received: " + tag);
                }
            case 64:
                {
                    if ("layout/dialog_customize_moment_0".equals(tag)) {
                        return new DialogCustomizeMomentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_customize_moment is invalid. Received: " + tag);
                }
            case 65:
                {
                    if ("layout/dialog_debug_dashboard_0".equals(tag)) {
                        return new DialogDebugDashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_debug_dashboard is invalid. Received: " + tag);
                }
            case 66:
                {
                    if ("layout/dialog_deep_sleep_tips_0".equals(tag)) {
                        return new DialogDeepSleepTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_deep_sleep_tips is invalid. Received: " + tag);
                }
            case 67:
                {
                    if ("layout/dialog_disable_auracast_sq_confirm_0".equals(tag)) {
                        return new DialogDisableAuracastSqConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_disable_auracast_sq_confirm is invalid. Received: " + tag);
                }
            case 68:
                {
                    if ("layout/dialog_disconnected_during_tuning_0".equals(tag)) {
                        return new DialogDisconnectedDuringTuningBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_disconnected_during_tuning is invalid. Received: " + tag);
                }
            case 69:
                {
                    if ("layout/dialog_double_confirm_0".equals(tag)) {
                        return new DialogDoubleConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_double_confirm is invalid. Received: " + tag);
                }
            case 70:
                {
                    if ("layout/dialog_effect_lab_pitch_shifter_confirm_0".equals(tag)) {
                        return new DialogEffectLabPitchShifterConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_effect_lab_pitch_shifter_confirm is invalid. Received: " + tag);
                }
            case 71:
                {
                    if ("layout/dialog_exit_partylight_ota_0".equals(tag)) {
                        return new DialogExitPartylightOtaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit_partylight_ota is invalid. Received: " + tag);
                }
            case 72:
                {
                    if ("layout/dialog_fail_connect_to_server_0".equals(tag)) {
                        return new DialogFailConnectToServerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fail_connect_to_server is invalid. Received: " + tag);
                }
            case 73:
                {
                    if ("layout/dialog_fragment_account_session_expired_tip_0".equals(tag)) {
                        return new DialogFragmentAccountSessionExpiredTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_account_session_expired_tip is invalid. Received: " + tag);
                }
            case 74:
                {
                    if ("layout/dialog_fragment_alarms_light_tip_0".equals(tag)) {
                        return new DialogFragmentAlarmsLightTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_alarms_light_tip is invalid. Received: " + tag);
                }
            case 75:
                {
                    if ("layout/dialog_fragment_alarms_number_tip_0".equals(tag)) {
                        return new DialogFragmentAlarmsNumberTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_alarms_number_tip is invalid. Received: " + tag);
                }
            case 76:
                {
                    if ("layout/dialog_fragment_alarms_sound_changed_tip_0".equals(tag)) {
                        return new DialogFragmentAlarmsSoundChangedTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_alarms_sound_changed_tip is invalid. Received: " + tag);
                }
            case 77:
                {
                    if ("layout/dialog_fragment_bluetooth_setting_0".equals(tag)) {
                        return new DialogFragmentBluetoothSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_bluetooth_setting is invalid. Received: " + tag);
                }
            case 78:
                {
                    if ("layout/dialog_fragment_bottom_alert_0".equals(tag)) {
                        return new DialogFragmentBottomAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_bottom_alert is invalid. Received: " + tag);
                }
            case 79:
                {
                    if ("layout/dialog_fragment_date_picker_0".equals(tag)) {
                        return new DialogFragmentDatePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_date_picker is invalid. Received: " + tag);
                }
            case 80:
                {
                    if ("layout/dialog_fragment_purchase_source_0".equals(tag)) {
                        return new DialogFragmentPurchaseSourceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_purchase_source is invalid. Received: " + tag);
                }
            case 81:
                {
                    if ("layout/dialog_google_cast_available_0".equals(tag)) {
                        return new DialogGoogleCastAvailableBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_google_cast_available is invalid. Received: " + tag);
                }
            case 82:
                {
                    if ("layout/dialog_google_cast_reminder_0".equals(tag)) {
                        return new DialogGoogleCastReminderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_google_cast_reminder is invalid. Received: " + tag);
                }
            case 83:
                {
                    if ("layout/dialog_grant_permissions_0".equals(tag)) {
                        return new DialogGrantPermissionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_grant_permissions is invalid. Received: " + tag);
                }
            case 84:
                {
                    if ("layout/dialog_group_auto_popup_0".equals(tag)) {
                        return new DialogGroupAutoPopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_auto_popup is invalid. Received: " + tag);
                }
            case 85:
                {
                    if ("layout/dialog_group_calibration_fail_tip_0".equals(tag)) {
                        return new DialogGroupCalibrationFailTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_calibration_fail_tip is invalid. Received: " + tag);
                }
            case 86:
                {
                    if ("layout/dialog_group_calibration_negative_tip_0".equals(tag)) {
                        return new DialogGroupCalibrationNegativeTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_calibration_negative_tip is invalid. Received: " + tag);
                }
            case 87:
                {
                    if ("layout/dialog_group_devices_ota_tips_dialog_0".equals(tag)) {
                        return new DialogGroupDevicesOtaTipsDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_devices_ota_tips_dialog is invalid. Received: " + tag);
                }
            case 88:
                {
                    if ("layout/dialog_group_fail_tip_0".equals(tag)) {
                        return new DialogGroupFailTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_fail_tip is invalid. Received: " + tag);
                }
            case 89:
                {
                    if ("layout/dialog_how_to_exit_auracast_0".equals(tag)) {
                        return new DialogHowToExitAuracastBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_how_to_exit_auracast is invalid. Received: " + tag);
                }
            case 90:
                {
                    if ("layout/dialog_ir_learning_guide_0".equals(tag)) {
                        return new DialogIrLearningGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ir_learning_guide is invalid. Received: " + tag);
                }
            case 91:
                {
                    if ("layout/dialog_ir_learning_start_0".equals(tag)) {
                        return new DialogIrLearningStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ir_learning_start is invalid. Received: " + tag);
                }
            case 92:
                {
                    if ("layout/dialog_loading_0".equals(tag)) {
                        return new DialogLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                }
            case 93:
                {
                    if ("layout/dialog_moment_ota_guide_0".equals(tag)) {
                        return new DialogMomentOtaGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_moment_ota_guide is invalid. Received: " + tag);
                }
            case 94:
                {
                    if ("layout/dialog_moment_playlist_leave_double_confirm_0".equals(tag)) {
                        return new DialogMomentPlaylistLeaveDoubleConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_moment_playlist_leave_double_confirm is invalid. Received: " + tag);
                }
            case 95:
                {
                    if ("layout/dialog_moment_playlist_tips_0".equals(tag)) {
                        return new DialogMomentPlaylistTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_moment_playlist_tips is invalid. Received: " + tag);
                }
            case 96:
                {
                    if ("layout/dialog_more_nearby_device_popup_0".equals(tag)) {
                        return new DialogMoreNearbyDevicePopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_more_nearby_device_popup is invalid. Received: " + tag);
                }
            case 97:
                {
                    if ("layout/dialog_multi_channel_stereo_switch_channel_0".equals(tag)) {
                        return new DialogMultiChannelStereoSwitchChannelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_multi_channel_stereo_switch_channel is invalid. Received: " + tag);
                }
            case 98:
                {
                    if ("layout/dialog_music_player_moment_0".equals(tag)) {
                        return new DialogMusicPlayerMomentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_music_player_moment is invalid. Received: " + tag);
                }
            case 99:
                {
                    if ("layout/dialog_music_service_double_confirm_0".equals(tag)) {
                        return new DialogMusicServiceDoubleConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_music_service_double_confirm is invalid. Received: " + tag);
                }
            case 100:
                {
                    if ("layout/dialog_music_service_list_0".equals(tag)) {
                        return new DialogMusicServiceListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_music_service_list is invalid. Received: " + tag);
                }
        }
        // This line is reached only when the id is outside 51 to 100, since every case either
        // returns or throws. An unknown id gives null rather than an exception, so the caller must
        // check the result before using it.
        return null;
    }
}
