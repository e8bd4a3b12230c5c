// Stand-in for the Google Mobile Ads SDK, which no registry serves: a native-ad loader that
// never gets an ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Loads native ads. There is no ad server here, so [loadAd] always reports a failed load to the
 * builder's [AdListener] on the main thread, and the native-ad listener is never called.
 */
class AdLoader private constructor(
    val adUnitId: String,
    private val adListener: AdListener?,
    private val nativeAdListener: NativeAd.OnNativeAdLoadedListener?,
    private val nativeAdOptions: NativeAdOptions?
) {

    fun loadAd(request: AdRequest) {
        val listener = adListener ?: return
        Handler(Looper.getMainLooper()).post { listener.onAdFailedToLoad(LoadAdError.noFill()) }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var adListener: AdListener? = null
        private var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        private var nativeAdOptions: NativeAdOptions? = null

        fun withNativeAdOptions(options: NativeAdOptions): Builder =
            apply { nativeAdOptions = options }

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder =
            apply { nativeAdListener = listener }

        fun build(): AdLoader = AdLoader(adUnitId, adListener, nativeAdListener, nativeAdOptions)
    }
}
