/*
 * Filter types for EQ bands, each carrying the single byte that identifies it. Two groups share
 * the byte range: the first uses small positive codes 0x00 to 0x0A, and the second uses negative
 * literals that fall in the upper half of an unsigned byte. The codes are sparse, so lookups by
 * value must match exact codes rather than index into the entry order.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class EQBandTypeEnum(val value: Byte) {

    /* JBL DSP */
    LowShelf          ( 0x00 ) ,
    Peaking           ( 0x01 ) ,
    HighShelf         ( 0x02 ) ,
    LPF               ( 0x03 ) ,
    HPF               ( 0x04 ) ,
    PassThrough       ( 0x05 ) ,
    BPF0              ( 0x06 ) ,
    BPF1              ( 0x07 ) ,
    Notch             ( 0x08 ) ,
    APF               ( 0x09 ) ,
    QTY               ( 0X0A ) ,


    /*ADI Filter*/
    Bypass2                    ( -0X80 ) ,
    FirstOrderHighPass         ( -0X7F ) ,
    SecondOrderHighPass        ( -0X7E ) ,

    /**
     * Codes -0X7D and -0X7C, which read as 0x83 and 0x84 unsigned, are skipped here. Several later
     * gaps are skipped in the same way.
     */
    FirstOrderLowPass          ( -0X7B ) ,
    SecondOrderLowPass         ( -0X7A ) ,

    FirstOrderAllPass          ( -0X77 ) ,
    SecondOrderAllPass         ( -0X76 ) ,

    PeakingFilterEqualizer     ( -0X75 ) ,

    FirstOrderHighShelf        ( -0X74 ) ,
    FirstOrderLowShelf         ( -0X73 ) ,

    SecondOrderBandPass        ( -0X72 ) ,
    Amplifier                  ( -0X71 ) ,
    SecondOrderHighShelf       ( -0X70 ) ,
    SecondOrderLowShelf        ( -0X6F ) ,
    HighButterworth2           ( -0X6D ) ,
    HighBessel2                ( -0X6C ) ,
    HighLinqwitzRiley2         ( -0X6B ) ,

    HighButterworth3           ( -0X6A ) ,
    HighBessel3                ( -0X69 ) ,
    HighButterworth4           ( -0X68 ) ,
    HighBessel4                ( -0X67 ) ,
    HighLinqwitzRiley4         ( -0X66 ) ,


    // ADI Type 3, Low pass
    LowButterworth2            ( -0X65 ) ,
    LowBessel2                 ( -0X64 ) ,
    LowLinqwitzRiley2          ( -0X63 ) ,
    LowButterworth3            ( -0X62 ) ,
    LowBessel                  ( -0X61 ) ,
    LowButterworth4            ( -0X60 ) ,
    LowBessel4                 ( -0X5F ) ,
    LowLinqwitzRiley4          ( -0X5E ) ,

    /**
     * -0X58 is the largest code in this group and reads as 0xA8 unsigned.
     */
    SecondOrderBandstop        ( -0X58 ) ,
}
