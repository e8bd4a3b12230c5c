/*
 * Click handler that flips the bitrate drop-down between open and closed.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class BitrateDropDownClick(
    private val dropDownBitrate: MutableState<Boolean>,
    private val dropDownSampleRate: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        dropDownBitrate.value = !dropDownBitrate.value
        // The sample-rate drop-down is always closed here, so at most one list is open afterwards.
        dropDownSampleRate.value = false
    }

}
