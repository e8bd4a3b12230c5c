/*
 * Renders a native ad's call-to-action label as composable Row content, falling back to a dash
 * when the ad has none.
 */
package com.example.audiocompressor.NativeAd

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.google.android.gms.ads.nativead.NativeAd

internal class CallToActionContent(private val nativeAd: NativeAd) : @Composable
(RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(nativeAd.callToAction ?: "-")
    }
}
