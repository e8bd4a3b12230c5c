/*
 * Opens the dialog by writing true into the shared visibility state.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class ShowDialogAction(private val showDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogState.value = true
    }
}
