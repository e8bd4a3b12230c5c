/*
 * Renders ads in Jetpack Compose: a banner AdView wrapped for Compose, and native-ad layouts that
 * draw a NativeAd's image or icon, headline, body and call-to-action. BannerAdView owns its
 * AdView. It creates and loads the view when it enters composition and destroys it when it leaves,
 * with a loading flag that the ad listener clears. The native layouts load nothing themselves.
 * They take an already loaded NativeAd, or null to show a loading message, and pass call-to-action
 * taps on by calling performClick on the View they are given.
 */
package com.example.audiocompressor.Ads

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Locale

/**
 * Shows a banner for the ad unit adId, with a text placeholder until the ad either loads or fails.
 * The AdView is kept in Compose state so the disposal block and the layout below work on the same
 * instance.
 */
@Composable
fun BannerAdView(modifier: Modifier = Modifier, adId: String) {
    val context = LocalContext.current
    // Stays null until the effect below has built the view; the layout copes with that through the
    // safe call on adView.
    var adView by remember { mutableStateOf<AdView?>(null) }
    // Starts true and only the listener clears it, so the placeholder shows from the first frame.
    var isAdLoading by remember { mutableStateOf(true) }

    // Initialize and manage the AdView lifecycle
    DisposableEffect(Unit) {
        // Because the effect is keyed on Unit, it runs once each time BannerAdView enters
        // composition; a later change of adId neither rebuilds nor reloads the view.
        val view = AdView(context).apply {
            setAdSize(AdSize.BANNER)
            adUnitId = adId
            // Both outcomes clear the flag, so after a failed load the empty AdView is shown in
            // place of the loading text.
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    isAdLoading = false // Ad has loaded
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    isAdLoading = false // Ad failed to load
                }
            }
            // The request starts while the view is still detached; it is attached through
            // AndroidView only after the listener has cleared the flag.
            loadAd(AdRequest.Builder().build())
        }
        adView = view
        // Runs when BannerAdView leaves composition. It destroys the view held in state, then sets
        // the state to null so the layout no longer refers to a destroyed AdView.
        onDispose {
            adView?.destroy() // Clean up on disposal
            adView = null
        }
    }

    // The box is fixed at the banner's own height in dp, so swapping the placeholder for the ad
    // leaves the layout's size unchanged.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(AdSize.BANNER.height.dp)
            .background(Color.Gray)
            .border(2.dp, Color.Red),
        contentAlignment = Alignment.Center
    ) {
        if (isAdLoading) {
            Text(
                text = "Ad is Loading...",
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            // The factory hands back the existing AdView instead of making a new one, so the view
            // on screen is the one that received the load and that onDispose destroys.
            adView?.let { view ->
                AndroidView(
                    factory = { view },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

}

/**
 * Large native-ad card with the media image on top, then the headline, the body and a full-width
 * call-to-action button. A null ad renders only a grey loading message and returns early.
 */
@Composable
fun BigNativeAd(
    nativeAd: NativeAd?,
    composeView: ComposeView,
    modifier: Modifier = Modifier
) {
    if (nativeAd == null) {
        Text(
            text = "Ad is loading...",
            color = Color.Gray,
            textAlign = TextAlign.Center
        )
        return
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.LightGray),
        elevation = CardDefaults.elevatedCardElevation(8.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Ad Media Image (if available)
            nativeAd.mediaContent?.let { mediaContent ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(10.dp)), // Rounded corners
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image is cropped to fill a fixed 200 dp rounded box, so media of any
                    // aspect ratio takes the same space; Coil takes mainImage as the painter's
                    // model.
                    Image(
                        painter = rememberAsyncImagePainter(mediaContent.mainImage),
                        contentDescription = "Ad Media",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Ad Headline
            Text(
                text = nativeAd.headline ?: "Ad Title",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )

            // Ad Body
            Text(
                text = nativeAd.body ?: "Ad Description",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )

            // CTA Button
            nativeAd.callToAction?.let { cta ->
                Button(
                    onClick = { composeView.performClick() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    // The button appears only when callToAction is non-null. Its tap calls
                    // performClick on composeView, so whatever click listener that view carries
                    // handles it.
                    Text(text = cta, color = Color.White)
                }
            }
        }
    }


    // Compact dark native-ad row with an optional 48 dp icon, the headline and body in the middle,
    // and an uppercase text call-to-action at the end. A null ad shows the loading message
    // instead.
    @Composable
    fun SmallNativeAd(ad: NativeAd?, view: View) {
        if (ad == null) {
            Text(
                text = "Ad is loading...",
                color = Color.Gray,
                textAlign = TextAlign.Center
            )
            return
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .background(Color.Black, RoundedCornerShape(10.dp))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Ad Icon
                ad.icon?.drawable?.let { drawable ->
                    Image(
                        painter = rememberAsyncImagePainter(drawable),
                        contentDescription = "Ad Icon",
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }

                // The 8 dp gap is added even when the ad has no icon.
                Spacer(modifier = Modifier.width(8.dp))

                // Ad Content
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The text column has weight 1f and takes only the width left after the icon,
                    // spacer and button, so a long headline wraps instead of pushing the
                    // call-to-action off the row.
                    Text(
                        text = ad.headline ?: "Ad Title",
                        color = Color.White,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        text = ad.body ?: "Ad Description",
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // CTA Button
                ad.callToAction?.let { cta ->
                    TextButton(onClick = { view.performClick() }) {
                        // Locale.ROOT keeps the uppercasing independent of the device language;
                        // for example, "i" becomes a plain "I" even under a Turkish locale.
                        Text(
                            text = cta.uppercase(Locale.ROOT),
                            color = Color.Cyan
                        )
                    }
                }
            }
        }
    }

    // Plain native-ad card: headline first, then a 64 dp icon, the body and a full-width
    // call-to-action button that forwards taps to view. Its loading text is white, not grey.
    @Composable
    fun LoadAdContent(ad: NativeAd?, view: View) {
        if (ad == null) {
            Text(
                text = "Ad is loading...",
                color = Color.White,
                textAlign = TextAlign.Center
            )
            return
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .background(Color.LightGray),
            shape = RoundedCornerShape(10.dp)
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Ad Headline
                Text(
                    text = ad.headline ?: "Ad Title",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )

                // Ad Icon
                ad.icon?.drawable?.let { drawable ->
                    Image(
                        painter = rememberAsyncImagePainter(drawable),
                        contentDescription = "Ad Icon",
                        modifier = Modifier.size(64.dp),
                        contentScale = ContentScale.Crop
                    )
                }

                // Ad Body
                Text(
                    text = ad.body ?: "Ad Description",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )

                // Ad Call-to-Action Button
                ad.callToAction?.let { cta ->
                    Button(
                        onClick = { view.performClick() },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                    ) {
                        // As in the other layouts, the button exists only for a non-null
                        // callToAction, and clicks go through performClick on the view passed in.
                        Text(text = cta, color = Color.White)
                    }
                }
            }
        }
    }
}
