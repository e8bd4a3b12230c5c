/*
 * Builds the gallery screen that lists device audio either as one flat list or grouped by folder,
 * with inline playback and a Compress action on every row. Gallery_Audio owns all screen state
 * (view mode, opened folder, search text, play flags) and one shared MediaPlayer, and passes these
 * down to the list builders, whose rows are drawn with AudioFileCard, FolderCard and
 * AudioFilesInsideFolders. The Audios and Folders buttons and the back handler reset the shared
 * player and the play flags, so switching views stops whatever was playing. Each Compress button
 * tests the file with its own short-lived MediaPlayer and navigates to the compression route only
 * once preparation succeeds. Helper functions format sizes, trim titles and collect audio files
 * from a directory tree.
 */
package com.example.audiocompressor

import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.example.audiocompressor.Ads.BannerAdView
import com.example.audiocompressor.ui.theme.backgroundColor
import com.example.audiocompressor.ui.theme.buttonRedColor
import com.example.audiocompressor.ui.theme.lightBlack
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Composes the whole screen. All state is remembered here and shared with the list builders as
 * state holders, so a write from a row recomposes the buttons and lists together. Which list shows
 * depends on isFoldersView and selectedFolder: false shows all audio, true with no folder shows
 * the folders, and true with a folder shows that folder's files.
 */
