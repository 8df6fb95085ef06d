/*
 * Checks under Robolectric that an accepted legal version satisfies LegalManager only when it
 * matches the version passed to init. It also checks that a missing legal text in the asked
 * language falls back to the English file, and that a missing file gives an empty string. Both
 * tests use the application's own preferences and files directory.
 */
package com.quavorio.legallib

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quavorio.legallib.utils.SharePreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LegalManagerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun acceptanceCoversTheRequiredVersionOnly() {
        // The app is set to require version 2.0, and nothing has been accepted yet, so a new
        // version counts as available.
        LegalManager.init(app, "", "2.0")
        assertTrue(LegalManager.isNewVersionAvailable(app))
        LegalManager.acceptNewVersion(app)
        assertFalse(LegalManager.isNewVersionAvailable(app))
        // A later app requiring a newer version asks again; an older accepted one no longer covers it.
        SharePreferenceHelper.setString(app, "legal_accepted_version", "1.9")
        // The stored value is overwritten under the key LegalManager reads. An accepted 1.9
        // against the required 2.0 must report a new version again.
        assertTrue(LegalManager.isNewVersionAvailable(app))
    }

    @Test
    fun legalTextFallsBackToEnglishAndToEmpty() {
        // This uses the external files directory when there is one, or the internal one otherwise.
        // The "legal" subfolder is where getLegalFileContent is expected to look.
        val dir = File(app.getExternalFilesDir(null) ?: app.filesDir, "legal").apply { mkdirs() }
        File(dir, "eula_en.txt").writeText("English terms\n")
        // No German file exists, so the English text comes back, and without the trailing newline
        // that was written.
        assertEquals("English terms", LegalManager.getLegalFileContent(app, LegalConfig.Type.EULA, Locale.GERMAN))
        // No privacy file exists in any language, so the result is empty.
        assertEquals("", LegalManager.getLegalFileContent(app, LegalConfig.Type.PRIVACY, LegalConfig.Language.EN))
    }
}
