package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class DismissDialogAction(private val showDialogHereState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Same effect as CancelDialogAction: both only clear the shared flag.
        showDialogHereState.value = false
    }
}
