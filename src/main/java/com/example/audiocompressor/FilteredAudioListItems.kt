/*
 * Fills a LazyColumn with one FolderAudioItem per file, handing each the same shared player
 * holder, navigation controller, playback states and context. FilteredAudioListItems holds these
 * inputs and adds the rows when invoked on a LazyListScope. folderFileItems builds one from its
 * arguments and invokes it on its own receiver in a single step.
 */
package com.example.audiocompressor

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import java.io.File
import kotlin.jvm.internal.Ref

class FilteredAudioListItems(
    private val filterAudioFilesInsideFolders: List<File>,
    private val mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    private val navController: NavController,
    private val currentlyPlayingUri: MutableState<Uri?>,
    private val isPlayingFoldersAudio: MutableState<Boolean>,
    private val context: Context
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // An empty list adds no rows; with no key given, rows are identified by their position.
        lazyColumn.items(filterAudioFilesInsideFolders) { file ->
            FolderAudioItem(
                file,
                mediaPlayer,
                navController,
                currentlyPlayingUri,
                isPlayingFoldersAudio,
                context
            )
        }
    }
}

/**
 * The open folder's files as Gallery_Audio calls them inside its LazyColumn.
 */
fun LazyListScope.folderFileItems(
    audios: List<File>,
    mediaPlayer: Ref.ObjectRef<MediaPlayer>,
    navController: NavController,
    currentlyPlayingUri: MutableState<Uri?>,
    isPlayingFoldersAudio: MutableState<Boolean>,
    context: Context
) = FilteredAudioListItems(audios, mediaPlayer, navController, currentlyPlayingUri, isPlayingFoldersAudio, context)(this)