@Composable
fun Gallery_Audio(navController: NavController) {
    val context = LocalContext.current

    // Only ever cleared here, by a tap that reaches the background; nothing in this function sets
    // it to true.
    val isSearching = remember {
        mutableStateOf(false)
    }

    // Matched case-insensitively against audio titles, folder names and file names; while it is
    // empty, no item is filtered out.
    val searchText =
        remember {
            mutableStateOf("")
        }

    // false shows the flat audio list and true shows the folder views; only the two buttons toggle
    // it.
    val isFoldersView = remember { mutableStateOf(false) }

    // The folder currently opened in folder view; null shows the folder list instead. BackHandler
    // is enabled only while this is non-null.
    val selectedFolder = remember { mutableStateOf<File?>(null) }

    // Neither call is wrapped in remember, so both lists are fetched again on every recomposition
    // of this screen, for example whenever a play flag changes.
    val audios = getAudioFiles(context)
    val folders = getAllFolders(context)

    // Passed to both audio list builders, and cleared by both buttons and by Back whenever the
    // view changes.
    val currentlyPlayingUri = remember { mutableStateOf<Uri?>(null) }
    // A single MediaPlayer kept in a mutable reference box and remembered so it survives
    // recomposition; because the box is passed rather than the player, any holder that swaps the
    // element is seen by every other holder.
    val mediaPlayer = remember { Ref.ObjectRef<MediaPlayer>().apply { element = MediaPlayer() } }
    // isPlaying belongs to the flat list and isPlayingFoldersAudio to the folder file list.
    // Folders clears isPlaying, Back clears isPlayingFoldersAudio, and Audios clears both.
    val isPlaying = remember { mutableStateOf(false) }
    val isPlayingFoldersAudio = remember { mutableStateOf(false) }

    // The two button colours stay opposite: the active view's button is buttonRedColor and the
    // other is lightBlack. Audios starts active, which matches isFoldersView = false.
    val audiosButtonColor = remember {
        mutableStateOf(buttonRedColor)
    }

    val foldersButtonColor = remember {
        mutableStateOf(lightBlack)
    }

    // Recomputed on each recomposition from the current search text using contains with ignoreCase
    // = true, so "rock" matches a title "Rock Anthem".
    val filterAudios = audios.filter {
        it.title.contains(searchText.value, true)
    }

    val filterFolders = folders.filter {
        it.name.contains(searchText.value, true)
    }

    // Intercepts Back only while a folder is open, stepping up to the folder list instead of
    // leaving the screen. reset() returns the shared player to its idle state so it can take a new
    // data source, and clearing the URI and the flag drops the record of what was playing.
    BackHandler(enabled = selectedFolder.value != null) {
        selectedFolder.value = null
        mediaPlayer.element.reset()
        currentlyPlayingUri.value = null
        isPlayingFoldersAudio.value = false
    }

    // The root fills the screen inside the system bar insets, and any tap that reaches the
    // background ends search mode.
    ConstraintLayout(
        modifier =
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .windowInsetsPadding(WindowInsets.systemBars)
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    isSearching.value = false
                })
            },

        ) {
        // One reference for each constrained child. The three lists sit between buttonsRow and
        // adView, while the two empty-state texts centre on the parent.
        val (foldersList, audiosList, folderAudioList, buttonsRow, noAudiosText, noFoldersText, adView) = createRefs()

        // The top bar has no constraints, so ConstraintLayout places it at the parent's top-left
        // corner; the button row's 90.dp top padding leaves room for it.
        Surface(shadowElevation = 16.dp) {
            Gallery_Top_bar(
                navController = navController
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 90.dp)
                .constrainAs(buttonsRow) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Switches to the flat list and clears every play state, including the opened folder,
            // so returning to Folders later starts at the folder list. stop() followed by reset()
            // unloads the previous source before a row loads a new one.
            Button(
                onClick = {
                    isFoldersView.value = false
                    foldersButtonColor.value = lightBlack
                    audiosButtonColor.value = buttonRedColor
                    selectedFolder.value =
                        null // Reset `selectedFolder` when switching back to Audios
                    currentlyPlayingUri.value = null
                    isPlaying.value = false
                    isPlayingFoldersAudio.value = false
                    mediaPlayer.element.stop()
                    mediaPlayer.element.reset()
                },
                modifier = Modifier
                    .width(150.dp)
                    .height(45.dp),
                shape = RoundedCornerShape(9.8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = audiosButtonColor.value)
            ) {
                Text(
                    text = "Audios",
                    fontSize = 12.sp,
                    color = Color.White
                )
            }
            // Switches to folder view and stops playback first. Unlike the Audios button, it
            // leaves selectedFolder and isPlayingFoldersAudio untouched, so tapping it while a
            // folder is open keeps that folder's files on screen.
            Button(
                onClick = {
                    isFoldersView.value = true
                    currentlyPlayingUri.value = null
                    isPlaying.value = false
                    mediaPlayer.element.stop()
                    mediaPlayer.element.reset()
                    audiosButtonColor.value = lightBlack
                    foldersButtonColor.value = buttonRedColor
                },
                modifier = Modifier
                    .width(150.dp)
                    .height(45.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = foldersButtonColor.value)
            ) {
                Text(
                    text = "Folders",
                    fontSize = 12.sp,
                    color = Color.White
                )
            }
        }

        // Holds the file list of the opened folder. It is handed to folderItems together with
        // selectedFolder, and this function only reads it, filtering it into audioFiles.
        val selectedFolderPathAudioFiles = remember {
            mutableStateOf(
                emptyList<File>()
            )
        }

        // Filtered by file name with the extension included, so a search for "mp3" matches every
        // .mp3 file in the folder.
        val audioFiles = selectedFolderPathAudioFiles.value.filter {
            it.name.contains(searchText.value, true)
        }

        // Chooses between the flat list, the folder list and the opened folder's files. Only the
        // first two have an empty-state message; an opened folder with no matching files shows an
        // empty list.
        if (!isFoldersView.value) {
            if (filterAudios.isEmpty()) {
                Text(
                    text = "No Audio Files Found",
                    fontSize = 25.sp,
                    color = Color.White,
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize()
                        .constrainAs(noAudiosText) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                )
            } else {
                // The 150.dp top and 70.dp bottom padding keep the rows clear of the button row
                // and of the 60.dp-high banner below.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 150.dp)
                        .padding(bottom = 70.dp)
                        .padding(horizontal = 10.dp)
                        .constrainAs(audiosList) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(buttonsRow.bottom)
                            bottom.linkTo(adView.top)
                        }
                ) {
                    audioFileItems(
                        audios = filterAudios,
                        navController = navController,
                        mediaPlayer = mediaPlayer,
                        currentlyPlayingUri = currentlyPlayingUri,
                        isPlaying = isPlaying,
                        context = context,
                        isPlayingFoldersAudio = isPlayingFoldersAudio
                    )
                }
            }
        } else {
            // No folder is opened yet, so the folder list is shown, or its empty message when
            // nothing matches.
            if (selectedFolder.value == null) {
                if (filterFolders.isEmpty()) {
                    Text(
                        text = "No Audio Folders Found",
                        fontSize = 25.sp,
                        color = Color.White,
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentSize(Alignment.Center)
                            .constrainAs(noFoldersText) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                    )
                } else {

                    // Folder rows, taken from filterFolders and therefore already narrowed by the
                    // search text.
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 150.dp)
                            .padding(bottom = 70.dp)
                            .padding(horizontal = 10.dp)
                            .constrainAs(foldersList) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(buttonsRow.bottom)
                                bottom.linkTo(adView.top)
                            }
                    )
                    {
                        // Receives the MutableState holders rather than their values, so a write
                        // through either one recomposes this screen and switches it to the
                        // folder's file list.
                        folderItems(
                            folders = filterFolders,
                            selectedFolderPathAudioFiles = selectedFolderPathAudioFiles,
                            clickedFolder = selectedFolder
                        )
                    }
                }
            } else {
                // Shows the opened folder's files after the name filter. It shares the player and
                // URI state with the flat list but uses its own isPlayingFoldersAudio flag.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 150.dp)
                        .padding(bottom = 70.dp)
                        .padding(horizontal = 10.dp)
                        .constrainAs(folderAudioList) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(buttonsRow.bottom)
                            bottom.linkTo(adView.top)
                        }
                )
                {
                    folderFileItems(
                        audios = audioFiles,
                        mediaPlayer = mediaPlayer,
                        navController = navController,
                        currentlyPlayingUri = currentlyPlayingUri,
                        isPlayingFoldersAudio = isPlayingFoldersAudio,
                        context = context
                    )
                }
            }
        }

        // Pinned to the bottom edge; the three lists anchor their bottoms to its top.
        BannerAdView(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .constrainAs(adView) {
                    start.linkTo(
                        parent.start
                    )
                    end.linkTo(
                        parent.end
                    )
                    bottom.linkTo(
                        parent.bottom
                    )
                },
            adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        )
    }

    // Keyed on Unit, so the effect starts once when the screen enters composition. The lambda's
    // last expression must be a DisposableEffectResult, so MediaPlayerDisposer's result decides
    // what runs when the screen leaves composition.
    DisposableEffect(Unit) {
        MediaPlayerDisposer(mediaPlayer)
    }
}

