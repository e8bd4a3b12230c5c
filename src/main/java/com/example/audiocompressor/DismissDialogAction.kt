package com.example.audiocompressor

import androidx.compose.runtime.MutableState

/**
 * Click handler for the dialog; it holds the two states and no other data. Built with showDialog
 * alone, it only hides the dialog, as CloseDialogAction and CancelDialogAction do.
 */
class DismissDialogAction(
    private val showDialog: MutableState<Boolean>,
    private val hasDialogShown: MutableState<Boolean>? = null
) : () -> Unit {
    override fun invoke() {
        // Passes false for showDialog, then true for hasDialogShown.
        showDialog.value = false
        hasDialogShown?.value = true
    }
}
