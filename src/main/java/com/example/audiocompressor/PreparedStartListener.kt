/*
 * Prepared listener that starts the player in the shared holder once asynchronous preparation
 * finishes.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

class PreparedStartListener(
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>
): MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mediaPlayer.element.start()
    }
}
