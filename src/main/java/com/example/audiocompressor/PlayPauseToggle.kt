/*
 * Click handler that pauses or starts the shared MediaPlayer according to isPlaying, then flips
 * that flag.
 */
package com.example.audiocompressor

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState

class PlayPauseToggle(
    private val isPlaying: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer?>
) : () -> Unit {
    override fun invoke() {
        if (isPlaying.value) mediaPlayer.value?.pause()
        else mediaPlayer.value?.start()
        // The flag is flipped even when mediaPlayer holds null and no player call is made.
        isPlaying.value = !isPlaying.value
    }
}
