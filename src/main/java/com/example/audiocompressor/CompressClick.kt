/*
 * Click handler that sets the loading flag and then passes the current compression settings, the
 * audio name and URI, and the result states to audioCompressButtonClick.
 */
package com.example.audiocompressor

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class CompressClick(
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
        // isLoading is set before the call and is not cleared anywhere in this class.
        isLoading.value = true

        // Bitrate and sample rate are read as plain values at click time, while outputFilePath and
        // isCompressed are passed as the state objects themselves.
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
