/*
 * Renders a native ad's icon in a 45dp square through NativeAdImageView, as a composable function
 * object.
 */
package com.example.audiocompressor.NativeAd

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.nativead.NativeAd

internal class IconContent(private val nativeAd: NativeAd) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val icon = nativeAd.icon
        // Passes null as the drawable when the ad has no icon.
        NativeAdImageView(
            Modifier.size(45.dp),
            icon?.drawable,
            contentDescription = "Icon"
        )

    }
}
