/*
 * Constraint block with the same single link as TopAnchorOne: top to parent top.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

object TopAnchorTwo: Function1<ConstrainScope,Unit> {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
    }
}
