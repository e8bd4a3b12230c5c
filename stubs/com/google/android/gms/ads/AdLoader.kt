// Stand-in for the Google Mobile Ads SDK, which no registry serves: a native-ad loader that never gets an ad.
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
class AdLoader private constructor(private val adListener: AdListener?) {

    fun loadAd(request: AdRequest) {
        val listener = adListener ?: return
        Handler(Looper.getMainLooper()).post { listener.onAdFailedToLoad(LoadAdError.noFill()) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        fun withNativeAdOptions(options: NativeAdOptions): Builder = this

        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = this

        fun build(): AdLoader = AdLoader(adListener)
    }
}
