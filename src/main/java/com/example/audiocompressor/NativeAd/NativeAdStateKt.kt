@file:JvmName("NativeAdStateKt")

package com.example.audiocompressor.NativeAd

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.example.audiocompressor.NativeAd.LibraryUtils.getActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.NativeAdOptions

@Composable
fun rememberNativeAdCustom(
    adUInt: String,
    listener: AdListener? = null,
    options: NativeAdOptions? = null
): NativeAdState? {

    val context = LocalContext.current

    val activity = context.getActivity()

    return if (activity != null) {
        // Keyed on adUInt, so recomposition reuses the loader and only a new unit id starts
        // another load.
        remember(adUInt) {
            NativeAdState(activity, adUInt, listener, options)
        }
    } else {
        // No activity in the context chain means no ad is requested.
        null
    }
}
