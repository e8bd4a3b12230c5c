/*
 * Draws a themed Cancel button whose click sets the shared dialog flag to false through
 * CancelDialogAction, so the owning dialog closes.
 */
package com.example.audiocompressor

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.example.audiocompressor.ui.theme.backgroundColor

class CancelButton(private val showDialogState: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(
            onClick = remember(showDialogState) { CancelDialogAction(showDialogState) },
            colors = ButtonDefaults.buttonColors(
                containerColor = backgroundColor
            )
        ) { Text("Cancel") }
    }
}
