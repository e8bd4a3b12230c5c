package com.example.audiocompressor

import androidx.compose.runtime.MutableState

/**
 * Click handler for the dialog; it holds the two states and no other data.
 */
class DismissDialogAction(
    private val showDialog: MutableState<Boolean>,
    private val hasDialogShown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Passes false for showDialog, then true for hasDialogShown.
        compressionActLambda44(showDialog, false)
        compressionActLambda41(hasDialogShown, true)
    }
}
