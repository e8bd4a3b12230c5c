package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places a view under the sample-rate row and aligns its end with the parent's end.
 */
class BelowSampleRateRowEndConstraint(
    private val sampleRateRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val hGuideline = scope.top
        val bottom = sampleRateRow.bottom
        hGuideline.linkTo(bottom)
        val end = scope.end
        val parent = scope.parent
        val parentEnd = parent.end
        // The start edge stays unconstrained.
        end.linkTo(parentEnd)
    }
}
