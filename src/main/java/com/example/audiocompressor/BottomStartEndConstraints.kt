/*
 * Constraint block pinning a composable's bottom, start and end to its parent, leaving its top
 * unconstrained.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

object BottomStartEndConstraints: Function1<ConstrainScope,Unit> {
    override fun invoke(it: ConstrainScope) {
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }
}
