// Stand-in for the Google Mobile Ads SDK, which no registry serves: the media of a native ad.
package com.google.android.gms.ads

import android.graphics.drawable.Drawable

abstract class MediaContent {
    abstract val mainImage: Drawable?
}
