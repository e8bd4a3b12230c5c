/*
 * Places a ConstraintLayout child's top edge against the bottom of the given audio play box
 * reference, with no margin.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowAudioBoxConstraint(private val audioPlayBox: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(audioPlayBox.bottom)
    }
}
