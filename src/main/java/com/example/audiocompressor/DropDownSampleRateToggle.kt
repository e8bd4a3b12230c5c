/*
 * Click handler that opens or closes the sample rate dropdown and always closes the bitrate
 * dropdown, so both are never left open together.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class DropDownSampleRateToggle(
    private val dropDownSampleRate: MutableState<Boolean>,
    private val dropDownBitrate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dropDownSampleRate.value = !dropDownSampleRate.value
        dropDownBitrate.value = false
    }
}
