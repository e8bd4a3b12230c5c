/*
 * A tap handler that closes search by setting the shared searching flag to false when it is true,
 * ignoring the tap offset.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class CloseSearchOnTap(
    private val isSearchingState: MutableState<Boolean>
) : Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        if (isSearchingState.value) {
            isSearchingState.value = false
        }
    }
}
