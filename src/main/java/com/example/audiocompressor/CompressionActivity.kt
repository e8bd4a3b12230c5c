/*
 * Shows a screen where the user previews a picked audio file, chooses an MP3 bitrate and sample
 * rate, and runs FFmpeg to write a compressed copy into an AudioCompressor folder under the public
 * Music directory. CompressionAct holds the player, selection and progress state. The Compress
 * button passes two MutableState objects to audioCompressButtonClick, which sets the output path
 * at once and flips the compressed flag from FFmpeg's asynchronous callback, so the progress
 * dialog recomposes and offers "Done". Done measures the output and navigates to a "compressed"
 * route carrying the encoded name, both sizes and the path. A MediaPlayer created in a launched
 * effect drives the play button and slider, and is released when the screen leaves composition.
 */
package com.example.audiocompressor

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.audiocompressor.Ads.BannerAdView
import com.example.audiocompressor.ui.theme.backgroundColor
import com.example.audiocompressor.ui.theme.buttonRedColor
import com.example.audiocompressor.ui.theme.lightBlack
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * The audioUri string is parsed twice for different uses: as a Uri for MediaPlayer, and through
 * its path for the album-art retriever and for FFmpeg's input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompressionAct(
    audioUri: String,
    navController: NavController,
    audioName: String
) {

    val context = LocalContext.current
    // The MutableState object itself is kept, not only the delegate, because
    // audioCompressButtonClick writes to it from the FFmpeg callback, and the delegate below reads
    // that same state so the dialog recomposes.
    val isCompressedState = remember { mutableStateOf(false) }
    var isCompressed by isCompressedState
    // This is filled before FFmpeg starts, so by the time Done appears it already names the output
    // file.
    val outputFilePathState = remember { mutableStateOf("") }
    var outputFilePath by outputFilePathState

    // Player state
    var mediaPlayer by remember {
        // This stays null until the first LaunchedEffect runs, and also stays null if
        // MediaPlayer.create cannot open the Uri, which is why every use below is null-checked.
        mutableStateOf<MediaPlayer?>(null)
    }
    var isPlaying by remember { mutableStateOf(false) }
    // The position is held in milliseconds, the same unit as duration, and the slider divides one
    // by the other; at 30000 of 120000 ms the thumb sits at 0.25.
    var seekBarValue by remember { mutableStateOf(0f) }
    // A value of 0 means no duration is known yet. The slider is hidden and "Loading..." shows
    // instead, which also covers a player that failed to open.
    var duration by remember { mutableStateOf(0) }

    var selectedButton by remember { mutableStateOf("Low") }
    // The string goes unchanged into FFmpeg's -b:a option, so each choice keeps the "k" suffix
    // used in bitrateList.
    var bitrate by remember { mutableStateOf("16k") }
    // The value is in Hz and goes unchanged into FFmpeg's -ar option; the 16000 default is one of
    // the entries in samplerate.
    var sampleRate by remember { mutableStateOf(16000) }
    // This controls whether CompressionDialog is shown. Compress sets it to true and dismissing
    // the dialog sets it to false.
    var isLoading by remember { mutableStateOf(false) }
    var dropdownbitrate by remember { mutableStateOf(false) }
    var dropdownsample by remember { mutableStateOf(false) }
    var activeButton by remember { mutableStateOf("Default") }
    val bitrateList = listOf(
        "8k", "12k", "16k", "24k", "32k", "48k", "64k", "80k", "96k",
        "112k", "128k", "160k", "192k", "224k", "256k", "320k"
    )
    val samplerate = listOf(
        8000, 12000, 16000, 22050, 32000, 44100, 48000
    )
    var hasDialogShown by remember { mutableStateOf(false) }

    // State to control the dialog visibility
    var showDialog by remember { mutableStateOf(!hasDialogShown) }

    // This is recomputed on every recomposition. When the size is unknown, calling toString on the
    // null result yields the text "null", so the route segment is never empty.
    val fileSize = getFileSizeFromUri(context, audioUri)
    val humanReadableFileSizeBefore = fileSize?.let { formatFileSize(it) }.toString()

    // Progress dialog shown while the audio is being compressed
    @Composable
    fun CompressionDialog(show: Boolean, onDismiss: () -> Unit) {
        if (show) {

            // Tapping outside the dialog only clears isLoading through onDismiss. The FFmpeg
            // session started earlier keeps running.
            Dialog(onDismissRequest = { onDismiss() }) {

                Column(
                    Modifier
                        .width(300.dp)
                        .height(260.dp)
                        .background(
                            lightBlack,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,

                    ) {
                    LottieAnimationLoading()
                    Text(
                        text = if (isCompressed) "Audio Compressed" else "Compressing Audio",
                        color = Color.White,
                        fontSize = 20.sp
                    )
                    Spacer(Modifier.height(16.dp))
                    if (isCompressed) {
                        // Each route segment is passed through Uri.encode, so the slashes in the
                        // output path do not split the route. For example, a path under
                        // /storage/... becomes one %2F-escaped segment.
                        Button(
                            onClick = {
                                onDismiss()
                                val sizeAfter = getFileSizeFromUri(context, outputFilePath)
                                    ?.let { formatFileSize(it) }
                                navController.navigate(
                                    "compressed/${Uri.encode(audioName)}/${Uri.encode(humanReadableFileSizeBefore)}/" +
                                            "${Uri.encode(sizeAfter.toString())}/${Uri.encode(outputFilePath)}"
                                )
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                        ) {

                            Text("Done")
                        }
                    }
                }
            }
        }
    }

    // Tapping outside clears showDialog but leaves hasDialogShown false; either way the dialog
    // does not return until this composable is recreated.
    if (showDialog && !hasDialogShown) {

        AlertDialog(
            onDismissRequest = { showDialog = false },  // Close the dialog when tapped outside
            confirmButton = {
                Button(
                    onClick = {
                        showDialog = false  // Close the dialog when "OK" is clicked
                        hasDialogShown = true
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
                ) {
                    Text("OK")
                }
            },
            title = { Text("Audio Compression") },
            text = { Text("Choose a bitrate and sample rate, then tap Compress.") }
        )
    }

    val customFontFamily = FontFamily(
        Font(R.font.interfont),
    )

    // The screen fills the window with the theme background and is padded by the system-bar
    // insets, so the app bar sits below the status bar.
    val modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
        .windowInsetsPadding(WindowInsets.systemBars)

    // Keyed on Unit, so this runs once each time the screen enters composition. MediaPlayer.create
    // returns an already prepared player, which lets duration be read right away in milliseconds.
    LaunchedEffect(Unit) {
        mediaPlayer = MediaPlayer.create(context, Uri.parse(audioUri))
        duration = mediaPlayer?.duration ?: 0
        // Set up listener to reset when playback completes
        mediaPlayer?.setOnCompletionListener {
            isPlaying = false
            seekBarValue = 0f
        }
    }

    // The effect restarts whenever isPlaying changes. It polls the position every 100 ms only
    // while playing and ends when the flag turns false. The non-null assertion holds because
    // isPlaying only becomes true when a player exists.
    LaunchedEffect(isPlaying) {
        if (isPlaying) {
            while (isPlaying) {
                seekBarValue = mediaPlayer!!.currentPosition.toFloat()
                delay(100)
            }
        }
    }

    // A ConstraintLayout stacks the app bar, the audio card and the settings block, with the
    // banner pinned to the parent's bottom.
    ConstraintLayout(
        modifier = modifier
    ) {
        val appBar = createRef()
        TopAppBar(
            title = { Text(text = "Compress Audio", color = Color.White) },
            modifier = Modifier.fillMaxWidth().constrainAs(appBar) { top.linkTo(parent.top) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = lightBlack
            ),
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = Color.White
                    )
                }
            }

        )

        // This starts as null, so the placeholder drawable shows until the retriever finds
        // embedded art.
        var albumArt by remember { mutableStateOf<ImageBitmap?>(null) }
        val (audioBox, audResolution, bannerAdView) = createRefs()

        // Update album art when audioUri changes
        LaunchedEffect(audioUri) {
            val retriever = MediaMetadataRetriever()
            albumArt = try {
                retriever.setDataSource(Uri.parse(audioUri).path)
                retriever.embeddedPicture?.let {
                    // decodeByteArray returns null for bytes it cannot decode, and that also falls
                    // back to the placeholder.
                    BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap()
                }
            } catch (e: Exception) {
                null
            } finally {
                retriever.release()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(audioBox) {
                    top.linkTo(appBar.bottom)
                }.padding(start = 8.dp, end = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(lightBlack, RoundedCornerShape(15.dp))
                    .padding(start = 8.dp, end = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceAround
            ) {

                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The wave animation is drawn behind the circular art and only advances while
                    // isPlaying is true.
                    LottieAnimationAudioWave(isPlaying)
                    // If embedded art exists it is cropped into a 130 dp red-bordered circle;
                    // otherwise the placeholder drawable is drawn at the same size.
                    albumArt?.let { art ->
                        Image(
                            bitmap = art,
                            contentDescription = "Album Art",
                            modifier = Modifier
                                .size(130.dp)
                                .clip(CircleShape)
                                .border(BorderStroke(2.dp, Color.Red), CircleShape),
                            contentScale = ContentScale.Crop
                        )
                    } ?: Image(
                        painter = painterResource(id = R.drawable.img_6),
                        contentDescription = "icon",
                        modifier = Modifier
                            .size(130.dp)
                            .clip(CircleShape)
                            .border(BorderStroke(2.dp, Color.Red), CircleShape)
                    )
                }

                val maxLength = 15
                // Names longer than 3 characters are cut to 15 characters, followed by "...." and
                // the Uri's extension. "My Favourite Song Remix" with extension mp3 becomes "My
                // Favourite So....mp3", while "abc" becomes "abc.mp3".
                val name =
                    if (audioName.length > 3) "${
                        limitCharacters(audioName, maxLength)
                    }....${getFileExtensionFromUriString(audioUri)}" else "$audioName.${
                        getFileExtensionFromUriString(audioUri)
                    }"
                Text(
                    text = name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Changing isPlaying here also restarts the polling effect above and switches
                    // the wave animation on or off. From playing, the player pauses and the flag
                    // turns false; from paused with a player, it starts and the flag turns true.
                    IconButton(
                        onClick = {
                            // Toggle play/pause. Without a player the flag stays false.
                            if (isPlaying) mediaPlayer?.pause() else mediaPlayer?.start()
                            isPlaying = mediaPlayer != null && !isPlaying
                        }
                    ) {
                        Icon(
                            imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = if (isPlaying) "Pause" else "Play",
                            tint = Color.White
                        )
                    }

                    // SeekBar
                    if (duration > 0) {
                        // The slider works on a 0 to 1 fraction. Dragging to 0.5 of a 200000 ms
                        // track sets seekBarValue to 100000 and seeks the player to that
                        // millisecond.
                        Slider(
                            value = seekBarValue / duration,
                            onValueChange = {
                                seekBarValue = it * duration
                                mediaPlayer?.seekTo(seekBarValue.toInt())
                            },
                            modifier = Modifier.width(250.dp),
                            valueRange = 0f..1f,
                            colors = SliderDefaults.colors(
                                thumbColor = Color.White,
                                activeTrackColor = buttonRedColor,
                                inactiveTrackColor = Color.Gray
                            )
                        )
                    } else {
                        Text(
                            text = "Loading...",
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        // A nested ConstraintLayout places the bitrate row, the sample-rate row and the Compress
        // button one below another.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(audResolution) { top.linkTo(audioBox.bottom) }
                .padding(8.dp)
        ) {
            val (bitrateRow, sampleRateRow, compressButton) = createRefs()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bitrateRow) { top.linkTo(parent.top) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Bitrate", color = Color.White, fontFamily = customFontFamily)
                Box {
                    Button(onClick = { dropdownbitrate = true }) {
                        Text(text = bitrate, fontFamily = customFontFamily)
                    }
                    DropdownMenu(
                        expanded = dropdownbitrate,
                        onDismissRequest = { dropdownbitrate = false }
                    ) {
                        // Each item writes its string straight into bitrate, which is the exact
                        // text later passed to FFmpeg.
                        bitrateList.forEach { item ->
                            DropdownMenuItem(
                                text = { Text(item) },
                                onClick = {
                                    bitrate = item
                                    dropdownbitrate = false
                                }
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(sampleRateRow) { top.linkTo(bitrateRow.bottom) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Sample Rate", color = Color.White, fontFamily = customFontFamily)
                Box {
                    Button(onClick = { dropdownsample = true }) {
                        // formatSampleRate truncates the label, so 22050 shows as "22kHz" while
                        // the stored value stays 22050.
                        Text(text = formatSampleRate(sampleRate), fontFamily = customFontFamily)
                    }
                    DropdownMenu(
                        expanded = dropdownsample,
                        onDismissRequest = { dropdownsample = false }
                    ) {
                        samplerate.forEach { item ->
                            DropdownMenuItem(
                                text = { Text(formatSampleRate(item)) },
                                onClick = {
                                    sampleRate = item
                                    dropdownsample = false
                                }
                            )
                        }
                    }
                }
            }

            // Resetting isCompressed first makes the dialog show "Compressing Audio" again on a
            // repeat run. The call returns at once because FFmpeg runs asynchronously, and
            // completion is reported only through the two states.
            Button(
                onClick = {
                    isCompressed = false
                    isLoading = true
                    audioCompressButtonClick(
                        outputFilePathState, isCompressedState, context, audioName, bitrate, sampleRate, audioUri, navController
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(compressButton) { top.linkTo(sampleRateRow.bottom) },
                colors = ButtonDefaults.buttonColors(containerColor = buttonRedColor)
            ) {
                Text(text = "Compress", fontFamily = customFontFamily)
            }
        }

        BannerAdView(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .constrainAs(bannerAdView) { bottom.linkTo(parent.bottom) },
            adId = "ca-app-pub-0000000000000000/0000000000"
        )
    }

    // onDispose reads the mediaPlayer state at disposal time, so it releases the player created in
    // the LaunchedEffect rather than the initial null.
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayer?.release()
        }
    }

    // Called last, so the dialog is composed after the screen content. Its dismiss callback is the
    // only place isLoading returns to false.
    CompressionDialog(isLoading) { isLoading = false }
}

/**
 * Writes the output path into outputFilePath before starting work. It then runs FFmpeg off the
 * calling thread and, on success, sets isCompressed and calls onCompressed with the path. Every
 * outcome is reported with a Toast.
 */
fun audioCompressButtonClick(
    outputFilePath: MutableState<String>,
    isCompressed: MutableState<Boolean>,
    context: Context,
    audioName: String,
    bitrate: String, sampleRate: Int,
    audioPath: String,
    navController: NavController,
    onCompressed: (String) -> Unit = {}
) {
    val audioUri = Uri.parse(audioPath)
    // A Uri with no path returns here before any state is touched, so outputFilePath and
    // isCompressed keep their previous values.
    val inputFilePath = audioUri.path ?: return // Convert URI to actual file path

    val folder =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "AudioCompressor")
    // The name carries a yyyyMMdd_HHmmss timestamp, so runs differ only when started in different
    // seconds. Two runs in the same second share a name, and the later one replaces the earlier
    // output.
    val newFileName =
        "Compressed_${audioName}_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )}.mp3"
    // The path is set before FFmpeg runs, so it holds this value even if compression later fails.
    outputFilePath.value = "${folder.absolutePath}/$newFileName"

    // Create folder if it doesn't exist
    if (!folder.exists()) {
        folder.mkdirs()
    }

    // Delete file if it already exists
    val outputFile = File(outputFilePath.value)
    if (outputFile.exists()) {
        outputFile.delete()
    }

    // FFmpeg command - Using mp3 as output (instead of actually original file extension)
    val command = "-y -i \"$inputFilePath\"  -vn -c:a mp3 -b:a $bitrate -ar $sampleRate \"${outputFilePath.value}\""
    Log.d("FFmpegCommand", command)
    // The arguments are passed as an array, so paths with spaces need no quoting. -y allows
    // overwriting, -vn drops video streams such as cover art, and the audio is encoded as MP3 at
    // the chosen bitrate and sample rate.
    val arguments = arrayOf(
        "-y", "-i", inputFilePath, "-vn", "-c:a", "mp3", "-b:a", bitrate,
        "-ar", sampleRate.toString(), outputFilePath.value
    )

    // The session callback is not run on the main thread, which is why the Toast below is posted
    // to the main looper.
    FFmpegKit.executeWithArgumentsAsync(arguments) { session ->
        val returnCode = session.returnCode
        val message = when {
            // In ffmpeg-kit, isValueSuccess is true only for return code 0; failures and
            // cancellations both fall to the else branch.
            returnCode.isValueSuccess -> {
                isCompressed.value = true
                onCompressed(outputFilePath.value)
                Handler(Looper.getMainLooper()).post {
                }
                "Compress successful!"
            }

            else -> {
                Log.e("FFmpegError", "Cannot Compress Audio")
                "Cannot Compress Audio"
            }
        }

        // A Toast needs a thread with a Looper, so it is shown through a Handler bound to the main
        // looper rather than directly from the callback.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

// The same compression, reporting the output path once FFmpeg has written it.
fun compressAudio(
    context: Context,
    audioName: String,
    audioUri: String,
    navController: NavController,
    bitrate: String,
    sampleRate: Int,
    onCompressed: (String) -> Unit
) = audioCompressButtonClick(
    mutableStateOf(""), mutableStateOf(false), context, audioName, bitrate, sampleRate, audioUri, navController, onCompressed
)

/**
 * The progress is driven only while isPlaying is true. When playback stops, the conditional
 * animation state leaves composition and the wave freezes on the last stored frame.
 */
@Composable
fun LottieAnimationAudioWave(isPlaying: Boolean) {
    val compositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.animation)
    )

    // This starts at 0f, so the wave shows its first frame until playback begins.
    var animationProgress by remember { mutableStateOf(0f) }

    // Keep the animation progress as is, but control animation play based on isPlaying
    if (isPlaying) {
        val progress by animateLottieCompositionAsState(
            compositionResult.value,
            iterations = LottieConstants.IterateForever
        )
        animationProgress = progress
    }

    LottieAnimation(
        composition = compositionResult.value,
        progress = { animationProgress }
    )
}


/**
 * take keeps the first maxChars characters, so ("Hello World", 5) gives "Hello". Text at or under
 * the limit is returned unchanged.
 */
fun limitCharacters(text: String, maxChars: Int): String {
    return if (text.length > maxChars) {
        text.take(maxChars)
    } else {
        text
    }
}

/**
 * Integer division truncates: 44100 gives "44kHz", 22050 gives "22kHz" and 8000 gives "8kHz".
 * Values below 1000 are shown in Hz with a space.
 */
fun formatSampleRate(sampleRate: Int): String {
    return if (sampleRate >= 1000) {
        "${sampleRate / 1000}kHz"
    } else {
        "$sampleRate Hz"
    }
}


/**
 * Loops the loading animation forever at 150 dp, whatever the compression state; the "**" key path
 * matches every layer.
 */
@Composable
fun LottieAnimationLoading() {
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    val progress = animateLottieCompositionAsState(
        compositionResult.value,
        iterations = LottieConstants.IterateForever
    )


    LottieAnimation(
        composition = compositionResult.value,
        progress = { progress.value },
        modifier = Modifier
            .size(150.dp)
            .background(Color.Transparent),
        dynamicProperties = rememberLottieDynamicProperties(
            // Tint every layer with the button red color
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR,
                value = buttonRedColor.toArgb(),
                keyPath = arrayOf(
                    "**"
                )
            ),
        )

    )
}


@Throws(IOException::class)
fun getAudioDurationInSeconds(filePath: String): Long {
    val retriever = MediaMetadataRetriever()
    val durationString = try {
        retriever.setDataSource(filePath) // Set the audio file path
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    } finally {
        retriever.release() // Release the retriever, also when setDataSource throws
    }

    // Integer division truncates, so a reported 125900 ms gives 125 seconds.
    return durationString?.toLong()?.div(1000) ?: 0 // Convert milliseconds to seconds
}
