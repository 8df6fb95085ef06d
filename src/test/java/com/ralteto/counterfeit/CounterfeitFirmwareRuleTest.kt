package com.ralteto.counterfeit

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The authenticity check runs only on firmware at or above the configured minimum.
 */
class CounterfeitFirmwareRuleTest {

    @Test
    fun firmwareAtOrAboveTheMinimumIsChecked() {
        assertTrue(CounterfeitHelper.isFirmwareSupported("2.1.7", "2.1.5"))
        assertTrue(CounterfeitHelper.isFirmwareSupported("2.1", "2.1.0"))
        assertFalse(CounterfeitHelper.isFirmwareSupported("2.1.2", "2.1.5"))
        assertFalse(CounterfeitHelper.isFirmwareSupported("2.1", "2.1.5"))
    }

    @Test
    fun missingVersionsFollowTheirOwnRules() {
        // No minimum: every device passes; a minimum with no device version: it fails.
        assertTrue(CounterfeitHelper.isFirmwareSupported(null, " "))
        assertFalse(CounterfeitHelper.isFirmwareSupported(null, "2.1.5"))
    }
}
