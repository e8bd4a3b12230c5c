/*
 * Click handler that makes "Default" the active button and closes both the bitrate and sample-rate
 * drop-downs.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class DefaultButtonClick(
    private val activeButton: MutableState<String>,
    private val dropDownBitrate: MutableState<Boolean>,
    private val dropDownSampleRate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Handle the click event
        activeButton.value = "Default"
        // Both flags are set to false rather than toggled, so repeated clicks leave the lists
        // closed.
        dropDownBitrate.value = false
        dropDownSampleRate.value = false

    }

}
