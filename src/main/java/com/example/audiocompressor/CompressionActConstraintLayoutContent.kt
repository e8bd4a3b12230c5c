/*
 * Draws the audio compression settings screen inside a ConstraintLayout scope supplied by the
 * caller. The user picks either a Default quality preset or a Custom bitrate and sample rate, then
 * starts compression. Every piece of UI state is a MutableState owned by the caller, so clicks
 * here write values the caller sees, and reading them during composition makes these views
 * recompose when they change. Compress clicks set the loading flag and pass the current bitrate
 * and sample rate to compressAudio. Its callback then stores the output path and flips the
 * compressed and loading flags. The suppression turns off the compiler's visibility errors for the
 * whole file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.example.audiocompressor

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.example.audiocompressor.ui.theme.buttonRedColor
import com.example.audiocompressor.ui.theme.lightBlack

/**
 * Keeps no state of its own. It holds the caller's MutableState objects and the two option lists
 * that fill the dropdowns. activeButton is compared against the strings "Default" and "Custom".
 * Any other value falls into the Custom branch, and neither preset button is highlighted.
 */
class CompressionActConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val customFontFamily: FontFamily,
    private val activeButton: MutableState<String>,
    private val dropDownBitrate: MutableState<Boolean>,
    private val dropDownSampleRate: MutableState<Boolean>,
    private val hasDialogShown: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val selectedButton: MutableState<String>,
    private val bitrate: MutableState<String>,
    private val sampleRate: MutableState<Int>,
    private val context: Context,
    private val audioName: String,
    private val audioUri: String,
    private val navController: NavController,
    private val isLoading: MutableState<Boolean>,
    private val outputFilePath: MutableState<String>,
    private val isCompressed: MutableState<Boolean>,
    private val sampleRates: List<Int>,
    private val bitrateList: List<String>
) {
    /**
     * Must be called from the composition of the ConstraintLayout that owns scope. It records the
     * helper hash, resets the scope, creates references, lays out the views, and then calls
     * onHelpersChanged only if the hash moved during this pass.
     */
    @Composable
    fun invoke() {
        // Same helper bookkeeping the ConstraintLayout wrapper performs around its content
        val helpersHashCode = scope.helpersHashCode
        // The hash is captured before the reset, so the check at the end compares the previous
        // pass with this one. The reset runs before createRefs so references from the previous
        // pass do not carry over.
        scope.reset()
        with(scope) {
            // All nine references are created on every pass, but only one branch below attaches
            // its views. In Default mode, bitrateRow, sampleRateRow and customCompressButton are
            // left unused, and in Custom mode qualityRow and defaultCompressButton are unused.
            val (
                titleText,
                presetRow,
                qualityRow,
                bitrateRow,
                sampleRateRow,
                bitrateDropdown,
                sampleRateDropdown,
                defaultCompressButton,
                customCompressButton
            ) = createRefs()

            Text(
                text = "Audio Compression",
                modifier = Modifier.constrainAs(titleText) {
                    top.linkTo(parent.top)
                },
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = customFontFamily
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(presetRow) {
                        // The 10dp top padding comes after constrainAs, so the gap below the title
                        // is part of the row's own measured space.
                        top.linkTo(titleText.bottom)
                    }
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Choosing Default also closes both dropdowns. Those dropdowns anchor to rows that
                // exist only in Custom mode, and the Default branch has no control to close them.
                Button(
                    onClick = {
                        activeButton.value = "Default"
                        dropDownBitrate.value = false
                        dropDownSampleRate.value = false
                    },
                    modifier = Modifier.width(160.dp).height(40.dp),
                    shape = RoundedCornerShape(8.9.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (activeButton.value == "Default") buttonRedColor else lightBlack
                    )
                ) {
                    Text("Default", color = Color.White, fontFamily = customFontFamily)
                }
                // Switching to Custom does not reset bitrate or sampleRate. Whatever the last
                // preset set is what the Custom rows first show.
                Button(
                    onClick = {
                        activeButton.value = "Custom"
                        if (!hasDialogShown.value) {
                            showDialog.value = true
                            // Setting hasDialogShown in the same click is what stops the dialog
                            // from reopening. Closing the dialog is left to whoever reads
                            // showDialog.
                            hasDialogShown.value = true
                        }
                    },
                    modifier = Modifier.width(160.dp).height(40.dp),
                    shape = RoundedCornerShape(8.9.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (activeButton.value == "Custom") buttonRedColor else lightBlack
                    )
                ) {
                    Text("Custom", color = Color.White, fontFamily = customFontFamily)
                }
            }

            // Recomposes when activeButton changes, which swaps the whole block of controls under
            // the preset row.
            if (activeButton.value == "Default") {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(qualityRow) {
                            top.linkTo(presetRow.bottom)
                        }
                        .padding(top = 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each preset writes all three states together: Low gives 64k and 22050,
                    // Medium 128k and 44100, High 320k and 48000. selectedButton only drives the
                    // highlight. Compression reads bitrate and sampleRate directly.
                    Button(
                        onClick = {
                            selectedButton.value = "Low"
                            bitrate.value = "64k"
                            sampleRate.value = 22050
                        },
                        modifier = Modifier.width(110.dp).height(40.dp),
                        shape = RoundedCornerShape(8.9.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (selectedButton.value == "Low") buttonRedColor else lightBlack
                        )
                    ) {
                        Text("Low", color = Color.White, fontFamily = customFontFamily)
                    }
                    Button(
                        onClick = {
                            selectedButton.value = "Medium"
                            bitrate.value = "128k"
                            sampleRate.value = 44100
                        },
                        modifier = Modifier.width(110.dp).height(40.dp),
                        shape = RoundedCornerShape(8.9.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (selectedButton.value == "Medium") buttonRedColor else lightBlack
                        )
                    ) {
                        Text("Medium", color = Color.White, fontFamily = customFontFamily)
                    }
                    Button(
                        onClick = {
                            selectedButton.value = "High"
                            bitrate.value = "320k"
                            sampleRate.value = 48000
                        },
                        modifier = Modifier.width(110.dp).height(40.dp),
                        shape = RoundedCornerShape(8.9.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (selectedButton.value == "High") buttonRedColor else lightBlack
                        )
                    ) {
                        Text("High", color = Color.White, fontFamily = customFontFamily)
                    }
                }

                // bitrate and sampleRate are read when the click happens, not at composition.
                // isLoading is set before the call and is cleared only inside the callback, so it
                // stays true until compressAudio delivers an output path.
                Button(
                    onClick = {
                        isLoading.value = true
                        compressAudio(context, audioName, audioUri, navController, bitrate.value, sampleRate.value) { outputPath ->
                            outputFilePath.value = outputPath
                            // isCompressed is set before isLoading is cleared. A reader that sees
                            // loading end in the same snapshot also sees the compressed flag and
                            // the path.
                            isCompressed.value = true
                            isLoading.value = false
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .constrainAs(defaultCompressButton) {
                            // Anchors the button under the quality buttons. The 10dp padding that
                            // follows again sits inside the button's own bounds.
                            top.linkTo(qualityRow.bottom)
                        }
                        .padding(top = 10.dp),
                    shape = RoundedCornerShape(9.8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = buttonRedColor)
                ) {
                    Text("Compress", color = Color.White)
                }
            } else {
                // height(70) comes before the padding, so the 15dp top gap is taken from those
                // 70dp. That leaves a 55dp dark background, and the 8dp side padding inside it
                // keeps the text off the rounded edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                        .constrainAs(bitrateRow) {
                            top.linkTo(presetRow.bottom)
                        }
                        .padding(top = 15.dp)
                        .background(lightBlack, RoundedCornerShape(8.dp))
                        .padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Bitrate", color = Color.White, fontSize = 15.sp)
                    // The clickable area covers only the 80dp value-and-icon group, not the whole
                    // row. indication = null removes the pressed ripple.
                    Row(
                        modifier = Modifier
                            .width(80.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Opening one dropdown always closes the other. Both lists draw in
                                // the same area below the rows, so at most one is open at a time.
                                dropDownBitrate.value = !dropDownBitrate.value
                                dropDownSampleRate.value = false
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the bitrate string exactly as stored, so a preset shows text such
                        // as 64k.
                        Text(bitrate.value, color = Color.White, fontSize = 15.sp)
                        // The icon swaps between two drawables according to whether the bitrate
                        // list is open.
                        Image(
                            painter = painterResource(if (dropDownBitrate.value) R.drawable.img_8 else R.drawable.img_7),
                            contentDescription = "dropdown",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }

                // Stacked under bitrateRow, with the same 70dp height and the same padding and
                // background layering.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                        .constrainAs(sampleRateRow) {
                            top.linkTo(bitrateRow.bottom)
                        }
                        .padding(top = 15.dp)
                        .background(lightBlack, RoundedCornerShape(8.dp))
                        .padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Sample Rate", color = Color.White, fontSize = 15.sp)
                    Row(
                        modifier = Modifier
                            .width(80.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Mirrors the bitrate toggle: flipping this list closes the
                                // bitrate list.
                                dropDownSampleRate.value = !dropDownSampleRate.value
                                dropDownBitrate.value = false
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the stored Int after it passes through formatSampleRate. The
                        // dropdown items below use the same function, so the row and the list
                        // labels match.
                        Text(formatSampleRate(sampleRate.value), color = Color.White, fontSize = 15.sp)
                        Image(
                            painter = painterResource(if (dropDownSampleRate.value) R.drawable.img_8 else R.drawable.img_7),
                            contentDescription = "dropdown",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }

                // Same action as the Default compress button. Both read the same bitrate and
                // sampleRate states, whether those values came from a preset or a dropdown.
                Button(
                    onClick = {
                        isLoading.value = true
                        compressAudio(context, audioName, audioUri, navController, bitrate.value, sampleRate.value) { outputPath ->
                            outputFilePath.value = outputPath
                            isCompressed.value = true
                            isLoading.value = false
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .constrainAs(customCompressButton) {
                            // Anchors the button under sampleRateRow, so it sits below both Custom
                            // rows.
                            top.linkTo(sampleRateRow.bottom)
                        }
                        .padding(top = 10.dp),
                    shape = RoundedCornerShape(9.8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = buttonRedColor)
                ) {
                    Text("Compress", color = Color.White)
                }
            }

            // Both dropdowns are composed after every other view, so they draw on top of the rows
            // and buttons they overlap. The box is fixed at 100 by 70dp, so the LazyColumn scrolls
            // when sampleRates has more entries than fit. An empty list shows an empty bordered
            // box.
            if (dropDownSampleRate.value) {
                Column(
                    modifier = Modifier
                        .width(100.dp)
                        .height(70.dp)
                        .background(lightBlack, RoundedCornerShape(3.dp))
                        .border(1.dp, Color.White)
                        .constrainAs(sampleRateDropdown) {
                            top.linkTo(sampleRateRow.bottom)
                        }
                ) {
                    LazyColumn {
                        // Picking a rate stores it and closes the list in one click.
                        // selectedButton is not touched, so a preset highlight left from Default
                        // mode can stop matching the actual values.
                        items(sampleRates) { rate ->
                            Text(
                                text = formatSampleRate(rate),
                                color = Color.White,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        sampleRate.value = rate
                                        dropDownSampleRate.value = false
                                    }
                                    .padding(8.dp)
                            )
                        }
                    }
                }
            }

            // The bitrate list gets a taller box, 100dp, than the sample-rate list. It is anchored
            // under bitrateRow, so it covers the sample-rate row while open.
            if (dropDownBitrate.value) {
                Column(
                    modifier = Modifier
                        .width(100.dp)
                        .height(100.dp)
                        .background(lightBlack, RoundedCornerShape(3.dp))
                        .border(1.dp, Color.White)
                        .constrainAs(bitrateDropdown) {
                            top.linkTo(bitrateRow.bottom)
                        }
                ) {
                    LazyColumn {
                        items(bitrateList) { item ->
                            Text(
                                text = item,
                                color = Color.White,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Stores the chosen string as the bitrate and closes the
                                        // list. The Compress button sends this exact text.
                                        bitrate.value = item
                                        dropDownBitrate.value = false
                                    }
                                    .padding(8.dp)
                            )
                        }
                    }
                }
            }
        }
        // Runs after the scope block has finished composing. The callback fires only when this
        // pass changed the helper hash compared with the value read before reset.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
