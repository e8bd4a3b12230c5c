/*
 * Click handler that navigates the given NavController to the route "Gallery_Audio".
 */
package com.example.audiocompressor

import androidx.navigation.NavController

class NavigateToGalleryAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("Gallery_Audio")
    }
}
