/*
 * Click handler for the "Medium" preset that marks it as selected and sets bitrate to "12k" and
 * sample rate to 12000.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class MediumButtonClick(
    private val selectedButton: MutableState<String>,
    private val bitrate: MutableState<String>,
    private val sampleRate: MutableState<Int>

) : () -> Unit {
    override fun invoke() {
        // Handle the click event
        selectedButton.value = "Medium"
        // This preset lies between the other two: 12000 falls between the 8000 and 16000 set by
        // the High and Low handlers.
        bitrate.value = "12k"
        sampleRate.value = 12000
    }

}
