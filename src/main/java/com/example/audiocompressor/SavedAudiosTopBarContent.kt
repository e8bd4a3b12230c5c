/*
 * Draws the saved-audios screen's top app bar inside a ConstraintLayout, pinned to the parent's
 * top and spanning from its start to its end. The back icon navigates to the route named
 * Home_Screen. The red delete-all button only sets showDialog to true, leaving the actual deletion
 * to whatever observes that state. The button's enabled flag reads audioFiles, so it cannot be
 * pressed while the list is empty.
 */
package com.example.audiocompressor

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.example.audiocompressor.ui.theme.buttonRedColor
import com.example.audiocompressor.ui.theme.lightBlack
import java.io.File

private class SavedAudiosTopBarContent(
    private val topBar: ConstrainedLayoutReference,
    private val navController: NavController,
    private val showDialog: MutableState<Boolean>,
    private val audioFiles: MutableState<List<File>>
) {
    /**
     * The opt-in is required because Material3 marks TopAppBar as experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ConstraintLayoutScope.Content() {
        // With both start and end linked to the parent, the bar sits between the parent's edges
        // rather than being pinned to one side.
        val modifier = Modifier.constrainAs(topBar) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

        val colors = TopAppBarDefaults.topAppBarColors(containerColor = lightBlack)

        TopAppBar(
            title = SavedAudiosContent.topBarTitle,
            modifier = modifier,
            navigationIcon = {
                IconButton(
                    onClick = { navController.navigate("Home_Screen") },
                    content = SavedAudiosContent.backIcon
                )
            },
            actions = {
                Button(
                    onClick = { showDialog.value = true },
                    content = SavedAudiosContent.deleteAllLabel,
                    colors = ButtonDefaults.buttonColors(containerColor = buttonRedColor),
                    enabled = audioFiles.value.isNotEmpty()
                )
            },
            colors = colors
        )
    }
}
