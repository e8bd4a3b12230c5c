/*
 * Releases whichever MediaPlayer the shared Ref holds at disposal time, so a player swapped in
 * later is still freed.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

internal class MediaPlayerDisposer(
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>
) : DisposableEffectResult {
    override fun dispose() {
        mediaPlayer.element.release()
    }
}