// Recursively collects the audio files below a directory
fun fetchAllAudioFiles(
    dir: File
): List<File> {
    // Collects matches from this level and from every subdirectory into one list, depth first.
    // listFiles() returns null for a path that is not a directory or cannot be listed, and the
    // safe call then yields an empty list.
    val audioFiles = mutableListOf<File>()

    dir.listFiles()?.forEach { file ->
        if (file.isFile) {
            // Matching uses File.extension, the text after the last dot, and is case-sensitive:
            // "song.mp3" is collected, but "SONG.MP3" and "archive.mp3.bak" are skipped.
            val validExtensions = listOf("mp3", "wav", "aac", "flac", "ogg", "m4a", "wma", "aiff", "aif")
            if (file.extension in validExtensions) {
                audioFiles.add(file)
                println("Added audio file: ${file.absolutePath}")
            } else {
                println("Skipped file: ${file.absolutePath} (Not a valid audio format)")
            }
        } else if (file.isDirectory) {
            // Each subdirectory is walked fully before the next sibling, so files come out grouped
            // by directory in listFiles order. The println calls log every decision to standard
            // output.
            println("Entering directory: ${file.absolutePath}")
            audioFiles.addAll(fetchAllAudioFiles(file))
        }
    }
    return audioFiles
}

/**
 * One tappable row for a folder, showing a fixed folder image and the folder's name. The click
 * modifier comes after the start padding, so the 10.dp strip at the left edge does not respond,
 * and indication = null removes the ripple.
 */
@Composable
fun FolderCard(
    folder: File,
    onClick: () -> Unit
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Box(
        modifier = Modifier.padding(
            bottom = 10.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    lightBlack,
                    RoundedCornerShape(10.dp)
                )
                .padding(
                    start = 10.dp
                )
                .clickable(
                    interactionSource = interactionSource, indication = null
                ) { onClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_1),
                contentDescription = "Folder Sign",
                modifier = Modifier
                    .size(65.dp),
            )
            Text(
                text = folder.name,
                fontSize = 22.sp,
                color = Color.White,
                modifier = Modifier.offset(x = 15.dp)
            )
        }
    }
}

/**
 * Row for one entry of the flat audio list: a play icon that calls onPlayClick, the trimmed title,
 * a Compress button, and the size centred along the bottom edge. The caller decides what playing
 * means; this composable only swaps img_4 for img_5 when isCurrentAudioPlaying is true.
 */
