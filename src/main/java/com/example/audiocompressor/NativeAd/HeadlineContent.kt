/*
 * Renders a native ad's headline in black at 15sp as a composable function object.
 */
package com.example.audiocompressor.NativeAd

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.google.android.gms.ads.nativead.NativeAd

internal class HeadlineContent(private val nativeAd: NativeAd) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A dash replaces a missing headline.
        Text(nativeAd.headline ?: "-", color = Color.Black,fontSize = 15.sp)
    }
}
