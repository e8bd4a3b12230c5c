/*
 * Shows a preview screen for one compressed audio file: it plays the file, tracks playback on a
 * slider, shows the name with the original and compressed sizes, and offers delete, share and
 * saved-files actions. PreviewAct keeps the player, the play flag, the position and the duration
 * in Compose state. It creates the player once, polls its position while the flag is true, and
 * releases it before deleting or when the screen leaves composition. The same path string goes to
 * MediaPlayer through Uri.parse and to File for sharing, deleting and the size lookup. The size
 * lookup goes through a FileProvider content URI, and formatFileSize turns the byte count into
 * text.
 */
package com.example.audiocompressor

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import com.example.audiocompressor.ui.theme.backgroundColor
import com.example.audiocompressor.ui.theme.buttonRedColor
import com.example.audiocompressor.ui.theme.lightBlack
import kotlinx.coroutines.delay
import java.io.File

/**
 * compressedAudioUri is used both as a URI string for playback and as a plain file path for
 * File-based helpers, so it must work as both. audioFileSizeBefore is printed verbatim, with no
 * formatting.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewAct(compressedAudioUri: String, audioName: String,audioFileSizeBefore:String, navController: NavController) {
    val context = LocalContext.current
    var mediaPlayer by remember { mutableStateOf<MediaPlayer?>(null) }
    var isPlaying by remember { mutableStateOf(false) }
    // Holds a playback position in milliseconds, not a slider fraction; the slider divides it by
    // duration.
    var seekBarValue by remember { mutableStateOf(0f) }
    // Stays 0 until a player is created, and stays 0 if creation fails, which keeps the slider
    // hidden behind the loading text.
    var duration by remember { mutableStateOf(0) }
    var showDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, so the player is created only once while this composable stays in
    // composition. MediaPlayer.create returns null when it cannot prepare the source, and then
    // duration stays 0.
    LaunchedEffect(Unit) {
        mediaPlayer = MediaPlayer.create(context, Uri.parse(compressedAudioUri))
        duration = mediaPlayer?.duration ?: 0

        // Resetting the flag at the end of playback ends the polling loop below and returns the
        // slider to the start.
        mediaPlayer?.setOnCompletionListener {
            isPlaying = false
            seekBarValue = 0f
        }
    }

    // This restarts whenever isPlaying changes, and the loop reads the state on each pass, so it
    // stops as soon as the flag turns false. The slider position is refreshed every 100 ms while
    // playing.
    LaunchedEffect(isPlaying) {
        while (isPlaying) {
            seekBarValue = mediaPlayer!!.currentPosition.toFloat()
            delay(100L)
        }
    }

    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .windowInsetsPadding(WindowInsets.systemBars)){

        // Each reference anchors one block: the app bar at the top, the audio card under it and
        // the action row under the card.
        val (audioBox, middleBox, appBarRef) = createRefs()

        TopAppBar(
            title = {
                Text(text = "Preview")
            },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(appBarRef) { top.linkTo(parent.top) },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = Color.White
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = lightBlack)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(audioBox) {
                    // Pinning the card to the app bar's bottom keeps it from drawing underneath
                    // the bar.
                    top.linkTo(appBarRef.bottom)
                }
                .padding(start = 8.dp, end = 8.dp)
        ){

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(lightBlack, RoundedCornerShape(15.dp))
                    .padding(start = 8.dp, end = 8.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier, contentAlignment = Alignment.Center) {

                   LottieAnimationAudioWave(isPlaying = isPlaying)


                    Image(
                        painter = painterResource(R.drawable.img_6),
                        contentDescription = "",
                        modifier = Modifier
                            .size(130.dp)
                            .clip(CircleShape)
                            .border(2.dp, Color.Red, CircleShape)
                    )
                }


                // The display name is assembled from limitCharacters' output and the value
                // returned by getFileExtensionFromUriString for the URI string.
                val limitedName = limitCharacters(audioName, 15)
                val audioFormat = getFileExtensionFromUriString(compressedAudioUri)
                // The length test uses the full audioName. Names longer than 3 characters get the
                // limited name plus four dots, and shorter ones get the full name plus one dot.
                // The extension value is then appended in both cases.
                val audioNameFormat = if(audioName.length > 3) "$limitedName...." else "$audioName."
                val audioFullName = audioNameFormat + audioFormat


                Text(text = audioFullName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start)

                // Slider Row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Setting the flag to true here is what starts the polling effect, and setting
                    // it to false stops it.
                    IconButton(
                        onClick = {
                            // Without a player the flag stays false.
                            if (isPlaying) mediaPlayer?.pause() else mediaPlayer?.start()
                            isPlaying = mediaPlayer != null && !isPlaying
                        }
                    ) {
                        Icon(
                            imageVector = if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                            contentDescription = if (isPlaying) "Pause" else "Play",
                            tint = Color.Green
                        )
                    }


                    // The slider works on a 0..1 fraction. For example, a position of 30000 ms in
                    // a 120000 ms file shows as 0.25. Dragging to 0.5 stores 60000 ms and seeks
                    // the player to 60000 ms. The duration check also keeps this from dividing by
                    // zero before a player exists.
                    if (duration > 0) {
                        Slider(
                            value = seekBarValue / duration,
                            onValueChange = { newValue ->
                                seekBarValue = newValue * duration
                                mediaPlayer?.seekTo(seekBarValue.toInt())
                            },
                            modifier = Modifier.width(250.dp),
                            valueRange = 0f..1f,
                            steps = 0,
                            colors = SliderDefaults.colors(
                                thumbColor = Color.White,
                                activeTrackColor = buttonRedColor,
                                inactiveTrackColor = Color.Gray)
                        )
                    } else {
                        Text(
                            text = "Loading...",
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // The size is looked up through the content resolver while composing. When the
                // lookup finds nothing, compressedFileSize is null and the label interpolates that
                // null.
                val fileSize = getFileSizeFromUri(context, compressedAudioUri)
                val compressedFileSize = fileSize?.let { formatFileSize(it) }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween, // Adjusts spacing between two texts
                    verticalAlignment = Alignment.CenterVertically // Aligns the texts vertically centered
                ) {
                    // Text on the left
                    Text(
                        text = "Original $audioFileSizeBefore",
                        color = Color.White,
                        fontSize = 14.sp
                    )

                    // Text on the right
                    Text(
                        text = "Compressed $compressedFileSize",
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
            }
        }


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(middleBox) {
                    // The action row hangs below the audio card, with 50 dp of top padding as the
                    // gap.
                    top.linkTo(audioBox.bottom)
                }
                .padding(top = 50.dp),
            horizontalArrangement = Arrangement.SpaceEvenly, // Distribute space evenly
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_10),
                contentDescription = "Delete Audio",
                modifier = Modifier
                    .size(80.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, // Handle press interactions
                        indication = null // Disable ripple
                    ) {

                        // Tapping only opens the confirmation dialog; the file is deleted from the
                        // dialog's confirm button.
                        showDialog = true }
            )

            Image(
                painter = painterResource(id = R.drawable.img_9),
                contentDescription = "Share Audio",
                modifier = Modifier
                    .size(80.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, // Handle press interactions
                        indication = null // Disable ripple
                    ) {

                        // Hands the raw path to the share helper, which converts it to a content
                        // URI itself.
                        shareCompressedAudio(context, compressedAudioUri) }
            )

            Image(
                painter = painterResource(id = R.drawable.img_11),
                contentDescription = "Saved Files",
                modifier = Modifier
                    .size(80.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, // Handle press interactions
                        indication = null // Disable ripple
                    ) {

                        // Goes forward to the SavedFiles destination and leaves this screen on the
                        // back stack.
                        navController.navigate(SavedFiles) }
            )
        }

        if (showDialog){

            // Confirm releases the player and clears the state before deleting the file. This
            // stops playback first and leaves the disposal effect with nothing to release. The
            // result of deleteAudioFile is not checked, and the screen pops back either way.
            AlertDialog(
                onDismissRequest = {

                  showDialog = false
                                   },
                confirmButton = {
                    TextButton(onClick = {
                        mediaPlayer?.release()
                        mediaPlayer = null
                        isPlaying = false
                        deleteAudioFile(compressedAudioUri)
                        showDialog = false
                        navController.popBackStack()
                    }) {
                        Text(text = "Delete")
                    }
                },
                modifier = Modifier,
                dismissButton = {
                    TextButton(onClick = { showDialog = false }) {
                        Text(text = "Cancel")
                    }
                },
                title = {
                    Text(text = "Delete Audio")
                },
                text = {
                    Text(text = "Are you sure you want to delete this audio?")
                }
            )
        }

    }


    // Cleanup effect
    DisposableEffect(Unit) {
        // Releases the player when PreviewAct leaves composition, for example after the back
        // button pops this screen. If the delete path already released the player, it is null here
        // and nothing runs.
        onDispose {
            mediaPlayer?.release()
        }
    }
}

/**
 * Builds a content URI for the file with the FileProvider authority packageName plus ".provider".
 * getUriForFile throws IllegalArgumentException if the path lies outside the provider's configured
 * paths. The read-grant flag lets the receiving app open that URI, and the chooser lets the user
 * pick the target app.
 */
