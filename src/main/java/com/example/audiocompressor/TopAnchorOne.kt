/*
 * Constraint block linking only a composable's top edge to its parent's top.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

object TopAnchorOne: Function1<ConstrainScope,Unit> {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
    }
}
