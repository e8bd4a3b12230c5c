/*
 * Constraint block linking a composable's top, start, end and bottom edges to the matching edges
 * of its parent.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

object FullFrameConstraints: Function1<ConstrainScope,Unit> {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.bottom.linkTo(it.parent.bottom)
    }
}
