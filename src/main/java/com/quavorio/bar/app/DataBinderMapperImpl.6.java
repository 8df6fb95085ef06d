package com.quavorio.bar.app;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quavorio.bar.app.databinding.ItemProductSettingGsBackwardScreenBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsBatterySavingBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsBluetoothReconnectionBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsDeepSleepBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsFeedbackTonesBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsIrLearningBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsRenameBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsSmartModeBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsTopPanelLockBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingNWifiBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingNWifiStrengthBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingRestoreFactorySettingsBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingVaAlexaBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingVaGoogleAssistantBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingWsGeneralBindingImpl;
import com.quavorio.bar.app.databinding.ItemRemoteControllerBtHdmiBindingImpl;
import com.quavorio.bar.app.databinding.ItemRemoteControllerCommonBindingImpl;
import com.quavorio.bar.app.databinding.ItemRemoteControllerTvBtBindingImpl;
import com.quavorio.bar.app.databinding.ItemRemoteControllerVolumeBindingImpl;
import com.quavorio.bar.app.databinding.ItemScanStationBindingImpl;
import com.quavorio.bar.app.databinding.ItemSelectDeviceBindingImpl;
import com.quavorio.bar.app.databinding.ItemSelectDeviceBleBindingImpl;
import com.quavorio.bar.app.databinding.ItemSelectDeviceBleBtStereoPairBindingImpl;
import com.quavorio.bar.app.databinding.ItemSupportedMomentServiceBindingImpl;
import com.quavorio.bar.app.databinding.ItemSupportedMusicServiceBindingImpl;
import com.quavorio.bar.app.databinding.LayoutAlexaMrmLoginBindingImpl;
import com.quavorio.bar.app.databinding.LayoutAlexaRowSupportBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeAuthBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeAuthFailBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeAuthProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeAuthSuccessBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeConnectFailBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeConnectProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeFoundNewProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutBleOobeNewProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationResultBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationSodDotsBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationSodFirstPlacementStepOneBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationSodFirstPlacementStepTwoBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationSodFirstTuningBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationSodSecondPlacementBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationSodSecondTuningBindingImpl;
import com.quavorio.bar.app.databinding.LayoutCalibrationTuningBindingImpl;
import com.quavorio.bar.app.databinding.LayoutDebugDeviceItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutDebugOneDashboardBindingImpl;
import com.quavorio.bar.app.databinding.LayoutDebugPartyboxDashboardBindingImpl;
import com.quavorio.bar.app.databinding.LayoutDebugPartylightDashboardBindingImpl;
import com.quavorio.bar.app.databinding.LayoutDebugPortableDashboardBindingImpl;
import com.quavorio.bar.app.databinding.LayoutDebugWifiOobeOtaPercentDialogBindingImpl;
import com.quavorio.bar.app.databinding.LayoutFullscreenLoadingBindingImpl;

