/*
 * Fills a lazy list with one clickable, centered white text row per bitrate string, with a one-dp
 * white divider after each row. Clicking a row writes that string into bitrateState and then sets
 * dropDownBitrateState to false. Any composable reading both states therefore sees the chosen
 * bitrate and a false dropdown flag on its next recomposition.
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

private class BitrateList(
    private val bitrateList: List<String>,
    private val bitrateState: MutableState<String>,
    private val dropDownBitrateState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows are built by index from bitrateList.size, so an empty list yields no rows.
        lazyColumn.items(
            count = bitrateList.size,
            contentType = { _ -> null },
            itemContent = { index ->
                val bitrate = bitrateList[index]
                Text(
                    text = bitrate,
                    modifier = Modifier.fillMaxWidth()
                        .padding(5.dp)
                        .clickable {
                            // The captured string itself is stored, not its index, so the state
                            // holds exactly the displayed text.
                            bitrateState.value = bitrate
                            dropDownBitrateState.value = false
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
