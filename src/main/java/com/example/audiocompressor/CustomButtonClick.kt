/*
 * Click handler that marks "Custom" as the active button and opens the dialog only if it has not
 * been shown yet.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState

class CustomButtonClick(
    private val activeButton: MutableState<String>,
    private val hasDialogShown: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        activeButton.value = "Custom"
        // hasDialogShown is only read here, so each click reopens the dialog until that flag
        // becomes true.
        if (!hasDialogShown.value) {
            showDialog.value = true
        }
    }

}
