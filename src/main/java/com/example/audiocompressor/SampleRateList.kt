/*
 * Fills a lazy list with one clickable, centered white row per integer sample rate, with a one-dp
 * white divider after each row. Each row's label comes from formatSampleRate. Clicking a row
 * stores the raw Int in sampleRateState and sets dropDownSampleRateState to false. The state keeps
 * the number, and only the label shown on screen is formatted.
 */
package com.example.audiocompressor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class SampleRateList(
    private val sampleRates: List<Int>,
    private val sampleRateState: MutableState<Int>,
    private val dropDownSampleRateState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows are built by index from sampleRates.size, so an empty list yields no rows.
        lazyColumn.items(
            count = sampleRates.size,
            contentType = { _ -> null },
            itemContent = { index ->
                val sampleRate = sampleRates[index]
                Text(
                    text = formatSampleRate(sampleRate),
                    modifier = Modifier.fillMaxWidth()
                        .padding(5.dp)
                        .clickable {
                            // The captured Int is stored rather than the formatted label, so this
                            // handler only ever writes a value taken from sampleRates.
                            sampleRateState.value = sampleRate
                            dropDownSampleRateState.value = false
                        },
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.White)
                )
            }
        )
    }
}
