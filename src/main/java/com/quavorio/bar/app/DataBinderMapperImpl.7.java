package com.quavorio.bar.app;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quavorio.bar.app.databinding.LayoutGoogleCastAvailableBindingImpl;
import com.quavorio.bar.app.databinding.LayoutGoogleCastBindingImpl;
import com.quavorio.bar.app.databinding.LayoutGoogleCastHelpImproveBindingImpl;
import com.quavorio.bar.app.databinding.LayoutGoogleCastYouAreReadyToStartBindingImpl;
import com.quavorio.bar.app.databinding.LayoutHkRemoteControllerBindingImpl;
import com.quavorio.bar.app.databinding.LayoutInPartyDeviceSide2BindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemContentFaqDetailBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemDiagnosisReportBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemMyProductGeneralBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemMyProductOneBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemMyProductOneMultichannelBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemMyProductOneStereoBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemMyProductPartybandBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemMyProductPartyboxStereoBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemMyProductPartylightBindingImpl;
import com.quavorio.bar.app.databinding.LayoutItemSettingLanguageBindingImpl;
import com.quavorio.bar.app.databinding.LayoutMoreNearbyDeviceItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutMyProductsAbnormalBindingImpl;
import com.quavorio.bar.app.databinding.LayoutNearbyDeviceItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaCheckingBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaInstallBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaReadyBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaReconnectErrBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaSuccessBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaTransBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaTransErrBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOneOtaUpdateFailBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeApItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeApListBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeDifferentSsidBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeFirstOtaBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeOtaPercentingBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeOtaPercentingGuideItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeOtherNetworkBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeOtherNetworkItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSecurityItemBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSecurityListBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSelfTuningBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSetNetworkBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSetNetworkConfirmBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSetNetworkErrorCommonBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSetNetworkErrorPwdBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSetNetworkSuccessBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSetupWifiBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeSetupWifiMainBindingImpl;
import com.quavorio.bar.app.databinding.LayoutOobeWifiGuideBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxOtaInstallBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxOtaReadyBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxOtaReconnectErrBindingImpl;
import com.quavorio.bar.app.databinding.LayoutPartyboxOtaSuccessBindingImpl;

