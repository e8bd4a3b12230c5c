/*
 * Hides the dialog by writing false into the shared visibility state.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class CancelDialogAction(private val showDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDialogState.value = false
    }
}
