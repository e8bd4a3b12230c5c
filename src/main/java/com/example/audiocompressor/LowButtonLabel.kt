/*
 * Composable button content that draws a white "Low" label in the given font. Its (RowScope) type
 * fits a RowScope.() -> Unit content slot, and the scope goes unused.
 */
package com.example.audiocompressor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

class LowButtonLabel(
    private val customFontFamily: FontFamily
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(button: RowScope) {
        Text(text = "Low", color = Color.White, fontFamily = customFontFamily)
    }

}
