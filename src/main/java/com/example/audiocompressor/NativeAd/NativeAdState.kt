/*
 * Loads a native ad and exposes it through LiveData for Compose. rememberNativeAdCustom resolves
 * an activity from the composition's context, then creates a NativeAdState. Its init block builds
 * an AdLoader with the optional options and listener and starts the request at once. The loaded ad
 * arrives in a callback and is posted to nativeAd for observers.
 */
package com.example.audiocompressor.NativeAd

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.MutableLiveData

import com.example.audiocompressor.NativeAd.LibraryUtils.getActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdState(
    activity: Activity,
    adUnitId: String,
    adListener: AdListener?,
    adOptions: NativeAdOptions?
) {
    /**
     * Stays without a value until the loader callback delivers an ad.
     */
    val nativeAd = MutableLiveData<NativeAd>()

    init {
        var adLoaderBuilder = AdLoader.Builder(activity, adUnitId)

        if (adOptions != null) {
            adLoaderBuilder = adLoaderBuilder.withNativeAdOptions(adOptions)
        }

        if (adListener != null) {
            adLoaderBuilder = adLoaderBuilder.withAdListener(adListener)
        }

        adLoaderBuilder.forNativeAd {
            // An ad arriving after the activity is destroyed is released instead of published.
            if (activity.isDestroyed) {
                it.destroy()
                return@forNativeAd
            }
            nativeAd.postValue(it)
        }.build().loadAd(AdRequest.Builder().build())

    }

}

@Composable
fun rememberNativeAdCustom(
    adUnitId: String,
    listener: AdListener? = null,
    options: NativeAdOptions? = null
): NativeAdState? {

    val context = LocalContext.current

    val activity = context.getActivity()

    return if (activity != null) {
        // Keyed on adUnitId, so recomposition reuses the loader and only a new unit id starts
        // another load.
        remember(adUnitId) {
            NativeAdState(activity, adUnitId, listener, options)
        }
    } else {
        // With no reachable activity no state is created, so no ad request starts.
        null
    }
}
