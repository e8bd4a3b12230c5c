// Stand-in for the Google Mobile Ads SDK, which no registry serves: the size of a banner in dp.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** The standard 320x50 dp banner. */
        val BANNER = AdSize(320, 50)
    }
}
