package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class ShowDialogAction(private val showDialogHereState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only sets the flag; calling it while already true changes nothing.
        showDialogHereState.value = true
    }
}
