/*
 * Constraint block that pins a composable to its parent's bottom edge and links both sides,
 * centring it horizontally.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

object SavedAudiosConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
