// Stand-in for the Google Mobile Ads SDK, which no registry serves: options for native-ad loads.
package com.google.android.gms.ads.nativead

/** Carries no settings; the loader only passes it along. */
class NativeAdOptions
