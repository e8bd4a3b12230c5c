/*
 * Click handler for the "High" preset that marks it as selected and sets bitrate to "8k" and
 * sample rate to 8000.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class HighButtonClick(
    private val selectedButton: MutableState<String>,
    private val bitrate: MutableState<String>,
    private val sampleRate: MutableState<Int>

) : () -> Unit {
    override fun invoke() {
        // Handle the click event
        selectedButton.value = "High"
        // Bitrate is stored as a string with a k suffix, while sample rate is a plain Int.
        bitrate.value = "8k"
        sampleRate.value = 8000
    }

}
