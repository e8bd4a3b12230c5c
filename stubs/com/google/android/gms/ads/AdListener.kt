// Stand-in for the Google Mobile Ads SDK, which no registry serves: callbacks for one ad load.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
