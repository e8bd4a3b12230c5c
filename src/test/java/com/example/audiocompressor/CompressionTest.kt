/*
 * Robolectric UI tests that walk from the home screen through the gallery into the compression
 * screen and its preview, on real audio made by ffmpeg and checked with ffprobe, so both tools
 * must be on the host's path. Device.setUp prepares storage, the media index and the player before
 * each test. The helpers build on each other: openCompression reaches the screen, compress taps
 * Compress and waits for the dialog, and openPreview joins them and taps Done. Each test puts a
 * single file in Music, since the single-node finders for "Compress" fail when more than one
 * matches.
 */
package com.example.audiocompressor

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CompressionTest {
    /**
     * The rule launches MainActivity for each test and gives its compose tree to the finders.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = Device.setUp()

    // Opens the compression screen of the one audio file on the device and closes its first dialog.
    private fun openCompression() {
        // openFromHome first advances the clock past the splash screen.
        rule.openFromHome("Gallery")
        rule.onNodeWithText("Compress").performClick()
        // OK closes the dialog the compression screen opens on.
        rule.onNodeWithText("OK").performClick()
    }

    /**
     * Opens a menu by tapping the value it shows now, then picks another; current must be that
     * shown text, such as the default "16k".
     */
    private fun choose(current: String, value: String) {
        rule.onNodeWithText(current).performClick()
        rule.onNodeWithText(value).performClick()
    }

    // Compresses and waits for the dialog's answer; gives the file that FFmpeg wrote.
    private fun compress(answer: String = "Audio Compressed"): File? {
        rule.onNodeWithText("Compress").performClick()
        // Polls for up to 20,000 ms for the answer text; a compression expected to fail passes
        // "Compressing Audio" instead.
        rule.waitUntil(20_000) { rule.onAllNodesWithText(answer).fetchSemanticsNodes().isNotEmpty() }
        // Null when the saved folder is missing or holds no file or several.
        return Device.saved.listFiles()?.singleOrNull()
    }

    private fun openPreview(): File {
        Device.tone(File(Device.music, "dawn.wav"))
        openCompression()
        return compress()!!.also { rule.onNodeWithText("Done").performClick() }
    }

    // The screen's picture lies below its top bar, so the bar's title and back arrow stay in view.
    private fun assertBelowTheBar(picture: String) = assertTrue(
        rule.onNodeWithContentDescription(picture).getBoundsInRoot().top >=
            rule.onNodeWithContentDescription("Back").getBoundsInRoot().bottom
    )

    private fun probe(file: File): String {
        val ffprobe = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries", "stream=codec_name,bit_rate,sample_rate",
            "-of", "default=nw=1", file.path
        ).start()
        // Reads all of ffprobe's output before waitFor, so a full pipe cannot stall the process;
        // the output is one key=value line per field.
        return ffprobe.inputStream.bufferedReader().readText().also { ffprobe.waitFor() }
    }

    @Test
    fun screenOpensOnItsDialogShowsTheNameAndItsMenusSetTheValues() {
        Device.tone(File(Device.music, "A Very Long Track Name.wav"))
        openCompression()
        rule.onNodeWithText("Audio Compression").assertDoesNotExist()
        // A long name shows its first 15 characters, "...", then the extension with its dot: "A
        // Very Long Tra" + "..." + ".wav".
        rule.onNodeWithText("A Very Long Tra....wav").assertIsDisplayed()
        assertBelowTheBar("icon")

        // The bitrate menu starts on 16k and offers the 15 other values below.
        rule.onNodeWithText("16k").performClick()
        listOf("8k", "12k", "24k", "32k", "48k", "64k", "80k", "96k", "112k", "128k", "160k", "192k", "224k", "256k", "320k")
            .forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("320k").performClick()
        rule.onNodeWithText("320k").assertIsDisplayed()
        // Picking closes the menu, so its other entries leave the tree.
        rule.onNodeWithText("8k").assertDoesNotExist()

        rule.onNodeWithText("16kHz").performClick()
        listOf("8kHz", "12kHz", "22kHz", "32kHz", "44kHz", "48kHz").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("48kHz").performClick()
        rule.onNodeWithText("48kHz").assertIsDisplayed()
        rule.onNodeWithText("8kHz").assertDoesNotExist()
    }

    @Test
    fun compressWritesTheChosenBitrateAndRateAndDoneOpensThePreview() {
        val original = Device.tone(File(Device.music, "dawn.wav"), seconds = 3)
        openCompression()
        choose("16k", "64k")
        choose("16kHz", "22kHz")
        val compressed = compress()!!

        assertTrue(compressed.name, compressed.name.matches(Regex("Compressed_dawn_\\d{8}_\\d{6}\\.mp3")))
        // ffprobe prints the fields in its own order; the 22kHz choice gives 22050 Hz and 64k
        // gives 64000 bit/s.
        assertEquals("codec_name=mp3\nsample_rate=22050\nbit_rate=64000\n", probe(compressed))
        // Lets the main thread run until the toast has been posted.
        rule.waitForIdle()
        assertEquals("Compress successful!", ShadowToast.getTextOfLatestToast())

        rule.onNodeWithText("Done").performClick()
        rule.onNodeWithText("Preview").assertIsDisplayed()
        rule.onNodeWithText("dawn....mp3").assertIsDisplayed()
        // Both sizes are whole KB by integer division, so a 5000-byte file shows "4 KB".
        rule.onNodeWithText("Original ${original.length() / 1024} KB").assertIsDisplayed()
        rule.onNodeWithText("Compressed ${compressed.length() / 1024} KB").assertIsDisplayed()
        // The preview picture's content description is empty.
        assertBelowTheBar("")
    }

    @Test
    fun aFileThatCanNoLongerBeOpenedShowsLoadingAndPlayDoesNothing() {
        // The gallery's check opens the file, which is gone by the time the screen opens it.
        val opened = mutableSetOf<DataSource>()
        // opened.add is true only for a source's first open, so the second open gets no media info
        // and fails.
        ShadowMediaPlayer.setMediaInfoProvider { if (opened.add(it)) ShadowMediaPlayer.MediaInfo(2_000, 0) else null }
        Device.tone(File(Device.music, "dawn.wav"))
        openCompression()
        rule.onNodeWithText("Loading...").assertIsDisplayed()

        rule.onNodeWithContentDescription("Play").performClick()
        // Half a second on, the button still shows Play, so the tap started nothing.
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithContentDescription("Play").assertIsDisplayed()
    }

    @Test
    fun anInputFfmpegCannotReadGivesCannotCompress() {
        // Written directly rather than with Device.unreadable, so the player still opens it and
        // only ffmpeg rejects it.
        File(Device.music, "broken.mp3").apply { parentFile!!.mkdirs() }.writeText("not audio")
        openCompression()
        compress(answer = "Compressing Audio")
        // Calling waitForIdle inside the condition lets the main looper post the toast between
        // checks.
        rule.waitUntil(20_000) {
            rule.waitForIdle()
            ShadowToast.getTextOfLatestToast() == "Cannot Compress Audio"
        }
        rule.onNodeWithText("Audio Compressed").assertDoesNotExist()
    }

    @Test
    fun previewDeleteAsksThenRemovesTheFileOrKeepsIt() {
        val compressed = openPreview()

        rule.onNodeWithContentDescription("Delete Audio").performClick()
        rule.onNodeWithText("Are you sure you want to delete this audio?").assertIsDisplayed()
        // Cancel closes the dialog and leaves the file in place.
        rule.onNodeWithText("Cancel").performClick()
        assertTrue(compressed.exists())

        // Deleted while it plays.
        rule.onNodeWithContentDescription("Play").performClick()
        rule.onNodeWithContentDescription("Delete Audio").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Gives the delete and the return to the compression screen time to finish.
        rule.mainClock.advanceTimeBy(500)
        assertFalse(compressed.exists())
        rule.onNodeWithText("Compress Audio").assertIsDisplayed()
    }

    @Test
    fun previewSharesTheFileThroughTheProviderAndOpensSavedFiles() {
        val compressed = openPreview()

        rule.onNodeWithContentDescription("Share Audio").performClick()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose stream is a content Uri from the app's
        // FileProvider.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.example.audiocompressor.provider", uri.authority)
        assertEquals(compressed.name, uri.lastPathSegment)

        rule.onNodeWithContentDescription("Saved Files").performClick()
        rule.onNodeWithText("Saved Audios").assertIsDisplayed()
        // The saved list shows the first 15 characters, then ".mp3...", giving
        // "Compressed_dawn.mp3...".
        rule.onNodeWithText(compressed.name.take(15) + ".mp3...").assertIsDisplayed()
    }
}
