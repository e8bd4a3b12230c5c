/*
 * Shows the audio files kept in an "AudioCompressor" folder under the public Music directory, and
 * lets the user play, share or delete one file, or delete all of them. SavedAudios holds the
 * screen state: one shared MediaPlayer, the URI loaded into it, the dialog flag and the file list.
 * It passes per-row callbacks down to AudioFileCard. The top-level helpers list or remove files in
 * that folder. After every deletion the screen calls getCompressedAudios again, and assigning the
 * new list to its state makes Compose redraw the rows.
 */
package com.example.audiocompressor

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.example.audiocompressor.Ads.BannerAdView
import com.example.audiocompressor.ui.theme.backgroundColor
import com.example.audiocompressor.ui.theme.lightBlack
import java.io.File
import java.io.IOException

@Composable
fun SavedAudios(navController: NavController) {

    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
        .windowInsetsPadding(WindowInsets.systemBars)
    ) {

        val context = LocalContext.current
        // Controls whether the delete-all confirmation dialog is composed; the top bar action sets
        // it and both dialog buttons clear it.
        val showDialog = remember { mutableStateOf(false)}
        // Holds the URI of the file currently loaded into mediaPlayer, or null when nothing is
        // loaded; each row compares its own URI against it to choose its image.
        val musicUri: MutableState<Uri?> = remember { mutableStateOf(null) }
        // One player is remembered for the screen and shared by every row, so starting one file
        // always replaces the previous one.
        val mediaPlayer = remember { MediaPlayer() }
        val isAudioPlaying = remember { mutableStateOf(false) }

        DisposableEffect(mediaPlayer) {
            onDispose {
                mediaPlayer.stop()  // Stop the sound when the composable is disposed
                mediaPlayer.release()  // Release resources when the composable is disposed
            }
        }

        // These three refs are placed by the ConstraintLayout scope.
        val (topBar, audioList, bannerAd) = createRefs()

        // Reads the folder synchronously during first composition, so the first frame already
        // shows the files.
        val compAudios = remember {
            mutableStateOf(getCompressedAudios())
        }

        // Keyed on Unit, so it runs once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            compAudios.value = getCompressedAudios()
        }

        // Top bar
        Surface(
            shadowElevation = 16.dp) {

            // Pinned to the top and both sides of the parent; buttonsVisibility is false while the
            // list is empty.
            TopBarWithTitle(modifier = Modifier.constrainAs(topBar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }, title = "Saved Audios",
                buttonsVisibility = compAudios.value.isNotEmpty(),
                returnButtonClick = {
                    navController.popBackStack()
                },
                actionButtonImage = painterResource(id = R.drawable.img_6),
                actionButtonClick = {
                    showDialog.value = true
                })
        }

        // LazyColumn for audio files
        LazyColumn(
            modifier = Modifier
                .padding(
                    top = 110.dp,
                    bottom = if (compAudios.value.isEmpty()) {
                        // With no files no banner is placed, so no space is reserved at the
                        // bottom.
                        0.dp
                    } else {
                        40.dp
                    }
                )
                .constrainAs(audioList) {
                    // The bottom link is made only when the list is non-empty, because bannerAd is
                    // only placed by a composable in that case.
                    if (compAudios.value.isNotEmpty()) {
                        bottom.linkTo(bannerAd.top)
                    }
                }) {
            // Each File becomes one card; no key is given, so rows are tracked by position.
            items(compAudios.value) { audioFile ->
                AudioFileCard(audioFile = audioFile,
                    isCurrentAudioPlaying = audioFile.toUri() == musicUri.value,
                    onPlayClick = {
                        //Stop the previous audio
                        mediaPlayer.apply {
                            // stop followed by reset returns the player to its idle state, which
                            // setDataSource needs before a new file can be loaded.
                            stop()
                            reset()
                        }
                        // If audio is already playing then replace with new one
                        if (audioFile.toUri() != musicUri.value) {
                            // Example: with A loaded, tapping B sets musicUri to B and loads B;
                            // tapping B again takes the else branch and clears musicUri.
                            musicUri.value = audioFile.toUri()
                            try {
                                mediaPlayer.apply {
                                    // prepare runs synchronously on the calling thread and must
                                    // finish before start is called below.
                                    setDataSource(context, musicUri.value!!)
                                    prepare()
                                }
                            } catch (e: IOException) {
                                // Nothing is loaded, so the player is paused below.
                                musicUri.value = null
                                // Only IOException is caught here; any other exception from
                                // setDataSource or prepare propagates out of the click handler.
                                Toast.makeText(
                                    context, "Audio file is corrupted or unsupported", Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Tapping the row that is already loaded works as a stop toggle.
                            musicUri.value = null
                        }
                        // Check if new audio is required to play
                        if (musicUri.value != null) {
                            //Play the new audio
                            mediaPlayer.apply {
                                // Reached only when a different file was just prepared without
                                // error.
                                start()
                                isAudioPlaying.value = true
                            }
                        }
                        // Stop the playing audio
                        else {
                            mediaPlayer.apply {
                                // Reached when the loaded row was tapped again or when loading
                                // failed.
                                pause()
                                isAudioPlaying.value = false
                            }
                        }

                    }
                ) {
                    // This trailing lambda is onDelete; it runs after the card has deleted its
                    // file, so the re-read list no longer holds that row.
                    compAudios.value = getCompressedAudios()
                }
            }
        }

        // Banner Ad
        if (compAudios.value.isNotEmpty()) {
            // Shown only when files exist, and pinned to the bottom of the layout so the list can
            // link above it.
            BannerAdView(modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .constrainAs(bannerAd) { bottom.linkTo(parent.bottom) },
                adId = "ca-app-pub-0000000000000000/0000000000",)
        }

        // Dialog For Delete All Audios
        if (showDialog.value) {
            // Tapping outside the dialog or pressing Cancel only closes it; nothing is deleted.
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = {

                    AdaptiveText(
                        text = "Yes Delete",
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable {
                                // Playback is stopped before deletion because the loaded file may
                                // be one of those removed.
                                mediaPlayer.apply {
                                    stop()
                                }
                                deleteAllCompressedAudios(context)
                                // Re-reads the folder, so any file that failed to delete still
                                // appears in the list.
                                compAudios.value = getCompressedAudios()
                                showDialog.value = false
                            },
                        fontFamily = font,
                        style = MaterialTheme.typography.headlineMedium,
                        textAlign = TextAlign.Center
                    )


                },
                dismissButton = {
                    AdaptiveText(
                        text = "Cancel",
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable {
                                showDialog.value = false
                            },
                        fontFamily = font,
                        style = MaterialTheme.typography.headlineMedium,
                        textAlign = TextAlign.Center
                    )
                },
                title = {
                    AdaptiveText(
                        text = "Delete All",
                        fontFamily = font,
                        style = MaterialTheme.typography.headlineMedium,
                        textAlign = TextAlign.Center
                    )
                },
                text = {
                    AdaptiveText(
                        text = "Are you sure you want to delete all compressed audio files?",
                        fontFamily = font,
                        style = MaterialTheme.typography.headlineMedium,
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp,
                        modifier = Modifier.padding(horizontal = 5.dp)
                    )
                }

            )
        }
    }
}

