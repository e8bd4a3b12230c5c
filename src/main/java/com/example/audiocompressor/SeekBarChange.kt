/*
 * Seek bar handler that turns the slider fraction into a position, stores it and seeks the player
 * there.
 */
package com.example.audiocompressor

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState

class SeekBarChange(
    private val duration: MutableState<Int>,
    private val seekBarValue: MutableState<Float>,
    private val mediaPlayer: MutableState<MediaPlayer?>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // For example, value 0.25 with duration 200000 stores 50000f and seeks to position 50000.
        seekBarValue.value = value * duration.value
        mediaPlayer.value?.seekTo(seekBarValue.value.toInt())
    }
}
