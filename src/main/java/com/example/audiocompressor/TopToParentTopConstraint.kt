package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Aligns a view's top with the parent's top, with no margin.
 */
object TopToParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val top = scope.top
        val parentTop = scope.parent.top
        top.linkTo(parentTop)
    }
}
