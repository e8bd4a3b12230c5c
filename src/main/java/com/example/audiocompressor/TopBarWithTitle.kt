/*
 * Two shared composables: a Material3 top bar with a back button, a title in the app's font and an
 * optional image action, and a Text that steps its font size down until it fits. The bar holds no
 * state and is driven wholly by its parameters, while AdaptiveText keeps the size it has shrunk to
 * in remembered state.
 */
package com.example.audiocompressor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.example.audiocompressor.ui.theme.lightBlack

/**
 * Loaded once at file level from the app's font resource and used for the bar title.
 */
val font = FontFamily(Font(R.font.interfont))

/**
 * A top bar with a back button, a title and one image action, shown only while buttonsVisibility
 * is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarWithTitle(
    modifier: Modifier = Modifier,
    title: String,
    buttonsVisibility: Boolean,
    returnButtonClick: () -> Unit,
    actionButtonImage: Painter,
    actionButtonClick: () -> Unit
) {
    // The back button is drawn whatever buttonsVisibility holds; only the action button depends on
    // it.
    TopAppBar(
        title = { Text(text = title, color = Color.White, fontFamily = font) },
        modifier = modifier,
        navigationIcon = { IconButton(onClick = returnButtonClick, content = galleryAudioBackIcon) },
        actions = {
            if (buttonsVisibility) {
                IconButton(onClick = actionButtonClick) {
                    // Drawn at a fixed 30dp whatever the painter's own size.
                    Image(painter = actionButtonImage, contentDescription = "Action", modifier = Modifier.size(30.dp))
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = lightBlack)
    )
}

/**
 * A Text that shrinks its font until the text fits the space it is given.
 */
@Composable
fun AdaptiveText(
    text: String,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified
) {
    // Keyed on style, so a new style starts again from its own size, while a change of text alone
    // keeps the size already reached.
    var textStyle by remember(style) { mutableStateOf(style) }
    // Each layout that overflows cuts the size by a tenth and writes state, which lays the text
    // out again; 20sp goes to 18sp, then 16.2sp, and so on until it fits.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontFamily = fontFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
        style = textStyle,
        onTextLayout = { if (it.hasVisualOverflow) textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f) }
    )
}