/**
 * A no-argument overload that supplies a fresh NavController, so the screen can be rendered in a
 * Compose preview.
 */
@Preview
@Composable
fun SavedAudios() {
    val navController = rememberNavController()
    SavedAudios(navController)
}

// Gets All Compressed Audios
fun getCompressedAudios(): List<File> {
    // The same folder path is built again in both delete helpers, so all three must change
    // together.
    val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioCompressor")
    // listFiles returns null when the folder is missing or unreadable; the filter keeps regular
    // files whose extension is exactly mp3, wav or aac, so "song.MP3" is skipped because the match
    // is case-sensitive.
    val files = directory.listFiles { file -> file.isFile && file.extension in listOf("mp3", "wav", "aac") }
    // A null result becomes an empty list, so a missing folder looks the same as an empty one;
    // order is whatever listFiles returns, unsorted.
    return files?.toList() ?: emptyList()
}

// Delete All Compress Audios
fun deleteAllCompressedAudios(context: Context) {
    // Uses the same folder and the same extension filter as getCompressedAudios, so exactly the
    // listed files are targeted.
    val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioCompressor")

    // Filter for common audio file extensions
    val files = directory.listFiles { file -> file.isFile && file.extension in listOf("mp3", "wav", "aac") }

    // Each file is deleted on its own; a failure is logged and the loop goes on, and only deleted
    // paths are passed to the media scanner.
    files?.forEach { file ->
        if (file.delete()) {
            Log.d("DeleteAudio", "Deleted: ${file.name}")
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        } else {
            Log.e("DeleteAudio", "Failed to delete: ${file.name}")
        }
    }
    // Notify user when deletion is complete
    Toast.makeText(context, "All compressed audio files deleted", Toast.LENGTH_SHORT).show()
}

/**
 * Renders one row: a play image, the truncated name and an overflow menu with Share and Delete.
 * Playback and list reloading are left to the caller through onPlayClick and onDelete.
 */
