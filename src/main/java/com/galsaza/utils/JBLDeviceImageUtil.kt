/*
 * Maps a numeric product id, or a project string, to per-model image resources and display names.
 * The `JBLPID` enum holds the known id values. Each pid function compares its argument against
 * those ids in turn, and either returns a resource id looked up by name through
 * `SkinResourcesID.getMipmapId` or `getDrawableId`, or returns the bare resource name string. The
 * project functions instead ask the `DeviceProjectParseUtil.JBLOneProject` predicates in a fixed
 * order, and the first match wins. The object holds no state, and every mapping sends input it
 * does not recognise to its `PID_300` entry.
 */
package com.galsaza.utils

import com.zalsabex.SkinResourcesID

object JBLDeviceImageUtil {
    /**
     * Each constant carries its id in `pid`, and the lookups compare raw ints against these values
     * rather than converting to the enum, so an int matching no constant simply reaches each
     * function's `else` branch. All nine values differ, so at most one branch can match.
     */
    enum class JBLPID(val pid: Int) {
        PID_300(0x7120),
        PID_500(0x7220),
        PID_800(0x7320),
        PID_1000(0x7420),
        PID_1300(0x8B20),
        PID_HKC110(0x8D20),
        PID_BB3(0x7520),
        PID_PARTYBOX_ULTIMATE(0x9520),
        PID_CHARGE_5_PRO(0x8C20)
    }

