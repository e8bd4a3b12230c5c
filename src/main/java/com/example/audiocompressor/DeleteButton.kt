/*
 * Draws a themed Delete button that passes its file path, navigation controller, dialog flag and
 * player state straight into a DeleteAndHomeAction, which runs on click.
 */
package com.example.audiocompressor

import android.media.MediaPlayer

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.example.audiocompressor.ui.theme.backgroundColor

class DeleteButton(
    private val compressedAudioUri: String,
    private val navController: NavController,
    private val showDialogState: MutableState<Boolean>,
    private val mediaPlayerState: MutableState<MediaPlayer?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = DeleteAndHomeAction(
                compressedAudioUri, navController, showDialogState, mediaPlayerState
            ), colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor
            )
        ) { Text("Delete") }
    }
}
