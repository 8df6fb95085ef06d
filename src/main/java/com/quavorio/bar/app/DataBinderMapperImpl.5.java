package com.quavorio.bar.app;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quavorio.bar.app.databinding.FragmentBtStereoFlashCalibratingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentBtStereoPairGroupingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentBtStereoPairPlacementBindingImpl;
import com.quavorio.bar.app.databinding.FragmentBtStereoPairRenameBindingImpl;
import com.quavorio.bar.app.databinding.FragmentBtStereoPairSelectBleBindingImpl;
import com.quavorio.bar.app.databinding.FragmentBtStereoToneCalibratingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentCalibrationDemoBindingImpl;
import com.quavorio.bar.app.databinding.FragmentLegalSettingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelAnchorpointBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelCalibratingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelDemoBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelGroupingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelPlacementBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelRenameBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelSelectBleBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelStereoPairingCalibratingBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMultichannelTypeListBindingImpl;
import com.quavorio.bar.app.databinding.FragmentMyProductsBindingImpl;
import com.quavorio.bar.app.databinding.FragmentOneCloudReportLocalFragmentBindingImpl;
import com.quavorio.bar.app.databinding.FragmentOneMomentBindingImpl;
import com.quavorio.bar.app.databinding.FragmentOnePlayerBindingImpl;
import com.quavorio.bar.app.databinding.FragmentVaAlexaBindingImpl;
import com.quavorio.bar.app.databinding.FragmentVaGoogleBindingImpl;
import com.quavorio.bar.app.databinding.IncludeMiniPlayersContainerBindingImpl;
import com.quavorio.bar.app.databinding.IncludeRedirectionContainerBindingImpl;
import com.quavorio.bar.app.databinding.ItemAuracastGuideBindingImpl;
import com.quavorio.bar.app.databinding.ItemAuracastNearbyDeviceBindingImpl;
import com.quavorio.bar.app.databinding.ItemAuracastQualityBindingImpl;
import com.quavorio.bar.app.databinding.ItemCalibrationResultDetailBindingImpl;
import com.quavorio.bar.app.databinding.ItemDialogQueueBindingImpl;
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsDetailsAdapter2BindingImpl;
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsDetailsAdapterBindingImpl;
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsRepeatTypeAdapterBindingImpl;
import com.quavorio.bar.app.databinding.ItemHorizonAlarmsRepeatWeekdayAdapterBindingImpl;
import com.quavorio.bar.app.databinding.ItemLayoutMomentMusicBindingImpl;
import com.quavorio.bar.app.databinding.ItemLayoutMomentV1BindingImpl;
import com.quavorio.bar.app.databinding.ItemLayoutMomentV2BindingImpl;
import com.quavorio.bar.app.databinding.ItemLooperBarsLayoutBindingImpl;
import com.quavorio.bar.app.databinding.ItemMicEffectViewBindingImpl;
import com.quavorio.bar.app.databinding.ItemMiniMomentBindingImpl;
import com.quavorio.bar.app.databinding.ItemMiniPlayerBindingImpl;
import com.quavorio.bar.app.databinding.ItemMiniRadioBindingImpl;
import com.quavorio.bar.app.databinding.ItemPartylightOtaBindingImpl;
import com.quavorio.bar.app.databinding.ItemPartylightUpToDateBindingImpl;
import com.quavorio.bar.app.databinding.ItemPartylightUpdateAvailableBindingImpl;
import com.quavorio.bar.app.databinding.ItemPhoneNumberBindingImpl;
import com.quavorio.bar.app.databinding.ItemPlacementBindingImpl;
import com.quavorio.bar.app.databinding.ItemPresetStationBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingDividerBindingImpl;
import com.quavorio.bar.app.databinding.ItemProductSettingGsAutoPowerOffBindingImpl;

