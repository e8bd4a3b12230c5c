/*
 * Renders one row of a folder's audio list and drives a shared MediaPlayer from that row's play
 * button. AudioFolderItemContent holds the files, a Ref to the player, and two MutableStates for
 * the current Uri and the playing flag, which rows can share. FolderAudioItem wraps a single file
 * in a one-element list and invokes index 0. Tapping the file that is already current toggles
 * pause and start. Tapping another file resets the player, sets the new source, prepares it
 * asynchronously and starts it once prepared. The completion and error listeners clear both
 * states, so rows reading them stop showing as playing.
 */
package com.example.audiocompressor

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * The player is always read through mediaPlayer.element, so a tap uses whatever player the Ref
 * holds at that moment. The two states are the only record of which file is current.
 */
private class AudioFolderItemContent(
    private val items: List<File>,
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    private val navController: NavController,
    private val currentlyPlayingUriState: MutableState<Uri?>,
    private val isPlayingFoldersAudioState: MutableState<Boolean>,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException for an index outside items. FolderAudioItem always
        // passes 0 with one item.
        val file = items[index]
        // Parsing the same path on every recomposition gives an equal Uri, so the comparison below
        // can match this row's earlier tap.
        val uri = Uri.parse(file.path)
        // Keyed on the player instance, so the listener is set again only when the Ref points to a
        // different player. Every row sets the same listener, and the last one set is the one that
        // stays.
        LaunchedEffect(key1 = mediaPlayer.element) {
            mediaPlayer.element.setOnCompletionListener {
                currentlyPlayingUriState.value = null
                isPlayingFoldersAudioState.value = false
            }
        }

        AudioFilesInsideFolders(
            file = file,
            navController = navController,
            onPlayClick = {
                try {
                    // For example, if this file is current and playing, the player pauses and the
                    // flag becomes false. If it is paused, the player starts and the flag becomes
                    // true.
                    if (uri == currentlyPlayingUriState.value) {
                        if (isPlayingFoldersAudioState.value) {
                            mediaPlayer.element.pause()
                        } else {
                            mediaPlayer.element.start()
                        }
                        isPlayingFoldersAudioState.value = !isPlayingFoldersAudioState.value
                    } else {
                        // Returns the player to the Idle state, which setDataSource requires when
                        // a source was already set. The reset player holds no file, so none
                        // is recorded as current until the new one is set.
                        mediaPlayer.element.reset()
                        currentlyPlayingUriState.value = null

                        try {
                            mediaPlayer.element.apply {
                                setDataSource(context, uri)
                                // prepareAsync returns before preparation ends. start runs later,
                                // from the prepared listener, on the player the Ref holds at that
                                // time.
                                prepareAsync()
                                setOnPreparedListener { mediaPlayer.element.start() }
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not also call the completion listener.
                                setOnErrorListener { _, _, _ ->
                                    Toast.makeText(
                                        context, "Cannot Play Audio File", Toast.LENGTH_SHORT
                                    ).show()
                                    isPlayingFoldersAudioState.value = false
                                    currentlyPlayingUriState.value = null
                                    true
                                }
                            }

                            // Set as soon as preparation is queued, so the row shows as playing
                            // while the player is still preparing.
                            currentlyPlayingUriState.value = uri
                            isPlayingFoldersAudioState.value = true
                        } catch (e: IOException) {
                            Toast.makeText(
                                context, "Audio file is corrupted or unsupported", Toast.LENGTH_SHORT
                            ).show()
                            isPlayingFoldersAudioState.value = false
                        } catch (e: IllegalArgumentException) {
                            Toast.makeText(
                                context, "Invalid audio file", Toast.LENGTH_SHORT
                            ).show()
                            isPlayingFoldersAudioState.value = false
                        } catch (e: Exception) {
                            Toast.makeText(
                                context, "Error preparing audio: ${e.message}", Toast.LENGTH_SHORT
                            ).show()
                            isPlayingFoldersAudioState.value = false
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        context, "Unexpected error occurred: ${e.message}", Toast.LENGTH_SHORT
                    ).show()
                }
            },
            isCurrentAudioPlaying = uri == currentlyPlayingUriState.value && isPlayingFoldersAudioState.value
        )
    }
}

/**
 * One row of the open folder's list: AudioFolderItemContent for this file alone.
 */
@Composable
fun LazyItemScope.FolderAudioItem(
    file: File,
    mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    navController: NavController,
    currentlyPlayingUri: MutableState<Uri?>,
    isPlayingFoldersAudio: MutableState<Boolean>,
    context: Context
) = AudioFolderItemContent(
    listOf(file), mediaPlayer, navController, currentlyPlayingUri, isPlayingFoldersAudio, context
)(this, 0)
