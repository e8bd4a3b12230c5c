/*
 * Registers an OnCompletionHandler on the player currently in the holder, so the end of playback
 * clears the shared current-file and playing states.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

suspend fun setCompletionListener(
    mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    currentlyPlayingUri: MutableState<Uri?>,
    isPlaying: MutableState<Boolean>
) {
    mediaPlayer.element.setOnCompletionListener(
        OnCompletionHandler(currentlyPlayingUri, isPlaying)
    )
}
