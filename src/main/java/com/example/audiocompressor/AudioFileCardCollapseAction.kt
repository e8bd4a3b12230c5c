package com.example.audiocompressor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

private class AudioFileCardCollapseAction(private val expandedDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Assigning through the delegate writes the shared state, so the menu closes wherever it
        // is observed.
        var expanded by expandedDelegate
        expanded = false
    }
}
