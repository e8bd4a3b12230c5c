/*
 * Hands the context and compressed audio path to shareCompressedAudio when invoked.
 */
package com.example.audiocompressor

import android.content.Context

class ShareAction(private val context: Context, private val compressedAudioUri: String) : () -> Unit {
    override fun invoke() {
        shareCompressedAudio(context, compressedAudioUri)
    }
}
