package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CompressionButtonsConstraintSecond(
    private val compressionButtons: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Same placement as CompressionButtonsConstraint: top linked to compressionButtons' bottom
     * edge.
     */
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(compressionButtons.bottom)
    }

}
