/*
 * Links only the top of a composable to the bottom of heading and sets no horizontal link.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class HeadingConstraints(
    private val heading: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(heading.bottom)
        }
    }
}