/**
 * Maps a layout id and the tag on that layout's root view to the binding implementation for that
 * layout. A tag that does not match its layout is rejected with an exception rather than bound to
 * the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * For a layout id in the 251 to 300 range, checks the supplied tag and builds the matching
     * view binding implementation; returns null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int i,
                                                              Object o) {
        // Every case below ends in a return or a throw, so none falls through to the next. Each
        // block keeps its own braces, so adding a case cannot leak a variable into a neighbour.
        switch (i) {
            case 251: {
                // Calling equals on the literal rather than on o means a null tag fails this test
                // and reaches the throw below, instead of causing a NullPointerException here. The
                // same holds for every case.
                if ("layout/layout_google_cast_0".equals(o)) {
                    return new LayoutGoogleCastBindingImpl(component, view);
                }
                // A known id with a wrong or null tag always throws rather than returning null.
                // The caller can therefore tell "not a layout of this range" (null) from "right
                // layout, wrong tag" (exception). String concatenation prints a null tag as "null"
                // in the message.
                throw new IllegalArgumentException("The tag for layout_google_cast is invalid. Received: " + o);
            }
            // Each case ties together one id, one exact tag string and one binding class. Changing
            // any of the three without the others makes that layout either throw here or build a
            // binding for another layout.
            case 252: {
                if ("layout/layout_google_cast_available_0".equals(o)) {
                    return new LayoutGoogleCastAvailableBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_google_cast_available is invalid. Received: " + o);
            }
            case 253: {
                if ("layout/layout_google_cast_help_improve_0".equals(o)) {
                    return new LayoutGoogleCastHelpImproveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_google_cast_help_improve is invalid. Received: " + o);
            }
            case 254: {
                if ("layout/layout_google_cast_you_are_ready_to_start_0".equals(o)) {
                    return new LayoutGoogleCastYouAreReadyToStartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_google_cast_you_are_ready_to_start is invalid. Received: " + o);
            }
            case 255: {
                if ("layout/layout_hk_remote_controller_0".equals(o)) {
                    return new LayoutHkRemoteControllerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hk_remote_controller is invalid. Received: " + o);
            }
            case 256: {
                if ("layout/layout_in_party_device_side2_0".equals(o)) {
                    return new LayoutInPartyDeviceSide2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_in_party_device_side2 is invalid. Received: " + o);
            }
            case 257: {
                if ("layout/layout_item_content_faq_detail_0".equals(o)) {
                    return new LayoutItemContentFaqDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_content_faq_detail is invalid. Received: " + o);
            }
            case 258: {
                if ("layout/layout_item_diagnosis_report_0".equals(o)) {
                    return new LayoutItemDiagnosisReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_diagnosis_report is invalid. Received: " + o);
            }
            case 259: {
                if ("layout/layout_item_my_product_general_0".equals(o)) {
                    return new LayoutItemMyProductGeneralBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_my_product_general is invalid. Received: " + o);
            }
            case 260: {
                if ("layout/layout_item_my_product_one_0".equals(o)) {
                    return new LayoutItemMyProductOneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_my_product_one is invalid. Received: " + o);
            }
            // equals compares the whole string, so prefixes give no partial match.
            // "layout/layout_item_my_product_one_0" is accepted only by case 260. It does not
            // satisfy this case, whose tag adds "_multichannel" before the "_0".
            case 261: {
                if ("layout/layout_item_my_product_one_multichannel_0".equals(o)) {
                    return new LayoutItemMyProductOneMultichannelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_my_product_one_multichannel is invalid. Received: " + o);
            }
            case 262: {
                if ("layout/layout_item_my_product_one_stereo_0".equals(o)) {
                    return new LayoutItemMyProductOneStereoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_my_product_one_stereo is invalid. Received: " + o);
            }
            case 263: {
                if ("layout/layout_item_my_product_partyband_0".equals(o)) {
                    return new LayoutItemMyProductPartybandBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_my_product_partyband is invalid. Received: " + o);
            }
            case 264: {
                if ("layout/layout_item_my_product_partybox_stereo_0".equals(o)) {
                    return new LayoutItemMyProductPartyboxStereoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_my_product_partybox_stereo is invalid. Received: " + o);
            }
            case 265: {
                if ("layout/layout_item_my_product_partylight_0".equals(o)) {
                    return new LayoutItemMyProductPartylightBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_my_product_partylight is invalid. Received: " + o);
            }
            case 266: {
                if ("layout/layout_item_setting_language_0".equals(o)) {
                    return new LayoutItemSettingLanguageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_setting_language is invalid. Received: " + o);
            }
            case 267: {
                if ("layout/layout_more_nearby_device_item_0".equals(o)) {
                    return new LayoutMoreNearbyDeviceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_more_nearby_device_item is invalid. Received: " + o);
            }
            case 268: {
                if ("layout/layout_my_products_abnormal_0".equals(o)) {
                    return new LayoutMyProductsAbnormalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_my_products_abnormal is invalid. Received: " + o);
            }
            case 269: {
                if ("layout/layout_nearby_device_item_0".equals(o)) {
                    return new LayoutNearbyDeviceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_nearby_device_item is invalid. Received: " + o);
            }
            // Ids 270 to 277 hold the layout_one_ota_* layouts, whose tags differ only in their
            // last words. A case copied from a neighbour must have its tag string, binding class
            // and message all updated, or it will throw for its own layout.
            case 270: {
                if ("layout/layout_one_ota_checking_0".equals(o)) {
                    return new LayoutOneOtaCheckingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_checking is invalid. Received: " + o);
            }
            case 271: {
                if ("layout/layout_one_ota_install_0".equals(o)) {
                    return new LayoutOneOtaInstallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_install is invalid. Received: " + o);
            }
            case 272: {
                if ("layout/layout_one_ota_ready_0".equals(o)) {
                    return new LayoutOneOtaReadyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_ready is invalid. Received: " + o);
            }
            case 273: {
                if ("layout/layout_one_ota_reconnect_err_0".equals(o)) {
                    return new LayoutOneOtaReconnectErrBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_reconnect_err is invalid. Received: " + o);
            }
            case 274: {
                if ("layout/layout_one_ota_success_0".equals(o)) {
                    return new LayoutOneOtaSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_success is invalid. Received: " + o);
            }
            case 275: {
                if ("layout/layout_one_ota_trans_0".equals(o)) {
                    return new LayoutOneOtaTransBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_trans is invalid. Received: " + o);
            }
            // The tag "layout/layout_one_ota_trans_err_0" differs from case 275's only by "_err".
            // Both strings must stay exact, because a tag for one never satisfies the other.
            case 276: {
                if ("layout/layout_one_ota_trans_err_0".equals(o)) {
                    return new LayoutOneOtaTransErrBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_trans_err is invalid. Received: " + o);
            }
            case 277: {
                if ("layout/layout_one_ota_update_fail_0".equals(o)) {
                    return new LayoutOneOtaUpdateFailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_one_ota_update_fail is invalid. Received: " + o);
            }
            // Ids 278 to 296 hold the layout_oobe_* layouts. Item and list layouts such as
            // layout_oobe_ap_item and layout_oobe_ap_list get separate ids and separate binding
            // classes, even where their names share a stem.
            case 278: {
                if ("layout/layout_oobe_ap_item_0".equals(o)) {
                    return new LayoutOobeApItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_ap_item is invalid. Received: " + o);
            }
            case 279: {
                if ("layout/layout_oobe_ap_list_0".equals(o)) {
                    return new LayoutOobeApListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_ap_list is invalid. Received: " + o);
            }
            case 280: {
                if ("layout/layout_oobe_different_ssid_0".equals(o)) {
                    return new LayoutOobeDifferentSsidBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_different_ssid is invalid. Received: " + o);
            }
            case 281: {
                if ("layout/layout_oobe_first_ota_0".equals(o)) {
                    return new LayoutOobeFirstOtaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_first_ota is invalid. Received: " + o);
            }
            case 282: {
                if ("layout/layout_oobe_ota_percenting_0".equals(o)) {
                    return new LayoutOobeOtaPercentingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_ota_percenting is invalid. Received: " + o);
            }
            // Same rule as case 282: the guide item layout has its own id and tag. It is not
            // matched by the shorter layout_oobe_ota_percenting tag.
            case 283: {
                if ("layout/layout_oobe_ota_percenting_guide_item_0".equals(o)) {
                    return new LayoutOobeOtaPercentingGuideItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_ota_percenting_guide_item is invalid. Received: " + o);
            }
            case 284: {
                if ("layout/layout_oobe_other_network_0".equals(o)) {
                    return new LayoutOobeOtherNetworkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_other_network is invalid. Received: " + o);
            }
            case 285: {
                if ("layout/layout_oobe_other_network_item_0".equals(o)) {
                    return new LayoutOobeOtherNetworkItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_other_network_item is invalid. Received: " + o);
            }
            case 286: {
                if ("layout/layout_oobe_security_item_0".equals(o)) {
                    return new LayoutOobeSecurityItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_security_item is invalid. Received: " + o);
            }
            case 287: {
                if ("layout/layout_oobe_security_list_0".equals(o)) {
                    return new LayoutOobeSecurityListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_security_list is invalid. Received: " + o);
            }
            case 288: {
                if ("layout/layout_oobe_self_tuning_0".equals(o)) {
                    return new LayoutOobeSelfTuningBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_self_tuning is invalid. Received: " + o);
            }
            case 289: {
                if ("layout/layout_oobe_set_network_0".equals(o)) {
                    return new LayoutOobeSetNetworkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_set_network is invalid. Received: " + o);
            }
            case 290: {
                if ("layout/layout_oobe_set_network_confirm_0".equals(o)) {
                    return new LayoutOobeSetNetworkConfirmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_set_network_confirm is invalid. Received: " + o);
            }
            case 291: {
                if ("layout/layout_oobe_set_network_error_common_0".equals(o)) {
                    return new LayoutOobeSetNetworkErrorCommonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_set_network_error_common is invalid. Received: " + o);
            }
            case 292: {
                if ("layout/layout_oobe_set_network_error_pwd_0".equals(o)) {
                    return new LayoutOobeSetNetworkErrorPwdBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_set_network_error_pwd is invalid. Received: " + o);
            }
            case 293: {
                if ("layout/layout_oobe_set_network_success_0".equals(o)) {
                    return new LayoutOobeSetNetworkSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_set_network_success is invalid. Received: " + o);
            }
            case 294: {
                if ("layout/layout_oobe_setup_wifi_0".equals(o)) {
                    return new LayoutOobeSetupWifiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_setup_wifi is invalid. Received: " + o);
            }
            case 295: {
                if ("layout/layout_oobe_setup_wifi_main_0".equals(o)) {
                    return new LayoutOobeSetupWifiMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_setup_wifi_main is invalid. Received: " + o);
            }
            case 296: {
                if ("layout/layout_oobe_wifi_guide_0".equals(o)) {
                    return new LayoutOobeWifiGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_wifi_guide is invalid. Received: " + o);
            }
            // Ids 297 to 300 hold the layout_partybox_ota_* layouts. They are distinct from the
            // layout_one_ota_* cases, and a one_ota tag sent with one of these ids throws.
            case 297: {
                if ("layout/layout_partybox_ota_install_0".equals(o)) {
                    return new LayoutPartyboxOtaInstallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_partybox_ota_install is invalid. Received: " + o);
            }
            case 298: {
                if ("layout/layout_partybox_ota_ready_0".equals(o)) {
                    return new LayoutPartyboxOtaReadyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_partybox_ota_ready is invalid. Received: " + o);
            }
            case 299: {
                if ("layout/layout_partybox_ota_reconnect_err_0".equals(o)) {
                    return new LayoutPartyboxOtaReconnectErrBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_partybox_ota_reconnect_err is invalid. Received: " + o);
            }
            // Case 300 is the top of the range this method covers. Any id above it, as well as any
            // id below 251, matches no case.
            case 300: {
                if ("layout/layout_partybox_ota_success_0".equals(o)) {
                    return new LayoutPartyboxOtaSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_partybox_ota_success is invalid. Received: " + o);
            }
        }
        // Reached only when i matches no case. Every matched case has already returned a binding
        // or thrown, so a null here never means a matched id with a bad tag.
        return null;
    }
}
