/*
 * Turns a seek bar fraction into a position and seeks the shared player there.
 */
package com.example.audiocompressor

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState

class SeekBarChangeAction(
    private val durationState: MutableState<Int>,
    private val seekBarValueState: MutableState<Float>,
    private val mediaPlayerState: MutableState<MediaPlayer?>
) : (Float) -> Unit {
    override fun invoke(newValue: Float) {
        // E.g. 0.25 with a duration of 8000 stores 2000.0, then seekTo receives 2000.
        seekBarValueState.value = newValue * durationState.value
        mediaPlayerState.value?.seekTo(seekBarValueState.value.toInt())
    }
}
