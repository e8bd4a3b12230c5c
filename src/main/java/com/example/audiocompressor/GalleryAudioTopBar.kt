/*
 * Draws the Gallery screen's top app bar: a white "Gallery" title and a white back arrow on a
 * lightBlack container. Gallery_Top_bar builds GalleryAudioTopBar from the NavController and
 * invokes it immediately. The title and icon slots are top-level composable lambdas, so each call
 * reuses the same instances.
 */
package com.example.audiocompressor

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import com.example.audiocompressor.ui.theme.lightBlack

private class GalleryAudioTopBar(
    private val navController: NavController
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The back button calls navigate with no options, which pushes Home_Screen onto the back
        // stack instead of returning to an earlier entry.
        TopAppBar(
            title = galleryAudioTitle,
            navigationIcon = {
                IconButton(
                    onClick = { navController.navigate("Home_Screen") },
                    content = galleryAudioBackIcon
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = lightBlack
            )
        )
    }
}

@Composable
fun Gallery_Top_bar(navController: NavController) = GalleryAudioTopBar(navController)()

val galleryAudioTitle: @Composable () -> Unit = { Text(text = "Gallery", color = Color.White) }

val galleryAudioBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
}
