/*
 * A constraint block that pins a composable's top edge to its parent's top in a ConstraintLayout.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

private object LinkToParentTop : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintLayoutScope: ConstrainScope) {
        constraintLayoutScope.top.linkTo(constraintLayoutScope.parent.top)
    }
}