/**
 * Maps a layout's internal id and the tag on its root view to the binding class for that layout.
 * This part covers ids 201 to 250. Each matching call constructs a new binding instance, and
 * nothing is cached here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 201 to 250 to their binding implementations,
  // validating each tag before creating the binding.
  private final  ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case applies one rule. The id picks the expected layout, and the tag must equal
    // "layout/<layout name>_0" exactly. The string literal is the receiver of equals, so a null
    // tag never causes a NullPointerException. It fails the match and reaches the
    // IllegalArgumentException, whose message then ends in "Received: null". Only the "_0" form is
    // accepted, so a tag with any other suffix is rejected even when the layout name before it
    // matches.
    switch(internalId) {
      // The cases run in alphabetical order of layout name as the ids rise: item_product_setting_*
      // first, then remote controller, scan, select and supported-service items, then the layout_*
      // files. The tag literal and the binding class in each case must name the same layout,
      // because this string comparison is the only check that ties the view to the class.
      case 201: {
        // A mismatch means the view came from a different layout than the one this id names. The
        // binding class built here expects the structure of that named layout. Refusing the view
        // at this point keeps a wrong pairing from turning into a binding over views it was not
        // written for.
        if ("layout/item_product_setting_gs_backward_screen_0".equals(tag)) {
          return new ItemProductSettingGsBackwardScreenBindingImpl(component, view);
        }
        // The message gives the layout name without the "layout/" prefix and the "_0" suffix, then
        // appends the tag that actually arrived. For example, a scan-station view passed with id
        // 201 produces "The tag for item_product_setting_gs_backward_screen is invalid. Received:
        // layout/item_scan_station_0".
        throw new IllegalArgumentException("The tag for item_product_setting_gs_backward_screen is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/item_product_setting_gs_battery_saving_0".equals(tag)) {
          return new ItemProductSettingGsBatterySavingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_battery_saving is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/item_product_setting_gs_bluetooth_reconnection_0".equals(tag)) {
          return new ItemProductSettingGsBluetoothReconnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_bluetooth_reconnection is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/item_product_setting_gs_deep_sleep_0".equals(tag)) {
          return new ItemProductSettingGsDeepSleepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_deep_sleep is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/item_product_setting_gs_feedback_tones_0".equals(tag)) {
          return new ItemProductSettingGsFeedbackTonesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_feedback_tones is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/item_product_setting_gs_ir_learning_0".equals(tag)) {
          return new ItemProductSettingGsIrLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_ir_learning is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/item_product_setting_gs_rename_0".equals(tag)) {
          return new ItemProductSettingGsRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_rename is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/item_product_setting_gs_smart_mode_0".equals(tag)) {
          return new ItemProductSettingGsSmartModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_smart_mode is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/item_product_setting_gs_top_panel_lock_0".equals(tag)) {
          return new ItemProductSettingGsTopPanelLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_top_panel_lock is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/item_product_setting_n_wifi_0".equals(tag)) {
          return new ItemProductSettingNWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_n_wifi is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/item_product_setting_n_wifi_strength_0".equals(tag)) {
          return new ItemProductSettingNWifiStrengthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_n_wifi_strength is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/item_product_setting_restore_factory_settings_0".equals(tag)) {
          return new ItemProductSettingRestoreFactorySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_restore_factory_settings is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/item_product_setting_va_alexa_0".equals(tag)) {
          return new ItemProductSettingVaAlexaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_va_alexa is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_product_setting_va_google_assistant_0".equals(tag)) {
          return new ItemProductSettingVaGoogleAssistantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_va_google_assistant is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_product_setting_ws_general_0".equals(tag)) {
          return new ItemProductSettingWsGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_ws_general is invalid. Received: " + tag);
      }
      // Ids 216 to 219 are the remote controller rows. As in every case, the id alone does not
      // decide the result: the tag must also match, or the call throws instead of falling back to
      // another binding.
      case 216: {
        if ("layout/item_remote_controller_bt_hdmi_0".equals(tag)) {
          return new ItemRemoteControllerBtHdmiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remote_controller_bt_hdmi is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/item_remote_controller_common_0".equals(tag)) {
          return new ItemRemoteControllerCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remote_controller_common is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/item_remote_controller_tv_bt_0".equals(tag)) {
          return new ItemRemoteControllerTvBtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remote_controller_tv_bt is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/item_remote_controller_volume_0".equals(tag)) {
          return new ItemRemoteControllerVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remote_controller_volume is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/item_scan_station_0".equals(tag)) {
          return new ItemScanStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scan_station is invalid. Received: " + tag);
      }
      // Ids 221 to 223 share the item_select_device prefix. Matching is on the whole string, not a
      // prefix, so "layout/item_select_device_0" is never accepted for id 222 or 223.
      case 221: {
        if ("layout/item_select_device_0".equals(tag)) {
          return new ItemSelectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_device is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_select_device_ble_0".equals(tag)) {
          return new ItemSelectDeviceBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_device_ble is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/item_select_device_ble_bt_stereo_pair_0".equals(tag)) {
          return new ItemSelectDeviceBleBtStereoPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_device_ble_bt_stereo_pair is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/item_supported_moment_service_0".equals(tag)) {
          return new ItemSupportedMomentServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_supported_moment_service is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/item_supported_music_service_0".equals(tag)) {
          return new ItemSupportedMusicServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_supported_music_service is invalid. Received: " + tag);
      }
      // From this id on, the layout names themselves start with "layout_", so the tags read
      // "layout/layout_...". The repeated word is part of the expected value. Shortening it would
      // make every tag in these cases fail to match.
      case 226: {
        if ("layout/layout_alexa_mrm_login_0".equals(tag)) {
          return new LayoutAlexaMrmLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alexa_mrm_login is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/layout_alexa_row_support_0".equals(tag)) {
          return new LayoutAlexaRowSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_alexa_row_support is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/layout_ble_oobe_auth_0".equals(tag)) {
          return new LayoutBleOobeAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_auth is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/layout_ble_oobe_auth_fail_0".equals(tag)) {
          return new LayoutBleOobeAuthFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_auth_fail is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/layout_ble_oobe_auth_product_0".equals(tag)) {
          return new LayoutBleOobeAuthProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_auth_product is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/layout_ble_oobe_auth_success_0".equals(tag)) {
          return new LayoutBleOobeAuthSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_auth_success is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/layout_ble_oobe_connect_fail_0".equals(tag)) {
          return new LayoutBleOobeConnectFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_connect_fail is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/layout_ble_oobe_connect_product_0".equals(tag)) {
          return new LayoutBleOobeConnectProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_connect_product is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/layout_ble_oobe_found_new_product_0".equals(tag)) {
          return new LayoutBleOobeFoundNewProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_found_new_product is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/layout_ble_oobe_new_product_0".equals(tag)) {
          return new LayoutBleOobeNewProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ble_oobe_new_product is invalid. Received: " + tag);
      }
      // Ids 236 to 243 are the calibration layouts, including the first and second placement and
      // tuning steps. Each step has its own id, tag and binding class, so a view from one step is
      // rejected under another step's id.
      case 236: {
        if ("layout/layout_calibration_result_0".equals(tag)) {
          return new LayoutCalibrationResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_result is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/layout_calibration_sod_dots_0".equals(tag)) {
          return new LayoutCalibrationSodDotsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_sod_dots is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/layout_calibration_sod_first_placement_step_one_0".equals(tag)) {
          return new LayoutCalibrationSodFirstPlacementStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_sod_first_placement_step_one is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/layout_calibration_sod_first_placement_step_two_0".equals(tag)) {
          return new LayoutCalibrationSodFirstPlacementStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_sod_first_placement_step_two is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/layout_calibration_sod_first_tuning_0".equals(tag)) {
          return new LayoutCalibrationSodFirstTuningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_sod_first_tuning is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/layout_calibration_sod_second_placement_0".equals(tag)) {
          return new LayoutCalibrationSodSecondPlacementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_sod_second_placement is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/layout_calibration_sod_second_tuning_0".equals(tag)) {
          return new LayoutCalibrationSodSecondTuningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_sod_second_tuning is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/layout_calibration_tuning_0".equals(tag)) {
          return new LayoutCalibrationTuningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_calibration_tuning is invalid. Received: " + tag);
      }
      // Ids 244 to 249 are the debug layouts. They follow the same tag rule as every other case
      // and get no looser check.
      case 244: {
        if ("layout/layout_debug_device_item_0".equals(tag)) {
          return new LayoutDebugDeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_device_item is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/layout_debug_one_dashboard_0".equals(tag)) {
          return new LayoutDebugOneDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_one_dashboard is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/layout_debug_partybox_dashboard_0".equals(tag)) {
          return new LayoutDebugPartyboxDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_partybox_dashboard is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/layout_debug_partylight_dashboard_0".equals(tag)) {
          return new LayoutDebugPartylightDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_partylight_dashboard is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/layout_debug_portable_dashboard_0".equals(tag)) {
          return new LayoutDebugPortableDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_portable_dashboard is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/layout_debug_wifi_oobe_ota_percent_dialog_0".equals(tag)) {
          return new LayoutDebugWifiOobeOtaPercentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_wifi_oobe_ota_percent_dialog is invalid. Received: " + tag);
      }
      // 250 is the highest id this method handles. An id above it is not matched by any case and
      // goes straight to the null return below.
      case 250: {
        if ("layout/layout_fullscreen_loading_0".equals(tag)) {
          return new LayoutFullscreenLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fullscreen_loading is invalid. Received: " + tag);
      }
    }
    // Ids outside 201 to 250 reach this line and return null rather than throwing. A null result
    // therefore only means the id is not in this range. Only an id inside the range paired with a
    // non-matching tag raises an exception.
    return null;
  }

}
