package com.example.audiocompressor

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.io.File
import java.io.IOException

/**
 * Renders the saved files into a LazyList. Every card shares one MediaPlayer, and
 * currentlyPlayingUri plus isPlaying record which file it holds.
 */
class SavedAudiosListContent(
    private val audioFiles: MutableState<List<File>>,
    private val mediaPlayer: MediaPlayer,
    private val currentlyPlayingUri: MutableState<Uri?>,
    private val isPlaying: MutableState<Boolean>,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // An empty list shows a single placeholder item instead of cards.
        if (audioFiles.value.isEmpty()) {
            lazyListScope.item(null, null, noSavedAudiosContent)
        } else {
            val items: List<File> = audioFiles.value
            lazyListScope.items(
                count = items.size,
                key = null,
                contentType = { null },
                itemContent = { index ->
                    val file = items[index]
                    val uri = Uri.parse(file.path)

                    // reset the playback state when the file ends
                    LaunchedEffect(mediaPlayer) {
                        // Every card sets the same listener on the shared player, so whichever is
                        // set last behaves like the rest.
                        mediaPlayer.setOnCompletionListener {
                            currentlyPlayingUri.value = null
                            isPlaying.value = false
                        }
                    }

                    // define an action to play or pause the audio file
                    val onPlay = {
                        if (currentlyPlayingUri.value == uri) {
                            // Tapping the file already loaded toggles pause and resume without
                            // reloading, so the position is kept.
                            if (isPlaying.value) mediaPlayer.pause() else mediaPlayer.start()
                            isPlaying.value = !isPlaying.value
                        } else {
                            // reset is needed before setDataSource because a player that already
                            // holds a source cannot take a new one. prepare loads the file before
                            // returning.
                            mediaPlayer.reset()
                            try {
                                mediaPlayer.setDataSource(context, uri)
                                mediaPlayer.prepare()
                                mediaPlayer.start()
                                // The state is written only after start returns.
                                currentlyPlayingUri.value = uri
                                isPlaying.value = true
                            } catch (e: IOException) {
                                // The reset player holds no file, so none is recorded as loaded.
                                currentlyPlayingUri.value = null
                                isPlaying.value = false
                                Toast.makeText(
                                    context, "Audio file is corrupted or unsupported", Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    // a indicator to determinate if audio is playing
                    val isCurrentlyPlaying = (uri == currentlyPlayingUri.value && isPlaying.value)

                    // define an action to reload the list of saved audios
                    val onDelete = remember(audioFiles) {
                        {
                            // Reloads the whole list from getCompressedAudios() rather than removing
                            // one entry.
                            audioFiles.value = getCompressedAudios()
                        }
                    }

                    // show one saved item
                    AudioFileCard(file, onPlay, isCurrentlyPlaying, onDelete)

                }
            )
        }
    }
}
