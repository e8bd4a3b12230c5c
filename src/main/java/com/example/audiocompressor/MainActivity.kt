/*
 * Starts the app's one activity and wires its screens together. onCreate makes a single
 * AppOpenAdManager, then composes the theme around a NavHost that maps route strings to screens,
 * starting at the splash screen. Routes with placeholders read their values back from the back
 * stack entry's arguments and hand them to the screen in the order that screen takes them.
 * HomeScreen is the plain menu between the splash and the rest: two buttons whose click handlers
 * are built by the navigation action functions.
 */
package com.example.audiocompressor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.audiocompressor.Ads.AppOpenAdManager
import com.example.audiocompressor.ui.theme.AudioCompressorTheme
import com.example.audiocompressor.ui.theme.backgroundColor
import com.example.audiocompressor.ui.theme.buttonRedColor

// Route of the Saved Audios screen.
const val SavedFiles = "Saved_Audios"

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built outside setContent, so recompositions reuse this one instance; only a new activity
        // instance makes a new one.
        val appOpenAdManager = AppOpenAdManager()
        setContent {
            AudioCompressorTheme {
                // Remembered, so every recomposition of the content keeps the same controller and
                // its back stack.
                val navController = rememberNavController()
                // Path arguments arrive Uri-encoded by the callers; the navigation decodes them.
                NavHost(navController = navController, startDestination = "splash_screen") {
                    composable("splash_screen") { SplashScreen(navController, appOpenAdManager) }
                    composable("Home_Screen") { HomeScreen(navController) }
                    composable("Gallery_Audio") { Gallery_Audio(navController) }
                    composable(SavedFiles) { SavedAudios(navController) }
                    // The names in braces must match the getString keys; each !! throws if a key
                    // is absent from the entry.
                    composable("CompressionAct/{audioUri}/{audioName}") { entry ->
                        val arguments = entry.arguments!!
                        CompressionAct(arguments.getString("audioUri")!!, navController, arguments.getString("audioName")!!)
                    }
                    composable("compressed/{name}/{sizeBefore}/{sizeAfter}/{path}") { entry ->
                        val arguments = entry.arguments!!
                        // PreviewAct takes the path first, then the name, then the size before
                        // compression.
                        PreviewAct(
                            arguments.getString("path")!!, arguments.getString("name")!!,
                            arguments.getString("sizeBefore")!!, navController
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun HomeScreen(navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // NavigateToGalleryAction is called here, during composition, and the function it returns
        // becomes the click handler; the Saved Audios button below works the same way.
        Button(
            onClick = NavigateToGalleryAction(navController),
            colors = ButtonDefaults.buttonColors(containerColor = buttonRedColor)
        ) { Text(text = "Gallery", color = Color.White) }
        Button(
            onClick = NavigateSavedAudiosAction(navController),
            colors = ButtonDefaults.buttonColors(containerColor = buttonRedColor)
        ) { Text(text = "Saved Audios", color = Color.White) }
    }
}
