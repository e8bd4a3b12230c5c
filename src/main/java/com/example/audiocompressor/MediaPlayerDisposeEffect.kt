/*
 * Serves as a DisposableEffect body whose only work is releasing the given MediaPlayer when the
 * effect is disposed.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

private class MediaPlayerDisposeEffect(private val mediaPlayer: MediaPlayer) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        return disposableEffect.onDispose {
            // After release the player instance cannot be prepared or played again.
            mediaPlayer.release()
        }
    }
}