fun shareCompressedAudio(context: Context, audioFilePath: String) {
    val audioFile = File(audioFilePath)
    val audioUri: Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", audioFile)

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "audio/*"
        putExtra(Intent.EXTRA_STREAM, audioUri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(shareIntent, "Share Compressed Audio"))
}

/**
 * Returns true only when File.delete reports success. It returns false both when the file is
 * absent and when deletion fails, so callers cannot tell those cases apart from the result.
 */
fun deleteAudioFile(audioFilePath: String): Boolean {
    val audioFile = File(audioFilePath)
    return if (audioFile.exists()) {
        audioFile.delete() // Returns true if the file was deleted successfully
    } else {
        false // File does not exist
    }
}

/**
 * Uses the same FileProvider authority as the share helper to get a content URI, then reads the
 * provider-reported SIZE column. It returns null when the query gives no cursor or an empty one.
 * getUriForFile can throw for paths the provider does not cover.
 */
fun getFileSizeFromUri(context: Context, audioPath: String): Long? {

    val contentResolver: ContentResolver = context.contentResolver
    val audioFile = File(audioPath)
    val uri: Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", audioFile)
    val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)

    // use closes the cursor on every exit, including the early return of the size.
    cursor?.use {
        // getColumnIndex returns -1 when the column is absent, and that index then goes straight
        // to getLong.
        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
        if (it.moveToFirst()) {
            return it.getLong(sizeIndex) // Returns the file size in bytes
        }
    }
    return null // File size not found
}


/**
 * Bytes are first truncated to whole KB by integer division. Below 1024 KB the whole KB count is
 * shown; from 1024 KB up, the KB count is divided by 1024.0 and shown with two decimals. For
 * example, 500000 bytes gives 488 KB, 1572864 bytes gives 1536 KB and then 1.50 MB, and 1023 bytes
 * gives 0 KB.
 */
fun formatFileSize(sizeInBytes: Long): String {

    val sizeInKB = sizeInBytes / 1024
    return if (sizeInKB >= 1024) {
        // The MB figure is computed from the already truncated KB count, so any remainder under
        // one KB is dropped before the division.
        val sizeInMB = sizeInKB / 1024.0
        "%.2f MB".format(sizeInMB)
    } else {
        "%d KB".format(sizeInKB)
    }
}
