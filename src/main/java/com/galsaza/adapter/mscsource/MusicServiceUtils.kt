/*
 * Builds MusicServiceItem entries for display from two sources, MainItem and ItemAlarmSource. Each
 * entry gets an icon, an optional sub icon and a localized description chosen by its key or name.
 * Both builders run the same chain of checks in the same order, so a change to one mapping must be
 * made in both to keep them consistent. Descriptions are looked up by string name from the skin
 * resources at build time. A key that matches no branch, and is not named vTuner, leaves icon, sub
 * icon and description unset by these methods.
 */
package com.galsaza.adapter.mscsource

import com.quavorio.bar.app.R
import com.quavorio.bean.MusicServiceItem
import com.zalsabex.SkinResourcesUtils
import com.galsaza.model.local_music.MainItem
import com.galsaza.view.alarm.bean.ItemAlarmSource
import kotlin.jvm.JvmStatic

object MusicServiceUtils {

    /**
     * Copies the enable, open, visible, group-option, key and name fields straight from item. Keys
     * 18 and 19 are the only branches that also set subIconID, both to the same drawable. The
     * vTuner branch tests the name rather than the key and sits before key 34. So an item named
     * vTuner reaches it only if its key is none of 18, 19, 9, 35, 23, 27 or 17.
     */
    @JvmStatic
    fun buildServiceItemFromMainItem(item: MainItem): MusicServiceItem {
        val mservice = MusicServiceItem()
        mservice.bEnable = item.bEnable
        mservice.bOpen = item.bOpen
        mservice.bVisible = item.bVisible
        mservice.Key = item.Key
        mservice.isGroupOptionType = item.isGroupOptionType
        mservice.Name = item.Name
        if (item.Key == 18) {
            mservice.icon_ID = R.drawable.icon_music_service_tidal
            mservice.subIconID = R.drawable.svg_dolby_atmos_image
            mservice.desc = SkinResourcesUtils.getString("tidal_music_service_desc")
        } else if (item.Key == 19) {
            mservice.icon_ID = R.drawable.icon_music_service_amazon
            mservice.desc = SkinResourcesUtils.getString("amazon_music_service_desc")
            mservice.subIconID = R.drawable.svg_dolby_atmos_image
        } else if (item.Key == 9) {
            mservice.icon_ID = R.drawable.icon_music_service_tunein
            mservice.desc = SkinResourcesUtils.getString("Listen_to_free_internet_radio__news__sports_music__audiobooks_and_podcasts")
        } else if (item.Key == 35) {
            mservice.icon_ID = R.drawable.icon_music_service_calm_radio
            mservice.desc = SkinResourcesUtils.getString("calm_radio_music_service_desc")
        } else if (item.Key == 23) {
            mservice.icon_ID = R.drawable.icon_music_service_napster
            mservice.desc = SkinResourcesUtils.getString("napster_music_service_desc")
        } else if (item.Key == 27) {
            mservice.icon_ID = R.drawable.icon_music_service_qobuz
            mservice.desc = SkinResourcesUtils.getString("qobuz_music_service_desc")
        } else if (item.Key == 17) {
            mservice.icon_ID = R.drawable.icon_music_service_iheart_radio
            mservice.desc = SkinResourcesUtils.getString("iheart_radio_music_service_desc")
        } else if (item.Name == "vTuner") {
            mservice.icon_ID = R.drawable.icon_music_service_vtuner
            mservice.desc = SkinResourcesUtils.getString("vtuner_desc")
        } else if (item.Key == 34) {
            mservice.icon_ID = R.drawable.icon_music_service_sound_machine
            mservice.desc = SkinResourcesUtils.getString("sound_machine_music_service_desc")
        }
        return mservice
    }

    /**
     * Copies only open, key and name, unlike the MainItem builder, and leaves bEnable and bVisible
     * unset here. bOpen is true only when enable_type is 1, so 0 or 2 give false. The icon and
     * description chain matches buildServiceItemFromMainItem branch for branch.
     */
    @JvmStatic
    fun buildServiceItemFromAlarmItem(item: ItemAlarmSource): MusicServiceItem {
        val mservice = MusicServiceItem()
        mservice.bOpen = item.enable_type == 1
        mservice.Key = item.key
        mservice.Name = item.name
        if (item.key == 18) {
            mservice.icon_ID = R.drawable.icon_music_service_tidal
            mservice.subIconID = R.drawable.svg_dolby_atmos_image
            mservice.desc = SkinResourcesUtils.getString("tidal_music_service_desc")
        } else if (item.key == 19) {
            mservice.icon_ID = R.drawable.icon_music_service_amazon
            mservice.desc = SkinResourcesUtils.getString("amazon_music_service_desc")
            mservice.subIconID = R.drawable.svg_dolby_atmos_image
        } else if (item.key == 9) {
            mservice.icon_ID = R.drawable.icon_music_service_tunein
            mservice.desc = SkinResourcesUtils.getString("Listen_to_free_internet_radio__news__sports_music__audiobooks_and_podcasts")
        } else if (item.key == 35) {
            mservice.icon_ID = R.drawable.icon_music_service_calm_radio
            mservice.desc = SkinResourcesUtils.getString("calm_radio_music_service_desc")
        } else if (item.key == 23) {
            mservice.icon_ID = R.drawable.icon_music_service_napster
            mservice.desc = SkinResourcesUtils.getString("napster_music_service_desc")
        } else if (item.key == 27) {
            mservice.icon_ID = R.drawable.icon_music_service_qobuz
            mservice.desc = SkinResourcesUtils.getString("qobuz_music_service_desc")
        } else if (item.key == 17) {
            mservice.icon_ID = R.drawable.icon_music_service_iheart_radio
            mservice.desc = SkinResourcesUtils.getString("iheart_radio_music_service_desc")
        } else if (item.name == "vTuner") {
            mservice.icon_ID = R.drawable.icon_music_service_vtuner
            mservice.desc = SkinResourcesUtils.getString("vtuner_desc")
        } else if (item.key == 34) {
            mservice.icon_ID = R.drawable.icon_music_service_sound_machine
            mservice.desc = SkinResourcesUtils.getString("sound_machine_music_service_desc")
        }
        return mservice
    }

}
