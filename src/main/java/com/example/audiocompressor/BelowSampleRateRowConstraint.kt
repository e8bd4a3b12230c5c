/*
 * Constrain block that links only the element's top edge to the sample rate row's bottom, so
 * horizontal placement is not set here.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowSampleRateRowConstraint(
    private val sampleRateRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(sampleRateRow.bottom)
    }
}
