package com.example.audiocompressor.NativeAd

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.rememberAsyncImagePainter

// Shows one of a native ad's drawables; a null drawable leaves the space empty.
@Composable
fun NativeAdImageView(modifier: Modifier = Modifier, drawable: Drawable?, contentDescription: String?) {
    Image(painter = rememberAsyncImagePainter(drawable), contentDescription = contentDescription, modifier = modifier)
}
