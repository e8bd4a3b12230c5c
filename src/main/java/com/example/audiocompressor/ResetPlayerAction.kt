/*
 * Returns the screen to the audios view. It clears the view flag and the selected folder, and
 * gives the audios button the red color and the folders button the dark one. It then stops and
 * resets the shared player and clears all three playback states.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.example.audiocompressor.ui.theme.buttonRedColor
import com.example.audiocompressor.ui.theme.lightBlack
import java.io.File
import kotlin.jvm.internal.Ref

class ResetPlayerAction(
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    private val isFoldersView: MutableState<Boolean>,
    private val foldersButtonColor: MutableState<Color>,
    private val audiosButtonColor: MutableState<Color>,
    private val selectedFolder: MutableState<File?>,
    private val currentlyPlayingUri: MutableState<Uri?>,
    private val isPlaying: MutableState<Boolean>,
    private val isPlayingFoldersAudio: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        isFoldersView.value = false
        foldersButtonColor.value = lightBlack
        audiosButtonColor.value = buttonRedColor
        selectedFolder.value = null
        // Stop is called only while playing, and reset then returns the player to its idle state.
        if (mediaPlayer.element.isPlaying) {
            mediaPlayer.element.stop()
        }
        mediaPlayer.element.reset()
        currentlyPlayingUri.value = null
        isPlaying.value = false
        isPlayingFoldersAudio.value = false
    }
}
