/*
 * Composable icon for the play/pause button that picks one of two drawables from isPlaying and
 * draws it at 27 dp.
 */
package com.example.audiocompressor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class PlayPauseIcon(
    private val isPlaying: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading isPlaying here makes the icon recompose when that state changes; img_5 is shown
        // while playing and img_4 while paused.
        val drawableId = if (isPlaying.value) {
            R.drawable.img_5
        } else {
            R.drawable.img_4
        }
        val painter = painterResource(id = drawableId)
        Image(
            painter = painter,
            contentDescription = "playPauseBtn",
            modifier = Modifier.size(27.dp)
        )
    }
}
