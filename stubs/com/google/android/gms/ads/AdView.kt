// Stand-in for the Google Mobile Ads SDK, which no registry serves: a banner view that never gets an ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

/**
 * An empty banner view. There is no ad server here, so every [loadAd] reports a failed load to
 * [adListener] on the main thread; the view stays empty.
 */
class AdView(context: Context) : FrameLayout(context) {

    var adUnitId: String = ""
    var adListener: AdListener = object : AdListener() {}

    private var size: AdSize? = null
    private var destroyed = false

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            // A view destroyed before the answer arrives reports nothing.
            if (!destroyed) adListener.onAdFailedToLoad(LoadAdError.noFill())
        }
    }

    fun destroy() {
        destroyed = true
    }
}
