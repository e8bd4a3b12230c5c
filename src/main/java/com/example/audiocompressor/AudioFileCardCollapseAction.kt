package com.example.audiocompressor

import androidx.compose.runtime.MutableState

private class AudioFileCardCollapseAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writing the shared state closes the menu wherever it is observed.
        expanded.value = false
    }
}
