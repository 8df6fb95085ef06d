package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Preset IDs below 0x80 fit a Byte directly. Those from 0x80 up need toByte() and hold negative
 * values, so compare through value rather than against an Int literal.
 */
enum class EQCategoryEnum(val value: Byte) {

    /* Preset JBL, 1 -127 */
    JAZZ              ( 0x01 ) ,
    VOCAL             ( 0x02 ) ,
    BASS              ( 0x03 ) ,
    ROCK              ( 0x04 ) ,
    PIANO             ( 0x05 ) ,
    CLUB              ( 0x06 ) ,
    STUDIO            ( 0x07 ) ,
    EXTREME_BASS      ( 0x08 ) ,
    EXTREME_BASS2     ( 0x09 ) ,
    DIABLO            ( 0x0A ) ,
    ROCK2             ( 0x0B ) ,
    FUNK              ( 0x0C )  ,

    /* Preset JBL, 1 -127 */
    //[0x50 / 80]
    BASS_BOOST      ( 0x50 ) ,
    //[0x51 / 81]
    BASS_CUT        ( 0x51 ) ,
    //[0x52 / 82]
    HIGH_END_BOOST  ( 0x52 ) ,
    //[0x53 / 83]
    LONG_SESSION    ( 0x53 ) ,
    //[0x54 / 84]
    FPS             ( 0x54 ) ,
    //[0x55 / 85]
    CLARITY         ( 0x55 ) ,
    //[0x56 / 86]
    CINEMATIC       ( 0x56 ) ,
    //[0x57 / 87]
    MOBA            ( 0x57 ) ,
    //[0x58 / 88]
    RPG             ( 0x58 ) ,

    //[0x59 / 89]
    LN3_Immersive           ( 0x59 ) ,
    //[0x5A / 90]
    LN3_Pulse               ( 0x5A ) ,

    // DJ
    //[0x65 / 101]
    DJ_ARMIN                ( 0x65 ) ,
    //[0x66 / 102]
    DJ_SUNNERY_JAMES        ( 0x66 ) ,
    //[0x67 / 103]
    DJ_NICKY                ( 0x67 ) ,
    //[0x68 / 104]
    DJ_TIGERLILY            ( 0x68 ) ,
    //[0x69 / 105]
    DJ_RYAN_MARCIANO        ( 0x69 ) ,
    //[0x6A / 106]
    DJ_KHALID               ( 0x6A ) ,
    //[0x6B / 107]
    DJ_VINTAGE_CULTURE      ( 0x6B ) ,
    //[0x6C / 108]
    DJ_MARTIN_GARRIX        ( 0x6C ) ,

    /**
     * 0x80.toByte() is -128, so value == 0x80 as Int is false.
     */
    JBL_SIGNATURE      ( 0x80.toByte() ), // 0x80
    Relaxing           ( 0x81.toByte() ), // 0x81
    ENERGETIC          ( 0x82.toByte() ), // 0x82
    Party_Extreme      ( 0x83.toByte() ), // 0x83
    MOVIE              ( 0x84.toByte() ), // 0x84
    CHILL              ( 0x85.toByte() ), // 0x85

    NATURAL            ( 0x90.toByte() ), // 0x90
    BRIGHT             ( 0x91.toByte() ), // 0x91
    POWERFUL           ( 0x92.toByte() ), // 0x92

    CUSTOM_EQ          ( 0xC1.toByte() ), // Custom EQ
    Personi_Fi_EQ      ( 0xC9.toByte() ), // Personalised EQ
    DESIGN_EQ          ( 0xCA.toByte() ), // Design My Own
    /**
     * 0xFF.toByte() is -1. It means whichever preset is selected, not a preset of its own.
     */
    CURRENT_EQ         ( 0xFF.toByte() ), /* Currently selected one, from 0x00 - 0x7F or 0x80-0xFF */
}
