/*
 * Click handler for the "Low" preset that marks it as selected and sets bitrate to "16k" and
 * sample rate to 16000.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class LowButtonClick(
    private val selectedButton: MutableState<String>,
    private val bitrate: MutableState<String>,
    private val sampleRate: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Handle the click event
        selectedButton.value = "Low"

        // The two values move together, so the bitrate string and the sample-rate Int always come
        // from the same preset.
        bitrate.value = "16k"
        sampleRate.value = 16000

    }
}
