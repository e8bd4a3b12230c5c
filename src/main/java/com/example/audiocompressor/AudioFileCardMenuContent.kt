/*
 * Supplies the two items of a saved audio's dropdown menu, delete and share, drawn inside a column
 * scope by Content. Each item acts on the file through a helper, then closes the menu by writing
 * false to the shared expanded state.
 */
package com.example.audiocompressor

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.io.File

private class AudioFileCardMenuContent(
    private val context: Context,
    private val audioFile: File,
    private val onDelete: () -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        // Deletion is passed only the file's name, while sharing is passed its full path; onDelete
        // runs only after the delete helper has returned and the menu has been closed.
        DropdownMenuItem(
            text = SavedAudiosContent.deleteLabel,
            onClick = {
                deleteSavedAudio(context, audioFile.name)
                expanded.value = false
                onDelete()
            },
            leadingIcon = SavedAudiosContent.deleteIcon,
        )

        DropdownMenuItem(
            text = SavedAudiosContent.shareLabel,
            onClick = {
                shareSavedAudio(context, audioFile.path.toString())
                expanded.value = false
            },
            leadingIcon = SavedAudiosContent.shareIcon,
        )
    }
}
