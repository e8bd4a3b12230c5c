package com.example.audiocompressor

import androidx.compose.runtime.MutableState

/**
 * Flips the sample-rate menu and passes false for the bitrate menu.
 */
class DropDownSampleRateToggle(
    private val dropDownSampleRate: MutableState<Boolean>,
    private val dropDownBitrate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        compressionActLambda35(
            dropDownSampleRate, !compressionActLambda34(
                dropDownSampleRate
            )
        )
        // This keeps the two menus from staying open together.
        compressionActLambda32(dropDownBitrate, false)
    }
}
