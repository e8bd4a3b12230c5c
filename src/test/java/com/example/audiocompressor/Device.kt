package com.example.audiocompressor

import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import mediastore.MediaIndexProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException

/**
 * The host's part of a run: audio files on the device's storage, its media index and its player.
 */
object Device {
    val music: File get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    val saved: File get() = File(music, "AudioCompressor")

    fun setUp() {
        // On a device Music lies below the external storage root, which FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(music.parentFile!!.toPath())
        // FileProvider keeps each authority's roots in a static cache that outlives a run's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>)
            .clear()
        Robolectric.setupContentProvider(MediaIndexProvider::class.java, "media")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
    }

    // A tone made by ffmpeg, in the file's own format.
    fun tone(file: File, seconds: Int = 2): File {
        file.parentFile!!.mkdirs()
        val ffmpeg = ProcessBuilder(
            "ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds",
            file.absolutePath
        ).inheritIO().start()
        check(ffmpeg.waitFor() == 0) { "ffmpeg could not make $file" }
        return file
    }

    // A file that the player cannot open.
    fun unreadable(file: File): File {
        file.parentFile!!.mkdirs()
        file.writeText("not audio")
        listOf(file.absolutePath, Uri.fromFile(file).toString())
            .forEach { ShadowMediaPlayer.addException(DataSource.toDataSource(it), IOException("unsupported")) }
        return file
    }
}

// Waits out the splash and opens a screen from home.
fun AndroidComposeTestRule<*, *>.openFromHome(button: String) {
    mainClock.advanceTimeBy(5_000)
    onNodeWithText(button).performClick()
}
