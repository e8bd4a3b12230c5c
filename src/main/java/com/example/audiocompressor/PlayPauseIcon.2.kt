package com.example.audiocompressor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class PlayPauseIcon(private val isPlayingState: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading isPlayingState here makes this image recompose whenever the flag changes: img_5
        // while playing, img_4 while paused.
        Image(
            painter = painterResource(
                if (isPlayingState.value) R.drawable.img_5 else R.drawable.img_4
            ),
            contentDescription = "playPauseBtn",
            modifier = Modifier.size(27.dp)
        )
    }
}
