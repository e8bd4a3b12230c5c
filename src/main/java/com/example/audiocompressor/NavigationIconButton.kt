package com.example.audiocompressor

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Top-bar icon button that always opens the gallery when clicked.
 */
class NavigationIconButton(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new click action is built on each recomposition. The icon content is the gallery top
        // bar's shared back icon.
        IconButton(onClick = NavigateToGalleryAction(navController), content = galleryAudioBackIcon)
    }
}
