/*
 * Switches the screen to the folders view. It sets the view flag, stops and resets the shared
 * player, and clears the current-file and playing states. It also gives the folders button the red
 * color and the audios button the dark one.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.example.audiocompressor.ui.theme.buttonRedColor
import com.example.audiocompressor.ui.theme.lightBlack
import kotlin.jvm.internal.Ref

class ShowFoldersState(
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    private val isFoldersView: MutableState<Boolean>,
    private val currentlyPlayingUri: MutableState<Uri?>,
    private val isPlaying: MutableState<Boolean>,
    private val audiosButtonColor: MutableState<Color>,
    private val foldersButtonColor: MutableState<Color>
): Function0<Unit> {
    override fun invoke() {
        isFoldersView.value = true
        if (mediaPlayer.element.isPlaying) {
            mediaPlayer.element.stop()
        }
        mediaPlayer.element.reset()
        // Unlike ResetPlayerAction, this leaves the folders-audio flag and the selected folder
        // unchanged.
        currentlyPlayingUri.value = null
        isPlaying.value = false
        audiosButtonColor.value = lightBlack
        foldersButtonColor.value = buttonRedColor
    }
}
