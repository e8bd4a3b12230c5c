/*
 * Pins a ConstraintLayout child's top edge 85 dp below the parent's top edge.
 */
package com.example.audiocompressor

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopMarginConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 85.dp)
    }
}
