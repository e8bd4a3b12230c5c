/*
 * Pauses the shared player if the flag says playing, otherwise starts it, then inverts the flag.
 */
package com.example.audiocompressor

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState

class TogglePlayPauseAction(
    private val isPlayingState: MutableState<Boolean>, private val mediaPlayerState: MutableState<MediaPlayer?>
) : () -> Unit {
    override fun invoke() {
        if (isPlayingState.value) {
            mediaPlayerState.value?.pause()
        } else {
            mediaPlayerState.value?.start()
        }
        // Flips even when no player is held.
        isPlayingState.value = !isPlayingState.value
    }
}
