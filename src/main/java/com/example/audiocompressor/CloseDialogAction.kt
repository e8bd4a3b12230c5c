/*
 * Hides the dialog by setting the shared visibility state to false.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class CloseDialogAction(
    private val showDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
    }
}
