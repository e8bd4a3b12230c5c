// Stand-in for the Google Mobile Ads SDK, which no registry serves: why an ad did not load.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {

    override fun toString(): String = "LoadAdError(code=$code, message=$message)"

    companion object {
        const val ERROR_CODE_NO_FILL = 3

        /** The only answer here: there is no ad server, so no ad is ever served. */
        internal fun noFill() =
            LoadAdError(ERROR_CODE_NO_FILL, "No fill: no ad server is available in this build")
    }
}
