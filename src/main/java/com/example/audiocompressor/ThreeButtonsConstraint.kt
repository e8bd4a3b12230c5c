/*
 * Compose ConstraintLayout constraint block that pins the element's top edge directly under the
 * bottom edge of the threeButtons reference.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ThreeButtonsConstraint(
    private val threeButtons: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(threeButtons.bottom)
    }

}
