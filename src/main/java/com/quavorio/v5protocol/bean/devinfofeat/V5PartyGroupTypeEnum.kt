/*
 * Byte codes for party group types, which V5PartyGroupType uses both to encode and to decode.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class V5PartyGroupTypeEnum(val value: Byte) {
    Normal              (0x00),
    AuracastParty       (0x01),
    AuracastStereo      (0x02),
    TWSStereo           (0x03),
    LongLastingStereo   (0x04)
}
