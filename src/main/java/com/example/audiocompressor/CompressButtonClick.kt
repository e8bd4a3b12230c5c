/*
 * Click handler that starts compression by setting the loading flag and then calling
 * audioCompressButtonClick with the current bitrate and sample rate and the states that call
 * receives.
 */
package com.example.audiocompressor

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class CompressButtonClick(
    private val context: Context,
    private val audioName: String,
    private val audioUri: String,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val bitrate: MutableState<String>,
    private val sampleRate: MutableState<Int>,
    private val outputFilePath: MutableState<String>,
    private val isCompressed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the compression call starts, and nothing in this class resets it.
        isLoading.value = true
        // Bitrate and sample rate are read once at click time, so later edits do not affect this
        // call.
        audioCompressButtonClick(
            outputFilePath,
            isCompressed,
            context,
            audioName,
            bitrate.value,
            sampleRate.value,
            audioUri,
            navController
        )
    }
}
