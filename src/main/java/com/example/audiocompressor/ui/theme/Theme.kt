/*
 * Wraps app content in a theme that paints the status and navigation bars with the background
 * color and asks for light system icons on both. SideEffect reapplies these window settings after
 * every successful composition.
 */
package com.example.audiocompressor.ui.theme

import android.app.Activity

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat

private val StatusBarColor = backgroundColor
private val NavigationBarColor = backgroundColor

@Composable
fun AudioCompressorTheme(
    content: @Composable () -> Unit
) {

    // The composition context must itself be an Activity; any other context makes this cast throw.
    val view = LocalContext.current as Activity

    SideEffect {
        val window = view.window
        window.statusBarColor = StatusBarColor.toArgb()
        window.navigationBarColor = NavigationBarColor.toArgb()

        // False marks the bar background as dark, so the system draws light icons.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightNavigationBars=false

        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars=false
    }
    // Passes the current MaterialTheme values through, so the Typography in Type.kt is not applied
    // here.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme,
        typography = MaterialTheme.typography,
        content = content
    )

}
