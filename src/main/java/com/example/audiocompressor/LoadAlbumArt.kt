package com.example.audiocompressor

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Reads the embedded cover art from audioUri and hands it to albumArt.
 */
fun loadAlbumArt(audioUri: String, albumArt: MutableState<ImageBitmap?>) {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(audioUri)
        val art = retriever.embeddedPicture
        // Null when the file has no embedded picture, or when the picture cannot be decoded.
        val bitmap: ImageBitmap? = if (art != null) {
            BitmapFactory.decodeByteArray(art, 0, art.size)?.asImageBitmap()
        } else {
            null
        }
        // The result is passed on before the retriever is released.
        albumArt.value = bitmap
    } finally {
        retriever.release()
    }
}
