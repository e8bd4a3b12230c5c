/*
 * Completion listener that clears the shared current-file and playing states once playback ends,
 * so no item shows as playing.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.MutableState

class OnCompletionHandler(
    private val currentlyPlayingUri: MutableState<Uri?>,
    private val isPlaying: MutableState<Boolean>
): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        currentlyPlayingUri.value = null
        isPlaying.value = false
    }
}
