/*
 * Callable that registers a supplied ComposeView as the native ad view's icon asset view.
 */
package com.example.audiocompressor.NativeAd

import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.ads.nativead.NativeAdView

internal class IconViewSetter(private val nativeAdView: NativeAdView) :
    (ComposeView) -> Unit {
    override fun invoke(composeView: ComposeView) {
        nativeAdView.iconView = composeView
    }
}
