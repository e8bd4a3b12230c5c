/*
 * Constrains a composable to sit directly below bitrateRow, with its end edge linked to the
 * parent's end edge.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BitrateRowConstraints(
    private val bitrateRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(bitrateRow.bottom)
            end.linkTo(parent.end)
        }
    }
}
