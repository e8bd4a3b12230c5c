/*
 * Fills a lazy list with one card per audio file, and drives one shared MediaPlayer from the
 * cards' play taps. The player sits in a Ref so that every row sees a replacement made on
 * completion. The current uri and the playing flag are MutableStates shared with the caller, so
 * each card's playing look follows them on recomposition.
 */
package com.example.audiocompressor

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import java.io.IOException
import kotlin.jvm.internal.Ref

internal class GalleryAudioFileListContent(
    private val filterAudioFiles: List<AudioFile>,
    private val navController: NavController,
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    private val currentlyPlayingUriState: MutableState<Uri?>,
    private val isPlayingState: MutableState<Boolean>,
    private val context: Context,
    private val isPlayingFoldersAudioState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(filterAudioFiles.size) { index ->
            val audioFile = filterAudioFiles[index]
            val uri = Uri.parse(audioFile.data)

            // Keyed on Unit, this runs once per row when the row enters composition. Every row
            // installs a listener on the same current player, so the latest one wins.
            LaunchedEffect(key1 = Unit) {
                mediaPlayer.element.setOnCompletionListener {
                    // When a track finishes, the used player is released and replaced, and the new
                    // player's own listener only clears the uri.
                    mediaPlayer.element.release()
                    mediaPlayer.element = MediaPlayer().apply {
                        setOnCompletionListener { currentlyPlayingUriState.value = null }
                    }
                    // The fresh player holds no source, so the next tap must load the track again.
                    currentlyPlayingUriState.value = null
                    isPlayingState.value = false
                }
            }

            fun playAudio(uri: Uri) {
                // There are three cases: the same uri while playing pauses, the same uri while
                // paused resumes from the paused spot via start, and any other uri resets, loads
                // and prepares before starting.
                if (currentlyPlayingUriState.value == uri && isPlayingState.value) {
                    mediaPlayer.element.pause()
                    isPlayingState.value = false
                } else {
                    if (currentlyPlayingUriState.value != uri) {
                        mediaPlayer.element.reset()
                        try {
                            mediaPlayer.element.setDataSource(context, uri)
                            // prepare is synchronous, so the file is read before the tap handler
                            // returns.
                            mediaPlayer.element.prepare()
                        } catch (e: IOException) {
                            // The reset player holds no file, so none is recorded as current.
                            currentlyPlayingUriState.value = null
                            isPlayingState.value = false
                            Toast.makeText(
                                context, "Audio file is corrupted or unsupported", Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // The uri is recorded only after prepare succeeds, so a failed load never
                        // marks a row as current.
                        currentlyPlayingUriState.value = uri
                    }

                    mediaPlayer.element.start()

                    isPlayingState.value = true
                    // isPlayingFoldersAudioState is cleared whenever this list starts playback.
                    isPlayingFoldersAudioState.value = false
                }
            }

            AudioFileCard(
                audioFile = audioFile,
                navController = navController,
                onPlayClick = { playAudio(uri) },
                isCurrentAudioPlaying = (uri == currentlyPlayingUriState.value && isPlayingState.value)
            )
        }
    }
}

/**
 * The audio list as Gallery_Audio calls it inside its LazyColumn.
 */
internal fun LazyListScope.audioFileItems(
    audios: List<AudioFile>,
    navController: NavController,
    mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    currentlyPlayingUri: MutableState<Uri?>,
    isPlaying: MutableState<Boolean>,
    context: Context,
    isPlayingFoldersAudio: MutableState<Boolean>
) = GalleryAudioFileListContent(
    audios, navController, mediaPlayer, currentlyPlayingUri, isPlaying, context, isPlayingFoldersAudio
)(this)
