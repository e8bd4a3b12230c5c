/*
 * Constrain block that links the element's top to the bottom of the given bitrate row reference,
 * with no margin.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowBitrateRowConstraint(
    private val bitrateRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(bitrateRow.bottom)
    }
}
