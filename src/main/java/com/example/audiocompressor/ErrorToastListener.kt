/*
 * Player error listener installed by PlayToggleAction; on any error it shows a toast and clears
 * the shared current-file and playing states.
 */
package com.example.audiocompressor

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState

class ErrorToastListener(
    private val context: Context,
    private val isPlaying: MutableState<Boolean>,
    private val currentlyPlayingUri: MutableState<Uri?>
): MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Toast.makeText(context, "Cannot Play Audio File", Toast.LENGTH_SHORT).show()
        isPlaying.value = false
        currentlyPlayingUri.value = null
        // Returning true marks the error handled, so no completion callback follows.
        return true
    }
}
