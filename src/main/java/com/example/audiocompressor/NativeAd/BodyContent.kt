/*
 * Renders a native ad's body text in black as a composable function object.
 */
package com.example.audiocompressor.NativeAd

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.gms.ads.nativead.NativeAd

internal class BodyContent(private val nativeAd: NativeAd) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Shows a dash when the ad has no body.
        Text(nativeAd.body ?: "-", color = Color.Black)
    }
}
