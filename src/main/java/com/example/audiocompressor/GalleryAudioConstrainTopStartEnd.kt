/*
 * Links a composable's top, start and end to the parent's matching edges, so it sits at the top,
 * horizontally centred by default bias.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope

internal class GalleryAudioConstrainTopStartEnd(
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(anchor = constrainScope.parent.top)
        constrainScope.start.linkTo(anchor = constrainScope.parent.start)
        constrainScope.end.linkTo(anchor = constrainScope.parent.end)
    }
}
