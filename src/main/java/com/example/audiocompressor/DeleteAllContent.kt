/*
 * Renders a button that deletes every compressed audio, reloads the shared file list, closes the
 * dialog and resets the shared media player.
 */
package com.example.audiocompressor

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.audiocompressor.ui.theme.backgroundColor
import java.io.File

class DeleteAllContent(
    private val context: Context,
    private val mediaPlayer: MediaPlayer,
    private val audioFiles: MutableState<List<File>>,
    private val showDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The list is reloaded only after the delete call, so it shows what storage holds
        // afterwards; reset returns the player to its idle state, so the next play must set a data
        // source again.
        Button(
            onClick = {
                deleteAllCompressedAudios(context)
                audioFiles.value = getCompressedAudios()
                showDialog.value = false
                // stop the audio playing when delete all
                mediaPlayer.reset()
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor
            ),
            content = deleteButtonContent
        )
    }
}
