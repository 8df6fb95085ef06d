/*
 * Catalogue of moments. Each constant carries an id and the string and drawable resources for its
 * banner, customize dialog, icons and player banner, plus its sound elements. MOMENT_PLAYLIST
 * fills only name, description and bannerBg and leaves every other optional field null. The four
 * remaining moments fill all fields and list three MomentElements each. fromValue turns a stored
 * id back into a constant.
 */
package com.quavorio.moment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quavorio.bar.app.R

/**
 * The optional fields are nullable because MOMENT_PLAYLIST has no elements, icons, dialog or
 * player-banner resources, so code that reads them for any moment must handle null. The
 * annotations only mark which resource type each Int holds.
 */
enum class EnumMoment(
    val id: Int,
    @StringRes
    val displayNameStringRes: Int,
    @StringRes
    val displayDescStringRes: Int,
    @DrawableRes
    val bannerBgImgRes: Int?,
    @DrawableRes
    val customDialogBgImgRes: Int?,
    @DrawableRes
    val bannerBg: Int?,
    @StringRes
    val customDialogTitleRes: Int?,
    val elements: List<MomentElement>?,
    @DrawableRes
    val iconLargeImgRes: Int?,
    @DrawableRes
    val iconSmallImgRes: Int?,
    @DrawableRes
    val miniPlayerIcRes: Int?,
    @DrawableRes
    val playerBannerBlcImgRes: Int?,
    @StringRes
    val playerBannerTxtRes: Int?,
    @DrawableRes
    val playerBannerBgDrawableRes: Int?,
) {

    /**
     * id 0; it is the only entry whose elements is null rather than a list of three, so
     * element-based views have nothing to show for it.
     */
    MOMENT_PLAYLIST(
        id = 0,
        displayNameStringRes = R.string.moment_your_playlist,
        displayDescStringRes = R.string.set_up_your_own_playlist,
        bannerBgImgRes = null,
        customDialogBgImgRes = null,
        bannerBg = R.drawable.bg_moment_playlist_banner,
        customDialogTitleRes = null,
        elements = null,
        iconLargeImgRes = null,
        iconSmallImgRes = null,
        miniPlayerIcRes = null,
        playerBannerBlcImgRes = null,
        playerBannerTxtRes = null,
        playerBannerBgDrawableRes = null,

    ),
    /**
     * Element ids 0–2 restart in every moment, so an element id is unique only within its moment;
     * here 0 is birds, 1 creek and 2 insects.
     */
    MOMENT_FOREST(
        id = 1,
        displayNameStringRes = R.string.moment_forest,
        displayDescStringRes = R.string.indulge_in_the_soothing_melody_of_the_woods,
        bannerBgImgRes = R.drawable.moment_forest_frame,
        customDialogBgImgRes = R.drawable.shape_dialog_moment_forest,
        bannerBg = R.drawable.bg_moment_forest_banner,
        customDialogTitleRes = R.string.edit_forest_elements,
        elements = listOf(
            MomentElement(
                id = 0,
                nameRes = R.string.birds,
                thumbRes = R.drawable.ic_thumb_bird,
            ),
            MomentElement(
                id = 1,
                nameRes = R.string.creek,
                thumbRes = R.drawable.ic_thumb_creek,
            ),
            MomentElement(
                id = 2,
                nameRes = R.string.insects,
                thumbRes = R.drawable.ic_thumb_insect,
            )
        ),
        iconLargeImgRes = R.drawable.ic_moment_forest_large,
        iconSmallImgRes = R.drawable.ic_moment_forest_small,
        miniPlayerIcRes = R.drawable.ic_moment_forest_mix,
        playerBannerBlcImgRes = R.drawable.ic_moment_forest_blc,
        playerBannerTxtRes = R.string.mixed_with_forest,
        playerBannerBgDrawableRes = R.drawable.shape_player_mix_with_music_bg_forest
    ),

    /**
     * id 2; elements follow the same 0–2 numbering: raindrops, frogs, thunder.
     */
    MOMENT_RAIN(
        id = 2,
        displayNameStringRes = R.string.moment_rain,
        displayDescStringRes = R.string.unwind_to_he_enchanting_rhythm_of_he_rain,
        bannerBgImgRes = R.drawable.moment_rain_frame,
        customDialogBgImgRes = R.drawable.shape_dialog_moment_rain,
        bannerBg = R.drawable.bg_moment_rain_banner,
        customDialogTitleRes = R.string.edit_rain_elements,
        elements = listOf(
            MomentElement(
                id = 0,
                nameRes = R.string.raindrops,
                thumbRes = R.drawable.ic_thumb_raindrops,
            ),
            MomentElement(
                id = 1,
                nameRes = R.string.frogs,
                thumbRes = R.drawable.ic_thumb_frogs,
            ),
            MomentElement(
                id = 2,
                nameRes = R.string.thunder,
                thumbRes = R.drawable.ic_thumb_thunders,
            )
        ),
        iconLargeImgRes = R.drawable.ic_moment_rain_large,
        iconSmallImgRes = R.drawable.ic_moment_rain_small,
        miniPlayerIcRes = R.drawable.ic_moment_rain_mix,
        playerBannerBlcImgRes = R.drawable.ic_moment_rain_blc,
        playerBannerTxtRes = R.string.mixed_with_rain,
        playerBannerBgDrawableRes = R.drawable.shape_player_mix_with_music_bg_rain

    ),
    /**
     * id 3; elements 0–2 are waves, currents and seabirds.
     */
    MOMENT_OCEAN(
        id = 3,
        displayNameStringRes = R.string.moment_ocean,
        displayDescStringRes = R.string.relax_with_the_healing_voice_of_the_ocean,
        bannerBgImgRes = R.drawable.moment_ocean_frame,
        customDialogBgImgRes = R.drawable.shape_dialog_moment_ocean,
        bannerBg = R.drawable.bg_moment_ocean_banner,
        customDialogTitleRes = R.string.edit_ocean_elements,
        elements = listOf(
            MomentElement(
                id = 0,
                nameRes = R.string.waves,
                thumbRes = R.drawable.ic_thumb_wave_breaks,
            ),
            MomentElement(
                id = 1,
                nameRes = R.string.currents,
                thumbRes = R.drawable.ic_thumb_currents,
            ),
            MomentElement(
                id = 2,
                nameRes = R.string.seabirds,
                thumbRes = R.drawable.ic_thumb_seabirds,
            )
        ),
        iconLargeImgRes = R.drawable.ic_moment_ocean_large,
        iconSmallImgRes = R.drawable.ic_moment_ocean_small,
        miniPlayerIcRes = R.drawable.ic_moment_ocean_mix,
        playerBannerBlcImgRes = R.drawable.ic_moment_ocean_blc,
        playerBannerTxtRes = R.string.mixed_with_ocean,
        playerBannerBgDrawableRes = R.drawable.shape_player_mix_with_music_bg_ocean

    ),
    /**
     * id 4 and the last entry; elements 0–2 are ambience, traffic and explore. The semicolon after
     * it ends the constants before the companion object.
     */
    MOMENT_CITY_WALK(
        id = 4,
        displayNameStringRes = R.string.soundscape_city,
        displayDescStringRes = R.string.wander_through_the_vibrant_energy_of_city_streets,
        bannerBgImgRes = R.drawable.moment_city_walk_frame,
        customDialogBgImgRes = R.drawable.shape_dialog_moment_city_walk,
        bannerBg = R.drawable.bg_moment_city_walk_banner,
        customDialogTitleRes = R.string.edit_city_elements,
        elements = listOf(
            MomentElement(
                id = 0,
                nameRes = R.string.ambience,
                thumbRes = R.drawable.ic_thumb_city,
            ),
            MomentElement(
                id = 1,
                nameRes = R.string.traffic,
                thumbRes = R.drawable.ic_thumb_transport,
            ),
            MomentElement(
                id = 2,
                nameRes = R.string.explore,
                thumbRes = R.drawable.ic_thumb_life,
            )
        ),
        iconLargeImgRes = R.drawable.ic_moment_city_walk_large,
        iconSmallImgRes = R.drawable.ic_moment_city_walk_small,
        miniPlayerIcRes = R.drawable.ic_moment_city_walk_mix,
        playerBannerBlcImgRes = R.drawable.ic_moment_city_walk_blc,
        playerBannerTxtRes = R.string.mixed_with_city,
        playerBannerBgDrawableRes = R.drawable.shape_player_mix_with_music_bg_citywalk
    );

    companion object {
        /**
         * Searches entries in order, compares each id and returns the first match. A null or
         * unknown id gives null: fromValue(2) is MOMENT_RAIN and fromValue(7) is null. Ids match
         * declaration order today, but lookup compares id, so reordering entries changes nothing.
         * If two entries shared an id, the earlier one would win.
         */
        fun fromValue(value: Int?): EnumMoment? {
            return entries
                .firstOrNull { it.id == value }
        }
    }
}
