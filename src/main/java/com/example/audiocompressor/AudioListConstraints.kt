/*
 * Constrains the saved-audio list inside a ConstraintLayout so that it starts 10 dp below the
 * parent's top.
 */
package com.example.audiocompressor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import java.io.File

private class AudioListConstraints(
    private val bannerAd: ConstrainedLayoutReference,
    private val audioFiles: MutableState<List<File>>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 10.dp)

        // The bottom anchor depends on the current list: with no files the list reaches the
        // parent's bottom, and otherwise it stops 10 dp above the banner ad's top.
        constrainScope.bottom.linkTo(
            if (audioFiles.value.isEmpty()) constrainScope.parent.bottom
            else bannerAd.top,
            margin = 10.dp
        )
    }
}
