package com.example.audiocompressor.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Also the status and navigation bar colour in Theme.kt.
 */
val backgroundColor = Color(0xFF0D0D0D)
val lightBlack = Color(0xFF333333)
val buttonRedColor = Color(0xFFE6382F)