    /**
     * Returns the mipmap resource id for a device's main picture, for example 0x7220 gives the id
     * of "jbl_bar_500_pro". Any id not listed, such as 0, falls through to the `PID_300` image.
     */
    fun getBLEDeviceImageByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> SkinResourcesID.getMipmapId("jbl_bar_300_pro")
        pid == JBLPID.PID_500.pid -> SkinResourcesID.getMipmapId("jbl_bar_500_pro")
        pid == JBLPID.PID_800.pid -> SkinResourcesID.getMipmapId("jbl_bar_800_pro")
        pid == JBLPID.PID_1000.pid -> SkinResourcesID.getMipmapId("jbl_bar_1000_pro")
        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("jbl_bar_bb3_pro")
        pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("jbl_bar_1300_pro")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("jbl_bar_c110_pro")
        pid == JBLPID.PID_PARTYBOX_ULTIMATE.pid -> SkinResourcesID.getMipmapId("jbl_bar_party_box_ultimate")
        pid == JBLPID.PID_CHARGE_5_PRO.pid -> SkinResourcesID.getMipmapId("jbl_bar_charge_5_pro")
        else -> SkinResourcesID.getMipmapId("jbl_bar_300_pro")
    }

    /**
     * Returns a fixed display name per id, and an unknown id gets the same name as `PID_300`. The
     * subjects are enum property reads, so a duplicate id value would make the later branch
     * unreachable.
     */
    fun getProjectByPid(pid: Int) = when (pid) {
        JBLPID.PID_300.pid -> "JBL BAR 300"
        JBLPID.PID_500.pid -> "JBL BAR 500"
        JBLPID.PID_800.pid -> "JBL BAR 800"
        JBLPID.PID_1000.pid -> "JBL BAR 1000"
        JBLPID.PID_1300.pid -> "JBL BAR 1300"
        JBLPID.PID_BB3.pid -> "JBL Boombox 3 Wi-Fi"
        JBLPID.PID_HKC110.pid -> "HK Citation 110"
        JBLPID.PID_PARTYBOX_ULTIMATE.pid -> "JBL Partybox Ultimate"
        JBLPID.PID_CHARGE_5_PRO.pid -> "JBL Charge 5 Wi-Fi"
        else -> "JBL BAR 300"
    }

    /**
     * Maps a project string back to an id. `project` is passed as is, null included, to each
     * predicate in turn, and the first one that reports a match decides the result. If a string
     * could satisfy more than one predicate, the order here matters; it puts `isJBLCharge5Pro`
     * before `isJBLPartyboxUlitmate`. If nothing matches, the result is `PID_300`'s id.
     */
    fun getPidByProject(project: String?) = when {
        DeviceProjectParseUtil.JBLOneProject.isJBL300(project) -> JBLPID.PID_300.pid
        DeviceProjectParseUtil.JBLOneProject.isJBL500(project) -> JBLPID.PID_500.pid
        DeviceProjectParseUtil.JBLOneProject.isJBL800(project) -> JBLPID.PID_800.pid
        DeviceProjectParseUtil.JBLOneProject.isJBL1000(project) -> JBLPID.PID_1000.pid
        DeviceProjectParseUtil.JBLOneProject.isJBL1300(project) -> JBLPID.PID_1300.pid
        DeviceProjectParseUtil.JBLOneProject.isJBLBOOMBOX(project) -> JBLPID.PID_BB3.pid
        DeviceProjectParseUtil.JBLOneProject.isHKC110(project) -> JBLPID.PID_HKC110.pid
        DeviceProjectParseUtil.JBLOneProject.isJBLCharge5Pro(project) -> JBLPID.PID_CHARGE_5_PRO.pid
        DeviceProjectParseUtil.JBLOneProject.isJBLPartyboxUlitmate(project) -> JBLPID.PID_PARTYBOX_ULTIMATE.pid
        else -> JBLPID.PID_300.pid
    }

    /**
     * Returns a resource name rather than a resolved id, so the caller must look it up. It checks
     * the predicates in the same order as `getPidByProject`, and the two must be changed together
     * to keep a project's id and image name agreeing.
     */
    fun getDeviceImgNameByProject(project: String?) = when {
        DeviceProjectParseUtil.JBLOneProject.isJBL300(project) -> "jbl_bar_300_pro"
        DeviceProjectParseUtil.JBLOneProject.isJBL500(project) -> "jbl_bar_500_pro"
        DeviceProjectParseUtil.JBLOneProject.isJBL800(project) -> "jbl_bar_800_pro"
        DeviceProjectParseUtil.JBLOneProject.isJBL1000(project) -> "jbl_bar_1000_pro"
        DeviceProjectParseUtil.JBLOneProject.isJBL1300(project) -> "jbl_bar_1300_pro"
        DeviceProjectParseUtil.JBLOneProject.isJBLBOOMBOX(project) -> "jbl_bar_bb3_pro"
        DeviceProjectParseUtil.JBLOneProject.isHKC110(project) -> "jbl_bar_c110_pro"
        DeviceProjectParseUtil.JBLOneProject.isJBLCharge5Pro(project) -> "jbl_bar_charge_5_pro"
        DeviceProjectParseUtil.JBLOneProject.isJBLPartyboxUlitmate(project) -> "jbl_bar_party_box_ultimate"
        else -> "jbl_bar_300_pro"
    }

    /**
     * This image is for the BLE Wi-Fi setup step. `PID_PARTYBOX_ULTIMATE` and `PID_CHARGE_5_PRO`
     * have no branch here, so they get the `PID_300` setup image.
     */
    fun getConnectProductImgNameByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> SkinResourcesID.getMipmapId("soundbar_300_ble_wifi_setup")
        pid == JBLPID.PID_500.pid -> SkinResourcesID.getMipmapId("soundbar_500_ble_wifi_setup")
        pid == JBLPID.PID_800.pid -> SkinResourcesID.getMipmapId("soundbar_800_ble_wifi_setup")
        pid == JBLPID.PID_1000.pid -> SkinResourcesID.getMipmapId("soundbar_1000_ble_wifi_setup")
        pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("soundbar_1300_ble_wifi_setup")
        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("soundbar_bb3_ble_wifi_setup")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("soundbar_c110_ble_wifi_setup")
        else -> SkinResourcesID.getMipmapId("soundbar_300_ble_wifi_setup")
    }

    /**
     * Unlike the other lookups, this one returns a drawable id. The five bar ids, `PID_HKC110`,
     * and any unknown id all get "jbl_verify_source_icon". Only `PID_BB3` and `PID_CHARGE_5_PRO`
     * get the other-source icon.
     */
    fun getVerifyDeviceFavoriteIconID(pid: Int) = when {
        pid == JBLPID.PID_300.pid || pid == JBLPID.PID_500.pid || pid == JBLPID.PID_800.pid ||
                pid == JBLPID.PID_1000.pid || pid == JBLPID.PID_1300.pid -> SkinResourcesID.getDrawableId("jbl_verify_source_icon")

        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getDrawableId("jbl_verify_other_source_icon")
        pid == JBLPID.PID_CHARGE_5_PRO.pid -> SkinResourcesID.getDrawableId("jbl_verify_other_source_icon")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getDrawableId("jbl_verify_source_icon")
        else -> SkinResourcesID.getDrawableId("jbl_verify_source_icon")
    }

    /**
     * The five bar ids share one logo, and so do `PID_PARTYBOX_ULTIMATE` and unknown ids.
     * `PID_BB3`, `PID_CHARGE_5_PRO` and `PID_HKC110` each get their own verification picture.
     */
    fun geVerifyDeviceImgByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid || pid == JBLPID.PID_500.pid || pid == JBLPID.PID_800.pid ||
                pid == JBLPID.PID_1000.pid || pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("jbl_authentication_logo")

        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("soundbar_bb3_verification")
        pid == JBLPID.PID_CHARGE_5_PRO.pid -> SkinResourcesID.getMipmapId("soundbar_charge_5_pro_verification")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("soundbar_c110_verification")
        else -> SkinResourcesID.getMipmapId("jbl_authentication_logo")
    }

    /**
     * There are only seven explicit branches, so `PID_PARTYBOX_ULTIMATE` and `PID_CHARGE_5_PRO`
     * fall back to the `PID_300` sound image.
     */
    fun geSoundImgByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> SkinResourcesID.getMipmapId("soundbar_300_sound")
        pid == JBLPID.PID_500.pid -> SkinResourcesID.getMipmapId("soundbar_500_sound")
        pid == JBLPID.PID_800.pid -> SkinResourcesID.getMipmapId("soundbar_800_sound")
        pid == JBLPID.PID_1000.pid -> SkinResourcesID.getMipmapId("soundbar_1000_sound")
        pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("soundbar_1300_sound")
        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("soundbar_bb3_sound")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("soundbar_c110_sound")
        else -> SkinResourcesID.getMipmapId("soundbar_300_sound")
    }

    /**
     * Returns a name, not a resource id. The last two models reuse the same names that
     * `getDeviceImgNameByProject` returns for them, rather than a "_render" name.
     */
    fun getSoundRenderImgNameByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> "soundbar_300_render"
        pid == JBLPID.PID_500.pid -> "soundbar_500_render"
        pid == JBLPID.PID_800.pid -> "soundbar_800_render"
        pid == JBLPID.PID_1000.pid -> "soundbar_1000_render"
        pid == JBLPID.PID_1300.pid -> "soundbar_1300_render"
        pid == JBLPID.PID_BB3.pid -> "soundbar_bb3_render"
        pid == JBLPID.PID_HKC110.pid -> "soundbar_c110_render"
        pid == JBLPID.PID_PARTYBOX_ULTIMATE.pid -> "jbl_bar_party_box_ultimate"
        pid == JBLPID.PID_CHARGE_5_PRO.pid -> "jbl_bar_charge_5_pro"
        else -> "soundbar_300_render"
    }

    /**
     * Resolves the "same Wi-Fi" picture. As in the setup and sound lookups,
     * `PID_PARTYBOX_ULTIMATE` and `PID_CHARGE_5_PRO` get the `PID_300` image.
     */
    fun getChangeSameWiFiImgNameByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> SkinResourcesID.getMipmapId("soundbar_300_render_same_wifi")
        pid == JBLPID.PID_500.pid -> SkinResourcesID.getMipmapId("soundbar_500_render_same_wifi")
        pid == JBLPID.PID_800.pid -> SkinResourcesID.getMipmapId("soundbar_800_render_same_wifi")
        pid == JBLPID.PID_1000.pid -> SkinResourcesID.getMipmapId("soundbar_1000_render_same_wifi")
        pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("soundbar_1300_render_same_wifi")
        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("soundbar_bb3_render_same_wifi")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("soundbar_c110_render_same_wifi")
        else -> SkinResourcesID.getMipmapId("soundbar_300_render_same_wifi")
    }

    /**
     * This mapping has a `PID_CHARGE_5_PRO` branch but none for `PID_PARTYBOX_ULTIMATE`, which
     * therefore gets the `PID_300` picture.
     */
    fun getConnectSuccessImgByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> SkinResourcesID.getMipmapId("soundbar_300_wifi_connected")
        pid == JBLPID.PID_500.pid -> SkinResourcesID.getMipmapId("soundbar_500_wifi_connected")
        pid == JBLPID.PID_800.pid -> SkinResourcesID.getMipmapId("soundbar_800_wifi_connected")
        pid == JBLPID.PID_1000.pid -> SkinResourcesID.getMipmapId("soundbar_1000_wifi_connected")
        pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("soundbar_1300_wifi_connected")
        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("soundbar_bb3_wifi_connected")
        pid == JBLPID.PID_CHARGE_5_PRO.pid -> SkinResourcesID.getMipmapId("soundbar_charge_5_pro_wifi_connected")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("soundbar_c110_wifi_connected")
        else -> SkinResourcesID.getMipmapId("soundbar_300_wifi_connected")
    }

    /**
     * This is the project-string counterpart of `getConnectSuccessImgByPid`, but `project` is
     * non-null here. It checks no Charge 5 or Partybox predicate, so such a project gets the
     * `PID_300` picture, even though the pid version has a `PID_CHARGE_5_PRO` entry.
     */
    fun getConnectSuccessImgByProject(project: String) = when {
        DeviceProjectParseUtil.JBLOneProject.isJBL300(project) -> SkinResourcesID.getMipmapId("soundbar_300_wifi_connected")
        DeviceProjectParseUtil.JBLOneProject.isJBL500(project) -> SkinResourcesID.getMipmapId("soundbar_500_wifi_connected")
        DeviceProjectParseUtil.JBLOneProject.isJBL800(project) -> SkinResourcesID.getMipmapId("soundbar_800_wifi_connected")
        DeviceProjectParseUtil.JBLOneProject.isJBL1000(project) -> SkinResourcesID.getMipmapId("soundbar_1000_wifi_connected")
        DeviceProjectParseUtil.JBLOneProject.isJBL1300(project) -> SkinResourcesID.getMipmapId("soundbar_1300_wifi_connected")
        DeviceProjectParseUtil.JBLOneProject.isJBLBOOMBOX(project) -> SkinResourcesID.getMipmapId("soundbar_bb3_wifi_connected")
        DeviceProjectParseUtil.JBLOneProject.isHKC110(project) -> SkinResourcesID.getMipmapId("soundbar_c110_wifi_connected")
        else -> SkinResourcesID.getMipmapId("soundbar_300_wifi_connected")
    }

    /**
     * Resolves the "cannot find product" picture. Ids without a branch here, including
     * `PID_PARTYBOX_ULTIMATE` and `PID_CHARGE_5_PRO`, get the `PID_300` picture.
     */
    fun getNotFindProductImgNameByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> SkinResourcesID.getMipmapId("soundbar_300_cannot_find_product")
        pid == JBLPID.PID_500.pid -> SkinResourcesID.getMipmapId("soundbar_500_cannot_find_product")
        pid == JBLPID.PID_800.pid -> SkinResourcesID.getMipmapId("soundbar_800_cannot_find_product")
        pid == JBLPID.PID_1000.pid -> SkinResourcesID.getMipmapId("soundbar_1000_cannot_find_product")
        pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("soundbar_1300_cannot_find_product")
        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("soundbar_bb3_cannot_find_product")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("soundbar_c110_cannot_find_product")
        else -> SkinResourcesID.getMipmapId("soundbar_300_cannot_find_product")
    }

    /**
     * Resolves the "discovering product" picture, with the same seven branches and the same
     * `PID_300` fallback as `getNotFindProductImgNameByPid`.
     */
    fun getDiscoveringProductImgNameByPid(pid: Int) = when {
        pid == JBLPID.PID_300.pid -> SkinResourcesID.getMipmapId("soundbar_300_discovering_product")
        pid == JBLPID.PID_500.pid -> SkinResourcesID.getMipmapId("soundbar_500_discovering_product")
        pid == JBLPID.PID_800.pid -> SkinResourcesID.getMipmapId("soundbar_800_discovering_product")
        pid == JBLPID.PID_1000.pid -> SkinResourcesID.getMipmapId("soundbar_1000_discovering_product")
        pid == JBLPID.PID_1300.pid -> SkinResourcesID.getMipmapId("soundbar_1300_discovering_product")
        pid == JBLPID.PID_BB3.pid -> SkinResourcesID.getMipmapId("soundbar_bb3_discovering_product")
        pid == JBLPID.PID_HKC110.pid -> SkinResourcesID.getMipmapId("soundbar_c110_discovering_product")
        else -> SkinResourcesID.getMipmapId("soundbar_300_discovering_product")
    }
}
