package com.example.audiocompressor

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import java.io.IOException
import kotlin.jvm.internal.Ref

class PlayToggleAction(
    private val audioUri: Uri,
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    private val context: Context,
    private val currentlyPlayingUri: MutableState<Uri?>,
    private val isPlaying: MutableState<Boolean>,
    private val isPlayingFoldersAudio: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        try {
            // Same URI as the current one: pause or resume without reloading the source.
            if (currentlyPlayingUri.value == audioUri) {
                if (isPlaying.value) {
                    mediaPlayer.element.pause()
                } else {
                    mediaPlayer.element.start()
                }
                // Flipped only after the call succeeds. If pause() or start() throws, the flag
                // keeps its value.
                isPlaying.value = !isPlaying.value
            } else {
                // Reset the player before setting a new data source. The reset player holds no
                // file, so none is recorded as current or playing until the new one is set.
                mediaPlayer.element.reset()
                currentlyPlayingUri.value = null
                isPlaying.value = false

                // Set up error handling for setDataSource
                try {
                    // If this throws, the state updates below are skipped and the player stays
                    // reset.
                    mediaPlayer.element.setDataSource(context, audioUri)
                    mediaPlayer.element.prepareAsync()
                    mediaPlayer.element.setOnPreparedListener(PreparedStartListener(mediaPlayer))

                    // Also add error handling for media player errors
                    mediaPlayer.element.setOnErrorListener(
                        ErrorToastListener(context, isPlaying, currentlyPlayingUri)
                    )

                    // Marked playing as soon as preparation is queued. Playback itself begins
                    // later in PreparedStartListener.
                    currentlyPlayingUri.value = audioUri
                    isPlaying.value = true
                } catch (e: IOException) {
                    Toast.makeText(context, "Audio file is corrupted or unsupported", Toast.LENGTH_LONG).show()
                    // On failure the folders-audio flag is cleared as well.
                    isPlayingFoldersAudio.value = false
                } catch (e: IllegalArgumentException) {
                    Toast.makeText(context, "Invalid audio file", Toast.LENGTH_LONG).show()
                    isPlayingFoldersAudio.value = false
                } catch (e: Exception) {
                    Toast.makeText(context, "Error playing audio: ${e.message}", Toast.LENGTH_LONG).show()
                    isPlayingFoldersAudio.value = false
                }
            }
        } catch (e: Exception) {
            // Catch any other unexpected errors
            Toast.makeText(context, "Unexpected error occurred: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
