/*
 * Resolves this module's layouts to data-binding objects. getDataBinder turns a layout resource id
 * into a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP, picks one of seven helpers by (id -
 * 1) / 50, and that helper checks the root view's tag string before it constructs the binding
 * class. Ids missing from the table read as 0 and yield null, and collectDependencies lists two
 * further mappers. getLayoutId maps a tag string back to a layout resource id through
 * InnerLayoutIdLookup, and convertBrIdToString maps variable ids 0 to 41 to names through
 * InnerBrLookup. All three tables are static, filled once at class load, and must name the same
 * layouts.
 */
package com.quavorio.bar.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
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

/**
 * Builds the static lookup table that maps each layout resource id to its internal binding id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are internal ids: 1 to 346 in a contiguous run, then
   * 347 and 353. SparseIntArray.get returns 0 for an absent key, and no internal id is 0, so
   * getDataBinder can read 0 as a layout this mapper does not handle. The 346 is only a starting
   * capacity, and put enlarges the arrays when more keys arrive. A second put for the same
   * resource id would replace the earlier value, so each layout must appear once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(346);

  static {
    // Internal id 1 starts the numbering. getDataBinder computes (1 - 1) / 50 = 0 and sends it to
    // internalGetViewDataBinding0, whose case 1 expects the tag "layout/activity_account_0". The
    // order of these puts does not affect lookups, because the array keeps its keys sorted by
    // resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_account, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_ambient_sound_transfer, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_aura_cast, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_auracast_broadcast_quality, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_bluetooth_reconnection, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_bt_stereo_pair, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_calibration, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_customer_service, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_debug, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_develop_configuration, 10);
    // Id 11 falls in block (11 - 1) / 50 = 0, like every id up to 50. The block is computed from
    // these small internal values, never from the R.layout ids themselves, which are large
    // resource values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_diagnosis_report, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_drum_setting, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_effect_lab, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_group_rename, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_home_pages, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_horizon_sleep_ambient_sound, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_hybird, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_language, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_moment, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_multichannel2, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_one_ota, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_one_player, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_partybox_ota, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_partybox_tws, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_partylight_ota, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_product_info, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_product_settings, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_quick_start_guide_web, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_radio, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_radio_station_list, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_redirect_app, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_remote_controller, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_rename_device, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_soundtuning, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_amazon_alexa, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_google_cast, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_roon_ready, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_spotify, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_tidal, 39);
    // Ids 40, 41 and 42 belong to three layouts whose names share a prefix. Each still has its own
    // case and its own exact tag, so a view tagged for one of them but passed with another's
    // layout id throws instead of binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_va, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_va_alexa, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_va_google, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_wifi_streaming_detail, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_adjust_frequency, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_airtouch_save_group, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_amazon_alexa_setup, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ambient_sound_file_error_tip, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auracast_guide, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auracast_tips, 49);
    // Id 50 is the last one in block 0, since (50 - 1) / 50 = 0, so internalGetViewDataBinding0
    // holds its case. Renumbering any entry here means moving its case to the helper that serves
    // the new block, or getDataBinder will reach a helper that returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_moment_off, 50);
    // Id 51 opens block 1 because (51 - 1) / 50 = 1. Its case therefore sits in
    // internalGetViewDataBinding1, not in the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_player_off, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_power_off_timer, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_standby, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ble_group_fail_tip, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ble_oobe, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ble_stereo_setup_wifi_tips, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_calibration_guide, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_calibration_result_detail, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_calibration_tip, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_cant_find_the_other_spk, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_connecting_fail, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_custom_loading, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_custom_moment_elements, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_customize_moment, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_debug_dashboard, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_deep_sleep_tips, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_disable_auracast_sq_confirm, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_disconnected_during_tuning, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_double_confirm, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_effect_lab_pitch_shifter_confirm, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_exit_partylight_ota, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fail_connect_to_server, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_account_session_expired_tip, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_alarms_light_tip, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_alarms_number_tip, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_alarms_sound_changed_tip, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_bluetooth_setting, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_bottom_alert, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_date_picker, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_purchase_source, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_google_cast_available, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_google_cast_reminder, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_grant_permissions, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_auto_popup, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_calibration_fail_tip, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_calibration_negative_tip, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_devices_ota_tips_dialog, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_fail_tip, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_how_to_exit_auracast, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ir_learning_guide, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ir_learning_start, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_loading, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_moment_ota_guide, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_moment_playlist_leave_double_confirm, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_moment_playlist_tips, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_more_nearby_device_popup, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_multi_channel_stereo_switch_channel, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_music_player_moment, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_music_service_double_confirm, 99);
    // Id 100 is the top of block 1: (100 - 1) / 50 = 1, so it stays with
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_music_service_list, 100);
    // Id 101 begins block 2: (101 - 1) / 50 = 2, so internalGetViewDataBinding2 owns its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_online_diagnosis_double_confirm, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_online_iagnosis, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_pairing_fail, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_partylight_group_ota, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_pb_bottom_confirm, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_permission_above_s, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_permission_rationale, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_phone_number, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_player_more, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_power_off_confirm, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_preset_station, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_queue, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_quit_calibration_confirm, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_radio_scan_all_stations, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_rear_speakers_swapped, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_restore_factory_confirm, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_roon_ready_later_tips, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_select_device, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_set_device_info, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_sod_calibration_fail, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_sound_tuning_fail_tip, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_stereo_guide_auto_popup, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_stereo_switch_channel, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_switch_source_confirm, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_undock_the_rear_speakers, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_upgroup, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_va_guide, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_wifi_oobe, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_about_you, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_account_signed_in, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_check_your_inbox, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_create_password, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_edit_profile, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_enter_password, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_other_register_product, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_privacy_details_txt, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_product_registered, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_register_my_product, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_register_product_detail, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_reset_password, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_setting_faq_detail, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_sign_in_or_sign_up, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_app_settings, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_add_speakers, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_device_detail, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_empty, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_no_playing, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_playing, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_tips_listening, 149);
    // Id 150 closes block 2, since (150 - 1) / 50 = 2. The next line, with 151, starts block 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_tips_sharing, 150);
    // (151 - 1) / 50 = 3, so this layout's case lives in internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_flash_calibrating, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_grouping, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_placement, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_rename, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_select_ble, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_tone_calibrating, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_calibration_demo, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_legal_setting, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_anchorpoint, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_calibrating, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_demo, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_grouping, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_placement, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_rename, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_select_ble, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_stereo_pairing_calibrating, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_type_list, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_my_products, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_one_cloud_report_local_fragment, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_one_moment, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_one_player, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_va_alexa, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_va_google, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.include_mini_players_container, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.include_redirection_container, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_auracast_guide, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_auracast_nearby_device, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_auracast_quality, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_calibration_result_detail, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_dialog_queue, 180);
    // Ids 181 and 182 name layouts that differ only by a trailing _2. Their tags differ in the
    // same way, which is what keeps them apart in the helper's equality checks.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter_2, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_type_adapter, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_weekday_adapter, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_layout_moment_music, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_layout_moment_v1, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_layout_moment_v2, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_looper_bars_layout, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mic_effect_view, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mini_moment, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mini_player, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mini_radio, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_partylight_ota, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_partylight_up_to_date, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_partylight_update_available, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_phone_number, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_placement, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_preset_station, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_divider, 199);
    // Id 200 is the last of block 3: (200 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_auto_power_off, 200);
    // Id 201 moves to block 4: (201 - 1) / 50 = 4, so internalGetViewDataBinding4 handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_backward_screen, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_battery_saving, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_bluetooth_reconnection, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_deep_sleep, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_feedback_tones, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_ir_learning, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_rename, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_smart_mode, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_top_panel_lock, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_n_wifi, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_n_wifi_strength, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_restore_factory_settings, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_va_alexa, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_va_google_assistant, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_ws_general, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_bt_hdmi, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_common, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_tv_bt, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_volume, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_scan_station, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_select_device, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_select_device_ble, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_select_device_ble_bt_stereo_pair, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_supported_moment_service, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_supported_music_service, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_alexa_mrm_login, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_alexa_row_support, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_fail, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_product, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_success, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_fail, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_product, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_found_new_product, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_new_product, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_result, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_dots, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_one, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_two, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_first_tuning, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_second_placement, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_second_tuning, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_tuning, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_device_item, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_one_dashboard, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_partybox_dashboard, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_partylight_dashboard, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_portable_dashboard, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_wifi_oobe_ota_percent_dialog, 249);
    // Id 250 ends block 4, as (250 - 1) / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_fullscreen_loading, 250);
    // Id 251 starts block 5: (251 - 1) / 50 = 5, so internalGetViewDataBinding5 handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast_available, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast_help_improve, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast_you_are_ready_to_start, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_hk_remote_controller, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_in_party_device_side2, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_content_faq_detail, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_diagnosis_report, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_general, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_one, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_one_multichannel, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_one_stereo, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_partyband, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_partybox_stereo, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_partylight, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_setting_language, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_more_nearby_device_item, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_my_products_abnormal, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_nearby_device_item, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_checking, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_install, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_ready, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_reconnect_err, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_success, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_trans, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_trans_err, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_update_fail, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ap_item, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ap_list, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_different_ssid, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_first_ota, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting_guide_item, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_other_network, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_other_network_item, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_security_item, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_security_list, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_self_tuning, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_confirm, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_common, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_pwd, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_success, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi_main, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_wifi_guide, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_install, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_ready, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err, 299);
    // Id 300 ends block 5, since (300 - 1) / 50 = 5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_success, 300);
    // Id 301 starts block 6: (301 - 1) / 50 = 6, the block that internalGetViewDataBinding6
    // serves.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_trans, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_trans_err, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_update_fail, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_stereo_select_channel, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_cant_find_device_to_pair, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_checking_compatible_speakers, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_finish, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_progress, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_tips, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_select_device_to_pair, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_set_group_name, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_switch_channel, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partylight_ota_item, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partylight_ota_list, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partylight_ota_loading, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_preset_radio_slot, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_radio_dab, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_radio_fm, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_radio_loading, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_secure_ble_pairing, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_single_mini_player, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_stereo_device, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_unpair_bt_dialog, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_va_guide_step_one, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_va_guide_step_two, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_fail, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_product, 328);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_success, 329);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_fail, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_product, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_found_new_product, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_new_product, 333);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_unpair, 334);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.list_item_select_device_to_pair, 335);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.list_item_tws_connect, 336);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_item_bottom_tip, 337);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble, 338);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble_bt_stereo_pair, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item, 340);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item_header, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item_header_bt_stereo_pair, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item_title, 343);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.recycler_item_dj_voice_title, 344);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.recycler_item_sound_tone, 345);
    // Id 346 is the highest of the contiguous run. (346 - 1) / 50 = 6, so its case is the last one
    // before the cases for 347 and 353 in internalGetViewDataBinding6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.recycler_item_usb_output_audios, 346);
    // Dialogs whose binding classes were written beside the tree's own, after the generated set.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_full_screen_no_internet, 347);
    // Id 353 gives (353 - 1) / 50 = 7. getDataBinder's case 7 calls internalGetViewDataBinding6,
    // where case 353 is written, so this value and that case label must change together. Id 347
    // above gives block 6 and reaches the same helper through case 6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_external_web, 353);
  }


    /**
     * Builds the view binding for a given layout id, checking the supplied tag
     * against the expected layout tag before creating the matching binding
     * implementation.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int layoutId, Object tag) {
        // The switch value is the internal id, already translated from the R.layout id by
        // getDataBinder. Each of the ids 1 to 50 has a case whose body ends in return or throw, so
        // no case falls through into the next one and no break is needed.
        switch(layoutId) {
        // Id 1 is the value the static block gives R.layout.activity_account. (1 - 1) / 50 = 0 is
        // why getDataBinder calls this helper for it.
        case  1: {
          // The constant sits on the left of equals. A tag of any other type, or a String that
          // differs in any character or letter case, gives false and reaches the throw. A null tag
          // never arrives here, because getDataBinder has already thrown for it.
          if ("layout/activity_account_0".equals(tag)) {
            // Each call builds a new binding from the component and root view it was given.
            // Nothing is cached, so two calls for one view return two distinct objects.
            return new ActivityAccountBindingImpl(component, view);
          }
          // Reached when the view's tag names some other layout. A view tagged
          // "layout/activity_debug_0" passed with the activity_account id ends here, and string
          // concatenation places that tag, through its toString, after "Received: ".
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        // Id 2. The tag expected below is also a key in InnerLayoutIdLookup, where it maps back to
        // R.layout.activity_ambient_sound_transfer, so getLayoutId and this case describe the same
        // layout.
        case  2: {
          if ("layout/activity_ambient_sound_transfer_0".equals(tag)) {
            return new ActivityAmbientSoundTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ambient_sound_transfer is invalid. Received: " + tag);
        }
        // The names for ids 3 and 4 differ by an underscore and a suffix. The test is whole-string
        // equality rather than a prefix match, so a view tagged for one is rejected by the other's
        // case.
        case  3: {
          if ("layout/activity_aura_cast_0".equals(tag)) {
            return new ActivityAuraCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aura_cast is invalid. Received: " + tag);
        }
        // Id 4. The tag, the layout name in the message, the put in the static block and the
        // InnerLayoutIdLookup key all spell the same layout. A rename has to touch all four, or
        // the tag check fails for every view of that layout.
        case  4: {
          if ("layout/activity_auracast_broadcast_quality_0".equals(tag)) {
            return new ActivityAuracastBroadcastQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auracast_broadcast_quality is invalid. Received: " + tag);
        }
        // Id 5, block (5 - 1) / 50 = 0. Its body ends in throw when the tag is wrong, so control
        // never slides into case 6.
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
        // Id 7. The view passed to getDataBinder must carry exactly the tag tested below. Any
        // other value makes this case throw instead of binding.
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
        // Id 9 is the worked example for R.layout.activity_debug. The table yields 9, (9 - 1) / 50
        // = 0, and this case builds ActivityDebugBindingImpl only when the tag is
        // "layout/activity_debug_0".
        case  9: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_develop_configuration_0".equals(tag)) {
            // The component argument is passed on unchanged. This helper neither checks it for
            // null nor replaces it, so what a null component means is left to the binding class.
            return new ActivityDevelopConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_develop_configuration is invalid. Received: " + tag);
        }
        // Id 11, shown as a round trip. getLayoutId on this case's tag returns
        // R.layout.activity_diagnosis_report, and getDataBinder on that id arrives back here with
        // 11.
        case  11: {
          if ("layout/activity_diagnosis_report_0".equals(tag)) {
            return new ActivityDiagnosisReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnosis_report is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_drum_setting_0".equals(tag)) {
            // The constructor runs only after the tag check has passed, so no binding is ever
            // created for a view whose tag belongs to another layout.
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
        // Id 14. Here, as in the neighbouring cases, the binding class name repeats the layout
        // name in camel case with BindingImpl appended, which makes a mismatched pair easy to spot
        // when editing.
        case  14: {
          if ("layout/activity_group_rename_0".equals(tag)) {
            return new ActivityGroupRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_rename is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_home_pages_0".equals(tag)) {
            // The result is returned typed as ViewDataBinding. A caller that needs
            // ActivityHomePagesBindingImpl's own members must cast it.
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
        // Id 17. The class name and the tag both spell the layout name exactly as
        // R.layout.activity_hybird does, and the three must stay identical for the lookup to work.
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
        // Id 20. The layout name ends in a digit, and its tag simply appends _0 after that digit,
        // giving "layout/activity_multichannel2_0".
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
        // Id 22, block 0. Only the put at the top and this case label use the number 22;
        // InnerLayoutIdLookup and the dispatcher never mention it, so those two are the places to
        // keep in step.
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
        // Id 24, and (24 - 1) / 50 = 0. A view with a null tag never reaches this line, because
        // getDataBinder throws RuntimeException for that first.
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
        // Id 26. The tag is handled as an Object, and String.equals accepts only another String. A
        // tag object whose toString merely reads like this literal still fails the check.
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
        // Id 28. As everywhere in this helper, the message names the layout without the "layout/"
        // prefix and the _0 ending that the tag itself carries.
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
        // Id 30 shares the activity_radio prefix with id 29. Whole-string equality keeps a view
        // tagged for one from being bound by the other's case.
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
        // Id 32, still in block 0, since (32 - 1) / 50 = 0.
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
        // Id 34. A failed check leaves nothing behind, because the exception is thrown before any
        // constructor runs.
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
        // Id 36. Ids 35 to 39 share one name prefix, yet each has its own case, class and tag.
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
        // Id 38, and (38 - 1) / 50 = 0.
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
        // Id 40. Its name is a prefix of the names for 41 and 42, but equals tests the whole tag,
        // so their tags do not satisfy this case.
        case  40: {
          if ("layout/activity_va_0".equals(tag)) {
            return new ActivityVaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_va is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/activity_va_alexa_0".equals(tag)) {
            return new ActivityVaAlexaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_va_alexa is invalid. Received: " + tag);
        }
        // Id 42, block 0.
        case  42: {
          if ("layout/activity_va_google_0".equals(tag)) {
            return new ActivityVaGoogleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_va_google is invalid. Received: " + tag);
        }
        // Id 43 is the last layout in the activity_ group. The dialog_ names begin at 44.
        case  43: {
          if ("layout/activity_wifi_streaming_detail_0".equals(tag)) {
            return new ActivityWifiStreamingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_streaming_detail is invalid. Received: " + tag);
        }
        // Id 44 begins the contiguous run of dialog_ layouts. The run continues to id 128 and
        // crosses from this helper into the next two.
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
        // Id 46, and (46 - 1) / 50 = 0.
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
        // Id 48. Ids 48 and 49 share a name prefix, and each case still tests its own full tag.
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
        // Id 50 is the last id this helper receives: (50 - 1) / 50 = 0, while 51 gives 1 and goes
        // to internalGetViewDataBinding1.
        case  50: {
          if ("layout/dialog_auto_moment_off_0".equals(tag)) {
            return new DialogAutoMomentOffBindingImpl(component, view);
          }
          // As in every other case, a wrong tag for id 50 ends in IllegalArgumentException.
          // getDataBinder does not catch it, so it reaches whoever asked for the binding.
          throw new IllegalArgumentException("The tag for dialog_auto_moment_off is invalid. Received: " + tag);
        }
      }
      // Every id from 1 to 50 returns or throws inside the switch. This null is reached only if
      // the helper is called with an id outside that block, which getDataBinder never does.
      return null;
    }

  /*
   * Maps layout ids to their generated binding implementations, checking the
   * layout tag before creating each one.
   */

    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId,
            Object tag) {
        // Switches on the internal id for block 1, ids 51 to 100; (51 - 1) / 50 and (100 - 1) / 50
        // both give 1. The parameter carries getDataBinder's localizedLayoutId unchanged, so it is
        // the internal id and not the R.layout id.
        switch (localizedLayoutId) {
            // Id 51 opens block 1. Its put in the static block directly follows the one that
            // assigns 50, which stays with the first helper.
            case 51:
                {
                    // This is the same test as in the other helpers. The tag must be exactly this
                    // String, and with the constant first a non-String tag is simply unequal
                    // rather than a ClassCastException.
                    if ("layout/dialog_auto_player_off_0".equals(tag)) {
                        // A new DialogAutoPlayerOffBindingImpl is made on each call. This class
                        // keeps no reference to it after returning.
                        return new DialogAutoPlayerOffBindingImpl(component, view);
                    }
                    // This is an IllegalArgumentException, a narrower type than the plain
                    // RuntimeException getDataBinder throws for a missing tag. A caller can tell a
                    // wrong tag from an absent one by catching the narrower type first.
                    throw new IllegalArgumentException("The tag for dialog_auto_player_off is invalid. Received: " + tag);
                }
            case 52:
                {
                    if ("layout/dialog_auto_power_off_timer_0".equals(tag)) {
                        return new DialogAutoPowerOffTimerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_auto_power_off_timer is invalid. Received: " + tag);
                }
            // Id 53, and (53 - 1) / 50 = 1.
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
            // Id 55. Every case body in this helper sits in its own braces and ends in return or
            // throw. A case that returned on success but lacked the throw would fall through to
            // the next case whenever the tag was wrong.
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
            // Id 57. Ids 57 to 59 share a name prefix and remain separate cases with separate
            // tags.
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
            // Id 59, and (59 - 1) / 50 = 1.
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
            // Id 61. The message text and the tag name the same layout. If one changes, the other
            // should follow, so that an error points at the right layout.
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
            // Ids 63 and 64 have close names, dialog_custom_moment_elements and
            // dialog_customize_moment. Each tag is matched whole, so neither view can pass the
            // other's check.
            case 64:
                {
                    if ("layout/dialog_customize_moment_0".equals(tag)) {
                        return new DialogCustomizeMomentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_customize_moment is invalid. Received: " + tag);
                }
            // Id 65, block (65 - 1) / 50 = 1.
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
            // Id 67. The binding is built only after the equality check, so its constructor never
            // runs for a view whose tag belongs to another layout.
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
            // Id 69. InnerLayoutIdLookup holds the same literal as its key, so getLayoutId on it
            // returns R.layout.dialog_double_confirm, which the static block maps back to 69.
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
            // Id 71, block 1.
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
            // Ids 73 to 80 all begin with dialog_fragment_. The shared prefix never helps a match,
            // because the tag has to equal the full string.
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
            // Id 75 is the worked example for block 1: (75 - 1) / 50 = 1.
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
            // Id 77. A view tagged "layout/dialog_fragment_bottom_alert_0" but passed with this
            // layout's id throws here, and that tag appears in the message.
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
            // Id 79, and (79 - 1) / 50 = 1.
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
            // Ids 81 and 82 share a name prefix and differ only in their last word. Their separate
            // tags keep them apart.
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
            // Id 83, block 1.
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
            // Id 85. Ids 84 to 88 share the dialog_group_ prefix, and each still has one exact
            // tag.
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
            // Id 87. The layout name itself ends in _dialog, so the tag reads "..._dialog_0", and
            // the check compares that full literal.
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
            // Id 89, and (89 - 1) / 50 = 1.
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
            // Ids 90 and 91 differ only in their last word, guide versus start.
            case 91:
                {
                    if ("layout/dialog_ir_learning_start_0".equals(tag)) {
                        return new DialogIrLearningStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ir_learning_start is invalid. Received: " + tag);
                }
            // Id 92. Id 62 also names a loading layout. Both sit in this helper, since (62 - 1) /
            // 50 and (92 - 1) / 50 are both 1, but each has its own tag and its own binding class.
            case 92:
                {
                    if ("layout/dialog_loading_0".equals(tag)) {
                        return new DialogLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                }
            // Id 93, block 1.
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
            // Id 95. Ids 93 to 95 share the dialog_moment_ prefix.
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
            // Id 97, and (97 - 1) / 50 = 1.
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
            // Id 99. Ids 99 and 100 share the dialog_music_service_ prefix, and 100 is the last id
            // this helper receives.
            case 99:
                {
                    if ("layout/dialog_music_service_double_confirm_0".equals(tag)) {
                        return new DialogMusicServiceDoubleConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_music_service_double_confirm is invalid. Received: " + tag);
                }
            // Id 100 is the top of block 1: (100 - 1) / 50 = 1, while 101 gives 2.
            case 100:
                {
                    if ("layout/dialog_music_service_list_0".equals(tag)) {
                        return new DialogMusicServiceListBindingImpl(component, view);
                    }
                    // A wrong tag for id 100 throws here. No other helper or mapper is tried after
                    // that.
                    throw new IllegalArgumentException("The tag for dialog_music_service_list is invalid. Received: " + tag);
                }
        }
        // All of 51 to 100 return or throw above. This null is reached only for an id outside the
        // block, which getDataBinder never sends.
        return null;
    }


  /**
   * Creates the generated binding for internal layout ids 101 to 150 after checking
   * that the view tag matches the expected layout tag.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Block 2, internal ids 101 to 150: (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2. The parameter
    // is named differently from helper 1's, but it carries the same internal id.
    switch (internalId) {
      // Id 101 opens block 2. Id 100, just before it in the table, is handled by the previous
      // helper.
      case 101: {
        if ("layout/dialog_online_diagnosis_double_confirm_0".equals(tag)) {
          return new DialogOnlineDiagnosisDoubleConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_diagnosis_double_confirm is invalid. Received: " + tag);
      }
      // Id 102. Its tag, message and class name all use the layout name exactly as written in
      // R.layout, and the three must stay identical.
      case 102: {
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
      // Id 104, and (104 - 1) / 50 = 2.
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
      // Id 106. The class name ends in a capital S because the layout name ends in _s, while the
      // tag keeps the lower-case form.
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
      // Id 108. Ids 108 and 196 both name phone-number layouts. They are separate entries in
      // different blocks, 2 and 3, since (196 - 1) / 50 = 3.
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
      // Id 110, block 2.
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
      // Id 112. Id 180 names a related item layout, and (180 - 1) / 50 = 3 puts it in the next
      // helper with its own tag.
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
      // Id 114, and (114 - 1) / 50 = 2.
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
      // Id 116. For this id the caller gets either a binding or an exception, never null, because
      // the case has both outcomes covered.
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
      // Id 118. Ids 221 to 223 also name select-device layouts. Each of those has its own tag, so
      // none of them passes this case.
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
      // Id 120 is the worked example for block 2: (120 - 1) / 50 = 2.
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
      // Id 122, and (122 - 1) / 50 = 2.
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
      // Id 124. The exception carries only the layout name and the received tag. Neither the
      // internal id nor the R.layout id appears in it.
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
      // Id 126, block 2.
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
      // Id 128 is the last dialog_ layout in the contiguous run that began at 44.
      case 128: {
        if ("layout/dialog_wifi_oobe_0".equals(tag)) {
          return new DialogWifiOobeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wifi_oobe is invalid. Received: " + tag);
      }
      // Id 129 starts the frag_ names, which run to 142. The fragment_ names follow from 143.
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
      // Id 132, and (132 - 1) / 50 = 2.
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
      // Id 135. Ids 135, 137, 138 and 139 have names that mention registering products, and each
      // keeps a separate tag.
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
      // Id 138, and (138 - 1) / 50 = 2.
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
      // Id 141. Id 257 holds a related item layout, and (257 - 1) / 50 = 5 puts it three helpers
      // later.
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
      // Id 143 is the first fragment_ layout. The frag_ group ended at 142.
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
      // Id 146. Ids 144 to 150 share one name prefix, and all seven fall in block 2.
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
      // Ids 147 and 148 differ by no_. The check compares the whole tag, so a view tagged for 147
      // fails here.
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
      // Id 150 is the top of block 2: (150 - 1) / 50 = 2, and 151 moves on to
      // internalGetViewDataBinding3.
      case 150: {
        if ("layout/fragment_auracast_tips_sharing_0".equals(tag)) {
          return new FragmentAuracastTipsSharingBindingImpl(component, view);
        }
        // A wrong tag for id 150 throws from here to the caller of getDataBinder.
        throw new IllegalArgumentException("The tag for fragment_auracast_tips_sharing is invalid. Received: " + tag);
      }
    }
    // Reached only if an id outside 101 to 150 is passed in. getDataBinder sends only block 2
    // here.
    return null;
  }

  /*
   * Maps layout ids and tags to their generated binding implementations.
   */

  /**
   * Handles layout ids 151 to 200; returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every id in this block has a case whose body ends in return or throw, so no break statements
    // are needed and no case falls through.
    switch(internalId) {
      // Id 151 opens block 3, since (151 - 1) / 50 = 3. Ids 151 to 156 share one name prefix.
      case 151: {
        if ("layout/fragment_bt_stereo_flash_calibrating_0".equals(tag)) {
          return new FragmentBtStereoFlashCalibratingBindingImpl(component, view);
        }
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
      // Id 154, and (154 - 1) / 50 = 3. Id 164, another rename layout, has its own case in this
      // same helper.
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
      // Id 157. Ids 157 and 161 both name demo layouts, but they are different cases with
      // different tags.
      case 157: {
        if ("layout/fragment_calibration_demo_0".equals(tag)) {
          return new FragmentCalibrationDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calibration_demo is invalid. Received: " + tag);
      }
      // Id 158, block 3.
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
      // Id 160. Ids 159 to 167 share the fragment_multichannel_ prefix and all fall in block 3.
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
      // Id 163, and (163 - 1) / 50 = 3.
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
      // Id 166. However long the name, the check compares every character of the tag.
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
      // Id 168 is the worked example for block 3: (168 - 1) / 50 = 3.
      case 168: {
        if ("layout/fragment_my_products_0".equals(tag)) {
          return new FragmentMyProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_products is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/fragment_one_cloud_report_local_fragment_0".equals(tag)) {
          return new FragmentOneCloudReportLocalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_cloud_report_local_fragment is invalid. Received: " + tag);
      }
      // Id 170, and (170 - 1) / 50 = 3.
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
      // Ids 172 and 173 differ only in their last word and keep separate tags.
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
      // Id 174 is the first include_ layout. 174 and 175 are the only two in the table.
      case 174: {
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
      // Id 176 starts the item_ names, which run to 225.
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
      // Id 179. Id 58 names a dialog on a similar subject, and (58 - 1) / 50 = 1 places it in
      // internalGetViewDataBinding1, not here.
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
      // Id 181. Its tag and id 182's match up to the word adapter. 181's then ends in _0, while
      // 182's continues with _2_0, so equals tells them apart.
      case 181: {
        if ("layout/item_horizon_alarms_details_adapter_0".equals(tag)) {
          return new ItemHorizonAlarmsDetailsAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizon_alarms_details_adapter is invalid. Received: " + tag);
      }
      // Id 182. The binding class joins the 2 to the word before it, while the layout name and tag
      // keep it as a separate _2 segment.
      case 182: {
        if ("layout/item_horizon_alarms_details_adapter_2_0".equals(tag)) {
          return new ItemHorizonAlarmsDetailsAdapter2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizon_alarms_details_adapter_2 is invalid. Received: " + tag);
      }
      case 183: {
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
      // Ids 186 and 187 differ only by v1 and v2, and each tag carries its own suffix before _0.
      case 186: {
        if ("layout/item_layout_moment_v1_0".equals(tag)) {
          return new ItemLayoutMomentV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_moment_v1 is invalid. Received: " + tag);
      }
      case 187: {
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
      // Id 189, and (189 - 1) / 50 = 3.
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
      // Ids 190 to 192 share the item_mini_ prefix. Id 321 in block 6 names a related
      // single-player layout.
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
      // Id 193. Ids 193 to 195 share one name prefix, and id 313 in block 6 holds a similar item
      // layout under another prefix.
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
      // Id 196, and (196 - 1) / 50 = 3.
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
      // Id 198. Id 111, a dialog layout on the same subject, sits in block 2, and the two are not
      // interchangeable.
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
      // Id 200 is the top of block 3: (200 - 1) / 50 = 3. The product-setting layouts start at 199
      // and continue into the next helper up to 215.
      case 200: {
        if ("layout/item_product_setting_gs_auto_power_off_0".equals(tag)) {
          return new ItemProductSettingGsAutoPowerOffBindingImpl(component, view);
        }
        // As in every case, a wrong tag for id 200 throws rather than returning null, so a caller
        // cannot confuse it with a layout this mapper does not own.
        throw new IllegalArgumentException("The tag for item_product_setting_gs_auto_power_off is invalid. Received: " + tag);
      }
    }
    // Only an id outside 151 to 200 reaches this null, and getDataBinder never passes one.
    return null;
  }


  // Maps layout ids 201 to 250 to their binding implementations,
  // validating each tag before creating the binding.
  private final  ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Block 4, internal ids 201 to 250, because (201 - 1) / 50 = 4 and (250 - 1) / 50 = 4. Each
    // case ends in return or throw.
    switch(internalId) {
      // Id 201 opens block 4. Id 200, from the same group of product-setting layouts, is in the
      // previous helper.
      case 201: {
        if ("layout/item_product_setting_gs_backward_screen_0".equals(tag)) {
          return new ItemProductSettingGsBackwardScreenBindingImpl(component, view);
        }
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
      // Id 204. Id 66 names a tips dialog on a similar subject in block 1, with its own tag.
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
      // Id 207, and (207 - 1) / 50 = 4.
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
      // Id 210. Its tag and id 211's match up to "wifi", but the full strings differ, so a view
      // tagged for 211 fails here.
      case 210: {
        if ("layout/item_product_setting_n_wifi_0".equals(tag)) {
          return new ItemProductSettingNWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_n_wifi is invalid. Received: " + tag);
      }
      // Id 211, and (211 - 1) / 50 = 4.
      case 211: {
        if ("layout/item_product_setting_n_wifi_strength_0".equals(tag)) {
          return new ItemProductSettingNWifiStrengthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_n_wifi_strength is invalid. Received: " + tag);
      }
      // Id 212. The layout name is long, but the rule is the same: only the one literal below
      // passes.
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
      // Id 215 is the last product-setting layout. That run covered 199 to 215 across blocks 3 and
      // 4.
      case 215: {
        if ("layout/item_product_setting_ws_general_0".equals(tag)) {
          return new ItemProductSettingWsGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_setting_ws_general is invalid. Received: " + tag);
      }
      // Ids 216 to 219 share the item_remote_controller_ prefix. Id 255 in block 5 names another
      // remote-controller layout.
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
      // Id 220, and (220 - 1) / 50 = 4. Id 114 names a dialog about scanning stations in block 2,
      // with its own tag.
      case 220: {
        if ("layout/item_scan_station_0".equals(tag)) {
          return new ItemScanStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scan_station is invalid. Received: " + tag);
      }
      // Ids 221, 222 and 223 share the item_select_device prefix. Each tag continues differently,
      // so equals separates them.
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
      // Id 223, and (223 - 1) / 50 = 4.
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
      // Id 226 starts the layout_ names, which run to 334.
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
      // Ids 228 to 235 share the layout_ble_oobe_ prefix. Ids 326 to 334 in block 6 hold a similar
      // set under layout_wifi_oobe_, each with its own case.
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
      // Id 232, and (232 - 1) / 50 = 4. Id 330 in block 6 has the parallel connect_fail layout.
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
      // Id 236 is the worked example for block 4: (236 - 1) / 50 = 4.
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
      // Ids 238 and 239 differ only in the last word, one versus two.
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
      // Id 242. Ids 237 to 242 share the layout_calibration_sod_ prefix and all sit in this
      // helper.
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
      // Id 244. Ids 244 to 249 share the layout_debug_ prefix.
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
      // Id 249, and (249 - 1) / 50 = 4.
      case 249: {
        if ("layout/layout_debug_wifi_oobe_ota_percent_dialog_0".equals(tag)) {
          return new LayoutDebugWifiOobeOtaPercentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_wifi_oobe_ota_percent_dialog is invalid. Received: " + tag);
      }
      // Id 250 is the top of block 4, and 251 moves to internalGetViewDataBinding5.
      case 250: {
        if ("layout/layout_fullscreen_loading_0".equals(tag)) {
          return new LayoutFullscreenLoadingBindingImpl(component, view);
        }
        // A wrong tag for id 250 throws here, and the message names the tag actually found on the
        // view.
        throw new IllegalArgumentException("The tag for layout_fullscreen_loading is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 201 to 250.
    return null;
  }


    /**
     * For a layout id in the 251 to 300 range, checks the supplied tag and builds the matching
     * view binding implementation; returns null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view, int i,
                                                              Object o) {
        // Block 5, ids 251 to 300. Here i is the internal id and o is the view's tag, the same two
        // values the other helpers name differently.
        switch (i) {
            // Id 251 opens block 5: (251 - 1) / 50 = 5.
            case 251: {
                // The tag arrives as o. Because it is compared with the constant first, a
                // non-String tag is simply unequal.
                if ("layout/layout_google_cast_0".equals(o)) {
                    return new LayoutGoogleCastBindingImpl(component, view);
                }
                // The message appends o, the tag actually received, so the error shows which
                // layout the view was tagged for.
                throw new IllegalArgumentException("The tag for layout_google_cast is invalid. Received: " + o);
            }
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
            // Id 255, and (255 - 1) / 50 = 5.
            case 255: {
                if ("layout/layout_hk_remote_controller_0".equals(o)) {
                    return new LayoutHkRemoteControllerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_hk_remote_controller is invalid. Received: " + o);
            }
            // Id 256. The name ends in side2, and the tag and class both keep the digit right
            // after the word.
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
            // Ids 259 to 265 share the layout_item_my_product_ prefix and all fall in block 5.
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
            // Id 263, and (263 - 1) / 50 = 5.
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
            // Id 267. Id 269's name is this one without more_. The tags differ, so neither view
            // passes the other's check.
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
            // Ids 270 to 277 share the layout_one_ota_ prefix. Ids 297 to 303 hold a parallel set
            // under another prefix, split across this helper and the next.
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
            // Id 276. Its tag extends id 275's with _err before _0, so each case accepts only its
            // own string.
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
            // Id 278 starts the layout_oobe_ names, which run to 296.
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
            // Id 282. Id 283's tag adds _guide_item before _0, so each of the pair passes only its
            // own case.
            case 282: {
                if ("layout/layout_oobe_ota_percenting_0".equals(o)) {
                    return new LayoutOobeOtaPercentingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_ota_percenting is invalid. Received: " + o);
            }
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
            // Ids 286 and 287 differ by their last word, item versus list, like 278 and 279.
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
            // Id 289 is the worked example for block 5: (289 - 1) / 50 = 5.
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
            // Id 294. Id 295's tag continues with _main, so the two strings are different keys and
            // different cases.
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
            // Id 296 is the last layout_oobe_ name.
            case 296: {
                if ("layout/layout_oobe_wifi_guide_0".equals(o)) {
                    return new LayoutOobeWifiGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_oobe_wifi_guide is invalid. Received: " + o);
            }
            // Id 297 begins a group of seven OTA layouts. 297 to 300 are handled here, and 301 to
            // 303 in the next helper.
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
            // Id 300 is the top of block 5. 301 gives (301 - 1) / 50 = 6 and moves on.
            case 300: {
                if ("layout/layout_partybox_ota_success_0".equals(o)) {
                    return new LayoutPartyboxOtaSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_partybox_ota_success is invalid. Received: " + o);
            }
        }
        // Reached only if i lies outside 251 to 300.
        return null;
    }


  /**
   * Builds bindings for block 6, ids 301 to 346 plus 347, and also for id 353, which getDataBinder
   * sends here from block 7. The tag check and the exception follow the same rule as in the other
   * helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Java does not depend on the order of case labels, so placing 353 after 347 is not a
    // requirement. Each label must appear only once.
    switch(internalId) {
      // Id 301 opens block 6: (301 - 1) / 50 = 6.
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
      // Id 304, and (304 - 1) / 50 = 6.
      case  304: {
        if ("layout/layout_partybox_stereo_select_channel_0".equals(tag)) {
          return new LayoutPartyboxStereoSelectChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_partybox_stereo_select_channel is invalid. Received: " + tag);
      }
      // Ids 305 to 312 share one name prefix and all fall in this helper.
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
      // Id 309. Its tag and id 308's differ in the last word, tips versus progress.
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
      // Ids 313 to 315 share one name prefix.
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
      // Id 316. Id 111 and id 198 name other preset-station layouts, in blocks 2 and 3.
      case  316: {
        if ("layout/layout_preset_radio_slot_0".equals(tag)) {
          return new LayoutPresetRadioSlotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_preset_radio_slot is invalid. Received: " + tag);
      }
      // Ids 317 to 319 share the layout_radio_ prefix. Id 29 names the radio activity in block 0.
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
      // Id 320, and (320 - 1) / 50 = 6.
      case  320: {
        if ("layout/layout_secure_ble_pairing_0".equals(tag)) {
          return new LayoutSecureBlePairingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_secure_ble_pairing is invalid. Received: " + tag);
      }
      // Id 321. Id 174 names a container layout in block 3 whose name also mentions mini players.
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
      // Id 323. Although its name ends in dialog, it is a layout_ entry with its own tag, separate
      // from the dialog_ group.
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
      // Ids 326 to 334 share the layout_wifi_oobe_ prefix. Id 334 has no counterpart among 228 to
      // 235.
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
      // Id 334, and (334 - 1) / 50 = 6.
      case  334: {
        if ("layout/layout_wifi_oobe_unpair_0".equals(tag)) {
          return new LayoutWifiOobeUnpairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wifi_oobe_unpair is invalid. Received: " + tag);
      }
      // Ids 335 and 336 are the only list_item_ layouts.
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
      // Ids 337 to 339 share the mc_item_bottom_tip prefix, and each longer tag adds words before
      // _0.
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
      // Ids 340 to 343 share the mc_type_list_item prefix.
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
      // Ids 344 to 346 are the recycler_item_ layouts.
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
      // Id 346 is the last of the contiguous ids: (346 - 1) / 50 = 6.
      case  346: {
        if ("layout/recycler_item_usb_output_audios_0".equals(tag)) {
          return new RecyclerItemUsbOutputAudiosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_usb_output_audios is invalid. Received: " + tag);
      }
      // Id 347 comes from the put after the contiguous run. (347 - 1) / 50 = 6, so getDataBinder's
      // case 6 reaches it.
      case  347: {
        if ("layout/dialog_full_screen_no_internet_0".equals(tag)) {
          // The class is written with its full package name, because the import list at the top
          // does not name it. It comes from the same databinding package as the imported bindings.
          return new com.quavorio.bar.app.databinding.DialogFullScreenNoInternetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_full_screen_no_internet is invalid. Received: " + tag);
      }
      // Id 353 gives (353 - 1) / 50 = 7, and getDataBinder's case 7 calls this helper. That
      // routing is what makes this case reachable.
      case  353: {
        if ("layout/activity_external_web_0".equals(tag)) {
          // This class is also fully qualified, like the one for 347, because no import names it.
          return new com.quavorio.bar.app.databinding.ActivityExternalWebBindingImpl(component, view);
        }
        // A wrong tag for id 353 throws the same IllegalArgumentException as every other case.
        throw new IllegalArgumentException("The tag for activity_external_web is invalid. Received: " + tag);
      }
    }
    // Ids in this block with no case, such as 354, which the dispatcher still routes here,
    // yield null.
    return null;
  }

  /**
   * Entry point for a single root view, where layoutId is an R.layout resource id. The method
   * returns a new binding, returns null when the id is not in this module's table, or throws when
   * the view has no tag or the wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.activity_debug this yields 9. For a resource id that was never put, it yields
    // 0, SparseIntArray's default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this mapper. 0, the value for an unknown key, skips to the final
    // return null, and the view's tag is then never read.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the helper, which compares it against the one
      // string it expects for the id.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported here, before dispatch, as a plain RuntimeException. The
        // helpers therefore never see a null tag, and a present but wrong tag produces their
        // IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal ids.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. Subtracting 1 first is what keeps
        // 50 in this block. Without it, 50 / 50 = 1 would send it to the next helper, which has no
        // case 50 and would return null.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        // Ids 51 to 100. For example, R.layout.dialog_fragment_alarms_number_tip maps to 75, and
        // (75 - 1) / 50 = 1.
        case 1:
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        // Ids 101 to 150. R.layout.dialog_sod_calibration_fail maps to 120, and (120 - 1) / 50 =
        // 2.
        case 2:
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        // Ids 151 to 200. R.layout.fragment_my_products maps to 168, and (168 - 1) / 50 = 3.
        case 3:
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        // Ids 201 to 250. R.layout.layout_calibration_result maps to 236, and (236 - 1) / 50 = 4.
        case 4:
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        // Ids 251 to 300. R.layout.layout_oobe_set_network maps to 289, and (289 - 1) / 50 = 5.
        case 5:
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        // Ids 301 to 350, which in the table means 301 to 346 and 347. (347 - 1) / 50 = 6 routes
        // the entry for R.layout.dialog_full_screen_no_internet here as well.
        case 6:
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
        // The entry for R.layout.activity_external_web computes (353 - 1) / 50 = 7. Because blocks
        // 6 and 7 share one helper, the block number alone no longer tells which helper owns an
        // id.
        case 7:
          // 351 and above: the bindings written after the generated set, whose cases follow 346 there
          return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an id missing from the table. Every id that is in it falls in blocks 0 to 7,
    // which the switch covers, and the chosen helper then returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. Here it checks only the first
   * view's tag and then returns null in every case, so none of this module's layouts is bound from
   * a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so the result is 0 for an id this mapper
    // does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. For a known id, a missing tag there throws, and
      // the other views are not looked at.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * Inverse of the tag checks: given the exact tag string a helper expects, it returns the
   * R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that helper's case. 0 means not found,
   * matching the 0 that getDataBinder treats as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. HashMap would accept a null key, but none is stored, so the
    // early return gives the same answer without a lookup.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, with the "layout/" prefix and _0 ending, so "activity_debug"
    // alone finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes the Integer only when it is non-null, so an unknown tag such as
    // "layout/missing_0" gives 0 rather than a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id back into its name through InnerBrLookup. For example, 41 gives
   * "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so an id outside 0 to 41, including
    // any negative id, comes back as null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names the other mappers this one relies on for layouts it does not cover. getDataBinder
   * returns null for any id absent from INTERNAL_LAYOUT_ID_LOOKUP, so such ids have to be resolved
   * elsewhere, for example by these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. A new list and new mapper instances
    // are built on each call, so the caller may change the list without affecting this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's base-adapters mapper is added first, then the one from the com.chad.library
    // package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /*
   * Data binding mapper. Its nested lookup tables map layout file names to layout resource IDs and
   * binding IDs to binding names.
   */

  private static class InnerBrLookup {
    /**
     * Keyed by the variable ids 0 to 41 with no gaps, so its 42 entries fill the starting capacity
     * exactly. Ids are keys and names are values, and nothing here maps a name back to its id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // Id 0 is the library's _all entry, the id that stands for every bindable property at once
      // rather than one variable.
      sKeys.put(/* _all */ 0, "_all");
      // Ids from 1 upward follow the variable names in sorted order; convertBrIdToString(1)
      // returns "activity".
      sKeys.put(/* activity */ 1, "activity");
      sKeys.put(/* adapter */ 2, "adapter");
      sKeys.put(/* apItem */ 3, "apItem");
      sKeys.put(/* apListAdapter */ 4, "apListAdapter");
      sKeys.put(/* bean */ 5, "bean");
      sKeys.put(/* command */ 6, "command");
      sKeys.put(/* content */ 7, "content");
      sKeys.put(/* current */ 8, "current");
      sKeys.put(/* descRes */ 9, "descRes");
      // Id 10 maps to "device". Each name appears once, so the mapping is one-to-one.
      sKeys.put(/* device */ 10, "device");
      sKeys.put(/* dialog */ 11, "dialog");
      sKeys.put(/* divider */ 12, "divider");
      sKeys.put(/* djVoiceAdapter */ 13, "djVoiceAdapter");
      sKeys.put(/* drawableRes */ 14, "drawableRes");
      sKeys.put(/* elementDataChangeListener */ 15, "elementDataChangeListener");
      sKeys.put(/* faqItem */ 16, "faqItem");
      sKeys.put(/* flow */ 17, "flow");
      sKeys.put(/* fragment */ 18, "fragment");
      sKeys.put(/* iGoogleCast */ 19, "iGoogleCast");
      sKeys.put(/* item */ 20, "item");
      sKeys.put(/* listener */ 21, "listener");
      sKeys.put(/* loading */ 22, "loading");
      sKeys.put(/* mainItem */ 23, "mainItem");
      sKeys.put(/* model */ 24, "model");
      sKeys.put(/* momentItem */ 25, "momentItem");
      sKeys.put(/* multichannelTypeUIModel */ 26, "multichannelTypeUIModel");
      sKeys.put(/* number */ 27, "number");
      sKeys.put(/* pageChangeCallback */ 28, "pageChangeCallback");
      sKeys.put(/* playerItem */ 29, "playerItem");
      sKeys.put(/* position */ 30, "position");
      sKeys.put(/* progress */ 31, "progress");
      sKeys.put(/* radioItem */ 32, "radioItem");
      sKeys.put(/* securityAdapter */ 33, "securityAdapter");
      sKeys.put(/* securityViewModel */ 34, "securityViewModel");
      sKeys.put(/* selectedPresetStation */ 35, "selectedPresetStation");
      // Id 36 maps to "self", a variable name that some layouts use to refer to their own handler
      // object.
      sKeys.put(/* self */ 36, "self");
      sKeys.put(/* slotPresetStation */ 37, "slotPresetStation");
      sKeys.put(/* soundToneAdapter */ 38, "soundToneAdapter");
      sKeys.put(/* step */ 39, "step");
      sKeys.put(/* titleRes */ 40, "titleRes");
      // Id 41 is the highest. convertBrIdToString(41) returns "viewModel", and
      // convertBrIdToString(42) returns null.
      sKeys.put(/* viewModel */ 41, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout direction used by getLayoutId. Its keys must be the same literals the
   * helpers compare, or getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 348 keys: the 346 from activity_account through recycler_item_usb_output_audios, plus
     * the two at the end. HashMap grows past the starting capacity by itself. A key put twice
     * keeps only the later value, which would silently change getLayoutId's answer.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(346);

    static {
      // Key "layout/activity_account_0" returns R.layout.activity_account.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, the case that accepts this very string as its
      // tag.
      sKeys.put("layout/activity_account_0", com.quavorio.bar.app.R.layout.activity_account);
      sKeys.put("layout/activity_ambient_sound_transfer_0", com.quavorio.bar.app.R.layout.activity_ambient_sound_transfer);
      sKeys.put("layout/activity_aura_cast_0", com.quavorio.bar.app.R.layout.activity_aura_cast);
      sKeys.put("layout/activity_auracast_broadcast_quality_0", com.quavorio.bar.app.R.layout.activity_auracast_broadcast_quality);
      sKeys.put("layout/activity_bluetooth_reconnection_0", com.quavorio.bar.app.R.layout.activity_bluetooth_reconnection);
      sKeys.put("layout/activity_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.activity_bt_stereo_pair);
      sKeys.put("layout/activity_calibration_0", com.quavorio.bar.app.R.layout.activity_calibration);
      sKeys.put("layout/activity_customer_service_0", com.quavorio.bar.app.R.layout.activity_customer_service);
      // getLayoutId("layout/activity_debug_0") returns R.layout.activity_debug. getDataBinder with
      // that id gives internal 9 and ends in case 9 of the first helper.
      sKeys.put("layout/activity_debug_0", com.quavorio.bar.app.R.layout.activity_debug);
      sKeys.put("layout/activity_develop_configuration_0", com.quavorio.bar.app.R.layout.activity_develop_configuration);
      sKeys.put("layout/activity_diagnosis_report_0", com.quavorio.bar.app.R.layout.activity_diagnosis_report);
      sKeys.put("layout/activity_drum_setting_0", com.quavorio.bar.app.R.layout.activity_drum_setting);
      sKeys.put("layout/activity_effect_lab_0", com.quavorio.bar.app.R.layout.activity_effect_lab);
      sKeys.put("layout/activity_group_rename_0", com.quavorio.bar.app.R.layout.activity_group_rename);
      sKeys.put("layout/activity_home_pages_0", com.quavorio.bar.app.R.layout.activity_home_pages);
      sKeys.put("layout/activity_horizon_sleep_ambient_sound_0", com.quavorio.bar.app.R.layout.activity_horizon_sleep_ambient_sound);
      sKeys.put("layout/activity_hybird_0", com.quavorio.bar.app.R.layout.activity_hybird);
      sKeys.put("layout/activity_language_0", com.quavorio.bar.app.R.layout.activity_language);
      sKeys.put("layout/activity_moment_0", com.quavorio.bar.app.R.layout.activity_moment);
      sKeys.put("layout/activity_multichannel2_0", com.quavorio.bar.app.R.layout.activity_multichannel2);
      sKeys.put("layout/activity_one_ota_0", com.quavorio.bar.app.R.layout.activity_one_ota);
      sKeys.put("layout/activity_one_player_0", com.quavorio.bar.app.R.layout.activity_one_player);
      sKeys.put("layout/activity_partybox_ota_0", com.quavorio.bar.app.R.layout.activity_partybox_ota);
      sKeys.put("layout/activity_partybox_tws_0", com.quavorio.bar.app.R.layout.activity_partybox_tws);
      sKeys.put("layout/activity_partylight_ota_0", com.quavorio.bar.app.R.layout.activity_partylight_ota);
      sKeys.put("layout/activity_product_info_0", com.quavorio.bar.app.R.layout.activity_product_info);
      sKeys.put("layout/activity_product_settings_0", com.quavorio.bar.app.R.layout.activity_product_settings);
      sKeys.put("layout/activity_quick_start_guide_web_0", com.quavorio.bar.app.R.layout.activity_quick_start_guide_web);
      sKeys.put("layout/activity_radio_0", com.quavorio.bar.app.R.layout.activity_radio);
      sKeys.put("layout/activity_radio_station_list_0", com.quavorio.bar.app.R.layout.activity_radio_station_list);
      sKeys.put("layout/activity_redirect_app_0", com.quavorio.bar.app.R.layout.activity_redirect_app);
      sKeys.put("layout/activity_remote_controller_0", com.quavorio.bar.app.R.layout.activity_remote_controller);
      sKeys.put("layout/activity_rename_device_0", com.quavorio.bar.app.R.layout.activity_rename_device);
      sKeys.put("layout/activity_soundtuning_0", com.quavorio.bar.app.R.layout.activity_soundtuning);
      sKeys.put("layout/activity_streaming_amazon_alexa_0", com.quavorio.bar.app.R.layout.activity_streaming_amazon_alexa);
      sKeys.put("layout/activity_streaming_google_cast_0", com.quavorio.bar.app.R.layout.activity_streaming_google_cast);
      sKeys.put("layout/activity_streaming_roon_ready_0", com.quavorio.bar.app.R.layout.activity_streaming_roon_ready);
      sKeys.put("layout/activity_streaming_spotify_0", com.quavorio.bar.app.R.layout.activity_streaming_spotify);
      sKeys.put("layout/activity_streaming_tidal_0", com.quavorio.bar.app.R.layout.activity_streaming_tidal);
      sKeys.put("layout/activity_va_0", com.quavorio.bar.app.R.layout.activity_va);
      sKeys.put("layout/activity_va_alexa_0", com.quavorio.bar.app.R.layout.activity_va_alexa);
      sKeys.put("layout/activity_va_google_0", com.quavorio.bar.app.R.layout.activity_va_google);
      sKeys.put("layout/activity_wifi_streaming_detail_0", com.quavorio.bar.app.R.layout.activity_wifi_streaming_detail);
      sKeys.put("layout/dialog_adjust_frequency_0", com.quavorio.bar.app.R.layout.dialog_adjust_frequency);
      sKeys.put("layout/dialog_airtouch_save_group_0", com.quavorio.bar.app.R.layout.dialog_airtouch_save_group);
      sKeys.put("layout/dialog_amazon_alexa_setup_0", com.quavorio.bar.app.R.layout.dialog_amazon_alexa_setup);
      sKeys.put("layout/dialog_ambient_sound_file_error_tip_0", com.quavorio.bar.app.R.layout.dialog_ambient_sound_file_error_tip);
      sKeys.put("layout/dialog_auracast_guide_0", com.quavorio.bar.app.R.layout.dialog_auracast_guide);
      sKeys.put("layout/dialog_auracast_tips_0", com.quavorio.bar.app.R.layout.dialog_auracast_tips);
      // This is the last key whose layout lands in block 0, with internal id 50.
      sKeys.put("layout/dialog_auto_moment_off_0", com.quavorio.bar.app.R.layout.dialog_auto_moment_off);
      // This is the first key whose layout lands in block 1, with internal id 51. HashMap keeps no
      // order, so the sequence of these puts has no effect on lookups.
      sKeys.put("layout/dialog_auto_player_off_0", com.quavorio.bar.app.R.layout.dialog_auto_player_off);
      sKeys.put("layout/dialog_auto_power_off_timer_0", com.quavorio.bar.app.R.layout.dialog_auto_power_off_timer);
      sKeys.put("layout/dialog_auto_standby_0", com.quavorio.bar.app.R.layout.dialog_auto_standby);
      sKeys.put("layout/dialog_ble_group_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_ble_group_fail_tip);
      sKeys.put("layout/dialog_ble_oobe_0", com.quavorio.bar.app.R.layout.dialog_ble_oobe);
      sKeys.put("layout/dialog_ble_stereo_setup_wifi_tips_0", com.quavorio.bar.app.R.layout.dialog_ble_stereo_setup_wifi_tips);
      sKeys.put("layout/dialog_calibration_guide_0", com.quavorio.bar.app.R.layout.dialog_calibration_guide);
      sKeys.put("layout/dialog_calibration_result_detail_0", com.quavorio.bar.app.R.layout.dialog_calibration_result_detail);
      sKeys.put("layout/dialog_calibration_tip_0", com.quavorio.bar.app.R.layout.dialog_calibration_tip);
      sKeys.put("layout/dialog_cant_find_the_other_spk_0", com.quavorio.bar.app.R.layout.dialog_cant_find_the_other_spk);
      sKeys.put("layout/dialog_connecting_fail_0", com.quavorio.bar.app.R.layout.dialog_connecting_fail);
      sKeys.put("layout/dialog_custom_loading_0", com.quavorio.bar.app.R.layout.dialog_custom_loading);
      sKeys.put("layout/dialog_custom_moment_elements_0", com.quavorio.bar.app.R.layout.dialog_custom_moment_elements);
      sKeys.put("layout/dialog_customize_moment_0", com.quavorio.bar.app.R.layout.dialog_customize_moment);
      sKeys.put("layout/dialog_debug_dashboard_0", com.quavorio.bar.app.R.layout.dialog_debug_dashboard);
      sKeys.put("layout/dialog_deep_sleep_tips_0", com.quavorio.bar.app.R.layout.dialog_deep_sleep_tips);
      sKeys.put("layout/dialog_disable_auracast_sq_confirm_0", com.quavorio.bar.app.R.layout.dialog_disable_auracast_sq_confirm);
      sKeys.put("layout/dialog_disconnected_during_tuning_0", com.quavorio.bar.app.R.layout.dialog_disconnected_during_tuning);
      sKeys.put("layout/dialog_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_double_confirm);
      sKeys.put("layout/dialog_effect_lab_pitch_shifter_confirm_0", com.quavorio.bar.app.R.layout.dialog_effect_lab_pitch_shifter_confirm);
      sKeys.put("layout/dialog_exit_partylight_ota_0", com.quavorio.bar.app.R.layout.dialog_exit_partylight_ota);
      sKeys.put("layout/dialog_fail_connect_to_server_0", com.quavorio.bar.app.R.layout.dialog_fail_connect_to_server);
      sKeys.put("layout/dialog_fragment_account_session_expired_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_account_session_expired_tip);
      sKeys.put("layout/dialog_fragment_alarms_light_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_alarms_light_tip);
      sKeys.put("layout/dialog_fragment_alarms_number_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_alarms_number_tip);
      sKeys.put("layout/dialog_fragment_alarms_sound_changed_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_alarms_sound_changed_tip);
      sKeys.put("layout/dialog_fragment_bluetooth_setting_0", com.quavorio.bar.app.R.layout.dialog_fragment_bluetooth_setting);
      sKeys.put("layout/dialog_fragment_bottom_alert_0", com.quavorio.bar.app.R.layout.dialog_fragment_bottom_alert);
      sKeys.put("layout/dialog_fragment_date_picker_0", com.quavorio.bar.app.R.layout.dialog_fragment_date_picker);
      sKeys.put("layout/dialog_fragment_purchase_source_0", com.quavorio.bar.app.R.layout.dialog_fragment_purchase_source);
      sKeys.put("layout/dialog_google_cast_available_0", com.quavorio.bar.app.R.layout.dialog_google_cast_available);
      sKeys.put("layout/dialog_google_cast_reminder_0", com.quavorio.bar.app.R.layout.dialog_google_cast_reminder);
      sKeys.put("layout/dialog_grant_permissions_0", com.quavorio.bar.app.R.layout.dialog_grant_permissions);
      sKeys.put("layout/dialog_group_auto_popup_0", com.quavorio.bar.app.R.layout.dialog_group_auto_popup);
      sKeys.put("layout/dialog_group_calibration_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_group_calibration_fail_tip);
      sKeys.put("layout/dialog_group_calibration_negative_tip_0", com.quavorio.bar.app.R.layout.dialog_group_calibration_negative_tip);
      sKeys.put("layout/dialog_group_devices_ota_tips_dialog_0", com.quavorio.bar.app.R.layout.dialog_group_devices_ota_tips_dialog);
      sKeys.put("layout/dialog_group_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_group_fail_tip);
      sKeys.put("layout/dialog_how_to_exit_auracast_0", com.quavorio.bar.app.R.layout.dialog_how_to_exit_auracast);
      sKeys.put("layout/dialog_ir_learning_guide_0", com.quavorio.bar.app.R.layout.dialog_ir_learning_guide);
      sKeys.put("layout/dialog_ir_learning_start_0", com.quavorio.bar.app.R.layout.dialog_ir_learning_start);
      sKeys.put("layout/dialog_loading_0", com.quavorio.bar.app.R.layout.dialog_loading);
      sKeys.put("layout/dialog_moment_ota_guide_0", com.quavorio.bar.app.R.layout.dialog_moment_ota_guide);
      sKeys.put("layout/dialog_moment_playlist_leave_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_moment_playlist_leave_double_confirm);
      sKeys.put("layout/dialog_moment_playlist_tips_0", com.quavorio.bar.app.R.layout.dialog_moment_playlist_tips);
      sKeys.put("layout/dialog_more_nearby_device_popup_0", com.quavorio.bar.app.R.layout.dialog_more_nearby_device_popup);
      sKeys.put("layout/dialog_multi_channel_stereo_switch_channel_0", com.quavorio.bar.app.R.layout.dialog_multi_channel_stereo_switch_channel);
      sKeys.put("layout/dialog_music_player_moment_0", com.quavorio.bar.app.R.layout.dialog_music_player_moment);
      sKeys.put("layout/dialog_music_service_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_music_service_double_confirm);
      // Key for internal id 100, the top of block 1.
      sKeys.put("layout/dialog_music_service_list_0", com.quavorio.bar.app.R.layout.dialog_music_service_list);
      // Key for internal id 101, the first of block 2.
      sKeys.put("layout/dialog_online_diagnosis_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_online_diagnosis_double_confirm);
      sKeys.put("layout/dialog_online_iagnosis_0", com.quavorio.bar.app.R.layout.dialog_online_iagnosis);
      sKeys.put("layout/dialog_pairing_fail_0", com.quavorio.bar.app.R.layout.dialog_pairing_fail);
      sKeys.put("layout/dialog_partylight_group_ota_0", com.quavorio.bar.app.R.layout.dialog_partylight_group_ota);
      sKeys.put("layout/dialog_pb_bottom_confirm_0", com.quavorio.bar.app.R.layout.dialog_pb_bottom_confirm);
      sKeys.put("layout/dialog_permission_above_s_0", com.quavorio.bar.app.R.layout.dialog_permission_above_s);
      sKeys.put("layout/dialog_permission_rationale_0", com.quavorio.bar.app.R.layout.dialog_permission_rationale);
      sKeys.put("layout/dialog_phone_number_0", com.quavorio.bar.app.R.layout.dialog_phone_number);
      sKeys.put("layout/dialog_player_more_0", com.quavorio.bar.app.R.layout.dialog_player_more);
      sKeys.put("layout/dialog_power_off_confirm_0", com.quavorio.bar.app.R.layout.dialog_power_off_confirm);
      sKeys.put("layout/dialog_preset_station_0", com.quavorio.bar.app.R.layout.dialog_preset_station);
      sKeys.put("layout/dialog_queue_0", com.quavorio.bar.app.R.layout.dialog_queue);
      sKeys.put("layout/dialog_quit_calibration_confirm_0", com.quavorio.bar.app.R.layout.dialog_quit_calibration_confirm);
      sKeys.put("layout/dialog_radio_scan_all_stations_0", com.quavorio.bar.app.R.layout.dialog_radio_scan_all_stations);
      sKeys.put("layout/dialog_rear_speakers_swapped_0", com.quavorio.bar.app.R.layout.dialog_rear_speakers_swapped);
      sKeys.put("layout/dialog_restore_factory_confirm_0", com.quavorio.bar.app.R.layout.dialog_restore_factory_confirm);
      sKeys.put("layout/dialog_roon_ready_later_tips_0", com.quavorio.bar.app.R.layout.dialog_roon_ready_later_tips);
      sKeys.put("layout/dialog_select_device_0", com.quavorio.bar.app.R.layout.dialog_select_device);
      sKeys.put("layout/dialog_set_device_info_0", com.quavorio.bar.app.R.layout.dialog_set_device_info);
      sKeys.put("layout/dialog_sod_calibration_fail_0", com.quavorio.bar.app.R.layout.dialog_sod_calibration_fail);
      sKeys.put("layout/dialog_sound_tuning_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_sound_tuning_fail_tip);
      sKeys.put("layout/dialog_stereo_guide_auto_popup_0", com.quavorio.bar.app.R.layout.dialog_stereo_guide_auto_popup);
      sKeys.put("layout/dialog_stereo_switch_channel_0", com.quavorio.bar.app.R.layout.dialog_stereo_switch_channel);
      sKeys.put("layout/dialog_switch_source_confirm_0", com.quavorio.bar.app.R.layout.dialog_switch_source_confirm);
      sKeys.put("layout/dialog_undock_the_rear_speakers_0", com.quavorio.bar.app.R.layout.dialog_undock_the_rear_speakers);
      sKeys.put("layout/dialog_upgroup_0", com.quavorio.bar.app.R.layout.dialog_upgroup);
      sKeys.put("layout/dialog_va_guide_0", com.quavorio.bar.app.R.layout.dialog_va_guide);
      sKeys.put("layout/dialog_wifi_oobe_0", com.quavorio.bar.app.R.layout.dialog_wifi_oobe);
      sKeys.put("layout/frag_about_you_0", com.quavorio.bar.app.R.layout.frag_about_you);
      sKeys.put("layout/frag_account_signed_in_0", com.quavorio.bar.app.R.layout.frag_account_signed_in);
      sKeys.put("layout/frag_check_your_inbox_0", com.quavorio.bar.app.R.layout.frag_check_your_inbox);
      sKeys.put("layout/frag_create_password_0", com.quavorio.bar.app.R.layout.frag_create_password);
      sKeys.put("layout/frag_edit_profile_0", com.quavorio.bar.app.R.layout.frag_edit_profile);
      sKeys.put("layout/frag_enter_password_0", com.quavorio.bar.app.R.layout.frag_enter_password);
      sKeys.put("layout/frag_other_register_product_0", com.quavorio.bar.app.R.layout.frag_other_register_product);
      sKeys.put("layout/frag_privacy_details_txt_0", com.quavorio.bar.app.R.layout.frag_privacy_details_txt);
      sKeys.put("layout/frag_product_registered_0", com.quavorio.bar.app.R.layout.frag_product_registered);
      sKeys.put("layout/frag_register_my_product_0", com.quavorio.bar.app.R.layout.frag_register_my_product);
      sKeys.put("layout/frag_register_product_detail_0", com.quavorio.bar.app.R.layout.frag_register_product_detail);
      sKeys.put("layout/frag_reset_password_0", com.quavorio.bar.app.R.layout.frag_reset_password);
      sKeys.put("layout/frag_setting_faq_detail_0", com.quavorio.bar.app.R.layout.frag_setting_faq_detail);
      sKeys.put("layout/frag_sign_in_or_sign_up_0", com.quavorio.bar.app.R.layout.frag_sign_in_or_sign_up);
      sKeys.put("layout/fragment_app_settings_0", com.quavorio.bar.app.R.layout.fragment_app_settings);
      sKeys.put("layout/fragment_auracast_add_speakers_0", com.quavorio.bar.app.R.layout.fragment_auracast_add_speakers);
      sKeys.put("layout/fragment_auracast_device_detail_0", com.quavorio.bar.app.R.layout.fragment_auracast_device_detail);
      sKeys.put("layout/fragment_auracast_empty_0", com.quavorio.bar.app.R.layout.fragment_auracast_empty);
      sKeys.put("layout/fragment_auracast_no_playing_0", com.quavorio.bar.app.R.layout.fragment_auracast_no_playing);
      sKeys.put("layout/fragment_auracast_playing_0", com.quavorio.bar.app.R.layout.fragment_auracast_playing);
      sKeys.put("layout/fragment_auracast_tips_listening_0", com.quavorio.bar.app.R.layout.fragment_auracast_tips_listening);
      // Key for internal id 150, the last of block 2.
      sKeys.put("layout/fragment_auracast_tips_sharing_0", com.quavorio.bar.app.R.layout.fragment_auracast_tips_sharing);
      // Key for internal id 151, the first of block 3.
      sKeys.put("layout/fragment_bt_stereo_flash_calibrating_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_flash_calibrating);
      sKeys.put("layout/fragment_bt_stereo_pair_grouping_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_grouping);
      sKeys.put("layout/fragment_bt_stereo_pair_placement_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_placement);
      sKeys.put("layout/fragment_bt_stereo_pair_rename_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_rename);
      sKeys.put("layout/fragment_bt_stereo_pair_select_ble_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_select_ble);
      sKeys.put("layout/fragment_bt_stereo_tone_calibrating_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_tone_calibrating);
      sKeys.put("layout/fragment_calibration_demo_0", com.quavorio.bar.app.R.layout.fragment_calibration_demo);
      sKeys.put("layout/fragment_legal_setting_0", com.quavorio.bar.app.R.layout.fragment_legal_setting);
      sKeys.put("layout/fragment_multichannel_anchorpoint_0", com.quavorio.bar.app.R.layout.fragment_multichannel_anchorpoint);
      sKeys.put("layout/fragment_multichannel_calibrating_0", com.quavorio.bar.app.R.layout.fragment_multichannel_calibrating);
      sKeys.put("layout/fragment_multichannel_demo_0", com.quavorio.bar.app.R.layout.fragment_multichannel_demo);
      sKeys.put("layout/fragment_multichannel_grouping_0", com.quavorio.bar.app.R.layout.fragment_multichannel_grouping);
      sKeys.put("layout/fragment_multichannel_placement_0", com.quavorio.bar.app.R.layout.fragment_multichannel_placement);
      sKeys.put("layout/fragment_multichannel_rename_0", com.quavorio.bar.app.R.layout.fragment_multichannel_rename);
      sKeys.put("layout/fragment_multichannel_select_ble_0", com.quavorio.bar.app.R.layout.fragment_multichannel_select_ble);
      sKeys.put("layout/fragment_multichannel_stereo_pairing_calibrating_0", com.quavorio.bar.app.R.layout.fragment_multichannel_stereo_pairing_calibrating);
      sKeys.put("layout/fragment_multichannel_type_list_0", com.quavorio.bar.app.R.layout.fragment_multichannel_type_list);
      sKeys.put("layout/fragment_my_products_0", com.quavorio.bar.app.R.layout.fragment_my_products);
      sKeys.put("layout/fragment_one_cloud_report_local_fragment_0", com.quavorio.bar.app.R.layout.fragment_one_cloud_report_local_fragment);
      sKeys.put("layout/fragment_one_moment_0", com.quavorio.bar.app.R.layout.fragment_one_moment);
      sKeys.put("layout/fragment_one_player_0", com.quavorio.bar.app.R.layout.fragment_one_player);
      sKeys.put("layout/fragment_va_alexa_0", com.quavorio.bar.app.R.layout.fragment_va_alexa);
      sKeys.put("layout/fragment_va_google_0", com.quavorio.bar.app.R.layout.fragment_va_google);
      sKeys.put("layout/include_mini_players_container_0", com.quavorio.bar.app.R.layout.include_mini_players_container);
      sKeys.put("layout/include_redirection_container_0", com.quavorio.bar.app.R.layout.include_redirection_container);
      sKeys.put("layout/item_auracast_guide_0", com.quavorio.bar.app.R.layout.item_auracast_guide);
      sKeys.put("layout/item_auracast_nearby_device_0", com.quavorio.bar.app.R.layout.item_auracast_nearby_device);
      sKeys.put("layout/item_auracast_quality_0", com.quavorio.bar.app.R.layout.item_auracast_quality);
      sKeys.put("layout/item_calibration_result_detail_0", com.quavorio.bar.app.R.layout.item_calibration_result_detail);
      sKeys.put("layout/item_dialog_queue_0", com.quavorio.bar.app.R.layout.item_dialog_queue);
      sKeys.put("layout/item_horizon_alarms_details_adapter_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter);
      // Key for internal id 182. Its string differs from the line above only by _2, and it is
      // still a distinct HashMap key.
      sKeys.put("layout/item_horizon_alarms_details_adapter_2_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter_2);
      sKeys.put("layout/item_horizon_alarms_repeat_type_adapter_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_type_adapter);
      sKeys.put("layout/item_horizon_alarms_repeat_weekday_adapter_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_weekday_adapter);
      sKeys.put("layout/item_layout_moment_music_0", com.quavorio.bar.app.R.layout.item_layout_moment_music);
      sKeys.put("layout/item_layout_moment_v1_0", com.quavorio.bar.app.R.layout.item_layout_moment_v1);
      sKeys.put("layout/item_layout_moment_v2_0", com.quavorio.bar.app.R.layout.item_layout_moment_v2);
      sKeys.put("layout/item_looper_bars_layout_0", com.quavorio.bar.app.R.layout.item_looper_bars_layout);
      sKeys.put("layout/item_mic_effect_view_0", com.quavorio.bar.app.R.layout.item_mic_effect_view);
      sKeys.put("layout/item_mini_moment_0", com.quavorio.bar.app.R.layout.item_mini_moment);
      sKeys.put("layout/item_mini_player_0", com.quavorio.bar.app.R.layout.item_mini_player);
      sKeys.put("layout/item_mini_radio_0", com.quavorio.bar.app.R.layout.item_mini_radio);
      sKeys.put("layout/item_partylight_ota_0", com.quavorio.bar.app.R.layout.item_partylight_ota);
      sKeys.put("layout/item_partylight_up_to_date_0", com.quavorio.bar.app.R.layout.item_partylight_up_to_date);
      sKeys.put("layout/item_partylight_update_available_0", com.quavorio.bar.app.R.layout.item_partylight_update_available);
      sKeys.put("layout/item_phone_number_0", com.quavorio.bar.app.R.layout.item_phone_number);
      sKeys.put("layout/item_placement_0", com.quavorio.bar.app.R.layout.item_placement);
      sKeys.put("layout/item_preset_station_0", com.quavorio.bar.app.R.layout.item_preset_station);
      sKeys.put("layout/item_product_setting_divider_0", com.quavorio.bar.app.R.layout.item_product_setting_divider);
      // Key for internal id 200, the last of block 3.
      sKeys.put("layout/item_product_setting_gs_auto_power_off_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_auto_power_off);
      sKeys.put("layout/item_product_setting_gs_backward_screen_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_backward_screen);
      sKeys.put("layout/item_product_setting_gs_battery_saving_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_battery_saving);
      sKeys.put("layout/item_product_setting_gs_bluetooth_reconnection_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_bluetooth_reconnection);
      sKeys.put("layout/item_product_setting_gs_deep_sleep_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_deep_sleep);
      sKeys.put("layout/item_product_setting_gs_feedback_tones_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_feedback_tones);
      sKeys.put("layout/item_product_setting_gs_ir_learning_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_ir_learning);
      sKeys.put("layout/item_product_setting_gs_rename_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_rename);
      sKeys.put("layout/item_product_setting_gs_smart_mode_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_smart_mode);
      sKeys.put("layout/item_product_setting_gs_top_panel_lock_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_top_panel_lock);
      sKeys.put("layout/item_product_setting_n_wifi_0", com.quavorio.bar.app.R.layout.item_product_setting_n_wifi);
      sKeys.put("layout/item_product_setting_n_wifi_strength_0", com.quavorio.bar.app.R.layout.item_product_setting_n_wifi_strength);
      sKeys.put("layout/item_product_setting_restore_factory_settings_0", com.quavorio.bar.app.R.layout.item_product_setting_restore_factory_settings);
      sKeys.put("layout/item_product_setting_va_alexa_0", com.quavorio.bar.app.R.layout.item_product_setting_va_alexa);
      sKeys.put("layout/item_product_setting_va_google_assistant_0", com.quavorio.bar.app.R.layout.item_product_setting_va_google_assistant);
      sKeys.put("layout/item_product_setting_ws_general_0", com.quavorio.bar.app.R.layout.item_product_setting_ws_general);
      sKeys.put("layout/item_remote_controller_bt_hdmi_0", com.quavorio.bar.app.R.layout.item_remote_controller_bt_hdmi);
      sKeys.put("layout/item_remote_controller_common_0", com.quavorio.bar.app.R.layout.item_remote_controller_common);
      sKeys.put("layout/item_remote_controller_tv_bt_0", com.quavorio.bar.app.R.layout.item_remote_controller_tv_bt);
      sKeys.put("layout/item_remote_controller_volume_0", com.quavorio.bar.app.R.layout.item_remote_controller_volume);
      sKeys.put("layout/item_scan_station_0", com.quavorio.bar.app.R.layout.item_scan_station);
      sKeys.put("layout/item_select_device_0", com.quavorio.bar.app.R.layout.item_select_device);
      sKeys.put("layout/item_select_device_ble_0", com.quavorio.bar.app.R.layout.item_select_device_ble);
      sKeys.put("layout/item_select_device_ble_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.item_select_device_ble_bt_stereo_pair);
      sKeys.put("layout/item_supported_moment_service_0", com.quavorio.bar.app.R.layout.item_supported_moment_service);
      sKeys.put("layout/item_supported_music_service_0", com.quavorio.bar.app.R.layout.item_supported_music_service);
      sKeys.put("layout/layout_alexa_mrm_login_0", com.quavorio.bar.app.R.layout.layout_alexa_mrm_login);
      sKeys.put("layout/layout_alexa_row_support_0", com.quavorio.bar.app.R.layout.layout_alexa_row_support);
      sKeys.put("layout/layout_ble_oobe_auth_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth);
      sKeys.put("layout/layout_ble_oobe_auth_fail_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_fail);
      sKeys.put("layout/layout_ble_oobe_auth_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_product);
      sKeys.put("layout/layout_ble_oobe_auth_success_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_success);
      sKeys.put("layout/layout_ble_oobe_connect_fail_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_fail);
      sKeys.put("layout/layout_ble_oobe_connect_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_product);
      sKeys.put("layout/layout_ble_oobe_found_new_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_found_new_product);
      sKeys.put("layout/layout_ble_oobe_new_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_new_product);
      sKeys.put("layout/layout_calibration_result_0", com.quavorio.bar.app.R.layout.layout_calibration_result);
      sKeys.put("layout/layout_calibration_sod_dots_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_dots);
      sKeys.put("layout/layout_calibration_sod_first_placement_step_one_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_one);
      sKeys.put("layout/layout_calibration_sod_first_placement_step_two_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_two);
      sKeys.put("layout/layout_calibration_sod_first_tuning_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_first_tuning);
      sKeys.put("layout/layout_calibration_sod_second_placement_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_second_placement);
      sKeys.put("layout/layout_calibration_sod_second_tuning_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_second_tuning);
      sKeys.put("layout/layout_calibration_tuning_0", com.quavorio.bar.app.R.layout.layout_calibration_tuning);
      sKeys.put("layout/layout_debug_device_item_0", com.quavorio.bar.app.R.layout.layout_debug_device_item);
      sKeys.put("layout/layout_debug_one_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_one_dashboard);
      sKeys.put("layout/layout_debug_partybox_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_partybox_dashboard);
      sKeys.put("layout/layout_debug_partylight_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_partylight_dashboard);
      sKeys.put("layout/layout_debug_portable_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_portable_dashboard);
      sKeys.put("layout/layout_debug_wifi_oobe_ota_percent_dialog_0", com.quavorio.bar.app.R.layout.layout_debug_wifi_oobe_ota_percent_dialog);
      // Key for internal id 250, the last of block 4.
      sKeys.put("layout/layout_fullscreen_loading_0", com.quavorio.bar.app.R.layout.layout_fullscreen_loading);
      // Key for internal id 251, the first of block 5.
      sKeys.put("layout/layout_google_cast_0", com.quavorio.bar.app.R.layout.layout_google_cast);
      sKeys.put("layout/layout_google_cast_available_0", com.quavorio.bar.app.R.layout.layout_google_cast_available);
      sKeys.put("layout/layout_google_cast_help_improve_0", com.quavorio.bar.app.R.layout.layout_google_cast_help_improve);
      sKeys.put("layout/layout_google_cast_you_are_ready_to_start_0", com.quavorio.bar.app.R.layout.layout_google_cast_you_are_ready_to_start);
      sKeys.put("layout/layout_hk_remote_controller_0", com.quavorio.bar.app.R.layout.layout_hk_remote_controller);
      sKeys.put("layout/layout_in_party_device_side2_0", com.quavorio.bar.app.R.layout.layout_in_party_device_side2);
      sKeys.put("layout/layout_item_content_faq_detail_0", com.quavorio.bar.app.R.layout.layout_item_content_faq_detail);
      sKeys.put("layout/layout_item_diagnosis_report_0", com.quavorio.bar.app.R.layout.layout_item_diagnosis_report);
      sKeys.put("layout/layout_item_my_product_general_0", com.quavorio.bar.app.R.layout.layout_item_my_product_general);
      sKeys.put("layout/layout_item_my_product_one_0", com.quavorio.bar.app.R.layout.layout_item_my_product_one);
      sKeys.put("layout/layout_item_my_product_one_multichannel_0", com.quavorio.bar.app.R.layout.layout_item_my_product_one_multichannel);
      sKeys.put("layout/layout_item_my_product_one_stereo_0", com.quavorio.bar.app.R.layout.layout_item_my_product_one_stereo);
      sKeys.put("layout/layout_item_my_product_partyband_0", com.quavorio.bar.app.R.layout.layout_item_my_product_partyband);
      sKeys.put("layout/layout_item_my_product_partybox_stereo_0", com.quavorio.bar.app.R.layout.layout_item_my_product_partybox_stereo);
      sKeys.put("layout/layout_item_my_product_partylight_0", com.quavorio.bar.app.R.layout.layout_item_my_product_partylight);
      sKeys.put("layout/layout_item_setting_language_0", com.quavorio.bar.app.R.layout.layout_item_setting_language);
      sKeys.put("layout/layout_more_nearby_device_item_0", com.quavorio.bar.app.R.layout.layout_more_nearby_device_item);
      sKeys.put("layout/layout_my_products_abnormal_0", com.quavorio.bar.app.R.layout.layout_my_products_abnormal);
      sKeys.put("layout/layout_nearby_device_item_0", com.quavorio.bar.app.R.layout.layout_nearby_device_item);
      sKeys.put("layout/layout_one_ota_checking_0", com.quavorio.bar.app.R.layout.layout_one_ota_checking);
      sKeys.put("layout/layout_one_ota_install_0", com.quavorio.bar.app.R.layout.layout_one_ota_install);
      sKeys.put("layout/layout_one_ota_ready_0", com.quavorio.bar.app.R.layout.layout_one_ota_ready);
      sKeys.put("layout/layout_one_ota_reconnect_err_0", com.quavorio.bar.app.R.layout.layout_one_ota_reconnect_err);
      sKeys.put("layout/layout_one_ota_success_0", com.quavorio.bar.app.R.layout.layout_one_ota_success);
      sKeys.put("layout/layout_one_ota_trans_0", com.quavorio.bar.app.R.layout.layout_one_ota_trans);
      sKeys.put("layout/layout_one_ota_trans_err_0", com.quavorio.bar.app.R.layout.layout_one_ota_trans_err);
      sKeys.put("layout/layout_one_ota_update_fail_0", com.quavorio.bar.app.R.layout.layout_one_ota_update_fail);
      sKeys.put("layout/layout_oobe_ap_item_0", com.quavorio.bar.app.R.layout.layout_oobe_ap_item);
      sKeys.put("layout/layout_oobe_ap_list_0", com.quavorio.bar.app.R.layout.layout_oobe_ap_list);
      sKeys.put("layout/layout_oobe_different_ssid_0", com.quavorio.bar.app.R.layout.layout_oobe_different_ssid);
      sKeys.put("layout/layout_oobe_first_ota_0", com.quavorio.bar.app.R.layout.layout_oobe_first_ota);
      sKeys.put("layout/layout_oobe_ota_percenting_0", com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting);
      sKeys.put("layout/layout_oobe_ota_percenting_guide_item_0", com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting_guide_item);
      sKeys.put("layout/layout_oobe_other_network_0", com.quavorio.bar.app.R.layout.layout_oobe_other_network);
      sKeys.put("layout/layout_oobe_other_network_item_0", com.quavorio.bar.app.R.layout.layout_oobe_other_network_item);
      sKeys.put("layout/layout_oobe_security_item_0", com.quavorio.bar.app.R.layout.layout_oobe_security_item);
      sKeys.put("layout/layout_oobe_security_list_0", com.quavorio.bar.app.R.layout.layout_oobe_security_list);
      sKeys.put("layout/layout_oobe_self_tuning_0", com.quavorio.bar.app.R.layout.layout_oobe_self_tuning);
      sKeys.put("layout/layout_oobe_set_network_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network);
      sKeys.put("layout/layout_oobe_set_network_confirm_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_confirm);
      sKeys.put("layout/layout_oobe_set_network_error_common_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_common);
      sKeys.put("layout/layout_oobe_set_network_error_pwd_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_pwd);
      sKeys.put("layout/layout_oobe_set_network_success_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_success);
      sKeys.put("layout/layout_oobe_setup_wifi_0", com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi);
      sKeys.put("layout/layout_oobe_setup_wifi_main_0", com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi_main);
      sKeys.put("layout/layout_oobe_wifi_guide_0", com.quavorio.bar.app.R.layout.layout_oobe_wifi_guide);
      sKeys.put("layout/layout_partybox_ota_install_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_install);
      sKeys.put("layout/layout_partybox_ota_ready_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_ready);
      sKeys.put("layout/layout_partybox_ota_reconnect_err_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err);
      // Key for internal id 300, the last of block 5.
      sKeys.put("layout/layout_partybox_ota_success_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_success);
      // Key for internal id 301, the first of block 6.
      sKeys.put("layout/layout_partybox_ota_trans_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_trans);
      sKeys.put("layout/layout_partybox_ota_trans_err_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_trans_err);
      sKeys.put("layout/layout_partybox_ota_update_fail_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_update_fail);
      sKeys.put("layout/layout_partybox_stereo_select_channel_0", com.quavorio.bar.app.R.layout.layout_partybox_stereo_select_channel);
      sKeys.put("layout/layout_partybox_tws_cant_find_device_to_pair_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_cant_find_device_to_pair);
      sKeys.put("layout/layout_partybox_tws_checking_compatible_speakers_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_checking_compatible_speakers);
      sKeys.put("layout/layout_partybox_tws_finish_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_finish);
      sKeys.put("layout/layout_partybox_tws_pair_progress_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_progress);
      sKeys.put("layout/layout_partybox_tws_pair_tips_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_tips);
      sKeys.put("layout/layout_partybox_tws_select_device_to_pair_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_select_device_to_pair);
      sKeys.put("layout/layout_partybox_tws_set_group_name_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_set_group_name);
      sKeys.put("layout/layout_partybox_tws_switch_channel_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_switch_channel);
      sKeys.put("layout/layout_partylight_ota_item_0", com.quavorio.bar.app.R.layout.layout_partylight_ota_item);
      sKeys.put("layout/layout_partylight_ota_list_0", com.quavorio.bar.app.R.layout.layout_partylight_ota_list);
      sKeys.put("layout/layout_partylight_ota_loading_0", com.quavorio.bar.app.R.layout.layout_partylight_ota_loading);
      sKeys.put("layout/layout_preset_radio_slot_0", com.quavorio.bar.app.R.layout.layout_preset_radio_slot);
      sKeys.put("layout/layout_radio_dab_0", com.quavorio.bar.app.R.layout.layout_radio_dab);
      sKeys.put("layout/layout_radio_fm_0", com.quavorio.bar.app.R.layout.layout_radio_fm);
      sKeys.put("layout/layout_radio_loading_0", com.quavorio.bar.app.R.layout.layout_radio_loading);
      sKeys.put("layout/layout_secure_ble_pairing_0", com.quavorio.bar.app.R.layout.layout_secure_ble_pairing);
      sKeys.put("layout/layout_single_mini_player_0", com.quavorio.bar.app.R.layout.layout_single_mini_player);
      sKeys.put("layout/layout_stereo_device_0", com.quavorio.bar.app.R.layout.layout_stereo_device);
      sKeys.put("layout/layout_unpair_bt_dialog_0", com.quavorio.bar.app.R.layout.layout_unpair_bt_dialog);
      sKeys.put("layout/layout_va_guide_step_one_0", com.quavorio.bar.app.R.layout.layout_va_guide_step_one);
      sKeys.put("layout/layout_va_guide_step_two_0", com.quavorio.bar.app.R.layout.layout_va_guide_step_two);
      sKeys.put("layout/layout_wifi_oobe_auth_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth);
      sKeys.put("layout/layout_wifi_oobe_auth_fail_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_fail);
      sKeys.put("layout/layout_wifi_oobe_auth_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_product);
      sKeys.put("layout/layout_wifi_oobe_auth_success_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_success);
      sKeys.put("layout/layout_wifi_oobe_connect_fail_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_fail);
      sKeys.put("layout/layout_wifi_oobe_connect_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_product);
      sKeys.put("layout/layout_wifi_oobe_found_new_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_found_new_product);
      sKeys.put("layout/layout_wifi_oobe_new_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_new_product);
      sKeys.put("layout/layout_wifi_oobe_unpair_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_unpair);
      sKeys.put("layout/list_item_select_device_to_pair_0", com.quavorio.bar.app.R.layout.list_item_select_device_to_pair);
      sKeys.put("layout/list_item_tws_connect_0", com.quavorio.bar.app.R.layout.list_item_tws_connect);
      sKeys.put("layout/mc_item_bottom_tip_0", com.quavorio.bar.app.R.layout.mc_item_bottom_tip);
      sKeys.put("layout/mc_item_bottom_tip_ble_0", com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble);
      sKeys.put("layout/mc_item_bottom_tip_ble_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble_bt_stereo_pair);
      sKeys.put("layout/mc_type_list_item_0", com.quavorio.bar.app.R.layout.mc_type_list_item);
      sKeys.put("layout/mc_type_list_item_header_0", com.quavorio.bar.app.R.layout.mc_type_list_item_header);
      sKeys.put("layout/mc_type_list_item_header_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.mc_type_list_item_header_bt_stereo_pair);
      sKeys.put("layout/mc_type_list_item_title_0", com.quavorio.bar.app.R.layout.mc_type_list_item_title);
      sKeys.put("layout/recycler_item_dj_voice_title_0", com.quavorio.bar.app.R.layout.recycler_item_dj_voice_title);
      sKeys.put("layout/recycler_item_sound_tone_0", com.quavorio.bar.app.R.layout.recycler_item_sound_tone);
      // Last key of the contiguous run, paired with internal id 346.
      sKeys.put("layout/recycler_item_usb_output_audios_0", com.quavorio.bar.app.R.layout.recycler_item_usb_output_audios);
      // Key for the layout given internal id 347. Without this entry, getLayoutId would return 0
      // for the tag that case 347 accepts.
      sKeys.put("layout/dialog_full_screen_no_internet_0", com.quavorio.bar.app.R.layout.dialog_full_screen_no_internet);
      // Key for the layout given internal id 353, bringing the map to 348 entries.
      sKeys.put("layout/activity_external_web_0", com.quavorio.bar.app.R.layout.activity_external_web);
    }
  }
}
