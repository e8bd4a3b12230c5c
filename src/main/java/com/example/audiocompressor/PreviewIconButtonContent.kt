/*
 * Draws an icon button showing the img_2 drawable; its click runs a NavigateToGalleryAction built
 * from the given navigation controller.
 */
package com.example.audiocompressor

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController

class PreviewIconButtonContent(private val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = NavigateToGalleryAction(navController)) {
            // A null description leaves the icon without a spoken label.
            Icon(painterResource(R.drawable.img_2), contentDescription = null)
        }
    }
}