/**
 * Maps layout ids and tags to their generated binding implementations.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Handles layout ids 151 to 200; returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The id picks the branch and the tag string confirms it. Each id must keep its own tag
    // literal and binding class together, because nothing else here ties them. An id moved to
    // another case without its string and class would throw for every view of that layout.
    switch(internalId) {
      // No case needs a break because every body ends in a return or a throw. A new case body that
      // can finish normally must end with break. Otherwise it falls into the next case and checks
      // that layout's tag instead.
      case 151: {
        // The literal sits on the left, so a null tag makes equals return false and reaches the
        // throw below instead of causing a NullPointerException. The comparison is exact and
        // case-sensitive. String.equals is false for any tag that is not a String, even one whose
        // toString gives the same text.
        if ("layout/fragment_bt_stereo_flash_calibrating_0".equals(tag)) {
          // A new binding object is built on every call. Nothing in this method reuses an earlier
          // instance for the same view.
          return new FragmentBtStereoFlashCalibratingBindingImpl(component, view);
        }
        // A recognised id with the wrong tag is an error, not a miss. Only ids outside this
        // method's range get the null return. The message names the layout and shows what arrived;
        // a null tag reads "Received: null".
        throw new IllegalArgumentException("The tag for fragment_bt_stereo_flash_calibrating is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/fragment_bt_stereo_pair_grouping_0".equals(tag)) {
          return new FragmentBtStereoPairGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bt_stereo_pair_grouping is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/fragment_bt_stereo_pair_placement_0".equals(tag)) {
          return new FragmentBtStereoPairPlacementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bt_stereo_pair_placement is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/fragment_bt_stereo_pair_rename_0".equals(tag)) {
          return new FragmentBtStereoPairRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bt_stereo_pair_rename is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/fragment_bt_stereo_pair_select_ble_0".equals(tag)) {
          return new FragmentBtStereoPairSelectBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bt_stereo_pair_select_ble is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/fragment_bt_stereo_tone_calibrating_0".equals(tag)) {
          return new FragmentBtStereoToneCalibratingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bt_stereo_tone_calibrating is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/fragment_calibration_demo_0".equals(tag)) {
          return new FragmentCalibrationDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calibration_demo is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/fragment_legal_setting_0".equals(tag)) {
          return new FragmentLegalSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_legal_setting is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/fragment_multichannel_anchorpoint_0".equals(tag)) {
          return new FragmentMultichannelAnchorpointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_anchorpoint is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/fragment_multichannel_calibrating_0".equals(tag)) {
          return new FragmentMultichannelCalibratingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_calibrating is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/fragment_multichannel_demo_0".equals(tag)) {
          return new FragmentMultichannelDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_demo is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/fragment_multichannel_grouping_0".equals(tag)) {
          return new FragmentMultichannelGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_grouping is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/fragment_multichannel_placement_0".equals(tag)) {
          return new FragmentMultichannelPlacementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_placement is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/fragment_multichannel_rename_0".equals(tag)) {
          return new FragmentMultichannelRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_rename is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/fragment_multichannel_select_ble_0".equals(tag)) {
          return new FragmentMultichannelSelectBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_select_ble is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/fragment_multichannel_stereo_pairing_calibrating_0".equals(tag)) {
          return new FragmentMultichannelStereoPairingCalibratingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_stereo_pairing_calibrating is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/fragment_multichannel_type_list_0".equals(tag)) {
          return new FragmentMultichannelTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multichannel_type_list is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/fragment_my_products_0".equals(tag)) {
          return new FragmentMyProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_products is invalid. Received: " + tag);
      }
      case 169: {
        // The tag keeps the full layout name, including the trailing fragment word. It must match
        // character for character with the name in the error message below.
        if ("layout/fragment_one_cloud_report_local_fragment_0".equals(tag)) {
          return new FragmentOneCloudReportLocalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_cloud_report_local_fragment is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/fragment_one_moment_0".equals(tag)) {
          return new FragmentOneMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_moment is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/fragment_one_player_0".equals(tag)) {
          return new FragmentOnePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_player is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/fragment_va_alexa_0".equals(tag)) {
          return new FragmentVaAlexaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_va_alexa is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/fragment_va_google_0".equals(tag)) {
          return new FragmentVaGoogleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_va_google is invalid. Received: " + tag);
      }
      case 174: {
        // Include layouts are matched the same way as fragment and item layouts, by exact tag for
        // their own id.
        if ("layout/include_mini_players_container_0".equals(tag)) {
          return new IncludeMiniPlayersContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_mini_players_container is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/include_redirection_container_0".equals(tag)) {
          return new IncludeRedirectionContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_redirection_container is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/item_auracast_guide_0".equals(tag)) {
          return new ItemAuracastGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_auracast_guide is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/item_auracast_nearby_device_0".equals(tag)) {
          return new ItemAuracastNearbyDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_auracast_nearby_device is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/item_auracast_quality_0".equals(tag)) {
          return new ItemAuracastQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_auracast_quality is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/item_calibration_result_detail_0".equals(tag)) {
          return new ItemCalibrationResultDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calibration_result_detail is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/item_dialog_queue_0".equals(tag)) {
          return new ItemDialogQueueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_queue is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/item_horizon_alarms_details_adapter_0".equals(tag)) {
          return new ItemHorizonAlarmsDetailsAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizon_alarms_details_adapter is invalid. Received: " + tag);
      }
      case 182: {
        // This tag shares its prefix with the one in case 181. Because the match is an exact
        // equals, "item_horizon_alarms_details_adapter_2_0" never satisfies case 181, and the
        // reverse also holds. Each id accepts only its own string.
        if ("layout/item_horizon_alarms_details_adapter_2_0".equals(tag)) {
          return new ItemHorizonAlarmsDetailsAdapter2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizon_alarms_details_adapter_2 is invalid. Received: " + tag);
      }
      case 183: {
        // The repeat-type and repeat-weekday layouts in cases 183 and 184 share most of their
        // name. Each case matches only its full tag.
        if ("layout/item_horizon_alarms_repeat_type_adapter_0".equals(tag)) {
          return new ItemHorizonAlarmsRepeatTypeAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizon_alarms_repeat_type_adapter is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/item_horizon_alarms_repeat_weekday_adapter_0".equals(tag)) {
          return new ItemHorizonAlarmsRepeatWeekdayAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizon_alarms_repeat_weekday_adapter is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/item_layout_moment_music_0".equals(tag)) {
          return new ItemLayoutMomentMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_moment_music is invalid. Received: " + tag);
      }
      case 186: {
        // The v1 and v2 moment layouts differ only by that part of the name. Keep each literal
        // paired with its own id and binding class.
        if ("layout/item_layout_moment_v1_0".equals(tag)) {
          return new ItemLayoutMomentV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_moment_v1 is invalid. Received: " + tag);
      }
      case 187: {
        // This must stay distinct from the v1 string in case 186. Swapping the two literals would
        // build the wrong binding type for the view without any exception.
        if ("layout/item_layout_moment_v2_0".equals(tag)) {
          return new ItemLayoutMomentV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_moment_v2 is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/item_looper_bars_layout_0".equals(tag)) {
          return new ItemLooperBarsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_looper_bars_layout is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/item_mic_effect_view_0".equals(tag)) {
          return new ItemMicEffectViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mic_effect_view is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/item_mini_moment_0".equals(tag)) {
          return new ItemMiniMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_moment is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/item_mini_player_0".equals(tag)) {
          return new ItemMiniPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_player is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/item_mini_radio_0".equals(tag)) {
          return new ItemMiniRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_radio is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/item_partylight_ota_0".equals(tag)) {
          return new ItemPartylightOtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partylight_ota is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/item_partylight_up_to_date_0".equals(tag)) {
          return new ItemPartylightUpToDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partylight_up_to_date is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/item_partylight_update_available_0".equals(tag)) {
          return new ItemPartylightUpdateAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_partylight_update_available is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/item_phone_number_0".equals(tag)) {
          return new ItemPhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_number is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/item_placement_0".equals(tag)) {
          return new ItemPlacementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_placement is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/item_preset_station_0".equals(tag)) {
          return new ItemPresetStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_preset_station is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/item_product_setting_divider_0".equals(tag)) {
          return new ItemProductSettingDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_divider is invalid. Received: " + tag);
      }
      // 200 is the highest id this method handles. A layout with a larger id gets the null return
      // here, so it must be handled outside this switch.
      case 200: {
        if ("layout/item_product_setting_gs_auto_power_off_0".equals(tag)) {
          // Like every case, this passes component and view to the binding unchanged. Any check on
          // them happens in the binding class, not here.
          return new ItemProductSettingGsAutoPowerOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_gs_auto_power_off is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId matched no case above. A matched id always leaves
    // through its own return or throw, so it never gets here.
    return null;
  }

}
