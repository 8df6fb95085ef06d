package com.quavorio.bar.app;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quavorio.bar.app.databinding.LayoutPartyboxOtaTransBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxOtaTransErrBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxOtaUpdateFailBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxStereoSelectChannelBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsCantFindDeviceToPairBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsCheckingCompatibleSpeakersBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsFinishBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairProgressBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsPairTipsBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsSelectDeviceToPairBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsSetGroupNameBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxTwsSwitchChannelBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartylightOtaItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartylightOtaListBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartylightOtaLoadingBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPresetRadioSlotBindingImpl;
import com.quavorio.bar.app.databinding.LayoutRadioDabBindingImpl;
import com.quavorio.bar.app.databinding.LayoutRadioFmBindingImpl;
import com.quavorio.bar.app.databinding.LayoutRadioLoadingBindingImpl;
import com.quavorio.bar.app.databinding.LayoutSecureBlePairingBindingImpl;
import com.quavorio.bar.app.databinding.LayoutSingleMiniPlayerBindingImpl;
import com.quavorio.bar.app.databinding.LayoutStereoDeviceBindingImpl;
import com.quavorio.bar.app.databinding.LayoutUnpairBtDialogBindingImpl;
import com.quavorio.bar.app.databinding.LayoutVaGuideStepOneBindingImpl;
import com.quavorio.bar.app.databinding.LayoutVaGuideStepTwoBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeAuthBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeAuthFailBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeAuthProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeAuthSuccessBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeConnectFailBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeConnectProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeFoundNewProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeNewProductBindingImpl;
import com.quavorio.bar.app.databinding.LayoutWifiOobeUnpairBindingImpl;
import com.quavorio.bar.app.databinding.ListItemSelectDeviceToPairBindingImpl;
import com.quavorio.bar.app.databinding.ListItemTwsConnectBindingImpl;
import com.quavorio.bar.app.databinding.McItemBottomTipBindingImpl;
import com.quavorio.bar.app.databinding.McItemBottomTipBleBindingImpl;
import com.quavorio.bar.app.databinding.McItemBottomTipBleBtStereoPairBindingImpl;
import com.quavorio.bar.app.databinding.McTypeListItemBindingImpl;
import com.quavorio.bar.app.databinding.McTypeListItemHeaderBindingImpl;
import com.quavorio.bar.app.databinding.McTypeListItemHeaderBtStereoPairBindingImpl;
import com.quavorio.bar.app.databinding.McTypeListItemTitleBindingImpl;
import com.quavorio.bar.app.databinding.RecyclerItemDjVoiceTitleBindingImpl;
import com.quavorio.bar.app.databinding.RecyclerItemSoundToneBindingImpl;
import com.quavorio.bar.app.databinding.RecyclerItemUsbOutputAudiosBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource layout ids to the internal ids used by the switch blocks. A stored value of 0
   * cannot be told apart from a missing key, which is why only positive internal ids count as
   * found.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(346);

  /**
   * Builds the binding for internal ids 301 to 346, the block reached when the dispatch index is
   * 6. The view's tag must equal "layout/<name>_0" exactly. Any other tag, including one belonging
   * to a different layout, throws IllegalArgumentException instead of returning null, so a
   * mismatched view is reported instead of left unbound.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  301: {
        if ("layout/layout_partybox_ota_trans_0".equals(tag)) {
          return new LayoutPartyboxOtaTransBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_ota_trans is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/layout_partybox_ota_trans_err_0".equals(tag)) {
          return new LayoutPartyboxOtaTransErrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_ota_trans_err is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/layout_partybox_ota_update_fail_0".equals(tag)) {
          return new LayoutPartyboxOtaUpdateFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_ota_update_fail is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/layout_partybox_stereo_select_channel_0".equals(tag)) {
          return new LayoutPartyboxStereoSelectChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_stereo_select_channel is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/layout_partybox_tws_cant_find_device_to_pair_0".equals(tag)) {
          return new LayoutPartyboxTwsCantFindDeviceToPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_cant_find_device_to_pair is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/layout_partybox_tws_checking_compatible_speakers_0".equals(tag)) {
          return new LayoutPartyboxTwsCheckingCompatibleSpeakersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_checking_compatible_speakers is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/layout_partybox_tws_finish_0".equals(tag)) {
          return new LayoutPartyboxTwsFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_finish is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/layout_partybox_tws_pair_progress_0".equals(tag)) {
          return new LayoutPartyboxTwsPairProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_pair_progress is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/layout_partybox_tws_pair_tips_0".equals(tag)) {
          return new LayoutPartyboxTwsPairTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_pair_tips is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/layout_partybox_tws_select_device_to_pair_0".equals(tag)) {
          return new LayoutPartyboxTwsSelectDeviceToPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_select_device_to_pair is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/layout_partybox_tws_set_group_name_0".equals(tag)) {
          return new LayoutPartyboxTwsSetGroupNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_set_group_name is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/layout_partybox_tws_switch_channel_0".equals(tag)) {
          return new LayoutPartyboxTwsSwitchChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_tws_switch_channel is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/layout_partylight_ota_item_0".equals(tag)) {
          return new LayoutPartylightOtaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partylight_ota_item is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/layout_partylight_ota_list_0".equals(tag)) {
          return new LayoutPartylightOtaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partylight_ota_list is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/layout_partylight_ota_loading_0".equals(tag)) {
          return new LayoutPartylightOtaLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partylight_ota_loading is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/layout_preset_radio_slot_0".equals(tag)) {
          return new LayoutPresetRadioSlotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_preset_radio_slot is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/layout_radio_dab_0".equals(tag)) {
          return new LayoutRadioDabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_radio_dab is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/layout_radio_fm_0".equals(tag)) {
          return new LayoutRadioFmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_radio_fm is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/layout_radio_loading_0".equals(tag)) {
          return new LayoutRadioLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_radio_loading is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/layout_secure_ble_pairing_0".equals(tag)) {
          return new LayoutSecureBlePairingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_secure_ble_pairing is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/layout_single_mini_player_0".equals(tag)) {
          return new LayoutSingleMiniPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_single_mini_player is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/layout_stereo_device_0".equals(tag)) {
          return new LayoutStereoDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stereo_device is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/layout_unpair_bt_dialog_0".equals(tag)) {
          return new LayoutUnpairBtDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unpair_bt_dialog is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/layout_va_guide_step_one_0".equals(tag)) {
          return new LayoutVaGuideStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_va_guide_step_one is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/layout_va_guide_step_two_0".equals(tag)) {
          return new LayoutVaGuideStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_va_guide_step_two is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/layout_wifi_oobe_auth_0".equals(tag)) {
          return new LayoutWifiOobeAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_auth is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/layout_wifi_oobe_auth_fail_0".equals(tag)) {
          return new LayoutWifiOobeAuthFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_auth_fail is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/layout_wifi_oobe_auth_product_0".equals(tag)) {
          return new LayoutWifiOobeAuthProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_auth_product is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/layout_wifi_oobe_auth_success_0".equals(tag)) {
          return new LayoutWifiOobeAuthSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_auth_success is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/layout_wifi_oobe_connect_fail_0".equals(tag)) {
          return new LayoutWifiOobeConnectFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_connect_fail is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/layout_wifi_oobe_connect_product_0".equals(tag)) {
          return new LayoutWifiOobeConnectProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_connect_product is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/layout_wifi_oobe_found_new_product_0".equals(tag)) {
          return new LayoutWifiOobeFoundNewProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_found_new_product is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/layout_wifi_oobe_new_product_0".equals(tag)) {
          return new LayoutWifiOobeNewProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_new_product is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/layout_wifi_oobe_unpair_0".equals(tag)) {
          return new LayoutWifiOobeUnpairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_unpair is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/list_item_select_device_to_pair_0".equals(tag)) {
          return new ListItemSelectDeviceToPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_select_device_to_pair is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/list_item_tws_connect_0".equals(tag)) {
          return new ListItemTwsConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tws_connect is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/mc_item_bottom_tip_0".equals(tag)) {
          return new McItemBottomTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_item_bottom_tip is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/mc_item_bottom_tip_ble_0".equals(tag)) {
          return new McItemBottomTipBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_item_bottom_tip_ble is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/mc_item_bottom_tip_ble_bt_stereo_pair_0".equals(tag)) {
          return new McItemBottomTipBleBtStereoPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_item_bottom_tip_ble_bt_stereo_pair is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/mc_type_list_item_0".equals(tag)) {
          return new McTypeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_type_list_item is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/mc_type_list_item_header_0".equals(tag)) {
          return new McTypeListItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_type_list_item_header is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/mc_type_list_item_header_bt_stereo_pair_0".equals(tag)) {
          return new McTypeListItemHeaderBtStereoPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_type_list_item_header_bt_stereo_pair is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/mc_type_list_item_title_0".equals(tag)) {
          return new McTypeListItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mc_type_list_item_title is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/recycler_item_dj_voice_title_0".equals(tag)) {
          return new RecyclerItemDjVoiceTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_dj_voice_title is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/recycler_item_sound_tone_0".equals(tag)) {
          return new RecyclerItemSoundToneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_sound_tone is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/recycler_item_usb_output_audios_0".equals(tag)) {
          return new RecyclerItemUsbOutputAudiosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_usb_output_audios is invalid. Received: " + tag);
      }
    }
    // Ids in this block with no case, such as 347 to 350, which the dispatcher still routes here,
    // yield null.
    return null;
  }

  /**
   * Builds the binding for a single-root layout. Returns null when the layout id has no internal
   * id. Throws when the root view has no tag, or when the tag does not match the expected layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a layout id with no entry, so 0 means the layout has no
    // generated binding here and the method ends with null. Internal ids must therefore be
    // positive.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each helper compares this tag against the expected layout tag, so a view with no tag is
      // rejected here before dispatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal ids.
      switch((localizedLayoutId - 1) / 50) {
        // Subtracting 1 lines each block of 50 up with ids that start at 1. Internal id 300 gives
        // 299 / 50 = 5, id 301 gives 300 / 50 = 6, and id 346 gives 345 / 50 = 6. Without the
        // minus one, id 300 would go to helper 6 and fall through to null there.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        case 2:
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        case 3:
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        case 4:
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        case 5:
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        case 6:
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids missing from the lookup and for a block index above 6. Neither case
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] is never read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Whether or not the layout id is known, the method
      // returns null unless this check throws.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers only need to test for 0.
    if (tag == null) {
      return 0;
    }
    // The boxed value is unboxed only when present, so a missing key gives 0 instead of a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder: the JVM initializes a class on first access, so this table is built only
   * when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 346 is rounded up to 512 buckets. With the default 0.75 load factor
     * the resize threshold is 512 * 0.75 = 384, so up to 384 keys fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(346);
  }
}
