/*
 * Robolectric tests of the gallery: its Audios and Folders tabs, play and pause, and the check
 * that Compress runs before opening the compression screen. setUp records every MediaPlayer made
 * and sets its shadow to fail on calls the player's state forbids, and playing() reads back which
 * recorded players are started. Other helpers reopen the gallery so it reads the media index
 * again, find a row in fetchAllAudioFiles order, and return the player that a Compress tap made.
 * The toggle test calls PlayToggleAction directly with states of its own.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.espresso.Espresso
import org.junit.Assert.assertEquals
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
import java.time.Duration
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * JUnit makes a fresh instance of the class for each test, so this list starts empty every
     * time.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        Device.setUp()
        // A call that the player's state does not allow fails as it does on a device.
        ShadowMediaPlayer.setCreateListener { player, shadow ->
            shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
            // Every player made during the test, including ones already released.
            players += player
        }
    }

    // The files that the players are playing now.
    private fun playing() = players.map { shadowOf(it) }.filter { it.state == ShadowMediaPlayer.State.STARTED }.map { it.dataSource }

    /**
     * Wraps a path the way the shadow stores a data source, so the two compare equal.
     */
    private fun source(path: String) = DataSource.toDataSource(path)

    // The gallery reads the media index when it opens.
    private fun reopen() {
        // Back leaves the gallery for home, and Gallery enters it again.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Gallery").performClick()
    }

    /**
     * The index counts play buttons in list order from the top.
     */
    private fun tapPlay(index: Int) = rule.onAllNodesWithContentDescription("Audio Play Button")[index].performClick()

    // An open folder lists its files in the order that fetchAllAudioFiles finds them.
    private fun row(name: String) = fetchAllAudioFiles(Device.music).indexOfFirst { it.name == name }

    // Taps a row's Compress; gives the player that the tap made to check the file.
    private fun compress(index: Int): MediaPlayer {
        rule.waitForIdle()
        // Counted after idling, so players made by earlier taps are already in the list and
        // players[made] is the first one this tap creates.
        val made = players.size
        rule.onAllNodesWithText("Compress")[index].performClick()
        rule.waitForIdle()
        return players[made]
    }

    /**
     * END is the state a released player reaches.
     */
    private fun assertReleased(player: MediaPlayer) = assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)

    @Test
    fun audiosTabListsTheDevicesAudioByNameAndSize() {
        rule.openFromHome("Gallery")
        rule.onNodeWithText("No Audio Files Found").assertIsDisplayed()

        val dawn = Device.tone(File(Device.music, "dawn.mp3"))
        val long = Device.tone(File(Device.music, "A Very Long Track Name.wav"))
        reopen()
        rule.onNodeWithText("dawn.mp3").assertIsDisplayed()
        // Unlike the compression screen, the gallery puts the extension before the dots: "A Very
        // Long Tra" + ".wav" + "...".
        rule.onNodeWithText("A Very Long Tra.wav...").assertIsDisplayed()
        // Two decimals in KB, as formatGalleryFileSize gives from 1024 bytes up; 1536 bytes would
        // show "1.50 KB".
        rule.onNodeWithText("%.2f KB".format(dawn.length() / 1024.0)).assertIsDisplayed()
        rule.onNodeWithText("%.2f KB".format(long.length() / 1024.0)).assertIsDisplayed()
        rule.onNodeWithText("No Audio Files Found").assertDoesNotExist()
    }

    @Test
    fun playPausesSwitchesTracksAndPlaysAgainAfterTheEnd() {
        val dawn = Device.tone(File(Device.music, "dawn.mp3")).path
        val dusk = Device.tone(File(Device.music, "dusk.wav")).path
        Device.unreadable(File(Device.music, "eve.mp3"))
        rule.openFromHome("Gallery")

        // The test expects the rows in the order the files were made: dawn, dusk, eve.
        tapPlay(0)
        assertEquals(listOf(source(dawn)), playing())
        // A second tap on the same row pauses it.
        tapPlay(0)
        assertEquals(emptyList<DataSource>(), playing())
        tapPlay(1)
        assertEquals(listOf(source(dusk)), playing())

        // Three seconds passes the 2,000 ms length that Device.setUp gives every track, so the
        // completion callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        rule.waitForIdle()
        assertEquals(emptyList<DataSource>(), playing())
        tapPlay(1)
        assertEquals(listOf(source(dusk)), playing())

        // A file that the player cannot open stops the track, which then plays again.
        tapPlay(2)
        // The failure shows a toast and leaves no player started.
        assertEquals("Audio file is corrupted or unsupported", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<DataSource>(), playing())
        tapPlay(1)
        assertEquals(listOf(source(dusk)), playing())
    }

    @Test
    fun toggleLoadsATrackAgainAfterAFileFailsToLoad() {
        val dawn = Device.tone(File(Device.music, "dawn.mp3")).path
        val eve = Device.unreadable(File(Device.music, "eve.mp3")).path
        // Held in a Ref.ObjectRef, the type PlayToggleAction takes for its player.
        val player = Ref.ObjectRef<MediaPlayer>().apply { element = MediaPlayer() }
        val current = mutableStateOf<Uri?>(null)
        val isPlaying = mutableStateOf(false)
        fun toggle(path: String) {
            // PlayToggleAction returns the click handler, which is invoked at once; the last state
            // is a fresh one on each call.
            PlayToggleAction(Uri.parse(path), player, rule.activity, current, isPlaying, mutableStateOf(false))()
            // Runs the callbacks the player posted to the main looper before the check.
            shadowOf(Looper.getMainLooper()).idle()
        }

        toggle(dawn)
        assertEquals(listOf(source(dawn)), playing())
        toggle(eve)
        assertEquals(emptyList<DataSource>(), playing())
        toggle(dawn)
        assertEquals(listOf(source(dawn)), playing())
    }

    @Test
    fun foldersOpenWithTheirSubfoldersPlayAndBackReturnsToTheList() {
        rule.openFromHome("Gallery")
        rule.onNodeWithText("Folders").performClick()
        // Shown while Music holds no audio yet.
        rule.onNodeWithText("No Audio Folders Found").assertIsDisplayed()

        val dawn = Device.tone(File(Device.music, "dawn.mp3")).path
        Device.unreadable(File(Device.music, "eve.mp3"))
        Device.tone(File(Device.music, "Live/encore.mp3"))
        reopen()
        rule.onNodeWithText("Folders").performClick()
        rule.onNodeWithText("Live").assertIsDisplayed()
        // Music holds dawn and eve directly, and its list also shows encore from the Live
        // subfolder.
        rule.onNodeWithText("Music").performClick()
        rule.onNodeWithText("dawn.mp3").assertIsDisplayed()
        rule.onNodeWithText("encore.mp3").assertIsDisplayed()

        tapPlay(row("dawn.mp3"))
        rule.waitForIdle()
        assertEquals(listOf(source(dawn)), playing())

        // A file that the player cannot open stops the track, which then plays again.
        tapPlay(row("eve.mp3"))
        assertEquals("Audio file is corrupted or unsupported", ShadowToast.getTextOfLatestToast())
        tapPlay(row("dawn.mp3"))
        rule.waitForIdle()
        assertEquals(listOf(source(dawn)), playing())

        // Back stops playback and returns from the open folder to the folder list.
        Espresso.pressBack()
        assertEquals(emptyList<DataSource>(), playing())
        rule.onNodeWithText("Music").assertIsDisplayed()
        rule.onNodeWithText("Live").assertIsDisplayed()
        rule.onNodeWithText("encore.mp3").assertDoesNotExist()
    }

    @Test
    fun compressOpensTheCompressionScreenOnlyForAReadableFile() {
        Device.unreadable(File(Device.music, "broken.mp3"))
        Device.tone(File(Device.music, "dawn #1.mp3"))
        rule.openFromHome("Gallery")

        // The checking player is released even when the file cannot be opened, and the gallery
        // stays open.
        assertReleased(compress(0))
        assertEquals("Audio file is corrupted or unsupported", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Folders").assertIsDisplayed()

        assertReleased(compress(1))
        rule.onNodeWithText("Compress Audio").assertIsDisplayed()
        // Opened from the Audios tab, the screen gets the title without its extension.
        rule.onNodeWithText("dawn #1....mp3").assertIsDisplayed()

        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Folders").performClick()
        rule.onNodeWithText("Music").performClick()
        assertReleased(compress(row("dawn #1.mp3")))
        // Opened from a folder, the name still carries .mp3, so the screen shows it with a second
        // extension.
        rule.onNodeWithText("dawn #1.mp3....mp3").assertIsDisplayed()
    }
}
