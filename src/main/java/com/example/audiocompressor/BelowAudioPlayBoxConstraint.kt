/*
 * Constrain block for ConstraintLayout that places the element's top edge directly below the given
 * audio play box reference, with no margin.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowAudioPlayBoxConstraint(
    private val audioPlayBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(audioPlayBox.bottom)
    }
}
