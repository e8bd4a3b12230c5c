/*
 * Keeps the Saved Audios screen's fixed slot contents as composable values, so a caller passes
 * them straight to a top bar, button, menu item or list item instead of writing the lambdas
 * inline. Each receiver type matches its slot: RowScope for button content, LazyItemScope for a
 * list item.
 */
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
 * Shared contents of the Saved Audios top bar and of a saved file's menu.
 */
object SavedAudiosContent {
    val topBarTitle: @Composable () -> Unit = { Text(text = "Saved Audios", color = Color.White) }
    /**
     * The same back icon content that TopBarWithTitle puts in its back button.
     */
    val backIcon: @Composable () -> Unit = galleryAudioBackIcon
    /**
     * The RowScope receiver lets this value fill a Button's content slot directly, as
     * deleteButtonContent below does.
     */
    val deleteAllLabel: @Composable RowScope.() -> Unit = { Text(text = "Delete All", color = Color.White) }
    val deleteLabel: @Composable () -> Unit = { Text(text = "Delete") }
    /**
     * A null contentDescription leaves the icon out of what accessibility services read; shareIcon
     * does the same.
     */
    val deleteIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) }
    val shareLabel: @Composable () -> Unit = { Text(text = "Share") }
    val shareIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Share, contentDescription = null) }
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