@Composable
fun AudioFileCard(
    audioFile: AudioFile,
    navController: NavController,
    onPlayClick: () -> Unit,
    isCurrentAudioPlaying: Boolean
) {
    val context = LocalContext.current
    val uri = Uri.parse(audioFile.data)
    // Taken from the data string, so ".../Music/take.m4a" gives "m4a", which is then appended to
    // the title.
    val extension = getFileExtensionFromUriString(uri.toString())
    val playIcon = if (isCurrentAudioPlaying) R.drawable.img_5 else R.drawable.img_4
    // For example, "Morning Interview Final" (23 characters) with "mp3" becomes "Morning
    // Intervi.mp3...", while "Demo" becomes "Demo.mp3".
    val title = audioFile.title.limitCharacters(extension, 15)
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val path = audioFile.data
    // Uri.encode escapes the slashes too, so "/storage/emulated/0/a b.mp3" becomes
    // "%2Fstorage%2Femulated%2F0%2Fa%20b.mp3" and fits in one segment of the navigation route.
    val encodedPath = Uri.encode(path)
    Box(
        modifier = Modifier.padding(
            bottom = 10.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    lightBlack,
                    RoundedCornerShape(
                        10.dp
                    )
                )
                .padding(
                    start = 10.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(id = playIcon),
                contentDescription = "Audio Play Button",
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onPlayClick()
                    },
            )
            // Titles of three characters or fewer are shown as they are, without the ".ext"
            // suffix, so "Hi" stays "Hi".
            Text(
                text = if (audioFile.title.length > 3) title else audioFile.title,
                fontSize = 15.sp,
                color = Color.White,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            Column(
                modifier = Modifier
                    .width(80.dp)
                    .height(80.dp)
                    .background(buttonRedColor, RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        // A separate player used only to check that the file can be opened and
                        // prepared, so the test does not disturb the shared player. Navigation
                        // happens only from the prepared callback, so a file that fails never
                        // reaches the compression screen.
                        val mediaPlayer = MediaPlayer()
                        try {
                            // setDataSource throws at once for a source it cannot open, and the
                            // catch blocks below handle that; problems found while preparing
                            // arrive later through the error listener.
                            mediaPlayer.setDataSource(context, Uri.parse(audioFile.data))
                            mediaPlayer.setOnPreparedListener {
                                // The check is done, so the player is released before leaving.
                                mediaPlayer.release()
                                navController.navigate("CompressionAct/$encodedPath/${Uri.encode(audioFile.title)}")
                            }
                            // Prepares in the background; the prepared listener or the error
                            // listener then fires and releases the test player.
                            mediaPlayer.prepareAsync()


                            // Returning true marks the error as handled, which keeps MediaPlayer
                            // from also calling a completion listener.
                            mediaPlayer.setOnErrorListener { _, _, _ ->
                                mediaPlayer.release()
                                Toast.makeText(
                                    context,
                                    "Audio file is corrupted or unsupported",
                                    Toast.LENGTH_SHORT
                                ).show()
                                true
                            }
                        } catch (e: IOException) {
                            // Each catch releases the test player before reporting. IOException
                            // and IllegalArgumentException come first so they get their own
                            // messages, and the final Exception catch reports anything else with
                            // its message.
                            mediaPlayer.release()
                            Toast.makeText(
                                context,
                                "Audio file is corrupted or unsupported",
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: IllegalArgumentException) {
                            mediaPlayer.release()
                            Toast.makeText(
                                context,
                                "Invalid audio file",
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {
                            mediaPlayer.release()
                            Toast.makeText(
                                context,
                                "Error with audio file: ${e.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Compress",
                    fontSize = 13.sp,
                    color = Color.White,
                    modifier = Modifier,
                )
                Image(
                    painter = painterResource(id = R.drawable.img_15),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(40.dp),
                    alignment = Alignment.Center
                )
            }
        }
        // The Box places it at its bottom centre, over the card row; for example, 3,460,000 bytes
        // shows as "3.30 MB".
        Text(
            text = formatGalleryFileSize(audioFile.size),
            fontSize = 10.sp,
            color = Color.White,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }

}


/**
 * Cuts to maxLength characters and adds the extension plus "..." only when the text is longer than
 * maxLength; otherwise it just appends "." and the extension.
 */
private fun String.limitCharacters(
    extension: String,
    maxLength: Int
) = if (length > maxLength) {
    substring(0, maxLength) + ".$extension" + "..."
} else {
    "$this.$extension"
}

/**
 * Meant for names that already carry their extension: short names are returned unchanged, and long
 * ones are cut and given the extension back with "...", so "recording_of_meeting.mp3" with
 * maxLength 15 becomes "recording_of_me.mp3...".
 */
private fun String.limitFolderName(
    extension: String,
    maxLength: Int
) = if (length > maxLength) {
    substring(0, maxLength) + ".$extension" + "..."
} else {
    this
}

/**
 * Picks the largest binary unit the size reaches and prints two decimals: 1,572,864 bytes is 1.5 ×
 * 1,048,576 and gives "1.50 MB", while anything below 1024 shows the raw count, as in "500 Bytes".
 * The thresholds 1 shl 30 and 1 shl 20 equal the divisors 1073741824 and 1048576. The format uses
 * the default locale, so the decimal separator can be a comma.
 */
fun formatGalleryFileSize(
    sizeInBytes: Long
): String {
    return when {
        sizeInBytes >= 1 shl 30 -> "%.2f GB".format(sizeInBytes / 1073741824.0)
        sizeInBytes >= 1 shl 20 -> "%.2f MB".format(sizeInBytes / 1048576.0)
        sizeInBytes >= 1024 -> "%.2f KB".format(sizeInBytes / 1024.0)
        else -> "$sizeInBytes Bytes"
    }
}

/**
 * Same card layout as AudioFileCard, but for a File inside an opened folder: the title comes from
 * the file name through limitFolderName, the size from file.length(), and the test player uses
 * file.path as its source. Its toasts use Toast.LENGTH_LONG instead of LENGTH_SHORT.
 */
@Composable
fun AudioFilesInsideFolders(
    file: File,
    navController: NavController,
    onPlayClick: () -> Unit,
    isCurrentAudioPlaying: Boolean
) {
    val context = LocalContext.current
    val extension = getFileExtensionFromUriString(file.name)
    val playIcon = if (isCurrentAudioPlaying) R.drawable.img_5 else R.drawable.img_4
    // "voice.m4a" stays "voice.m4a", because the name already ends with its extension.
    val title = file.name.limitFolderName(extension, 15)
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val filePath = file.path
    val encodedPath = Uri.encode(filePath)
    Box(
        modifier = Modifier.padding(
            bottom = 10.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    lightBlack,
                    RoundedCornerShape(
                        10.dp
                    )
                )
                .padding(
                    start = 10.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(id = playIcon),
                contentDescription = "Audio Play Button",
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        onPlayClick()
                    },
            )
            Text(
                text = if (file.name.length > 3) title else file.name,
                color = Color.White,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            Column(
                modifier = Modifier
                    .size(80.dp)
                    .background(buttonRedColor, RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        val mediaPlayer = MediaPlayer()
                        try {
                            mediaPlayer.setDataSource(context, Uri.parse(file.path))
                            mediaPlayer.setOnPreparedListener {
                                // The check is done, so the player is released before leaving.
                                mediaPlayer.release()
                                // The route carries the encoded path and the encoded file name
                                // with its extension, where AudioFileCard passes the title
                                // instead.
                                navController.navigate("CompressionAct/$encodedPath/${Uri.encode(file.name)}")
                            }
                            mediaPlayer.prepareAsync()

                            mediaPlayer.setOnErrorListener { _, _, _ ->
                                mediaPlayer.release()
                                Toast.makeText(
                                    context,
                                    "Audio file is corrupted or unsupported",
                                    Toast.LENGTH_LONG
                                ).show()
                                true
                            }
                        } catch (e: IOException) {
                            mediaPlayer.release()
                            Toast.makeText(
                                context,
                                "Audio file is corrupted or unsupported",
                                Toast.LENGTH_LONG
                            ).show()
                        } catch (e: IllegalArgumentException) {
                            mediaPlayer.release()
                            Toast.makeText(
                                context,
                                "Invalid audio file",
                                Toast.LENGTH_LONG
                            ).show()
                        } catch (e: Exception) {
                            mediaPlayer.release()
                            Toast.makeText(
                                context,
                                "Error with audio file: ${e.message}",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Compress",
                    fontSize = 13.sp,
                    color = Color.White,
                )
                Image(
                    painter = painterResource(id = R.drawable.img_15),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(40.dp),
                    alignment = Alignment.Center
                )
            }
        }
        // File.length() returns 0 for a file that no longer exists, which shows as "0 Bytes".
        Text(
            text = formatGalleryFileSize(file.length()),
            fontSize = 10.sp,
            color = Color.White,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Returns the text after the last dot, or an empty string when there is no dot; "take.final.wav"
 * gives "wav".
 */
fun getFileExtensionFromUriString(uriString: String): String = uriString.substringAfterLast('.', "")

/**
 * A second overload with no parameters, so the preview tool can render the screen with a local
 * NavController from rememberNavController.
 */
@Preview(showBackground = true)
@Composable
fun Gallery_Audio() {
    Gallery_Audio(rememberNavController())
}
