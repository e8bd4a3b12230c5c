/*
 * When invoked, deletes the compressed file, closes the dialog, resets the shared player to its
 * idle state and navigates to the Home_Screen route, in that order.
 */
package com.example.audiocompressor

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class DeleteAndHomeAction(
    private val compressedAudioUri: String,
    private val navController: NavController,
    private val showDialogState: MutableState<Boolean>,
    private val mediaPlayerState: MutableState<MediaPlayer?>
) : () -> Unit {
    override fun invoke() {
        deleteAudioFile(compressedAudioUri)
        showDialogState.value = false
        // Skipped when no player is held.
        mediaPlayerState.value?.reset()
        navController.navigate("Home_Screen")
    }
}
