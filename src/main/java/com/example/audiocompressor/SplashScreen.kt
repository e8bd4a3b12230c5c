/*
 * Shows a centered image and title on a dark full-screen background, then moves to the home route
 * after a fixed wait. The navigation runs in a coroutine tied to this composable, so it fires once
 * per time the screen enters composition.
 */
package com.example.audiocompressor

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.audiocompressor.Ads.AppOpenAdManager
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(navController: NavController,appOpenAdManager: AppOpenAdManager) {
    val activity = LocalContext.current as Activity
    // Display the splash screen content
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF121212)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_12),
            contentDescription = "Splash Image",
            modifier = Modifier.size(200.dp)
        )

        Text(
            text = "AudioCompressor",
            color = Color.White,
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(top =15.dp)
        )
    }

    // Delay 5 seconds and then navigate to Home Screen
    LaunchedEffect(Unit) {
        // The wait is the only thing that keeps the splash visible; the screen never moves on by
        // itself without it.
        delay(5000L) // 5 seconds delay

        // The route string must match a destination registered in the NavHost, or navigate fails
        // at runtime.
        navController.navigate("Home_Screen") {
            // Inclusive pop removes the splash entry itself from the back stack, so pressing back
            // on Home does not return to it.
            popUpTo("splash_screen") { inclusive = true }
        }
    }
}