@Composable
fun AudioFileCard(audioFile: File,
                  onPlayClick: () -> Unit,
                  isCurrentAudioPlaying: Boolean,
                  onDelete: () -> Unit
) {
    // The result is used only as the suffix added to truncated names.
    val audioFormat = getFileExtensionFromUriString(audioFile.path)
    val expanded = remember { mutableStateOf(false) }
    val context = LocalContext.current

    //Function to limit the characters of audio's name
    fun limitCharacters(str: String, maxChars: Int): String {
        return if (str.length > maxChars) {
            str.take(maxChars) + "." + audioFormat + "..."
        } else {
            str
        }
    }
    Box(modifier = Modifier.padding(bottom = 10.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(lightBlack, RoundedCornerShape(10.dp))
                .padding(start = 10.dp, end = 10.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // isCurrentAudioPlaying is true for the loaded file's row, so at most one row shows
            // the first image at a time.
            Image(
                painter = if (isCurrentAudioPlaying) {
                    painterResource(id = R.drawable.img_5)
                } else {
                    painterResource(id = R.drawable.img_4)
                },
                contentDescription = "Audio Play Button",
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember {
                            // With indication set to null, tapping the image shows no ripple.
                            MutableInteractionSource()
                        },
                        onClick = onPlayClick,
                    )
            )
            // weight(1f) gives the name all the width left between the image and the menu button;
            // maxLines stops any wrap.
            Text(
                text = limitCharacters(audioFile.name, 15),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                color = Color.White,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            IconButton(onClick = {
                expanded.value = true
            },) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "Three Dots",
                    modifier = Modifier.size(50.dp),
                    tint = Color.White
                )
                // Declared inside the IconButton so the menu opens anchored to it; expanded opens
                // it and any dismiss closes it.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier
                        .background(backgroundColor, RoundedCornerShape(5.dp))
                        .border(BorderStroke(1.dp, Color.White)),
                ) {
                    // Share passes the full path, while Delete below passes only the file name.
                    DropdownMenuItem(
                        onClick = {
                            shareSavedAudio(context, audioFile.path)
                            expanded.value = false
                        },
                        text = {
                            AdaptiveText(
                                text = "Share",
                                fontFamily = font,
                                style = MaterialTheme.typography.headlineMedium,
                                color = Color.White
                            )
                        },
                    )
                    HorizontalDivider(color = Color.White, thickness = 1.dp)

                    // The file is deleted first, then onDelete lets the caller reload its list.
                    DropdownMenuItem(
                        onClick = {
                            deleteSavedAudio(context, audioFile.name)
                            onDelete()
                            expanded.value = false
                        },
                        text = {
                            AdaptiveText(
                                text = "Delete",
                                fontFamily = font,
                                style = MaterialTheme.typography.headlineMedium,
                                color = Color.White
                            )
                        },
                    )
                }

            }
        }
    }
}

// Share Saved Audio
fun shareSavedAudio(context: Context, audioFilePath: String) {
    val audioFile = File(audioFilePath)
    // The authority is the package name plus ".provider"; FileProvider throws
    // IllegalArgumentException if no provider with that authority is declared or its paths do not
    // cover this file.
    val uri: Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", audioFile)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "audio/*"
        putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the app picked from the chooser read the content URI without holding storage
        // permission.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // Wraps the send intent in a chooser titled "Share Compressed Audio".
    context.startActivity(Intent.createChooser(intent, "Share Compressed Audio"))
}

// Delete Saved Audio
fun deleteSavedAudio(context: Context,  fileName: String) {
    // The file is located by name inside the fixed folder, so it only works for files that sit
    // directly in it.
    val directory = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioCompressor")
    val file = File(directory, fileName)
    // A missing file or a directory gets a "File not found" message instead of a delete attempt.
    if (file.exists() && file.isFile) {
        if (file.delete()) {
            Log.d("DeleteAudio", "Deleted: ${file.name}")
            // After a successful delete, the path is passed to the media scanner so the media
            // store can drop the removed file.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
            Toast.makeText(context, "${file.name} Deleted successfully", Toast.LENGTH_SHORT).show()
        } else {
            Log.e("DeleteAudio", "Failed to delete: ${file.name}")
            Toast.makeText(context, "Failed to delete ${file.name}", Toast.LENGTH_SHORT).show()

        }
    } else {
        Log.e("DeleteAudio", "File not found: $fileName")
        Toast.makeText(context, "File not found: $fileName", Toast.LENGTH_SHORT).show()
    }
}
