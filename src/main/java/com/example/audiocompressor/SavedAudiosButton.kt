/*
 * Shows a bold white "Saved Audios" button whose click sets the caller's shared Boolean state to
 * true; this button never sets it back to false, so whatever it opens must be closed elsewhere.
 */
package com.example.audiocompressor

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.audiocompressor.ui.theme.backgroundColor

@Composable
internal fun SavedAudiosButton(showDialog: MutableState<Boolean>) {
    // Writing to the shared MutableState makes composables that read it recompose, and a click
    // while it is already true changes nothing.
    Button(
        onClick = { showDialog.value = true },
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
    ) {
        androidx.compose.material.Text(
            text = "Saved Audios",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = Color.White
        )
    }
}
