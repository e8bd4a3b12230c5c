/*
 * Constrain block that aligns the element's top edge with the parent's top edge, with no margin.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

object TopToParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
