package com.example.audiocompressor

import androidx.navigation.NavController

/**
 * Navigates by route name; a route no destination matches makes navigate throw.
 */
class NavigateToGalleryAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate("Gallery_Audio")
    }
}
