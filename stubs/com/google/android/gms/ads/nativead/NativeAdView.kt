// Stand-in for the Google Mobile Ads SDK, which no registry serves: the view a native ad is
// shown in.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** Holds a native ad's views; the asset views are only recorded, as no ad is ever bound here. */
class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var iconView: View? = null
}
