/*
 * Defines the numeric codes for party pad effects, voices and tones, and builds the preset
 * PartyPad objects shown for each pad type. Each sound group has a list of codes plus a
 * string-resource-name list and a drawable list, and these are matched by index. getDJPadNameMap
 * pairs codes with labels and getDJPadImageResMap pairs codes with icons. getPartyPad picks one of
 * the fixed three-code presets by type string, fills the left, center and right items from it and
 * looks each icon up through the image map. All these lists are shared mutable state, so
 * reordering one list without its partners shifts the label or icon of every later entry.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import android.content.Context
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils

object DJPadParamsUtil {
    const val KEY_CUR_SET = "key_cur_set"
    const val KEY_CUSTOMIZE_SET = "key_customize_set"
    const val TYPE_CREATE = "type_create"

    /**
     * Preset type strings matched in getPartyPad; TYPE5 is "100" rather than "5", and its branch
     * only labels the pads.
     */
    const val TYPE1 = "1"
    const val TYPE2 = "2"
    const val TYPE3 = "3"
    const val TYPE4 = "4"
    const val TYPE5 = "100"

    const val PARTY_PAD_ON = "1"
    const val PARTY_PAD_OFF = "0"


    /**
     * Effects use codes 1 to 5, tones 101 to 108 and voices 201 to 205, so the three groups never
     * share a key when merged into one map.
     */
    object DJEffect {
        const val Repeater = 1
        const val Filter = 2
        const val Gate = 3
        const val Echo = 4
        const val WipeOut = 5
        const val RepeaterName = "Repeater"
        const val FilterName = "Filter"
        const val GateName = "Gater"
        const val EchoName = "Echo"
        const val WipeOutName = "WipeOut"
    }

    object DJVoice {
        const val Hands = 201
        const val Disco = 202
        const val Hey = 203
        const val Party = 204
        const val Jump = 205
        const val HandsName = "Hands"
        const val DiscoName = "1,2,3"
        const val HeyName = "Hey"
        const val PartyName = "Party"
        const val JumpName = "Jump"
    }

    object DJTone {
        const val Horn = 101
        const val Game = 102
        const val Like = 103
        const val Boo = 104
        const val Scratch1 = 105
        const val Scratch2 = 106
        const val Scratch3 = 107
        const val Clapping = 108
        const val HornName = "Horn"
        const val GameName = "Game"
        const val LikeName = "Like"
        const val BooName = "Boo"
        const val Scratch1Name = "Scratch 1"
        const val Scratch2Name = "Scratch 2"
        const val Scratch3Name = "Scratch 3"
        const val ClappingName = "Clap"
    }

    /**
     * Index i here pairs with index i of mEffectValueNameList and mEffectImageList; for example,
     * index 2 is Gate with str_gater_lowercase and icon_party_effect_gater.
     */
    val mEffectValueList = mutableListOf(DJEffect.Repeater, DJEffect.Filter, DJEffect.Gate, DJEffect.Echo, DJEffect.WipeOut)
    private val mEffectValueNameList = mutableListOf("str_repeater_lowercase", "str_filter_lowercase", "str_gater_lowercase", "str_echo", "str_wipeout_lowercase")
    val mEffectImageList = mutableListOf(R.drawable.icon_party_effect_repeater, R.drawable.icon_party_effect_filter, R.drawable.icon_party_effect_gater, R.drawable.icon_party_effect_echo, R.drawable.icon_party_effect_wipe_out)

    /**
     * The order here (Hey, Party, Hands, Jump, Disco) differs from the code order in DJVoice, and
     * the name and image lists follow this list, not the codes.
     */
    val mSoundValueList = mutableListOf(DJVoice.Hey, DJVoice.Party, DJVoice.Hands, DJVoice.Jump, DJVoice.Disco)
    private val mSoundValueNameList = mutableListOf("str_hey_lowercase", "str_party_lowercase", "str_hands_lowercase", "str_jump_lowercase", "str_123")
    val mSoundImageList = mutableListOf(R.drawable.icon_party_sound_hey, R.drawable.icon_party_sound_party, R.drawable.icon_party_sound_hands_up2, R.drawable.icon_party_sound_jump, R.drawable.icon_party_sound_disco123)

    val mToneValueList = mutableListOf(DJTone.Horn, DJTone.Game, DJTone.Like, DJTone.Boo, DJTone.Scratch1, DJTone.Scratch2, DJTone.Scratch3, DJTone.Clapping)
    private val mToneValueNameList = mutableListOf("str_horn_lowercase", "str_game_lowercase", "str_like_lowercase", "str_boo_lowercase", "str_scratch_1_lowercase", "str_scratch_2_lowercase", "str_scratch_3_lowercase", "str_clap_lowercase")
    /**
     * Declared var, unlike its partner lists, so the whole list can be reassigned; entries pair
     * with mToneValueList by index, e.g. index 4 is Scratch1 with icon_party_tone_disc1.
     */
    var mToneImageList = mutableListOf(R.drawable.icon_party_tone_horn, R.drawable.icon_party_tone_game, R.drawable.icon_party_tone_like, R.drawable.icon_party_tone_boo, R.drawable.icon_party_tone_disc1
            , R.drawable.icon_party_tone_disc2, R.drawable.icon_party_tone_disc3, R.drawable.icon_party_tone_clap, R.drawable.icon_party_tone_ready, R.drawable.icon_party_tone_bark)


    /**
     * Each preset lists its codes as [left, center, right] and getPartyPad reads them by index;
     * one code may appear in several presets, e.g. Filter in mType1 and mType3.
     */
    val mType1 = mutableListOf(DJTone.Horn, DJEffect.Repeater, DJEffect.Filter)
    val mType2 = mutableListOf(DJTone.Scratch1, DJVoice.Party, DJEffect.Echo)
    val mType3 = mutableListOf(DJTone.Scratch2, DJVoice.Hey, DJEffect.Filter)
    val mType4 = mutableListOf(DJTone.Horn, DJVoice.Hands, DJEffect.WipeOut)


    /**
     * Each label comes from SkinResourcesUtils.getString on the resource name at the code's index,
     * and getOrNull skips a code whose name list is shorter instead of throwing. The linked map
     * keeps the insertion order effects, tones, voices, and it is rebuilt on every call, so labels
     * reflect what getString returns at that moment.
     */
    fun getDJPadNameMap(): Map<Int, String> =
        run {
            val map = linkedMapOf<Int, String>()
            for (index in 0 until mEffectValueList.size) {
                mEffectValueNameList.getOrNull(index)?.let {
                    map[mEffectValueList[index]] = SkinResourcesUtils.getString(it)
                }
            }
            for (index in 0 until mToneValueList.size) {
                mToneValueNameList.getOrNull(index)?.let {
                    map[mToneValueList[index]] = SkinResourcesUtils.getString(it)
                }
            }
            for (index in 0 until mSoundValueList.size) {
                mSoundValueNameList.getOrNull(index)?.let {
                    map[mSoundValueList[index]] = SkinResourcesUtils.getString(it)
                }
            }
            map
        }


    /**
     * Uses the same index pairing as getDJPadNameMap but stores drawable ids; a code with no image
     * at its index is left out, so looking it up returns null.
     */
    fun getDJPadImageResMap(): Map<Int, Int> =
        run {
            val map = linkedMapOf<Int, Int>()
            for (index in 0 until mEffectValueList.size) {
                mEffectImageList.getOrNull(index)?.let {
                    map[mEffectValueList[index]] = it
                }
            }
            for (index in 0 until mToneValueList.size) {
                mToneImageList.getOrNull(index)?.let {
                    map[mToneValueList[index]] = it
                }
            }
            for (index in 0 until mSoundValueList.size) {
                mSoundImageList.getOrNull(index)?.let {
                    map[mSoundValueList[index]] = it
                }
            }
            map
        }

    /**
     * Returns a new PartyPad on every call, so callers may change the result without affecting
     * other pads.
     */
    fun getPartyPad(
        type: String,
        context: Context
    ): PartyPad {
        val partyPad = PartyPad()
        // PartyPadItem is an inner class, so items must be created through the partyPad instance
        // they belong to.
        val leftPadItem = partyPad.PartyPadItem()
        val centerPadItem = partyPad.PartyPadItem()
        val rightPadItem = partyPad.PartyPadItem()
        when (type) {
            // Leaves all three items blank, with null name and resId and value 0; a type string
            // that matches no branch ends up the same way because the when has no else.
            TYPE_CREATE -> {

            }
            // The custom slot only gets generic pad labels and a title; values stay 0, resIds stay
            // null, and the subtitle is cleared.
            TYPE5 -> {
                leftPadItem.name = context.getString(R.string.pad_1)
                centerPadItem.name = context.getString(R.string.pad_2)
                rightPadItem.name = context.getString(R.string.pad_3)
                partyPad.titleText = context.getString(R.string.my_party_pad)
                partyPad.subTitleText = null
            }
            TYPE1 -> {
                leftPadItem.name = context.getString(R.string.party_pad_tone)
                leftPadItem.value = mType1[0]

                centerPadItem.name = context.getString(R.string.party_pad_effect)
                centerPadItem.value = mType1[1]

                rightPadItem.name = context.getString(R.string.party_pad_effect)
                rightPadItem.value = mType1[2]

                partyPad.titleText = context.getString(R.string.by_jbl_signature)
                partyPad.subTitleText = context.getString(R.string.by_jbl_official)

                // Each lookup builds the image map again; an unknown code gives null, which leaves
                // resId null.
                leftPadItem.resId = getDJPadImageResMap()[mType1[0]]
                centerPadItem.resId = getDJPadImageResMap()[mType1[1]]
                rightPadItem.resId = getDJPadImageResMap()[mType1[2]]
            }
            // Worked example: left value is Scratch1 (105), and the image map resolves it to
            // icon_party_tone_disc1 because Scratch1 sits at index 4 of both tone lists.
            TYPE2 -> {
                leftPadItem.name = context.getString(R.string.party_pad_tone)
                leftPadItem.value = mType2[0]

                centerPadItem.name = context.getString(R.string.party_pad_voice)
                centerPadItem.value = mType2[1]

                rightPadItem.name = context.getString(R.string.party_pad_effect)
                rightPadItem.value = mType2[2]

                partyPad.titleText = context.getString(R.string.begin_the_party)
                partyPad.subTitleText = context.getString(R.string.by_tigerlily)

                leftPadItem.resId = getDJPadImageResMap()[mType2[0]]
                centerPadItem.resId = getDJPadImageResMap()[mType2[1]]
                rightPadItem.resId = getDJPadImageResMap()[mType2[2]]
            }
            TYPE3 -> {
                leftPadItem.name = context.getString(R.string.party_pad_tone)
                leftPadItem.value = mType3[0]

                centerPadItem.name = context.getString(R.string.party_pad_voice)
                centerPadItem.value = mType3[1]

                rightPadItem.name = context.getString(R.string.party_pad_effect)
                rightPadItem.value = mType3[2]

                partyPad.titleText = context.getString(R.string.boost_the_party)
                partyPad.subTitleText = context.getString(R.string.by_tigerlily)

                leftPadItem.resId = getDJPadImageResMap()[mType3[0]]
                centerPadItem.resId = getDJPadImageResMap()[mType3[1]]
                rightPadItem.resId = getDJPadImageResMap()[mType3[2]]
            }
            TYPE4 -> {
                leftPadItem.name = context.getString(R.string.party_pad_tone)
                leftPadItem.value = mType4[0]

                centerPadItem.name = context.getString(R.string.party_pad_voice)
                centerPadItem.value = mType4[1]

                rightPadItem.name = context.getString(R.string.party_pad_effect)
                rightPadItem.value = mType4[2]

                partyPad.titleText = context.getString(R.string.non_stop_the_party)
                partyPad.subTitleText = context.getString(R.string.by_tigerlily)

                leftPadItem.resId = getDJPadImageResMap()[mType4[0]]
                centerPadItem.resId = getDJPadImageResMap()[mType4[1]]
                rightPadItem.resId = getDJPadImageResMap()[mType4[2]]
            }
        }
        // Set after the when, so the pad keeps the caller's type string even when no branch
        // matched.
        partyPad.type = type
        partyPad.leftItem = leftPadItem
        partyPad.centerItem = centerPadItem
        partyPad.rightItem = rightPadItem
        return partyPad
    }
}
