/*
 * Callable that registers a supplied ComposeView as the native ad view's headline asset view.
 */
package com.example.audiocompressor.NativeAd

import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.ads.nativead.NativeAdView

internal class HeadlineViewSetter(private val nativeAdView: NativeAdView) :
    (ComposeView) -> Unit {
    override fun invoke(composeView: ComposeView) {
        nativeAdView.headlineView = composeView
    }
}
