package com.example.audiocompressor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared contents of the Saved Audios top bar (1 to 3) and of a saved file's menu (9 to 12).
 */
object ComposableSingletonsSavedAudios {
    val lambda_1: @Composable () -> Unit = { Text(text = "Saved Audios", color = Color.White) }
    val lambda_2: @Composable () -> Unit = galleryAudioBackIcon
    val lambda_3: @Composable RowScope.() -> Unit = { Text(text = "Delete All", color = Color.White) }
    val lambda_9: @Composable () -> Unit = { Text(text = "Delete") }
    val lambda_10: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) }
    val lambda_11: @Composable () -> Unit = { Text(text = "Share") }
    val lambda_12: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Share, contentDescription = null) }
}

// The one item of an empty Saved Audios list.
val noSavedAudiosContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "No Saved Audios Found",
        fontSize = 25.sp,
        color = Color.White,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp)
    )
}

// Label of the button that confirms deleting every compressed audio.
val deleteButtonContent: @Composable RowScope.() -> Unit = { Text(text = "Yes Delete", color = Color.White) }
