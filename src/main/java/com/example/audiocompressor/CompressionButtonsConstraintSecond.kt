/*
 * Compose ConstraintLayout constraint block that pins the element's top edge directly under the
 * bottom edge of the compressionButtons reference.
 */
package com.example.audiocompressor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CompressionButtonsConstraintSecond(
    private val compressionButtons: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(compressionButtons.bottom)
    }

}
