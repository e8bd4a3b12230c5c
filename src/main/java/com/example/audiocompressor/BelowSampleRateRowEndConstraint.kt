/*
 * Constrain block that puts the element directly below the sample rate row and also aligns its end
 * edge with the parent's end edge.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowSampleRateRowEndConstraint(
    private val sampleRateRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(sampleRateRow.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
