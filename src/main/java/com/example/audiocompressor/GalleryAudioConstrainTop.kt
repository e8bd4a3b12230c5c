/*
 * Pins a composable's top edge to its parent's top, as a ConstraintLayout constrain block.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

internal class GalleryAudioConstrainTop(
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(anchor = constrainScope.parent.top)
    }
}
