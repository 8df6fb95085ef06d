/*
 * Checks firmware version comparison and the EQ category lookup. It covers numeric comparison of
 * dotted versions, comparison of a dotted server version against a box's hex-pair version, and
 * mapping of a protocol byte or an id string to EnumEQCategory.
 */
package com.quavorio.hkone

import com.quavorio.discover.util.Tools
import com.quavorio.hkone.whatsnew.VersionCompareUtil
import com.ralteto.one.configuration.model.EnumEQCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionAndEqRulesTest {

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // Compared as numbers, 10 > 9 gives 1; a plain string comparison would put "1.10" before
        // "1.9".
        assertEquals(1, VersionCompareUtil.compareVersion("1.10", "1.9"))
        // A missing trailing part counts as zero, so "2.0" and "2.0.0" are equal.
        assertEquals(0, VersionCompareUtil.compareVersion("2.0", "2.0.0"))
        // A null version compares lower than any given one.
        assertEquals(-1, VersionCompareUtil.compareVersion(null, "0.0.1"))
    }

    @Test
    fun aServerFirmwareWithDotsIsNewerThanTheBoxsHexVersion() {
        // the party box reports 3.0.12 as hex pairs, the server's firmware is 3.1.6
        assertTrue(Tools.isGreaterThan(Tools.splitVersionStringWithDots("3.1.6"), Tools.chunkVersionStringWithoutDots("03000C")))
        assertTrue(Tools.isDifferent("1.2", "1.3"))
    }

    @Test
    fun eqCategoryReadsTheProtocolByteUnsigned() {
        // 0xC1 is 193 as an Int, above the signed byte range, so a lookup that sign-extended the
        // byte would miss CUSTOM.
        assertEquals(EnumEQCategory.CUSTOM, EnumEQCategory.valueOf(0xC1))
        assertEquals(EnumEQCategory.CUSTOM_FULL, EnumEQCategory.fromCategoryId("CUSTOM_FULL"))
        // An unknown category byte yields null instead of throwing.
        assertNull(EnumEQCategory.valueOf(0x01))
    }
}
