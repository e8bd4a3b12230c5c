// Stand-in for the Google Mobile Ads SDK, which no registry serves: an (empty) ad request.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
