/*
 * Replaces the list state with whatever getCompressedAudios returns, suspending until that call
 * completes.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState
import java.io.File

suspend fun loadCompressedAudios(audioFiles: MutableState<List<File>>) {
    audioFiles.value = getCompressedAudios()
}
