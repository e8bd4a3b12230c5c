/*
 * Constrain block that places the element's top edge 85 dp below the parent's top.
 */
package com.example.audiocompressor

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopOffset85Constraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 85.dp)
    }
}
