/*
 * Drives the Saved Audios screen under Robolectric. setUp places files of several kinds in
 * Device.saved and opens the screen from home. The tests then click cards, card menus and the
 * delete-all dialog, and check the files on disk, the toasts and which MediaPlayer instances are
 * playing. Every player the app creates is collected through the shadow create listener, so
 * playback is judged by the data sources of players whose isPlaying is true. Card indexes come
 * from getCompressedAudios, so the buttons found by content description must appear in that same
 * order.
 */
package com.example.audiocompressor

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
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
class SavedAudiosTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Filled by the create listener in setUp; it holds every player the app made during one test,
     * whether stopped or not.
     */
    private val players = mutableListOf<MediaPlayer>()
    private lateinit var mp3: File
    private lateinit var wav: File
    private lateinit var aac: File

    @Before
    fun setUp() {
        Device.setUp()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        mp3 = Device.tone(File(Device.saved, "a.mp3"))
        wav = Device.tone(File(Device.saved, "b.wav"))
        aac = Device.tone(File(Device.saved, "c.aac"))
        // d.flac and e.txt stay on disk only to show that the list leaves them out; f.mp3 is
        // listed as a card but cannot be played.
        Device.tone(File(Device.saved, "d.flac"))
        File(Device.saved, "e.txt").writeText("notes")
        Device.unreadable(File(Device.saved, "f.mp3"))
        rule.openFromHome("Saved Audios")
    }

    // Cards stand in the order of the folder's listing.
    private fun card(name: String) = getCompressedAudios().map { it.name }.indexOf(name)

    /**
     * Data sources of the players playing now. For example, after one tap on b.wav's button this
     * is a one-element list holding the file Uri of wav, and after a second tap it is empty.
     */
    private fun playing() = players.filter { it.isPlaying }.map { shadowOf(it).dataSource }

    @Test
    fun listsTheCompressedAudioAndPlaysAndStopsACard() {
        listOf("a.mp3", "b.wav", "c.aac").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        rule.onNodeWithText("d.flac").assertDoesNotExist()
        rule.onNodeWithText("e.txt").assertDoesNotExist()

        rule.onAllNodesWithContentDescription("Audio Play Button")[card("b.wav")].performClick()
        assertEquals(listOf(DataSource.toDataSource(Uri.fromFile(wav).toString())), playing())
        rule.onAllNodesWithContentDescription("Audio Play Button")[card("b.wav")].performClick()
        assertEquals(emptyList<DataSource>(), playing())

        // A failed play shows a toast and does not stop a later card from starting.
        rule.onAllNodesWithContentDescription("Audio Play Button")[card("f.mp3")].performClick()
        assertEquals("Audio file is corrupted or unsupported", ShadowToast.getTextOfLatestToast())
        rule.onAllNodesWithContentDescription("Audio Play Button")[card("b.wav")].performClick()
        assertEquals(listOf(DataSource.toDataSource(Uri.fromFile(wav).toString())), playing())
    }

    @Test
    fun menuSharesOrDeletesThatFile() {
        rule.onAllNodesWithContentDescription("Three Dots")[card("a.mp3")].performClick()
        rule.onNodeWithText("Share").performClick()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, and the file travels as that intent's EXTRA_STREAM
        // content Uri, not as a file Uri.
        val uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.example.audiocompressor.provider", "${uri.scheme}://${uri.authority}")
        assertEquals("a.mp3", uri.lastPathSegment)

        // Deleting one card removes its file and its card, while the other cards stay.
        rule.onAllNodesWithContentDescription("Three Dots")[card("c.aac")].performClick()
        rule.onNodeWithText("Delete").performClick()
        assertFalse(aac.exists())
        assertEquals("c.aac Deleted successfully", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("c.aac").assertDoesNotExist()
        rule.onNodeWithText("a.mp3").assertIsDisplayed()
    }

    @Test
    fun deleteAllAsksThenCancelKeepsAndYesDeletesEveryFile() {
        rule.onNodeWithContentDescription("Action").performClick()
        rule.onNodeWithText("Delete All").assertIsDisplayed()
        rule.onNodeWithText("Cancel").performClick()
        assertTrue(mp3.exists() && wav.exists() && aac.exists())
        rule.onNodeWithText("a.mp3").assertIsDisplayed()

        rule.onNodeWithContentDescription("Action").performClick()
        rule.onNodeWithText("Yes Delete").performClick()
        assertFalse(mp3.exists() || wav.exists() || aac.exists())
        assertEquals("All compressed audio files deleted", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("a.mp3").assertDoesNotExist()
        rule.onNodeWithContentDescription("Action").assertDoesNotExist()
    }

    @Test
    fun deletingANameThatIsNotThereSaysSo() {
        // Called directly rather than through a card, since no card exists for a missing name.
        deleteSavedAudio(rule.activity, "missing.mp3")
        assertEquals("File not found: missing.mp3", ShadowToast.getTextOfLatestToast())
        assertTrue(mp3.exists())
    }
}
