@file:JvmName("ColorKt")

package com.example.audiocompressor.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Same value as the status and navigation bar colour in ThemeKt.
 */
val backgroundColor = Color(0xFF0D0D0D)
val LightBlack = Color(0xFF333333)
val buttonRedColor = Color(0xFFE6382F)

// The screens read these colours under other names too; on the JVM each name needs its own getter.
@get:JvmName("getLightBlackColor") val lightBlack = LightBlack
@get:JvmName("getBackgroundColorAlias") val BackgroundColor = backgroundColor
@get:JvmName("getButtonRedColorAlias") val ButtonRedColor = buttonRedColor
