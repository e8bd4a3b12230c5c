package com.example.audiocompressor

import android.media.MediaPlayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// Releases the player when the preview leaves the composition.
class MediaPlayerDisposable(private val mediaPlayerState: MutableState<MediaPlayer?>) : DisposableEffectResult {
    override fun dispose() {
        // The released player stays in the state and cannot be played again.
        mediaPlayerState.value?.release()
    }
}
