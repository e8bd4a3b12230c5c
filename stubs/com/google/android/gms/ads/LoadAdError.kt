// Stand-in for the Google Mobile Ads SDK, which no registry serves: why an ad did not load.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {

    companion object {
        /** The only answer here: there is no ad server, so no ad is ever served. */
        internal fun noFill() = LoadAdError(3, "No fill: no ad server is available here")
    }
}
