/*
 * Fills a lazy list with one card per folder. Tapping a card loads that folder's audio files with
 * fetchAllAudioFiles and records the folder as selected, writing both into MutableStates owned by
 * the caller so that their readers recompose.
 */
package com.example.audiocompressor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import java.io.File

internal class GalleryAudioFolderListContent(
    private val filterFolders: List<File>,
    private val filesState: MutableState<List<File>>,
    private val selectedFolderState: MutableState<File?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(filterFolders.size) { folderIndex ->
            val folder = filterFolders[folderIndex]
            // The file list is written before the selected folder, and it is fetched afresh on
            // every tap with no caching.
            FolderCard(
                folder = folder,
                onClick = {
                    filesState.value = fetchAllAudioFiles(folder)
                    selectedFolderState.value = folder
                }
            )
        }
    }
}

/**
 * The folder list as Gallery_Audio calls it inside its LazyColumn.
 */
internal fun LazyListScope.folderItems(
    folders: List<File>,
    selectedFolderPathAudioFiles: MutableState<List<File>>,
    clickedFolder: MutableState<File?>
) = GalleryAudioFolderListContent(folders, selectedFolderPathAudioFiles, clickedFolder)(this)
