/*
 * Plain JUnit tests with no Android runner: they call the formatting and naming functions directly
 * and invoke one click handler on bare mutable states.
 */
package com.example.audiocompressor

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The size, rate and name rules that the screens show, at their edges.
class RulesTest {
    @Test
    fun sizesChangeUnitAtTheirThresholds() {
        // Whole KB by integer division below one MiB: 1023 bytes gives "0 KB", 1,048,575 gives
        // "1023 KB".
        assertEquals("0 KB", formatFileSize(1023))
        assertEquals("1023 KB", formatFileSize(1_048_575))
        assertEquals("1.00 MB", formatFileSize(1_048_576))
        // 1,500,000 / 1,048,576 = 1.4305, shown as "1.43 MB".
        assertEquals("1.43 MB", formatFileSize(1_500_000))

        assertEquals("1023 Bytes", formatGalleryFileSize(1023))
        assertEquals("1.00 KB", formatGalleryFileSize(1024))
        // 1,048,575 / 1024 = 1023.999, which rounds to "1024.00 KB" while still under the MB
        // threshold.
        assertEquals("1024.00 KB", formatGalleryFileSize(1_048_575))
        assertEquals("1.00 MB", formatGalleryFileSize(1_048_576))
        assertEquals("1.00 GB", formatGalleryFileSize(1L shl 30))
    }

    @Test
    fun sampleRatesBelowOneThousandStayInHertz() {
        assertEquals("999 Hz", formatSampleRate(999))
        assertEquals("1kHz", formatSampleRate(1000))
        // 22050 Hz shows as "22kHz", with no decimals.
        assertEquals("22kHz", formatSampleRate(22050))
    }

    @Test
    fun namesAreCutAndExtensionsTakenAfterTheLastDot() {
        assertEquals("abc", limitCharacters("abc", 3))
        assertEquals("abc", limitCharacters("abcd", 3))

        assertEquals("flac", getFileExtensionFromUriString("/music/a.b.flac"))
        // A trailing dot or no dot at all gives an empty extension.
        assertEquals("", getFileExtensionFromUriString("song."))
        assertEquals("", getFileExtensionFromUriString("song"))
    }

    @Test
    fun customShowsItsDialogOnlyUntilItHasBeenShown() {
        val active = mutableStateOf("Low")
        val shown = mutableStateOf(false)
        val dialog = mutableStateOf(false)
        // CustomButtonClick returns the handler, invoked at once; it sets "Custom" and opens the
        // dialog only while shown is false.
        CustomButtonClick(active, shown, dialog)()
        assertEquals("Custom", active.value)
        assertTrue(dialog.value)

        dialog.value = false
        shown.value = true
        CustomButtonClick(active, shown, dialog)()
        assertFalse(dialog.value)
    }
}
